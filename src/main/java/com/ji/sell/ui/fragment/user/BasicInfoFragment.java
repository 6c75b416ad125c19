/*
 * Shows the seller's account page: a toolbar, a shop description line, the account balance and a
 * three-column grid of menu entries that open other screens. onCreateViewLazy sets the layout and
 * calls initView. setupData reads the saved login result, fills in the shop description and builds
 * the menu. sendRequest asks for the balance, tagged with this fragment's hashCode. The reply
 * arrives as a UserStore.ChangeEvent and is kept in balance, which also gates the balance click.
 * An EventBus Event carrying a new name rewrites the description.
 */
package com.ji.sell.ui.fragment.user;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gavin.common.adapter.CommonAdapter;
import com.gavin.common.adapter.ViewHolder;
import com.gavin.common.util.StatusBarUtils;
import com.gavin.common.util.UiUtils;
import com.ji.sell.R;
import com.ji.sell.action.Action;
import com.ji.sell.controller.manager.MainNavigator;
import com.ji.sell.helper.CommonUtils;
import com.ji.sell.helper.UserSession;
import com.ji.sell.dispatcher.Event;
import com.ji.sell.model.user.LoginResult;
import com.ji.sell.model.user.MenuBean;
import com.ji.sell.model.user.Shop;
import com.ji.sell.model.user.WebParam;
import com.ji.sell.stores.UserStore;
import com.ji.sell.ui.fragment.ParentLazyFragment;

import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * 设置
 */
