/*
 * Shows a blackboard post, with its paged comments below and a footer that advertises a
 * red-envelope reward and the time left when one is set. setupData reads the BlackBoard list
 * argument and uses its first entry for the toolbar title, the shop id, the request id and the
 * footer; the whole list goes to the header view. Loading follows a request and event cycle:
 * requestParam sends pages tagged with hashCode, onStoreChange accepts only matching HomeStore
 * events, and initData merges results into blackBoardComments. A successful add or delete restarts
 * the refresh.
 */
package com.ji.sell.ui.fragment.dynamic;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gavin.common.adapter.HeaderAndFooterWrapper;
import com.gavin.common.adapter.MultiItemTypeAdapter;
import com.gavin.common.util.UiUtils;
import com.ji.sell.R;
import com.ji.sell.action.Action;
import com.ji.sell.helper.UserSession;
import com.ji.sell.helper.CommonUtils;
import com.ji.sell.controller.manager.MainNavigator;
import com.ji.sell.model.BaseBean;
import com.ji.sell.model.dynamic.BlackBoard;
import com.ji.sell.model.dynamic.BlackBoardComment;
import com.ji.sell.model.dynamic.BlackBoardCommentBean;
import com.ji.sell.model.request.RequestBlackBoard;
import com.ji.sell.stores.HomeStore;
import com.ji.sell.ui.adapter.BlackBoardCommentAdapter;
import com.ji.sell.ui.dialog.AddCommentDialog;
import com.ji.sell.ui.dialog.DeleteCommentDialog;
import com.ji.sell.ui.fragment.PullToRefreshParentFragment;
import com.ji.sell.ui.view.BlackBoardHeadView;

import de.greenrobot.event.Subscribe;

import java.util.ArrayList;
import java.util.List;

