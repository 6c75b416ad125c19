/*
 * Shows the wallet transaction history as a paged, pull-to-refresh list with a header holding the
 * balance and the total commission. setupData reads the "balance" argument, builds the header,
 * installs the adapter and asks for the commission. requestParam asks for one page of wallet
 * records, tagged with this fragment's hashCode. onStoreChange keeps only replies with that tag:
 * wallet pages go through initData into the shared wallets list and then setAdapter, and the
 * commission goes into the header. A withdraw-success bus event triggers a delayed auto refresh.
 */
package com.ji.sell.ui.fragment.user;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.widget.TextView;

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
import com.ji.sell.controller.manager.MainNavigator;
import com.ji.sell.dispatcher.Event;
import com.ji.sell.model.BaseBean;
import com.ji.sell.model.request.RequestList;
import com.ji.sell.model.user.Wallet;
import com.ji.sell.model.user.WalletBean;
import com.ji.sell.stores.UserStore;
import com.ji.sell.ui.fragment.PullToRefreshParentFragment;
import com.ji.sell.ui.view.BalanceHeadView;

import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class MyBalanceFragment extends PullToRefreshParentFragment {

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * Taken from the arguments in setupData and passed to the header once; later balance changes
     * come only from a refresh.
     */
    private String balance;
    /**
     * The list the CommonAdapter renders, so initData changes it in place rather than giving the
     * adapter a new list.
     */
    private List<Wallet> wallets = new ArrayList<>();
    /**
     * Stays null until the first setAdapter call; after that it is the single adapter chain, and
     * later calls reuse it.
     */
    private HeaderAndFooterWrapper headerAndFooterWrapper;
    /**
     * Must exist before the first setAdapter call, which adds it as the list header, and before
     * the commission reply, which writes into it.
     */
    private BalanceHeadView headView;
    private UserStore userStore = UserStore.getInstance();

    /**
     * One request object shared by every page request; only its page number changes here.
     */
    private RequestList requestList = new RequestList();

    /**
     * The first call builds the item adapter over wallets, wraps it so the header comes first, and
     * installs it. Later calls either reinstall that wrapper when the RecyclerView is showing an
     * EmptyWrapper, or just notify it that the data changed.
     */
    private void setAdapter() {
        if (headerAndFooterWrapper == null) {
            CommonAdapter commonAdapter = new CommonAdapter<Wallet>(mActivity, R.layout.item_account_history, wallets) {

                @Override
                protected void convert(ViewHolder holder, Wallet wallet, int position) {
                    holder.setText(R.id.tvOperateDes, wallet.getOperateTypeDes());
                    holder.setText(R.id.tvOperateTime, DateFormatter.formatDateTime(wallet.getCreateTime()));

                    TextView tvOperateAmount = holder.getView(R.id.tvOperateAmount);
                    // A flag of exactly 1 shows the amount with add_a_yuan in the common colour;
                    // any other flag value uses jian_a_yuan in gray.
                    if (wallet.getOperateFlag() == 1) {
                        tvOperateAmount.setText(UiUtils.formatString(mActivity, R.string.add_a_yuan
                                , wallet.getOperateAmount()));
                        tvOperateAmount.setTextColor(UiUtils.getColor(mActivity, R.color.color_common));
                    } else {
                        tvOperateAmount.setText(UiUtils.formatString(mActivity, R.string.jian_a_yuan
                                , wallet.getOperateAmount()));
                        tvOperateAmount.setTextColor(UiUtils.getColor(mActivity, R.color.text_gray_333));
                    }

                    // Shows the wallet's amount for that record, formatted with balance_a_yuan,
                    // beside the operation amount.
                    holder.setText(R.id.tvBalance, UiUtils.formatString(mActivity, R.string.balance_a_yuan, wallet.getAmount()));
                }
            };
            // Rows shift by one: the header takes position 0 and wallet item 0 appears at position
            // 1.
            headerAndFooterWrapper = new HeaderAndFooterWrapper(commonAdapter);
            headerAndFooterWrapper.addHeaderView(headView);
            mRecyclerView.setAdapter(headerAndFooterWrapper);
        } else {
            // Swapping the adapter back is needed here, because notifyDataSetChanged on a wrapper
            // that is not attached would change nothing on screen.
            if (mRecyclerView.getAdapter() instanceof EmptyWrapper) {
                mRecyclerView.setAdapter(headerAndFooterWrapper);
            } else {
                headerAndFooterWrapper.notifyDataSetChanged();
            }
        }
    }

    /**
     * Only the withdraw-success event type acts; it waits 300 ms, then refreshes on the main
     * thread, and the subscription handle is discarded.
     */
    @SuppressLint("CheckResult")
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void helloEventBus(Event event) {
        if (getActivityStr(R.string.withdraw_success_refresh_account).equals(event.getType())) {
            Observable.timer(300, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::autoRefresh);
        }
    }

    /**
     * The Long is the timer's tick value and is ignored; the null check skips the refresh when the
     * refresh view does not exist.
     */
    private void autoRefresh(Long aLong) throws Exception {
        if (refreshView != null) refreshView.autoRefresh();
    }

    /**
     * Page 1 replaces the contents and any other page appends to them. For example, 10 records on
     * page 1 and then 10 on page 2 give 20 rows below the header; pulling to refresh, which loads
     * page 1 again, brings it back to 10.
     */
    @Override
    protected void initData(BaseBean bean) {
        super.initData(bean);
        WalletBean walletBean = (WalletBean) bean;
        if (walletBean.getPageNum() == 1) {
            if (wallets == null) {
                wallets = walletBean.getData();
            } else {
                // Clearing and refilling keeps the same list object the adapter already holds.
                wallets.clear();
                wallets.addAll(walletBean.getData());
            }
        } else {
            wallets.addAll(walletBean.getData());
        }
        setAdapter();
    }

    /**
     * The layout must be set before initView so that the bound views exist.
     */
    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_my_balance);
        initView(userStore);
    }

    /**
     * Replies whose request code is not this fragment's hashCode belong to other screens and are
     * dropped. A failed wallet request goes to setAdapterError; a failed commission request is
     * ignored. A successful wallet reply with no data is also ignored.
     */
    @Subscribe
    public void onStoreChange(UserStore.ChangeEvent changeEvent) {
        if (changeEvent.getAction().getRequestCode() != hashCode) return;
        switch (changeEvent.getAction().getType()) {
            case "my_wallet":
                if (changeEvent.getAction().getResultStatus() == Action.STATUS_SUCCESS) {
                    WalletBean walletBean = (WalletBean) changeEvent.getAction().getData();
                    if (walletBean != null) initData(walletBean);
                } else {
                    setAdapterError(changeEvent);
                }
                break;
            case "my_commission":
                if (changeEvent.getAction().getResultStatus() == Action.STATUS_SUCCESS) {
                    // An empty value leaves the header unchanged.
                    String commission = (String) changeEvent.getAction().getData();
                    if (!TextUtils.isEmpty(commission)) {
                        headView.setTotalCommissionData(commission);
                    }
                }
                break;
        }
    }

    /**
     * The reply returns through onStoreChange under the "my_wallet" type, matched by hashCode.
     */
    @Override
    protected void requestParam(int pageIndex) {
        super.requestParam(pageIndex);
        requestList.setPageNum(pageIndex);
        actionsCreator.getMyWallet(requestList, mActivity, hashCode);
    }

    @Override
    protected void setupData() {
        super.setupData();

        // 添加分割线
        RecyclerViewUtils.addVerticalSpaceWithEdges(mActivity, mRecyclerView, R.dimen.dp_8, true);

        // Requires the fragment to have an arguments bundle, because getArguments() is used
        // without a null check.
        balance = getArguments().getString("balance");

        headView = new BalanceHeadView(mActivity);
        headView.setData(balance);

        // Runs after headView is created, because setAdapter adds that header on its first call.
        setAdapter();
        // Sent only once the header exists, since a successful reply is written straight into
        // headView.
        actionsCreator.getMyCommission(mActivity, hashCode);
    }

    @Override
    protected void setupView() {
        super.setupView();

        toolbar.setTitle(UiUtils.getStringById(mActivity, R.string.my_balance));
        toolbar.setNavigationIcon(R.mipmap.ico_back);
        getAppActivity().setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener((v) -> MainNavigator.getInstance().handleBackPressed());
    }
}
