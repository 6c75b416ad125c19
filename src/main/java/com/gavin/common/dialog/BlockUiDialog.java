/*
 * Loading dialog that blocks the screen behind an animated icon and closes itself after TIMEOUT
 * (45 seconds). Each show restarts a one-shot timer and registers the dialog with the
 * DialogManager for its context, so dismissAll there also closes it.
 */
package com.gavin.common.dialog;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.CountDownTimer;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;
import android.widget.ImageView;

import com.gavin.common.R;
import com.gavin.common.app.BaseDialog;
import com.gavin.common.util.UiUtils;

/**
 * 阻塞界面的加载对话框,超时后自动关闭.
 */
public class BlockUiDialog extends BaseDialog {
    ImageView drawView;

    public BlockUiDialog(Context context) {
        super(context, R.style.progressDialog2);
        setContentView(R.layout.dialog_process_block_ui);
        this.drawView = findViewById(R.id.process_draw_view);
        getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        setCanceledOnTouchOutside(false);

        setCancelable(false);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        setCanceledOnTouchOutside(true);

        // 开启动画
        AnimationDrawable drawable = (AnimationDrawable) drawView.getDrawable();
        UiUtils.startAnimation(drawable);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Because the interval equals the total duration, onTick has no work to do and only onFinish
     * matters.
     */
    CountDownTimer timer = new CountDownTimer(TIMEOUT, TIMEOUT) {

        @Override
        public void onTick(long millisUntilFinished) {

        }

        @Override
        public void onFinish() {
            // The isShowing check stops an already closed dialog from being dismissed again.
            if (BlockUiDialog.this.isShowing()) {
                BlockUiDialog.this.dismiss();
            }
        }
    };

    @Override
    public void dismiss() {
        // The timer is cancelled first so it cannot fire after a manual close.
        timer.cancel();
        super.dismiss();
    }

    public static final int TIMEOUT = 45000;

    @Override
    public void show() {
        super.show();
        // Cancelling before start makes a repeated show count the full timeout again from now.
        timer.cancel();
        timer.start();

        // Each show appends another entry, so the manager's list can hold this dialog several
        // times until dismissAll clears it.
        DialogManager.getInstance(context).addDialog(this);
    }
}
