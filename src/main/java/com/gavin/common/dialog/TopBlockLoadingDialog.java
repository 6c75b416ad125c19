/*
 * Semi-transparent blocking loading dialog anchored to the top. Its window fills the screen minus
 * a 48.5dp strip and a status bar height read from preferences. On the first layout it places a
 * 48dp icon at a top margin that is computed once and cached under loading_m_height. Like the
 * bottom variant, it uses a counted show/dismiss scheme and a 60-second logging timer, and show
 * does nothing while the owning Activity is finishing.
 */
package com.gavin.common.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.gavin.common.R;
import com.gavin.common.app.BaseDialog;
import com.gavin.common.data.preference.PreferenceHelper;
import com.gavin.common.util.DimenUtils;
import com.gavin.common.util.Logger;
import com.gavin.common.util.UiUtils;

/**
 * 顶部对齐的半透明阻塞加载对话框,加载图标的位置会缓存到偏好设置中.
 */
public class TopBlockLoadingDialog extends BaseDialog {
    ImageView drawView;

    public TopBlockLoadingDialog(Context context) {
        super(context, R.style.progressDialog2);
        setContentView(R.layout.dialog_block_loading_2);
        this.drawView = findViewById(R.id.process_draw_view);
        getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        setCanceledOnTouchOutside(false);

        setCancelable(false);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        setCanceledOnTouchOutside(true);

        // 开启动画
        AnimationDrawable drawable = (AnimationDrawable) drawView.getDrawable();
        UiUtils.startAnimation(drawable);
        Window mWindow = getWindow();
        mWindow.setGravity(Gravity.TOP);
        LayoutParams params = mWindow.getAttributes();
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();
        int height = wm.getDefaultDisplay().getHeight();
        int topStrip = DimenUtils.dp2pxRound(48.5f);
        // Example: on a 1920px display, with dp2pxRound(48.5f) giving 97 and a stored status
        // height of 50, the window height is 1920 − 97 − 50 = 1773.
        params.height = height - topStrip - PreferenceHelper.getInstance().getInt(context, getString(R.string.status_height));
        params.alpha = 0.7f;
        this.getWindow().setAttributes(params);

        // 布局完成后计算加载图标的上边距,水平居中
        drawView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener is removed on the first layout whether or not a margin is cached,
                // so this code runs once per dialog.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) { // 版本不够,使用旧版
                    drawView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                } else {
                    drawView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
                int d_height = 0;
                // A stored value of 0 means the margin has not been computed yet, so a real margin
                // of 0 would be recomputed every time.
                if (PreferenceHelper.getInstance().getInt(context, getString(R.string.loading_m_height)) == 0) {
                    // Example: height 1920, status height 50 and a 96px icon give (1920 − 50 − 96)
                    // / 2 = 887; integer division drops any half pixel.
                    d_height = (height - PreferenceHelper.getInstance().getInt(context, getString(R.string.status_height)) - DimenUtils.dp2pxRound(48.0f))
                            / 2;
                    PreferenceHelper.getInstance().storeInt(context, getString(R.string.loading_m_height), d_height);
                } else {
                    d_height = PreferenceHelper.getInstance().getInt(context, getString(R.string.loading_m_height));
                }


                RelativeLayout.LayoutParams rl = new RelativeLayout.LayoutParams(DimenUtils.dp2pxRound(48.0f), DimenUtils.dp2pxRound(48.0f));
                Logger.errorMessage("d_height:=" + d_height);
                rl.setMargins(0, d_height, 0, 0);
                rl.addRule(RelativeLayout.CENTER_HORIZONTAL);
                drawView.setLayoutParams(rl);
            }
        });
    }


    /**
     * Ticks every 2 seconds for 60 seconds, logs with the tag only during the last 30 seconds, and
     * does nothing when it finishes.
     */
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
        // The window closes and the timer stops only once the count falls below 1.
        if (showCount < 1) {
            super.dismiss();
            timer.cancel();
        }
    }

    private int showCount;
    public static final int TIMEOUT = 45000;

    /**
     * DialogManager.reset sets this to 0 so the following dismiss closes the window.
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
        // The cast requires an Activity context; any other Context throws ClassCastException here.
        // For a finishing Activity, show returns early and neither the count nor the timer
        // changes.
        if (((Activity) context).isFinishing()) {
            return;
        }
        super.show();
        showCount++;
        timer.start();
    }
}
