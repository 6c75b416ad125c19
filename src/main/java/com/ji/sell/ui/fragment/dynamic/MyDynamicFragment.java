/*
 * Shows the shop's own blackboard posts in a paged pull-to-refresh list and reloads it after a new
 * post is published. The parent fragment drives paging: requestParam sends the page request
 * through actionsCreator tagged with hashCode, and HomeStore answers with a HomeChangeEvent.
 * onStoreChange keeps only replies carrying that code and hands a success to initData, which
 * merges the page into blackBoardList and then calls setAdapter to show it. setupData writes the
 * post code and shop flag into requestBlackBoard once, and every later page request reuses them. A
 * publish-refresh event on the bus triggers a delayed auto refresh.
 */
package com.ji.sell.ui.fragment.dynamic;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;

import butterknife.BindView;

import com.gavin.common.adapter.CommonAdapter;
import com.gavin.common.adapter.EmptyWrapper;
import com.gavin.common.adapter.HeaderAndFooterWrapper;
import com.gavin.common.adapter.ViewHolder;
import com.gavin.common.util.RecyclerViewUtils;
import com.gavin.common.util.UiUtils;
import com.ji.sell.R;
import com.ji.sell.action.Action;
import com.ji.sell.helper.DateFormatter;
import com.ji.sell.helper.UserSession;
import com.ji.sell.controller.manager.MainNavigator;
import com.ji.sell.dispatcher.Event;
import com.ji.sell.model.BaseBean;
import com.ji.sell.model.dynamic.BlackBoard;
import com.ji.sell.model.dynamic.BlackBoardBean;
import com.ji.sell.model.request.RequestBlackBoard;
import com.ji.sell.model.user.LoginResult;
import com.ji.sell.stores.HomeStore;
import com.ji.sell.ui.fragment.PullToRefreshParentFragment;
import com.ji.sell.ui.view.MyDynamicHeadView;

