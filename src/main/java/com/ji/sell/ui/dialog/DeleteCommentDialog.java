/*
 * Asks for confirmation before deleting a comment on a product, blackboard post or shop notice.
 * setParams stores the target kind, the id of the owning item, the comment id, the dispatcher and
 * the row position. Confirming closes the dialog and sends the delete request for that kind to the
 * dispatcher. Cancel only closes it.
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
import com.ji.sell.R;
import com.ji.sell.action.ActionDispatcher;
import com.ji.sell.model.request.RequestBlackBoard;
import com.ji.sell.model.request.RequestProduct;
import com.ji.sell.model.request.RequestShopNotice;

public class DeleteCommentDialog extends BaseDialog {
    @BindView(R.id.btn_sure)
    TextView btnSure;
    @BindView(R.id.btn_cancel)
    TextView btnCancel;
    private int type;
    private long productId;
    private long commentId;
    private int position;
    private ActionDispatcher listener;
    /**
     * As in AddCommentDialog, only the id field that matches type gets a value.
     */
    private long shopNoticeId;
    private long blackboardId;

    public DeleteCommentDialog(Context context) {
        super(context, R.style.MyDialog);
        setContentView(R.layout.dialog_delete_comment);

        ButterKnife.bind(this);

        setCenterFullWidth();
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        // Full width but only as tall as its content, unlike the full-screen AddCommentDialog.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

    }

    /**
     * type must be one of AddCommentDialog's TYPE_ constants. For any other value the id is not
     * stored and confirming sends nothing. It returns this for chaining before show().
     */
    public DeleteCommentDialog setParams(int type, long id, long commentId, ActionDispatcher listener, int position) {
        this.type = type;
        if (type==AddCommentDialog.TYPE_PRODUCT) {
            this.productId = id;
        } else if (type== AddCommentDialog.TYPE_BLACKBOARD) {
            this.blackboardId = id;
        } else if (type==AddCommentDialog.TYPE_SHOP_NOTICE) {
            this.shopNoticeId = id;
        }
        this.commentId = commentId;
        this.listener = listener;
        this.position = position;
        return this;
    }

    @OnClick({R.id.btn_sure, R.id.btn_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_sure:
                // Dismisses first, then builds the request from the stored id and comment id, so
                // the dispatcher runs after the dialog is closed.
                this.dismiss();
                if (type==AddCommentDialog.TYPE_PRODUCT) {
                    RequestProduct requestProduct = new RequestProduct();
                    requestProduct.setProductId(productId);
                    requestProduct.setProductCommentId(commentId);
                    listener.deleteProductComment(requestProduct,context,position);
                } else if (type== AddCommentDialog.TYPE_BLACKBOARD) {
                    RequestBlackBoard requestBlackBoard = new RequestBlackBoard();
                    requestBlackBoard.setBlackboardId(blackboardId);
                    requestBlackBoard.setBlackboardCommentId(commentId);
                    listener.deleteBlackComment(requestBlackBoard, context, position);
                } else if (type==AddCommentDialog.TYPE_SHOP_NOTICE) {
                    RequestShopNotice requestShopNotice = new RequestShopNotice();
                    requestShopNotice.setShopCommentId(commentId);
                    requestShopNotice.setShopNoticeId(shopNoticeId);
                    listener.deleteShopNoticeComment(requestShopNotice, context, position);
                }
                break;
            case R.id.btn_cancel:
                this.dismiss();
                break;
        }
    }
}
