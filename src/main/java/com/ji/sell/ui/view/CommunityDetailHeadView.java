/*
 * RelativeLayout header that inflates view_black_board_head and reuses it for a shop notice:
 * initView hides the hot-dynamic, black-board and description parts and shows the shop name.
 * setHeadCommunityDetail fills the title, time, shop name and content from a ShopNotice, and
 * setCommentNum sets the comment label. The two setters are independent and can be called in any
 * order after construction.
 */
package com.ji.sell.ui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gavin.common.util.UiUtils;
import com.ji.sell.R;
import com.ji.sell.helper.DateFormatter;
import com.ji.sell.model.community.ShopNotice;

public class CommunityDetailHeadView extends RelativeLayout {
    private Context context;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_shop_name)
    TextView tvShopName;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.ll_hot_dynamic)
    LinearLayout llHotDynamic;
    @BindView(R.id.ll_black_board)
    LinearLayout llBlackBoard;
    @BindView(R.id.tv_comment_num)
    TextView tvCommentNum;
    @BindView(R.id.tv_black_board_des)
    TextView tvBlackBoardDes;

    public CommunityDetailHeadView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public CommunityDetailHeadView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public CommunityDetailHeadView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    /**
     * Runs in every constructor: the binding needs the inflated children, and the visibility
     * changes need the bound fields.
     */
    private void initView() {
        View.inflate(context, R.layout.view_black_board_head, this);
        ButterKnife.bind(this);
        llHotDynamic.setVisibility(GONE);
        llBlackBoard.setVisibility(GONE);
        tvBlackBoardDes.setVisibility(GONE);
        tvShopName.setVisibility(VISIBLE);
    }

    public void setCommentNum(int commentNum) {
        // With no comments the label is the plain interact string; otherwise the count is
        // formatted into interact_num, so 3 gives that string filled with 3.
        if (commentNum == 0) {
            tvCommentNum.setText(UiUtils.getStringById(context, R.string.interact));
        } else {
            tvCommentNum.setText(UiUtils.formatString(context, R.string.interact_num, commentNum));
        }
    }

    @SuppressLint("SetTextI18n")
    public void setHeadCommunityDetail(ShopNotice detail) {
        // A null notice leaves the previous text in place.
        if (detail == null) return;
        tvTitle.setText(detail.getTitle());
        tvTime.setText(DateFormatter.formatDateTime(detail.getCreateTime()));
        // 类型为0且有地区时，在店铺名后加上地区
        if (detail.getType() == 0) {
            // For example, shop name A with area B shows A@B; without a post code, or for any type
            // other than 0, only A is shown.
            if (detail.getShopVo().getPostCodeVo() == null) {
                tvShopName.setText(detail.getShopVo().getShopName());
            } else {
                tvShopName.setText(detail.getShopVo().getShopName() + "@" + detail.getShopVo().getPostCodeVo().getAreaName());
            }
        } else {
            tvShopName.setText(detail.getShopVo().getShopName());
        }
        tvContent.setText(detail.getContent());
    }
}
