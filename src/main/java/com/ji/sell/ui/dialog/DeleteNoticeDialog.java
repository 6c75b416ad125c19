/*
 * Asks for confirmation before deleting a whole shop notice. It reuses the delete-comment layout
 * and replaces its message text in setParams. Confirming closes the dialog and sends a
 * RequestShopNotice carrying only the notice id to the dispatcher, together with the row position.
 */
package com.ji.sell.ui.dialog;

import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gavin.common.app.BaseDialog;
import com.gavin.common.util.UiUtils;
import com.ji.sell.R;
import com.ji.sell.action.ActionDispatcher;
import com.ji.sell.model.request.RequestShopNotice;

public class DeleteNoticeDialog extends BaseDialog {
    @BindView(R.id.dialog_content)
    TextView dialogContent;
    @BindView(R.id.btn_sure)
    TextView btnSure;
    @BindView(R.id.btn_cancel)
    TextView btnCancel;
    private long shopNoticeId;
    private ActionDispatcher listener;
    private int position;

    public DeleteNoticeDialog(Context context) {
        super(context, R.style.MyDialog);
        // The layout is shared with DeleteCommentDialog, so dialog_content has to be overwritten
        // before the dialog is shown.
        setContentView(R.layout.dialog_delete_comment);

        ButterKnife.bind(this);

        setCenterFullWidth();
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Must run before show(): it sets the notice-specific message and stores the values the
     * confirm button needs. Without it, listener stays null.
     */
    public DeleteNoticeDialog setParams(long shopNoticeId, ActionDispatcher listener, int position) {
        dialogContent.setText(UiUtils.getStringById(context, R.string.sure_delete_notice));
        this.shopNoticeId = shopNoticeId;
        this.listener = listener;
        this.position = position;
        return this;
    }

    @OnClick({R.id.btn_sure, R.id.btn_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_sure:
                // Closes the dialog before the delete request goes out.
                dismiss();
                RequestShopNotice requestShopNotice = new RequestShopNotice();
                requestShopNotice.setShopNoticeId(shopNoticeId);
                listener.deleteShopNotice(requestShopNotice, context, position);
                break;
            case R.id.btn_cancel:
                this.dismiss();
                break;
        }
    }
}
