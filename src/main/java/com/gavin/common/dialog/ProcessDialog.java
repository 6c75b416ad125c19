/*
 * Animated progress dialog in the progressDialog style with a counted show/dismiss pair. Each show
 * adds one to the count and starts a 60-second timer. Each dismiss subtracts one, and the window
 * closes only when the count falls below 1. The timer logs the remaining time with the tag only
 * during its last 30 seconds.
 */
package com.gavin.common.dialog;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.CountDownTimer;
import android.view.WindowManager;
import android.widget.ImageView;

import com.gavin.common.R;
import com.gavin.common.app.BaseDialog;
import com.gavin.common.util.Logger;
import com.gavin.common.util.UiUtils;

/**
 * ProcessDialog: 带动画的进度对话框
 */
public class ProcessDialog extends BaseDialog {
    ImageView drawView;

    public ProcessDialog(Context context) {
        super(context, R.style.progressDialog);
        setContentView(R.layout.dialog_process);
        this.drawView = findViewById(R.id.process_draw_view);
        setCanceledOnTouchOutside(false);

        setCancelable(false);
        // The window never takes key focus, so key events go to the window behind it.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        setCanceledOnTouchOutside(true);

        // 开启动画
        AnimationDrawable drawable = (AnimationDrawable) drawView.getDrawable();
        UiUtils.startAnimation(drawable);
    }

    CountDownTimer timer = new CountDownTimer(60000, 2000) {

        @Override
        public void onTick(long millisUntilFinished) {
            if (millisUntilFinished < 30 * 1000) {
                Logger.errorMessage("onTick:" + millisUntilFinished + "---" + tag);
            }
        }

        @Override
        public void onFinish() {
        }
    };

    @Override
    public void dismiss() {
        showCount--;
        // Example: two shows followed by one dismiss leave the count at 1 and the dialog open.
        if (showCount < 1) {
            super.dismiss();
            timer.cancel();
        }
    }

    private int showCount;

    /**
     * DialogManager.reset uses this to make the next dismiss close the window.
     */
    public void setShowCount(int showCount) {
        this.showCount = showCount;
    }

    private String tag;

    public void setTag(String tag) {
        this.tag = tag;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void show() {
        super.show();

        showCount++;
        // start restarts the countdown from the full 60 seconds on every show.
        timer.start();
    }
}
