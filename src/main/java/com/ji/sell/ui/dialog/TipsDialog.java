/*
 * Shows a message with a single OK button, in a dialog that is full width and as tall as its
 * content. A Builder supplies the Context, build creates the dialog, and setContent fills the
 * message text. Tapping OK, tapping outside or pressing back closes it.
 */
package com.ji.sell.ui.dialog;

import android.content.Context;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gavin.common.app.BaseDialog;
import com.gavin.common.callback.ResultCallback;
import com.ji.sell.R;

public class TipsDialog extends BaseDialog {

    @BindView(R.id.dialog_content)
    TextView dialogContent;
    @BindView(R.id.tv_ok)
    TextView tvOk;

    /**
     * The builder's context must be set before build, because it is passed straight to the base
     * dialog here.
     */
    public TipsDialog(Builder builder) {
        super(builder.context, R.style.MyDialog);
        setContentView(R.layout.dialog_tips);
        ButterKnife.bind(this);
        setCenterFullWidth();
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Returns this, so it can be chained after build() and before show().
     */
    public TipsDialog setContent(String s) {
        dialogContent.setText(s);
        return this;
    }

    public static class Builder {
        private Context context;
        /**
         * Stored by setListener but not read by TipsDialog.
         */
        private ResultCallback listener;

        public TipsDialog build() {
            return new TipsDialog(this);
        }

        public Builder setListener(ResultCallback listener) {
            this.listener = listener;
            return this;
        }

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }
    }

    /**
     * OK only closes the dialog.
     */
    @OnClick(R.id.tv_ok)
    public void onViewClicked() {
        this.dismiss();
    }
}