import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class MyDynamicFragment extends PullToRefreshParentFragment {

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * Store whose change events reach onStoreChange; it is handed to initView in onCreateViewLazy.
     */
    private HomeStore homeStore;
    /**
     * Backing list shared with the CommonAdapter. It is assigned only while still null, and after
     * that it is cleared and refilled in place, so the adapter keeps the same list reference.
     */
    private List<BlackBoard> blackBoardList;
    /**
     * One request object reused for every page. Only pageNum changes between calls; the post code
     * and shop flag are set once in setupData.
     */
    private RequestBlackBoard requestBlackBoard;
    private LoginResult loginResult;

    private HeaderAndFooterWrapper headerAndFooterWrapper;

    public MyDynamicFragment() {
        homeStore = HomeStore.getInstance();
        requestBlackBoard = new RequestBlackBoard();
    }

    /**
     * Builds the adapter chain on the first call: the item adapter, wrapped by EmptyWrapper for
     * the no-posts layout, wrapped by HeaderAndFooterWrapper for the header view. Later calls only
     * refresh it. The item adapter captures blackBoardList, so initData must have set the list
     * before the first call.
     */
    private void setAdapter() {
        if (headerAndFooterWrapper == null){
            CommonAdapter commonAdapter = new CommonAdapter<BlackBoard>(mActivity, R.layout.item_my_dynamic,blackBoardList) {
                @Override
                protected void convert(ViewHolder holder, BlackBoard blackBoard, int position) {
                    holder.setText(R.id.tvName,blackBoard.getTitle());
                    holder.setText(R.id.tv_invite_num, UiUtils.formatString(mActivity,R.string.a_ci,blackBoard.getScanNum()));
                    holder.setText(R.id.tvCommentNum,UiUtils.formatString(mActivity,R.string.red_comment_num,blackBoard.getCommentNum()));
                    // A comment time of 0 means there is no comment yet, so the time line is
                    // hidden. The else branch must make it visible again because ViewHolders are
                    // recycled between rows.
                    if (blackBoard.getCommentTime() == 0) {
                        holder.setVisible(R.id.tvTime,false);
                    } else {
                        holder.setVisible(R.id.tvTime,true);
                        holder.setText(R.id.tvTime,UiUtils.formatString(mActivity,R.string.new_comment_time,
                                DateFormatter.formatDateTime(blackBoard.getCommentTime())));
                    }
                    // The detail screen takes a list, so the tapped post is wrapped in a new
                    // one-element list.
                    holder.getView(R.id.ll_parent).setOnClickListener(v -> {
                        List<BlackBoard> list = new ArrayList<>();
                        list.add(blackBoard);
                        MainNavigator.getInstance().showBlackBoardDetail(list);
                    });
                }
            };

            EmptyWrapper emptyWrapper = new EmptyWrapper(commonAdapter);
            emptyWrapper.setEmptyView(R.layout.view_not_dynamic);

            headerAndFooterWrapper = new HeaderAndFooterWrapper<>(emptyWrapper);
            headerAndFooterWrapper.addHeaderView(new MyDynamicHeadView(mActivity));
            mRecyclerView.setAdapter(headerAndFooterWrapper);
        } else {
            // When the RecyclerView currently holds a bare EmptyWrapper, the full chain with its
            // header is set back on it. Otherwise the existing chain is only notified of the new
            // data.
            if (mRecyclerView.getAdapter() instanceof EmptyWrapper) {
                mRecyclerView.setAdapter(headerAndFooterWrapper);
            } else {
                headerAndFooterWrapper.notifyDataSetChanged();
            }
        }
    }

    /**
     * The signature matches an RxJava Consumer of Long, so it can be passed as a method reference
     * to the timer subscription; the tick value is ignored.
     */
    private void autoRefreshOnTimer(Long tick) throws Exception {
        refreshView.autoRefresh();
    }

    //发布动态后延时刷新列表
    @SuppressLint("CheckResult")
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void helloEventBus(Event event) {
        // Only the publish-refresh event type acts here, and PublishDynamicFragment posts it after
        // a successful publish. Observable.timer emits on a computation thread, so observeOn moves
        // the refresh back to the main thread after the 300 ms delay.
        if (getActivityStr(R.string.publish_dynamic_refresh_list).equals(event.getType())) {
            Observable.timer(300, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::autoRefreshOnTimer);
        }
    }

    @Override
    protected void initData(BaseBean baseBean) {
        super.initData(baseBean);
        BlackBoardBean blackBoardBean = (BlackBoardBean) baseBean;
        // Page 1 replaces the list contents and later pages append to it. For example, page 1 with
        // 10 posts followed by page 2 with 10 posts gives 20 rows. Later pages assume that page 1
        // has already created the list.
        if (blackBoardBean.getPageNum() == 1){
            // On the very first load the bean's own list becomes the backing list. Later loads use
            // clear and addAll so that the reference held by the adapter stays valid.
            if (blackBoardList == null){
                blackBoardList = blackBoardBean.getData();
            } else {
                blackBoardList.clear();
                blackBoardList.addAll(blackBoardBean.getData());
            }
        } else {
            blackBoardList.addAll(blackBoardBean.getData());
        }

        setAdapter();
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_home);
        initView(homeStore);
    }

    @Subscribe
    public void onStoreChange(HomeStore.HomeChangeEvent homeChangeEvent) {
        // Replies carry the requestCode passed in requestParam, so replies to other users of the
        // same store are ignored.
        if (homeChangeEvent.getAction().getRequestCode() != hashCode) return;

        switch (homeChangeEvent.getAction().getType()){
            case "black_board_list":
                if (homeChangeEvent.getAction().getResultStatus() == Action.STATUS_SUCCESS)
                    initData((BlackBoardBean) homeChangeEvent.getAction().getData());
                else
                    setAdapterError(homeChangeEvent);
                break;
        }
    }

    @Override
    protected void requestParam(int pageNum) {
        super.requestParam(pageNum);
        // The page number from the parent is written into the shared request before dispatch, and
        // hashCode tags the reply for onStoreChange.
        requestBlackBoard.setPageNum(pageNum);
        actionsCreator.getBlackBoardList(requestBlackBoard,mActivity,hashCode);
    }

    /**
     * Public entry point for callers outside this fragment. Both views may still be null before
     * the lazy view has been created, which is why each one is checked.
     */
    public void scrollTopAndAutoRefresh() {
        if (mRecyclerView != null)
            mRecyclerView.scrollToPosition(0);
        if (refreshView != null)
            refreshView.autoRefresh();
    }

    @Override
    protected void setupData() {
        super.setupData();
        // The post code is optional: without a login result or a post code, this code leaves the
        // request's post code untouched.
        loginResult = UserSession.loadLoginResult(mActivity);
        if (loginResult != null && loginResult.getPostCodeVo() != null)
            requestBlackBoard.setPostCodeId(loginResult.getPostCodeVo().getPostCodeId());
        requestBlackBoard.setShop(true);
    }

    @Override
    protected void setupView() {
        super.setupView();
        toolbar.setTitle(getActivityStr(R.string.my_dynamic));
        toolbar.setNavigationIcon(R.mipmap.ico_back);
        // The toolbar becomes the activity's action bar, and its back icon goes through
        // MainNavigator.
        getAppActivity().setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(v -> MainNavigator.getInstance().handleBackPressed());
        RecyclerViewUtils.addVerticalSpace(mActivity,mRecyclerView,R.dimen.dp_16);
    }
}
