/*
 * Logs in, then opens every MainNavigator screen one after another and checks that each one gets a
 * view. The opens helper runs the navigator call, waits for a fragment of the given class, then
 * pops back to the root and runs 500 ms, so each screen starts from the root. Screens that take a
 * model get one built from a short JSON string or through setters. The same product and shop ids
 * appear in the models and in the id-based calls.
 */
package com.ji.sell.controller.manager;

import static org.junit.Assert.assertNotNull;

import android.support.v4.app.Fragment;

import com.gavin.common.util.JsonUtils;
import com.ji.sell.AppTest;
import com.ji.sell.model.community.ShopNotice;
import com.ji.sell.model.dynamic.BlackBoard;
import com.ji.sell.model.home.ProductDetail;
import com.ji.sell.model.request.RequestProduct;
import com.ji.sell.model.user.CommissionRecord;
import com.ji.sell.model.user.ProductMenu;
import com.ji.sell.model.user.WebParam;
import com.ji.sell.ui.fragment.community.*;
import com.ji.sell.ui.fragment.dynamic.*;
import com.ji.sell.ui.fragment.home.*;
import com.ji.sell.ui.fragment.order.*;
import com.ji.sell.ui.fragment.user.*;

import java.util.Collections;

import org.junit.Test;

/** Every screen opens through the navigator and binds its layout: a missing view would throw. */
public class MainNavigatorTest extends AppTest {

    /**
     * show only asks the navigator; screen then finds the fragment of that class, and its view
     * must be non-null.
     */
    private void opens(Runnable show, Class<? extends Fragment> screen) {
        show.run();
        assertNotNull(screen(screen).getView());
        // Returning to the root and running 500 ms lets each screen be opened from the same place
        // rather than on top of the one before.
        MainNavigator.getInstance().popToRoot();
        run(500);
    }

    @Test
    public void everyScreenOpensAndBinds() throws Exception {
        startLoggedIn(SELLER_PHONE);
        MainNavigator n = MainNavigator.getInstance();
        // Product 3001 matches showProductDetail(3001) below, and shop 2001 is used by the notice,
        // the post and the shop calls.
        ProductDetail product = (ProductDetail) JsonUtils.fromJson(
                "{\"productId\":3001,\"productName\":\"p\",\"currentPrice\":\"1\",\"price\":\"2\"}", ProductDetail.class);
        // The notice carries a nested shopVo holding an empty postCodeVo object, rather than no
        // shop at all.
        ShopNotice notice = (ShopNotice) JsonUtils.fromJson("{\"shopNoticeId\":1,\"shopId\":2001,\"shopVo\":{\"postCodeVo\":{}}}", ShopNotice.class);
        BlackBoard post = (BlackBoard) JsonUtils.fromJson("{\"blackboardId\":7001,\"shopId\":2001,\"redPrice\":\"0\"}", BlackBoard.class);
        // Only the shop id, 2002, is given for the commission record.
        CommissionRecord record = (CommissionRecord) JsonUtils.fromJson("{\"shopId\":2002}", CommissionRecord.class);
        RequestProduct order = new RequestProduct();
        order.setOrderId(4003L);
        ProductMenu menu = new ProductMenu();
        menu.setBarCode("6900000000001");
        WebParam web = new WebParam();
        web.setUrl("http://share.seller.example/");
        // Each line names the navigator call and the fragment class that call must bring up.
        opens(() -> n.showLibrary(4), LibraryFragment.class);
        opens(() -> n.showMyBalance("1"), MyBalanceFragment.class);
        opens(n::showMyDynamic, MyDynamicFragment.class);
        opens(n::showOpenShopSuccess, OpenShopSuccessFragment.class);
        opens(() -> n.showOrderDetail(4001), OrderDetailFragment.class);
        opens(() -> n.showPrintPreview(product), PrintPreviewFragment.class);
        opens(() -> n.showProductDetail(3001), ProductDetailFragment.class);
        opens(n::showPublishCommunity, PublishCommunityFragment.class);
        opens(n::showPublishDynamic, PublishDynamicFragment.class);
        opens(n::showSearchOrder, SearchOrderFragment.class);
        opens(n::showSearchProduct, SearchProductFragment.class);
        opens(() -> n.showSelectProductLabel(product), SelectProductLabelFragment.class);
        opens(n::showSetting, SettingFragment.class);
        opens(() -> n.showShopInfo(2001), ShopInfoFragment.class);
        opens(n::showShopSelector, ShopSelectorFragment.class);
        opens(n::showShopWithdraw, ShopWithdrawFragment.class);
        opens(() -> n.showUpPriceProductDetail(3003), UpPriceProductDetailFragment.class);
        opens(() -> n.showUpdateShopAddress(2001, "a"), UpdateShopAddressFragment.class);
        opens(() -> n.showUpdateShopImg(2001, ""), UpdateShopImgFragment.class);
        opens(() -> n.showUpdateShopName(2001, "a"), UpdateShopNameFragment.class);
        opens(() -> n.showUpdateShopPhone(2001, "1"), UpdateShopPhoneFragment.class);
        opens(n::showWithDrawFirst, WithDrawFirstFragment.class);
        opens(() -> n.showWeb(web), WebFragment.class);
        opens(n::showAboutUs, AboutUsFragment.class);
        opens(n::showAddProductFirst, AddProductFirstFragment.class);
        opens(() -> n.showAddProductTwo(menu), AddProductTwoFragment.class);
        opens(() -> n.showAddZfbNo("a", "b"), AddZfbNoFragment.class);
        opens(n::showApplyOpenShopFirst, ApplyOpenShopFirstFragment.class);
        opens(() -> n.showApplyOpenShopTwo("1", "2", 1), ApplyOpenShopTwoFragment.class);
        // The blackboard detail takes a list, so the single post is wrapped in a one-element list.
        opens(() -> n.showBlackBoardDetail(Collections.singletonList(post)), BlackBoardDetailFragment.class);
        opens(n::showCancelAccount, CancelAccountFragment.class);
        opens(() -> n.showCommissionRecordDetail(record), CommissionRecordDetailFragment.class);
        opens(() -> n.showCommissionRecord("1"), CommissionRecordFragment.class);
        opens(() -> n.showCommunityDetail(notice), CommunityDetailFragment.class);
        opens(() -> n.showExpressNo(order), ExpressNoFragment.class);
        opens(() -> n.showExpressSetting(2001), ExpressSettingFragment.class);
        opens(() -> n.showGuide(1), GuideFragment.class);
    }
}
