/*
 * Custom LinearLayout that inflates view_black_board and shows the first entry of a BlackBoard
 * list: an icon chosen by its type, its title and, when set, its formatted create time. setData
 * hides the whole view for an empty list; otherwise it stores the list and calls refreshBoard.
 * Tapping the ll_parent container calls showMyDynamic on the MainNavigator instance.
 */
package com.ji.sell.ui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ji.sell.R;
import com.ji.sell.controller.manager.MainNavigator;
import com.ji.sell.helper.DateFormatter;
import com.ji.sell.helper.UserSession;
import com.ji.sell.model.dynamic.BlackBoard;

import java.util.List;

public class BlackBoardView extends LinearLayout {
    private Context context;
    /**
     * Last non-empty list given to setData; only index 0 is ever read.
     */
    private List<BlackBoard> boards;
    @BindView(R.id.ll_board_type)
    LinearLayout llBoardType;
    @BindView(R.id.tv_black_board_name)
    TextView tvBlackBoardName;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.ll_parent)
    RelativeLayout llParent;
    @BindView(R.id.iv_board_type)
    ImageView ivBoardType;

    public BlackBoardView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public BlackBoardView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BlackBoardView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    private void initView() {
        // Inflating with this as root attaches the layout's children to this view, and binding
        // must come after, because the bound ids are looked up among those children.
        LayoutInflater.from(context).inflate(R.layout.view_black_board, this);
        ButterKnife.bind(this);
    }

    @SuppressLint("SetTextI18n")
    private void refreshBoard() {
        // setData only calls this after its empty check, so index 0 exists; later entries are
        // ignored.
        BlackBoard board = boards.get(0);

        // 根据类型显示对应图标
        if (board.getType() == 0) {
            ivBoardType.setImageResource(R.mipmap.board_type_yiji);
        } else if (board.getType() == 1) {
            ivBoardType.setImageResource(R.mipmap.board_type_lost);
        } else if (board.getType() == 2) {
            ivBoardType.setImageResource(R.mipmap.board_type_recycle);
        } else if (board.getType() == 3) {
            ivBoardType.setImageResource(R.mipmap.board_type_service);
        } else if (board.getType() == 4) {
            ivBoardType.setImageResource(R.mipmap.board_type_convenience);
        } else if (board.getType() == 5) {
            ivBoardType.setImageResource(R.mipmap.board_type_yiji);
        }
        tvBlackBoardName.setText(board.getTitle());
        // A create time of 0 hides the time view and takes it out of layout; the else branch must
        // set VISIBLE again because an earlier board may have hidden it.
        if (board.getCreateTime() == 0) {
            tvTime.setVisibility(GONE);
        } else {
            tvTime.setVisibility(VISIBLE);
            tvTime.setText(DateFormatter.formatDateTime(board.getCreateTime()));
        }
    }

    @OnClick(R.id.ll_parent)
    public void onViewClicked() {
        MainNavigator.getInstance().showMyDynamic();
    }

    public void setData(List<BlackBoard> boards) {
        // On an empty list the stored list is not replaced, so only a later non-empty call makes
        // the view visible again.
        if (UserSession.isListEmpty(boards)) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        this.boards = boards;
        refreshBoard();
    }
}