public class BasicInfoFragment extends ParentLazyFragment {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tvShopDes)
    TextView tvShopDes;
    @BindView(R.id.tvAccountBalance)
    TextView tvAccountBalance;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Read from the session by setupData; null when no login result is saved, which leaves shop
     * null too.
     */
    private LoginResult loginResult;
    /**
     * Raw balance string from the last successful my_balance reply; null until then, and while
     * null or empty a tap on the balance row does nothing.
     */
    private String balance;
    /**
     * Shop taken from the login result. The description and the shop-dependent menu actions check
     * it with CommonUtils.isShopOpen before using it.
     */
    private Shop shop;
    /**
     * initMenuData appends to this list without clearing it, so it must run only once per fragment
     * instance or every entry appears twice.
     */
    private List<MenuBean> menuBeans = new ArrayList<>();

    private void initMenuData() {
        // With three columns, the nine entries added below fill three rows in the order they are
        // added.
        recyclerView.setLayoutManager(new GridLayoutManager(mActivity, 3));
        menuBeans.add(new MenuBean(R.mipmap.icon_me_sell, getActivityStr(R.string.sale_shop_info), MENU_SHOP_INFO));
        menuBeans.add(new MenuBean(R.mipmap.yidi, getActivityStr(R.string.yidi_express), MENU_LONG_EXPRESS));

        menuBeans.add(new MenuBean(R.mipmap.ic_code, getActivityStr(R.string.barcode_menu_manager), MENU_PRODUCT_CODE));
        menuBeans.add(new MenuBean(R.mipmap.ic_book, getActivityStr(R.string.consignment_notice_title),
            MENU_CONSIGNMENT_NOTICE));
        menuBeans.add(new MenuBean(R.mipmap.icon_me_sell, getActivityStr(R.string.about_us), MENU_ABOUTUS));
        menuBeans.add(new MenuBean(R.mipmap.icon_me_sell, "商户协议", MENU_AGREEMENT));
        menuBeans.add(new MenuBean(R.mipmap.icon_me_sell, "隐私政策", MENU_PRIVACY));
        menuBeans.add(new MenuBean(R.mipmap.icon_me_sell, "注销账号", MENU_CANCEL_ACCOUNT));
        menuBeans.add(new MenuBean(R.mipmap.ic_setting, getActivityStr(R.string.setting), MENU_SETTING));

        // Each row shows its icon and name and gets its own click listener; the entry's action
        // key, not its position, chooses the destination.
        CommonAdapter<MenuBean> adapter = new CommonAdapter<MenuBean>(mActivity, R.layout.item_basic_info_menu,
            menuBeans) {
            @Override
            protected void convert(ViewHolder holder, MenuBean menuBean, int position) {
                holder.setImageResource(R.id.ivMenu, menuBean.getIco());
                holder.setText(R.id.tvMenu, menuBean.getName());
                holder.getConvertView().setOnClickListener(v -> onMenuClick(menuBean, v));
            }

            // Compares the entry's action with each MENU_ constant in turn. The shop info and
            // express entries do nothing unless the shop is open. The other entries navigate
            // without conditions, and an action matching no constant is ignored.
            private void onMenuClick(MenuBean menuBean, View v) {
                if (MENU_SHOP_INFO.equals(menuBean.getAction())) {
                    if (CommonUtils.isShopOpen(shop)) {
                        MainNavigator.getInstance().showShopInfo(shop.getShopId());
                    }
                } else if (MENU_LONG_EXPRESS.equals(menuBean.getAction())) {
                    if (CommonUtils.isShopOpen(shop)) {
                        MainNavigator.getInstance().showExpressSetting(shop.getShopId());
                    }
                } else if (MENU_PRODUCT_CODE.equals(menuBean.getAction())) {
                    MainNavigator.getInstance().showAddProductFirst();
                } else if (MENU_CONSIGNMENT_NOTICE.equals(menuBean.getAction())) {
                    // The notice, agreement and privacy entries open the web screen, passing a
                    // title and an address in a WebParam.
                    WebParam webParam = new WebParam();
                    webParam.setPageTile(getActivityStr(R.string.consignment_notice_title));
                    webParam.setUrl("http://share.shop.example/#/consignment_notice");
                    MainNavigator.getInstance().showWeb(webParam);
                } else if (MENU_SETTING.equals(menuBean.getAction())) {
                    MainNavigator.getInstance().showSetting();
                } else if (MENU_AGREEMENT.equals(menuBean.getAction())) {
                    WebParam webParam = new WebParam();
                    webParam.setPageTile("商户服务协议");
                    webParam.setUrl("http://share.shop.example/#/user_agreement");
                    MainNavigator.getInstance().showWeb(webParam);
                } else if (MENU_PRIVACY.equals(menuBean.getAction())) {
                    WebParam webParam = new WebParam();
                    webParam.setPageTile("隐私政策");
                    webParam.setUrl("http://privacy.shop.example/");
                    MainNavigator.getInstance().showWeb(webParam);
                } else if (MENU_ABOUTUS.equals(menuBean.getAction())) {
                    MainNavigator.getInstance().showAboutUs();
                } else if (MENU_CANCEL_ACCOUNT.equals(menuBean.getAction())) {
                    MainNavigator.getInstance().showCancelAccount();
                }
            }
        };
        recyclerView.setAdapter(adapter);
    }

    /**
     * Action keys shared by the menu entries and the click dispatch; each value must be distinct
     * so that the equals chain reaches exactly one branch.
     */
    private final String MENU_SHOP_INFO = "shopInfo";
    private final String MENU_LONG_EXPRESS = "longExpress";
    private final String MENU_BOOK_INFO = "bookInfo";
    private final String MENU_PRODUCT_CODE = "productCode";
    private final String MENU_CONSIGNMENT_NOTICE = "consignmentNotice";
    private final String MENU_ABOUTUS = "aboutUs";
    private final String MENU_AGREEMENT = "agreement";
    private final String MENU_PRIVACY = "privacy";
    private final String MENU_CANCEL_ACCOUNT = "cancelAccount";
    private final String MENU_SETTING = "setting";

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void helloEventBus(Event event) {
        if (getActivityStr(R.string.update_name_refresh_ui).equals(event.getType())) {
            String name = (String)event.getData();
            if (!TextUtils.isEmpty(name)) {
                if (shop.getPostCodeVo() != null) {
                    tvShopDes.setText(UiUtils.formatString(mActivity, R.string.info_shop_des,
                        name + "@" + shop.getPostCodeVo().getAreaName()));
                } else {
                    tvShopDes.setText(UiUtils.formatString(mActivity, R.string.info_shop_des, name));
                }
            }
        }
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        isFullScreen = true;
        setContentView(R.layout.fragment_basic_info);
        initView(UserStore.getInstance());
    }

    @Subscribe
    public void onStoreChange(UserStore.ChangeEvent changeEvent) {
        if (changeEvent.getAction().getRequestCode() != hashCode) {
            return;
        }
        switch (changeEvent.getAction().getType()) {
            case "my_balance":
                // On success, balance is replaced even with an empty string, which then disables
                // the balance click; the label is updated only for a non-empty value, so a failure
                // or an empty reply keeps the old text.
                if (changeEvent.getAction().getResultStatus() == Action.STATUS_SUCCESS) {
                    balance = (String)changeEvent.getAction().getData();
                    if (!TextUtils.isEmpty(balance)) {
                        tvAccountBalance.setText(balance);
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected int getBottomMenuVisibility() {
        return 0;
    }

    @OnClick({R.id.llAccountBalance, R.id.tvRight})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.llAccountBalance:
                if (TextUtils.isEmpty(balance)) {
                    return;
                }
                MainNavigator.getInstance().showMyBalance(balance);
                break;
            case R.id.tvRight:
                UserSession.logout(mActivity);
                CommonUtils.startNotLoginActivity(mActivity);
                break;
            default:
                break;
        }
    }

    @Override
    public void sendRequest() {
        super.sendRequest();
        // hashCode is sent as the request code that onStoreChange compares with incoming events.
        actionsCreator.getMyBalance(mActivity, hashCode);
    }

    @Override
    protected void setupData() {
        super.setupData();
        // With no saved login result, shop stays null and isShopOpen is passed that null.
        loginResult = UserSession.loadLoginResult(mActivity);
        if (loginResult != null) {
            shop = loginResult.getShopVo();
        }
        if (CommonUtils.isShopOpen(shop)) {
            tvShopDes.setVisibility(View.VISIBLE);
            if (shop.getPostCodeVo() != null) {
                // For a shop named A in area B, the argument to the info_shop_des format is "A@B";
                // without a postcode it is just "A".
                tvShopDes.setText(UiUtils.formatString(mActivity, R.string.info_shop_des,
                    shop.getShopName() + "@" + shop.getPostCodeVo().getAreaName()));
            } else {
                tvShopDes.setText(UiUtils.formatString(mActivity, R.string.info_shop_des, shop.getShopName()));
            }
        } else {
            tvShopDes.setVisibility(View.GONE);
        }

        initMenuData();
    }

    @Override
    protected void setupView() {
        super.setupView();
        // After the status bar padding, the navigation icon is removed and the title is blanked,
        // so the action bar shows neither.
        StatusBarUtils.addStatusBarPaddingAndHeight(mActivity, toolbar);
        toolbar.setNavigationIcon(null);
        getAppActivity().setSupportActionBar(toolbar);
        toolbar.setTitle("");
    }
}
