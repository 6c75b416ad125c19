/*
 * Shows one shop notice with a paged list of its comments below it. Comments can be added through
 * a dialog, and deleted through another dialog on a long press when CommonUtils.isShopOwner allows
 * it. setupData reads the ShopNotice argument, builds the header view and the shared request, and
 * installs the adapter. requestParam sends page requests tagged with hashCode. onStoreChange
 * accepts only CommunityStore events carrying that tag: list results go to initData, which merges
 * them into shopNoticeComments and refreshes the adapter, and a successful add or delete restarts
 * the refresh.
 */
package com.ji.sell.ui.fragment.community;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.gavin.common.adapter.HeaderAndFooterWrapper;
import com.gavin.common.adapter.MultiItemTypeAdapter;
import com.ji.sell.R;
import com.ji.sell.action.Action;
import com.ji.sell.helper.CommonUtils;
import com.ji.sell.controller.manager.MainNavigator;
import com.ji.sell.model.BaseBean;
import com.ji.sell.model.community.ShopNotice;
import com.ji.sell.model.community.ShopNoticeComment;
import com.ji.sell.model.community.ShopNoticeCommentBean;
import com.ji.sell.model.request.RequestShopNotice;
import com.ji.sell.stores.CommunityStore;
import com.ji.sell.ui.adapter.ShopNoticeCommentAdapter;
import com.ji.sell.ui.dialog.AddCommentDialog;
import com.ji.sell.ui.dialog.DeleteCommentDialog;
import com.ji.sell.ui.fragment.PullToRefreshParentFragment;
import com.ji.sell.ui.view.CommunityDetailHeadView;

import de.greenrobot.event.Subscribe;

import java.util.ArrayList;
import java.util.List;

public class CommunityDetailFragment extends PullToRefreshParentFragment {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    /**
     * The adapter holds this list by reference, so initData changes it in place and the adapter
     * sees each new page without being rebuilt.
     */
    private List<ShopNoticeComment> shopNoticeComments = new ArrayList<>();
    /**
     * Stays null until the first setAdapter call; setAdapter uses that null to tell the first
     * install apart from a later refresh.
     */
    private HeaderAndFooterWrapper headerAndFooterWrapper;
    private ShopNotice community;
    /**
     * The notice's shop id, passed to the ownership check on long press.
     */
    private long noticeShopId;
    private CommunityDetailHeadView communityHeadView;
    /**
     * Holds the notice id and the current page number for every list request, and supplies the
     * notice id to the add and delete dialogs.
     */
    private RequestShopNotice requestShopNotice = new RequestShopNotice();
    private CommunityStore communityStore = CommunityStore.Companion.getInstance();

    /**
     * Wraps the comment adapter once, with communityHeadView as its header, and on later calls
     * only notifies a change. It needs setupData to have created the header view before its first
     * call.
     */
    private void setAdapter() {
        if (headerAndFooterWrapper == null) {
            MultiItemTypeAdapter multiItemTypeAdapter = new ShopNoticeCommentAdapter(mActivity, shopNoticeComments);
            multiItemTypeAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                }

                @Override
                public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                    // position 0 is the header view
                    if (CommonUtils.isShopOwner(mActivity, shopNoticeComments.get(position - 1).getUserId(), noticeShopId)) {
                        new DeleteCommentDialog(mActivity).setParams(AddCommentDialog.TYPE_SHOP_NOTICE, requestShopNotice.getShopNoticeId(), shopNoticeComments.get(position - 1).getShopCommentId(), actionsCreator, hashCode).show();
                    }
                    // Returns true whether or not a dialog opened, so every long press is
                    // consumed.
                    return true;
                }
            });
            headerAndFooterWrapper = new HeaderAndFooterWrapper<>(multiItemTypeAdapter);
            headerAndFooterWrapper.addHeaderView(communityHeadView);
            mRecyclerView.setAdapter(headerAndFooterWrapper);
        } else {
            headerAndFooterWrapper.notifyDataSetChanged();
        }
    }

    @Override
    protected void setupView() {
        super.setupView();
        toolbar.setTitle(getActivityStr(R.string.title_notice_detail));
        toolbar.setNavigationIcon(R.mipmap.ico_back);
        getAppActivity().setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(v -> MainNavigator.getInstance().handleBackPressed());
    }

    @Override
    protected void initData(BaseBean baseBean) {
        // Page 1 replaces the list contents, as after a refresh; any other page is appended. The
        // header count takes the result's total rather than the list size, so it stays correct
        // while only some pages are loaded.
        super.initData(baseBean);
        ShopNoticeCommentBean result = (ShopNoticeCommentBean) baseBean;
        if (result.getPageNum() == 1) {
            if (shopNoticeComments == null) {
                shopNoticeComments = result.getData();
            } else {
                shopNoticeComments.clear();
                shopNoticeComments.addAll(result.getData());
            }
        } else {
            shopNoticeComments.addAll(result.getData());
        }
        communityHeadView.setCommentNum(result.getTotal());
        setAdapter();
    }

    @Override
    protected void setupData() {
        super.setupData();
        // The ShopNotice is expected under the "shopNotice" argument key; its shop id and notice
        // id feed the long-press check and every request.
        if (getArguments() != null) {
            community = (ShopNotice) getArguments().getSerializable("shopNotice");
        }
        noticeShopId = community.getShopId();
        requestShopNotice.setShopNoticeId(community.getShopNoticeId());
        communityHeadView = new CommunityDetailHeadView(mActivity);
        communityHeadView.setHeadCommunityDetail(community);
        // Installs the adapter while the list is still empty, so the header shows before any
        // comments arrive.
        setAdapter();
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.frament_community_detail);
        initView(communityStore);
    }

    @OnClick(R.id.ll_add_comment)
    public void onViewClicked() {
        // Passes actionsCreator and hashCode so the add result arrives as an event that
        // onStoreChange accepts.
        new AddCommentDialog(mActivity).forShopNotice(AddCommentDialog.TYPE_SHOP_NOTICE, actionsCreator, hashCode,requestShopNotice.getShopNoticeId()).show();
    }

    @Subscribe
    public void onStoreChange(CommunityStore.CommunityChangeEvent event) {
        // Ignores events for requests made elsewhere; only actions tagged with this fragment's
        // hashCode are handled.
        if (event.getAction().getRequestCode() != hashCode) {
            return;
        }
        switch (event.getAction().getType()) {
            case "shop_notice_comment_list":
                if (event.getAction().getResultStatus() == Action.STATUS_SUCCESS) {
                    initData((ShopNoticeCommentBean) event.getAction().getData());
                } else {
                    // A failed list load puts the pull-to-refresh into its failed finish state
                    // instead of touching the list.
                    setFinishFailState();
                }
                break;
            case "add_shop_notice_comment":
                if (event.getAction().getResultStatus() == Action.STATUS_SUCCESS) {
                    // Restarts the refresh so the list and the header total are fetched again with
                    // the new comment.
                    refreshView.autoRefresh();
                }
                break;
            case "delete_shop_notice_comment":
                if (event.getAction().getResultStatus() == Action.STATUS_SUCCESS) {
                    refreshView.autoRefresh();
                }
                break;
            default:
        }
    }

    @Override
    protected void requestParam(int pageNum) {
        super.requestParam(pageNum);
        // Sets the page on the shared request object before sending it with hashCode as the
        // request code.
        requestShopNotice.setPageNum(pageNum);
        actionsCreator.getShopNoticeCommentList(requestShopNotice, mActivity, hashCode);
    }
}
