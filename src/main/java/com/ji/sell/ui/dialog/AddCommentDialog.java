/*
 * Shows a comment box pinned to the bottom of the screen and sends one comment on a product,
 * blackboard post or shop notice to an ActionDispatcher. The constructor binds the views, opens
 * the soft keyboard and focuses the text box. One of the three forX methods must then run to
 * record the target kind, its id, the list position and the dispatcher. On send, the trimmed text
 * goes into the request class that matches the stored type, and the dispatcher gets that request,
 * the context and the position. Every dismiss, including the one on send, hides the keyboard
 * first.
 */
package com.ji.sell.ui.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gavin.common.app.BaseDialog;
import com.gavin.common.util.UiUtils;
import com.ji.sell.R;
import com.ji.sell.action.ActionDispatcher;
import com.ji.sell.helper.CommonUtils;
import com.ji.sell.model.request.RequestBlackBoard;
import com.ji.sell.model.request.RequestProduct;
import com.ji.sell.model.request.RequestShopNotice;

public class AddCommentDialog extends BaseDialog {
    private ActionDispatcher listener;
    /**
     * Row index of the commented item, handed back unchanged to the dispatcher so the caller can
     * update that row.
     */
    private int position;

    /**
     * Values for type. DeleteCommentDialog uses the same three constants to pick its target.
     */
    public static final int TYPE_PRODUCT = 1;
    public static final int TYPE_BLACKBOARD= 2;
    public static final int TYPE_SHOP_NOTICE = 3;

    @BindView(R.id.ed_comment)
    EditText edComment;
    @BindView(R.id.hide_layout)
    LinearLayout hideLayout;
    @BindView(R.id.tv_send)
    TextView tvSend;
    /**
     * Only the id field that matches type is filled in by the forX call; the other two stay 0.
     */
    private long productId;
    private long blackboardId;
    private long shopNoticeId;
    /**
     * Set by a forX call. onViewClicked compares it with the TYPE_ constants, so any other value
     * makes send only close the dialog.
     */
    private int type;// 1为商品，2为黑板报，3为店铺公告

    public AddCommentDialog(Context context) {
        super(context, R.style.progressDialog2);
        Window window = getWindow();
        setContentView(R.layout.dialog_add_comment);
        // The window takes the whole screen so the backdrop view hide_layout can catch taps
        // outside the input row.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        ButterKnife.bind(this);
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.windowAnimations = R.style.dialog_bottom_in;  //添加动画
        // With bottom gravity, y moves the window up from the bottom edge by the status bar
        // height.
        wl.y = getStatusBarHeight();
        getWindow().setAttributes(wl);
        setCancelable(true);
        setCanceledOnTouchOutside(true);// 点击区域外，是否关闭dialog
        // Runs after ButterKnife.bind because edComment is null until then.
        CommonUtils.setCursorDrawable(this.context, edComment);
        // 自动弹出键盘
        CommonUtils.showSoftInput(edComment, this.context);
        edComment.setFocusable(true);
        edComment.setFocusableInTouchMode(true);
        edComment.requestFocus();
    }

    @Override
    public void dismiss() {
        // Hides the keyboard while edComment is still attached, before the base dismiss removes
        // the window.
        CommonUtils.hideSoftInput(edComment, context);
        super.dismiss();
    }

    /**
     * Must be called after the constructor because it sets the hint on the bound edComment. It
     * returns this so it can be chained before show().
     */
    public AddCommentDialog forShopNotice(int type, ActionDispatcher listener, int position, long id) {
        this.type = type;
        edComment.setHint(UiUtils.getStringById(context, R.string.comment_get_more));
        this.listener = listener;
        this.position = position;
        this.shopNoticeId = id;
        return this;
    }

    /**
     * Same as forProduct, but stores the id as blackboardId and uses a different hint string.
     */
    public AddCommentDialog forBlackboard(int type, ActionDispatcher listener, int position, long blackboardId) {
        this.type = type;
        edComment.setHint(UiUtils.getStringById(context, R.string.comment_get_red));
        this.listener = listener;
        this.position = position;
        this.blackboardId = blackboardId;
        return this;
    }

    public AddCommentDialog forProduct(int type, ActionDispatcher listener, int position, long id) {
        this.type = type;
        edComment.setHint(UiUtils.getStringById(context, R.string.comment_get_more));
        this.listener = listener;
        this.position = position;
        this.productId = id;
        return this;
    }

    @OnClick({R.id.hide_layout, R.id.tv_send})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.hide_layout:
                this.dismiss();
                break;
            case R.id.tv_send:
                // Text that is empty or only spaces, for example "   ", trims to "" and returns
                // here, so the dialog stays open and nothing is sent.
                if (edComment.getText().toString().trim().equals("")) return;
                // The dialog closes before the request is built. The EditText still holds its
                // text, so the reads below get the same comment.
                this.dismiss();

                // The request is chosen by type alone. The listener must have been set by a forX
                // call, or the dispatcher call below has no receiver.
                if(type == TYPE_PRODUCT) {
                    RequestProduct requestProduct = new RequestProduct();
                    requestProduct.setProductId(productId);
                    requestProduct.setComment(edComment.getText().toString().trim());
                    listener.addProductComment(requestProduct, context, position);
                } else if (type == TYPE_BLACKBOARD) {
                    RequestBlackBoard requestBlackBoard = new RequestBlackBoard();
                    requestBlackBoard.setBlackboardId(blackboardId);
                    requestBlackBoard.setComment(edComment.getText().toString().trim());
                    listener.addBlackComment(requestBlackBoard, context, position);
                } else if (type == TYPE_SHOP_NOTICE) {
                    RequestShopNotice requestShopNotice = new RequestShopNotice();
                    requestShopNotice.setShopNoticeId(shopNoticeId);
                    requestShopNotice.setComment(edComment.getText().toString().trim());
                    listener.addShopNoticeComment(requestShopNotice, context, position);
                }

                break;
        }
    }
}