public class BlackBoardDetailFragment extends PullToRefreshParentFragment {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.ll_red_envelope)
    LinearLayout llRedEnvelope;
    @BindView(R.id.tv_and_time)
    TextView tvAndTime;
    @BindView(R.id.tv_comment_price)
    TextView tvCommentPrice;
    /**
     * Shared by reference with the adapter; initData changes it in place.
     */
    private List<BlackBoardComment> blackBoardComments = new ArrayList<>();
    private HeaderAndFooterWrapper headerAndFooterWrapper;
    /**
     * The whole argument list is handed to the header view, but only its first entry drives the
     * title, ids and footer.
     */
    private List<BlackBoard> blackBoards;
    /**
     * The post's shop id, used by the comment ownership check on long press.
     */
    private long blackboardShopId;
    /**
     * Carries the blackboard id and the page number for every list request, and supplies the id to
     * the add and delete dialogs.
     */
    private RequestBlackBoard requestBlackBoard = new RequestBlackBoard();
    private BlackBoardHeadView blackBoardHeadView;
    private HomeStore homeStore = HomeStore.getInstance();

    /**
     * Builds the wrapped adapter once, with blackBoardHeadView as its header, and afterwards only
     * notifies a change. It depends on setupData having created the header view.
     */
    private void setAdapter() {
        if (headerAndFooterWrapper == null) {
            MultiItemTypeAdapter multiItemTypeAdapter = new BlackBoardCommentAdapter(mActivity, blackBoardComments);
            multiItemTypeAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                }

                @Override
                public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                    // position 0 is the header view
                    if (CommonUtils.isBlackBoardCommentOwner(mActivity, blackBoardComments.get(position - 1), blackboardShopId)) {
                        new DeleteCommentDialog(mActivity).setParams(AddCommentDialog.TYPE_BLACKBOARD, requestBlackBoard.getBlackboardId(), blackBoardComments.get(position - 1).getBlackboardCommentId(), actionsCreator, hashCode).show();
                    }
                    return true;
                }
            });
            headerAndFooterWrapper = new HeaderAndFooterWrapper<>(multiItemTypeAdapter);
            headerAndFooterWrapper.addHeaderView(blackBoardHeadView);
            mRecyclerView.setAdapter(headerAndFooterWrapper);
        } else {
            headerAndFooterWrapper.notifyDataSetChanged();
        }
    }

    @Override
    protected void setupView() {
        super.setupView();
        toolbar.setNavigationIcon(R.mipmap.ico_back);
        getAppActivity().setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(v -> MainNavigator.getInstance().handleBackPressed());
    }

    @Override
    protected void initData(BaseBean baseBean) {
        super.initData(baseBean);
        // Page 1 replaces the list contents and any other page is appended. The header count comes
        // from the result's total, not the list size.
        BlackBoardCommentBean result = (BlackBoardCommentBean) baseBean;
        if (result.getPageNum() == 1) {
            if (blackBoardComments == null) {
                blackBoardComments = result.getData();
            } else {
                blackBoardComments.clear();
                blackBoardComments.addAll(result.getData());
            }
        } else {
            blackBoardComments.addAll(result.getData());
        }
        blackBoardHeadView.setCommentNum(result.getTotal());
        setAdapter();
    }

    @Override
    protected void setupData() {
        super.setupData();
        if (getArguments() != null) {
            // Unchecked cast of the serialized argument; the value stored under "blackBoards" has
            // to be a List of BlackBoard.
            blackBoards = (List<BlackBoard>) getArguments().getSerializable("blackBoards");
        }
        // With a null or empty list, the title, shop id and footer stay unset and the request
        // carries no blackboard id.
        if (UserSession.isListNotEmpty(blackBoards)) {
            BlackBoard blackBoard = blackBoards.get(0);
            // Types 0 to 5 each select a title string; any other type leaves the toolbar title
            // unchanged.
            if (blackBoard.getType() == 0) {
                toolbar.setTitle(UiUtils.getStringById(mActivity, R.string.local_dynamic));
            } else if (blackBoard.getType() == 1) {
                toolbar.setTitle(UiUtils.getStringById(mActivity, R.string.lost_dynamic));
            } else if (blackBoard.getType() == 2) {
                toolbar.setTitle(UiUtils.getStringById(mActivity, R.string.recycle_dynamic));
            } else if (blackBoard.getType() == 3) {
                toolbar.setTitle(UiUtils.getStringById(mActivity, R.string.service_dynamic));
            } else if (blackBoard.getType() == 4) {
                toolbar.setTitle(UiUtils.getStringById(mActivity, R.string.convenience_dynamic));
            } else if (blackBoard.getType() == 5) {
                toolbar.setTitle(UiUtils.getStringById(mActivity, R.string.back_dynamic));
            }
            blackboardShopId = blackBoard.getShopId();
            requestBlackBoard.setBlackboardId(blackBoard.getBlackboardId());
            setBottomRedData(blackBoard);
        }
        // Created after the first entry is read but before setAdapter, which attaches it as the
        // list header.
        blackBoardHeadView = new BlackBoardHeadView(mActivity);
        blackBoardHeadView.setBlackBoardList(blackBoards);
        setAdapter();
    }

    private void setBottomRedData(BlackBoard blackBoard) {
        // An empty or zero price shows the plain add-comment text and hides the envelope row. Any
        // other value shows the row with a countdown.
        if (TextUtils.isEmpty(blackBoard.getRedPrice()) || Double.parseDouble(blackBoard.getRedPrice()) == 0) {
            tvCommentPrice.setText(UiUtils.getStringById(mActivity,R.string.text_add_comment));
            llRedEnvelope.setVisibility(View.GONE);
        } else {
            llRedEnvelope.setVisibility(View.VISIBLE);
            // Milliseconds left until the post's end time; zero or below means the reward period
            // is over.
            long diff = blackBoard.getEndTime() - System.currentTimeMillis();
            if (diff > 0) {
                // Splits diff into whole days, then the leftover hours and minutes. For example,
                // diff 90,061,000 gives day 1, hour 25 − 24 = 1, and min 1501 − 1440 − 60 = 1; the
                // leftover second is dropped.
                long day = diff / (24 * 60 * 60 * 1000);
                long hour = (diff / (60 * 60 * 1000) - day * 24);
                long min = ((diff / (60 * 1000)) - day * 24 * 60 - hour * 60);
                StringBuffer sb = new StringBuffer();
                // The day part is left out when zero, but hours and minutes always appear, even as
                // 0.
                if (day > 0) {
                    sb.append(day + "天");
                }
                sb.append(hour + "小时")
                        .append(min + "分");
                tvAndTime.setText(UiUtils.formatString(mActivity,R.string.and_then_time, sb.toString()));
            } else {
                tvAndTime.setText(UiUtils.getStringById(mActivity,R.string.red_is_no));
            }
            // The price string is inserted into the text as received, without reformatting.
            tvCommentPrice.setText(UiUtils.formatString(mActivity,R.string.comment_a_red, blackBoard.getRedPrice()));
        }
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.frament_black_board_detail);
        initView(homeStore);
    }

    @OnClick(R.id.ll_add_comment)
    public void onViewClicked() {
        // Passes actionsCreator and hashCode so the add result arrives as an event this fragment
        // accepts.
        new AddCommentDialog(mActivity).forBlackboard(AddCommentDialog.TYPE_BLACKBOARD, actionsCreator, hashCode, requestBlackBoard.getBlackboardId()).show();
    }

    @Subscribe
    public void onStoreChange(HomeStore.HomeChangeEvent event) {
        // Only actions carrying this fragment's hashCode as the request code are handled.
        if (event.getAction().getRequestCode() != hashCode) {
            return;
        }
        switch (event.getAction().getType()) {
            case "black_comment_list":
                if (event.getAction().getResultStatus() == Action.STATUS_SUCCESS) {
                    initData((BlackBoardCommentBean) event.getAction().getData());
                } else {
                    // A failed list load ends the refresh in its failed state and keeps the
                    // current list.
                    setFinishFailState();
                }
                break;
            // Adding and deleting share one handler: either success restarts the refresh, which
            // fetches the list and total again.
            case "add_black_comment":
            case "delete_black_comment":
                if (event.getAction().getResultStatus() == Action.STATUS_SUCCESS) {
                    refreshView.autoRefresh();
                }
            default:
        }
    }

    @Override
    protected void requestParam(int pageNum) {
        super.requestParam(pageNum);
        // Sets the page on the shared request object before sending it with hashCode as the
        // request code.
        requestBlackBoard.setPageNum(pageNum);
        actionsCreator.getBlackCommentList(requestBlackBoard, mActivity, hashCode);
    }
}
