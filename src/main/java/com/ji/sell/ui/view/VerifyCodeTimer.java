/*
 * A CountDownTimer that drives a get-verification-code TextView. On each tick it shows the whole
 * seconds left and makes the view unclickable; when the timer finishes it restores the original
 * label and makes the view clickable again.
 */
package com.ji.sell.ui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.CountDownTimer;
import android.widget.TextView;

import com.gavin.common.util.UiUtils;
import com.ji.sell.R;

@SuppressLint("NewApi")
public class VerifyCodeTimer extends CountDownTimer {

    private TextView codeButton;
    private Context context;

    //构造CountDownTimer对象
    public VerifyCodeTimer(long millisInFuture, long countDownInterval, TextView codeButton, Context context) {
        super(millisInFuture, countDownInterval);
        this.context = context;
        this.codeButton = codeButton;
    }

    //计时完毕时触发
    @Override
    public void onFinish() {
        // Tapping is allowed again only once the countdown has finished.
        codeButton.setClickable(true);
        codeButton.setTextColor(UiUtils.getColor(context, R.color.text_ff7930));
        codeButton.setText(UiUtils.getStringById(context, R.string.get_verify_code));
    }

    //计时过程显示
    @Override
    public void onTick(long millisUntilFinished) {
        codeButton.setClickable(false);
        codeButton.setTextColor(UiUtils.getColor(context, R.color.text_ff7930));
        // Integer division rounds down, so 59800 ms left shows "59s".
        codeButton.setText(millisUntilFinished / 1000 + "s");
    }
}
