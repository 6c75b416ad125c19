/*
 * Semi-transparent blocking loading dialog anchored to the bottom. Its window height is the screen
 * height minus a top offset read from preferences, defaulting to 200. After layout it places a
 * 48dp icon, computing the icon's top margin once and caching it under loading_q_height so later
 * instances reuse it. show and dismiss keep a counter, so nested show calls need the same number
 * of dismiss calls. A 60-second CountDownTimer only logs the remaining time.
 */
package com.gavin.common.dialog;

import android.content.Context;
import android.graphics.Rect;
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
 * 底部对齐的半透明阻塞加载对话框,加载图标的位置会缓存到偏好设置中.
 */
public class BlockLoadingDialog extends BaseDialog {
    ImageView drawView;

    public BlockLoadingDialog(Context context) {
        super(context, R.style.progressDialog2);
        setContentView(R.layout.dialog_block_loading);
        this.drawView = findViewById(R.id.process_draw_view);
        getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        setCanceledOnTouchOutside(false);

        setCancelable(false);
        // With FLAG_NOT_FOCUSABLE the window never takes key input focus, so key events go to the
        // focusable window behind it.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        setCanceledOnTouchOutside(true);

        // 开启动画
        AnimationDrawable drawable = (AnimationDrawable) drawView.getDrawable();
        UiUtils.startAnimation(drawable);
        Window mWindow = getWindow();
        mWindow.setGravity(Gravity.BOTTOM);
        LayoutParams params = mWindow.getAttributes();
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();
        int height = wm.getDefaultDisplay().getHeight();
        // Example: on a 1920px-high display with the default offset of 200, the window height
        // becomes 1720.
        int topOffset = PreferenceHelper.getInstance().getIntOr(context, getString(R.string.top_line_y), 200);
        params.height = height - topOffset;
        params.alpha = 0.7f;
        this.getWindow().setAttributes(params);


        // 布局完成后计算加载图标的上边距,水平居中
        drawView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int d_height = 0;
                // A stored value of 0 means the margin has not been computed yet. In this branch
                // it is computed and stored, and the listener is removed.
                if (PreferenceHelper.getInstance().getInt(context, context.getString(R.string.loading_q_height)) == 0) {
                    int visibleTop = getVisibleTop();
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) { // 版本不够,使用旧版
                        drawView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    } else {
                        drawView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    }

                    // Example: height 1920, visible top 72, offset 200 and an icon 96px high give
                    // 960 + 36 − 200 − 48 = 748, which becomes the icon's top margin inside the
                    // window.
                    d_height = height / 2 + visibleTop / 2 - topOffset - drawView.getHeight() / 2;
                    PreferenceHelper.getInstance().storeInt(context, getString(R.string.loading_q_height), d_height);
                } else {
                    d_height = PreferenceHelper.getInstance().getInt(context, getString(R.string.loading_q_height));
                }
                // The icon is a fixed 48dp square, centred horizontally, with the computed top
                // margin.
                RelativeLayout.LayoutParams rl = new RelativeLayout.LayoutParams(DimenUtils.dp2pxRound(48.0f), DimenUtils.dp2pxRound(48.0f));
                rl.setMargins(0, d_height, 0, 0);
                rl.addRule(RelativeLayout.CENTER_HORIZONTAL);
                drawView.setLayoutParams(rl);
            }
        });
    }

    private int getVisibleTop() {
        Rect frame = new Rect();
        // The top of the window's visible display frame is treated as the status bar height.
        getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        int statusBarHeight = frame.top;
        Logger.errorMessage("状态栏-方法3:" + statusBarHeight);
        return statusBarHeight;

    }

    /**
     * Ticks every 2 seconds for 60 seconds, logs with the tag only once fewer than 30 seconds
     * remain, and does nothing when it finishes.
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
        // The window closes and the timer stops only when the count falls below 1; after two show
        // calls, for example, the first dismiss just lowers the count to 1.
        showCount--;
        if (showCount < 1) {
            super.dismiss();
            timer.cancel();
        }
    }

    private int showCount;
    public static final int TIMEOUT = 45000;

    /**
     * DialogManager.reset sets this to 0, so the next dismiss closes the window however many show
     * calls came before it.
     */
    public void setShowCount(int showCount) {
        this.showCount = showCount;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    private String tag;

    public void setTag(String tag) {
        this.tag = tag;
    }

    @Override
    public void show() {
        // Every call adds one to the count and restarts the timer, even when the dialog is already
        // showing.
        super.show();
        showCount++;
        timer.start();
    }
}
