/*
 * A header for a list of blackboard posts. The first post is shown in full (title, time and
 * indented content), and every later post becomes a tappable row with its title and comment time.
 * Tapping a row reorders the list so the tapped post comes first, then hands the list to the
 * navigator for the detail page. setCommentNum separately switches between a plain label with a
 * description and a label showing the comment count.
 */
package com.ji.sell.ui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gavin.common.util.UiUtils;
import com.ji.sell.R;
import com.ji.sell.helper.DateFormatter;
import com.ji.sell.controller.manager.MainNavigator;
import com.ji.sell.model.dynamic.BlackBoard;

import java.util.ArrayList;
import java.util.List;

public class BlackBoardHeadView extends RelativeLayout {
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
    private Context context;

    public BlackBoardHeadView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    private void initView() {
        // The layout is inflated into this view so that ButterKnife.bind(this) can find the bound
        // children.
        View.inflate(context, R.layout.view_black_board_head, this);
        ButterKnife.bind(this);
    }

    @SuppressLint("SetTextI18n")
    private void setHeadBlackBoardDetail(BlackBoard blackBoard) {
        // An empty list arrives here as null and leaves the previous detail text in place.
        if (blackBoard == null) {
            return;
        }
        tvTitle.setText(blackBoard.getTitle());
        tvTime.setText(DateFormatter.formatDateTime(blackBoard.getCreateTime()));
        // Leading full-width spaces indent the first line of the content.
        tvContent.setText("　　" + blackBoard.getContent());
    }
    private List<BlackBoard> blackBoardList;
    @SuppressLint("SetTextI18n")
    public void setBlackBoardList(List<BlackBoard> blackBoardList) {
        this.blackBoardList = blackBoardList;
        setHeadBlackBoardDetail(blackBoardList.isEmpty() ? null : blackBoardList.get(0));
        // With zero or one post there are no extra rows, so both the heading and the row container
        // are hidden.
        if (blackBoardList.size() <= 1) {
            llHotDynamic.setVisibility(GONE);
            llBlackBoard.setVisibility(GONE);
        } else {
            llHotDynamic.setVisibility(VISIBLE);
            llBlackBoard.setVisibility(VISIBLE);
            // Rows from an earlier call are removed first, so repeated calls do not stack rows.
            llBlackBoard.removeAllViews();
            for (int i = 1; i < blackBoardList.size(); i++) {
                // attachToRoot is false; the row is added to llBlackBoard further down, not to
                // this view.
                View view = LayoutInflater.from(context).inflate(R.layout.item_black_board, this, false);
                LinearLayout llParent = view.findViewById(R.id.ll_parent);
                // The tag stores the post's position in the list for the click handler.
                llParent.setTag(i);
                TextView tvTitle = view.findViewById(R.id.tv_title);
                TextView tvTime = view.findViewById(R.id.tv_time);

                tvTitle.setText(blackBoardList.get(i).getTitle());
                // A comment time of 0 hides the time instead of formatting it.
                if (blackBoardList.get(i).getCommentTime() == 0) {
                    tvTime.setVisibility(GONE);
                } else {
                    tvTime.setVisibility(VISIBLE);
                    tvTime.setText(DateFormatter.formatDateTime(blackBoardList.get(i).getCommentTime()));
                }
                llParent.setOnClickListener(v -> {

                    // Example: for posts [A, B, C], tapping the row for C (index 2) builds [C, A,
                    // B], with the tapped post first and the others in their original order.
                    int index = (int) v.getTag();
                    BlackBoard blackBoard = blackBoardList.get(index);
                    List<BlackBoard> blackBoards = new ArrayList<BlackBoard>();
                    blackBoards.add(blackBoard);
                    for (int j = 0; j < blackBoardList.size(); j++) {
                        if (j != index) {
                            blackBoards.add(blackBoardList.get(j));
                        }
                    }
                    MainNavigator.getInstance().showBlackBoardDetail(blackBoards);
                });
                llBlackBoard.addView(view);
            }
        }
    }

    public void setCommentNum(int commentNum) {
        // With no comments, the description shows and the label is the plain interact text.
        // Otherwise the description is hidden and the count is formatted into the label.
        if (commentNum == 0) {
            tvBlackBoardDes.setVisibility(View.VISIBLE);
            tvCommentNum.setText(UiUtils.getStringById(context, R.string.interact));
        } else {
            tvBlackBoardDes.setVisibility(View.GONE);
            tvCommentNum.setText(UiUtils.formatString(context, R.string.interact_num, commentNum));
        }
    }

    /**
     * Every constructor runs initView, so the layout is inflated however the view is created.
     */
    public BlackBoardHeadView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public BlackBoardHeadView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }


}
