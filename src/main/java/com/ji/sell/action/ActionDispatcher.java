/*
 * Turns each UI request into an action object and hands it to a shared Dispatcher. Each request
 * method follows one pattern: it wraps the request model, the Context and the caller's requestCode
 * in a ProductAction, MiscAction, OrderAction or ShopNoticeAction tagged with a type string. Where
 * there is no request model it uses an empty string or null instead. It then calls
 * dispatcher.dispatch once and returns nothing. The only state is the Dispatcher captured when the
 * singleton is first built. getInstance must therefore receive a real dispatcher on its first
 * call, before any request method is used.
 */
package com.ji.sell.action;

import android.content.Context;

import com.ji.sell.dispatcher.Dispatcher;
import com.ji.sell.model.request.RequestBlackBoard;
import com.ji.sell.model.request.RequestDynamic;
import com.ji.sell.model.request.RequestList;
import com.ji.sell.model.request.RequestLogin;
import com.ji.sell.model.request.RequestPrint;
import com.ji.sell.model.request.RequestProduct;
import com.ji.sell.model.request.RequestSetting;
import com.ji.sell.model.request.RequestShop;
import com.ji.sell.model.request.RequestShopList;
import com.ji.sell.model.request.RequestShopNotice;
import com.ji.sell.model.user.ProductMenu;
import com.ji.sell.model.user.RequestCash;
import com.ji.sell.model.user.RequestPassword;
import com.ji.sell.model.user.RequestPostCode;

/**
 * 辅助类 辅助入口
 */
@SuppressWarnings("ALL")
public class ActionDispatcher {

    /**
     * Set only by the constructor; every request method sends its action to this object.
     */
    Dispatcher dispatcher;

    /**
     * Package-private, so code outside this package obtains the shared instance through
     * getInstance.
     */
    ActionDispatcher(Dispatcher dispatcher){
        this.dispatcher = dispatcher;
    }

    /**
     * volatile so that a thread skipping the lock in double-checked locking sees a fully
     * constructed instance.
     */
    private static volatile ActionDispatcher instance;

    /**
     * The dispatcher argument is used only by the call that creates the instance. Later calls
     * return the existing object and ignore their argument, even if it is a different dispatcher.
     */
    public static ActionDispatcher getInstance(Dispatcher dispatcher){
        if(instance == null){
            // The second null check inside the lock stops two threads that both passed the first
            // check from each building an instance.
            synchronized (ActionDispatcher.class){
                if(instance == null){
                    instance = new ActionDispatcher(dispatcher);
                }
            }
        }
        return instance;
    }

    /**
     * No request model is needed, so an empty string is sent as the payload and the IS_CONVENIENT
     * type alone identifies the request.
     */
    public void isConvenient(Context context, int requestCode) {
        ProductAction<String> action = new ProductAction<>(ProductAction.IS_CONVENIENT, "", context, requestCode);
        dispatcher.dispatch(action);
    }

    /**
     * Product-category action; the RequestProduct is passed through as the payload without being
     * read or changed here.
     */
    public void getLabelList(RequestProduct requestProduct,Context context,int requestCode){
        ProductAction<RequestProduct> action = new ProductAction<>(ProductAction.LABEL_LIST,requestProduct,context,requestCode);
        dispatcher.dispatch(action);
    }

    /**
     * Login travels as a MiscAction, not a product or order action. The LOGIN type string is what
     * distinguishes it from the other MiscAction requests.
     */
    public void login(RequestLogin requestLogin,Context context,int requestCode){
        MiscAction<RequestLogin> action = new MiscAction<>(MiscAction.LOGIN,requestLogin,context,requestCode);
        dispatcher.dispatch(action);
    }

    /**
     * Uses the same empty-string payload convention as isConvenient, so getData() on this action
     * returns "" rather than null.
     */
    public void getMyBalance(Context context, int requestCode){
        MiscAction<String> action = new MiscAction<>(MiscAction.MY_BALANCE,"",context,requestCode);
        dispatcher.dispatch(action);
    }

    /**
     * Pairs with getHomeSaleList: both send a RequestProduct as a ProductAction, differing only in
     * the type string.
     */
    public void getHomeSaleNum(RequestProduct requestProduct, Context context, int requestCode){
        ProductAction<RequestProduct> action = new ProductAction<>(ProductAction.HOME_SALE_NUM,requestProduct,context,requestCode);
        dispatcher.dispatch(action);
    }

    /**
     * The wallet request is a MiscAction carrying a RequestList, the same payload type as
     * getCommissionRecord.
     */
    public void getMyWallet(RequestList requestList, Context context, int requestCode){
        MiscAction<RequestList> action = new MiscAction<>(MiscAction.MY_WALLET,requestList,context,requestCode);
        dispatcher.dispatch(action);
    }

    /**
     * Pickup-code requirement is asked as a product action carrying the caller's RequestProduct.
     */
    public void getNeedPickupCode(RequestProduct requestProduct,Context context, int requestCode){
        ProductAction<RequestProduct> action = new ProductAction<>(ProductAction.NEED_PICKUP_CODE,requestProduct,context,requestCode);
        dispatcher.dispatch(action);
    }

    /**
     * Shop notice requests use literal type strings such as shop_notice_comment_list instead of
     * named constants. A rename has to be made in each literal by hand, since no constant ties
     * them together.
     */
    public void getShopNoticeCommentList(RequestShopNotice requestShopNotice,Context context, int requestCode){
        ShopNoticeAction<RequestShopNotice> action = new ShopNoticeAction<>("shop_notice_comment_list",requestShopNotice,context,requestCode);
        dispatcher.dispatch(action);
    }

    /**
     * The off-shelf query is a product action; the RequestProduct is passed unchanged.
     */
    public void getOffShelfProduct(RequestProduct requestProduct,Context context, int requestCode){
        ProductAction<RequestProduct> action = new ProductAction<>(ProductAction.OFF_SHELF_PRODUCT,requestProduct,context,requestCode);
        dispatcher.dispatch(action);
    }

    /**
     * Opening a shop, updating it, reading its detail and its cash all send a RequestShop in a
     * MiscAction.
     */
    public void openShop(RequestShop requestShop,Context context,int requestCode){
        MiscAction<RequestShop> action = new MiscAction<>(MiscAction.OPEN_SHOP,requestShop,context,requestCode);
        dispatcher.dispatch(action);
    }

    /**
     * Order requests here carry a RequestProduct rather than a separate order model, as do
     * getOrderList, getOrderNum and handleOrder.
     */
    public void getOrderDetail(RequestProduct requestProduct, Context context, int requestCode){
        OrderAction<RequestProduct> action = new OrderAction<>(OrderAction.ORDER_DETAIL,requestProduct,context,requestCode);
        dispatcher.dispatch(action);
    }

    public void getPrintToken(RequestPrint requestPrint, Context context, int requestCode){
        MiscAction<RequestPrint> action = new MiscAction<>(ProductAction.PRINT_TOKEN,requestPrint,context,requestCode);
        dispatcher.dispatch(action);
    }

    /**
     * Listing product comments and adding or deleting one all send a RequestProduct; only the type
     * string differs.
     */
    public void getProductCommentList(RequestProduct requestProduct,Context context,int requestCode){
        ProductAction<RequestProduct> action = new ProductAction<>(ProductAction.PRODUCT_COMMENT_LIST,requestProduct,context,requestCode);
        dispatcher.dispatch(action);
    }

    public void getProductDetail(RequestProduct requestProduct,Context context,int requestCode){
        ProductAction<RequestProduct> action = new ProductAction<>(ProductAction.PRODUCT_DETAIL,requestProduct,context,requestCode);
        dispatcher.dispatch(action);
    }

    /**
     * Reading a product menu's detail sends the ProductMenu model itself as payload, as
     * upsetProductMenu does.
     */
    public void getProductMenuDetail(ProductMenu productMenu,Context context,int requestCode){
        MiscAction<ProductMenu> action = new MiscAction<>(MiscAction.PRODUCT_MENU_DETAIL,productMenu,context,requestCode);
        dispatcher.dispatch(action);
    }

    public void receiveProduct(RequestProduct requestProduct,Context context, int requestCode){
        ProductAction<RequestProduct> action = new ProductAction<>(ProductAction.RECEIVE_PRODUCT,requestProduct,context,requestCode);
        dispatcher.dispatch(action);
    }

    /**
     * searchShopByCode and getShopByCode both send a RequestShopList in a MiscAction but use
     * different type strings, SEARCH_SHOP_BY_CODE and SHOP_BY_CODE.
     */
    public void searchShopByCode(RequestShopList requestShopList,Context context,int requestCode){
        MiscAction<RequestShopList> action = new MiscAction<>(MiscAction.SEARCH_SHOP_BY_CODE,requestShopList,context,requestCode);
        dispatcher.dispatch(action);
    }

    public void getShopCash(RequestShop requestShop,Context context,int requestCode){
        MiscAction<RequestShop> action = new MiscAction<>(MiscAction.SHOP_CASH,requestShop,context,requestCode);
        dispatcher.dispatch(action);
    }

    public void getShopDetail(RequestShop requestShop,Context context,int requestCode){
        MiscAction<RequestShop> action = new MiscAction<>(MiscAction.SHOP_DETAIL,requestShop,context,requestCode);
        dispatcher.dispatch(action);
    }

    public void getShopByCode(RequestShopList requestShopList,Context context,int requestCode){
        MiscAction<RequestShopList> action = new MiscAction<>(MiscAction.SHOP_BY_CODE,requestShopList,context,requestCode);
        dispatcher.dispatch(action);
    }

    /**
     * Literal type shop_notice_list; see getShopNoticeCommentList for why these strings must be
     * kept in step by hand.
     */
    public void getShopNoticeList(RequestShopNotice requestShopNotice,Context context, int requestCode){
        ShopNoticeAction<RequestShopNotice> action = new ShopNoticeAction<>("shop_notice_list",requestShopNotice,context,requestCode);
        dispatcher.dispatch(action);
    }

    public void getOrderList(RequestProduct requestProduct, Context context,int requestCode){
        OrderAction<RequestProduct> action = new OrderAction<>(OrderAction.ORDER_LIST,requestProduct,context,requestCode);
        dispatcher.dispatch(action);
    }

    public void getOrderNum(RequestProduct requestProduct, Context context,int requestCode){
        OrderAction<RequestProduct> action = new OrderAction<>(OrderAction.ORDER_NUM,requestProduct,context,requestCode);
        dispatcher.dispatch(action);
    }

    public void updateShop(RequestShop requestShop,Context context,int requestCode){
        MiscAction<RequestShop> action = new MiscAction<>(MiscAction.UPDATE_SHOP,requestShop,context,requestCode);
        dispatcher.dispatch(action);
    }

    /**
     * Writes the account number from a RequestShop; its read counterpart getZfbNo sends an
     * empty-string payload.
     */
    public void updateZfbNo(RequestShop requestShop,Context context,int requestCode){
        MiscAction<RequestShop> action = new MiscAction<>(MiscAction.UPDATE_ZFB_NO,requestShop,context,requestCode);
        dispatcher.dispatch(action);
    }

    public void upsetProductMenu(ProductMenu productMenu,Context context,int requestCode){
        MiscAction<ProductMenu> action = new MiscAction<>(MiscAction.UPSET_PRODUCT_MENU,productMenu,context,requestCode);
        dispatcher.dispatch(action);
    }

    /**
     * User cash withdrawal sends a RequestCash. The related getUserCashAmount sends no model, only
     * an empty string.
     */
    public void getUserCash(RequestCash requestCash,Context context,int requestCode){
        MiscAction<RequestCash> action = new MiscAction<>(MiscAction.USER_CASH,requestCash,context,requestCode);
        dispatcher.dispatch(action);
    }

    public void publishLibrary(Context context, int requestCode){
        // Passes null rather than an empty string as payload, so getData() on this action returns
        // null, unlike the other payload-less requests such as getUserCashAmount.
        MiscAction<String> action = new MiscAction<>(MiscAction.PUBLISH_LIBRARY,null,context,requestCode);
        dispatcher.dispatch(action);
    }

    public void getUserCashAmount(Context context, int requestCode){
        MiscAction<String> action = new MiscAction<>(MiscAction.USER_CASH_AMOUNT,"",context,requestCode);
        dispatcher.dispatch(action);
    }

    /**
     * Blackboard requests travel as ProductAction even though they carry a RequestBlackBoard
     * rather than a RequestProduct.
     */
    public void addBlackComment(RequestBlackBoard requestBlackBoard,Context context, int requestCode){
        ProductAction<RequestBlackBoard> action = new ProductAction<>(ProductAction.ADD_BLACK_COMMENT,requestBlackBoard,context,requestCode);
        dispatcher.dispatch(action);
    }

    /**
     * Empty-string payload; only the MY_COMMISSION type identifies the request.
     */
    public void getMyCommission(Context context,int requestCode){
        MiscAction<String> action = new MiscAction<>(MiscAction.MY_COMMISSION,"",context,requestCode);
        dispatcher.dispatch(action);
    }

    /**
     * Adding a blackboard post sends a RequestDynamic, a different model from the
     * RequestBlackBoard used to list or comment on posts.
     */
    public void addBlackBoard(RequestDynamic requestDynamic,Context context, int requestCode){
        ProductAction<RequestDynamic> action = new ProductAction<>(ProductAction.ADD_BLACK_BOARD,requestDynamic,context,requestCode);
        dispatcher.dispatch(action);
    }

    /**
     * Literal type add_shop_notice_comment; the ShopNoticeAction carries the RequestShopNotice
     * unchanged.
     */
    public void addShopNoticeComment(RequestShopNotice requestShopNotice,Context context, int requestCode){
        ShopNoticeAction<RequestShopNotice> action = new ShopNoticeAction<>("add_shop_notice_comment",requestShopNotice,context,requestCode);
        dispatcher.dispatch(action);
    }

    public void addProductComment(RequestProduct requestProduct,Context context, int requestCode){
        ProductAction<RequestProduct> action = new ProductAction<>(ProductAction.ADD_PRODUCT_COMMENT,requestProduct,context,requestCode);
        dispatcher.dispatch(action);
    }

    public void addShopNotice(RequestShopNotice requestShopNotice,Context context, int requestCode){
        ShopNoticeAction<RequestShopNotice> action = new ShopNoticeAction<>("add_shop_notice",requestShopNotice,context,requestCode);
        dispatcher.dispatch(action);
    }

    /**
     * Area and post-code lookup sends a RequestPostCode as a MiscAction.
     */
    public void getAreaPostList(RequestPostCode requestPostCode,Context context,int requestCode){
        MiscAction<RequestPostCode> action = new MiscAction<>(MiscAction.AREA_POST_LIST,requestPostCode,context,requestCode);
        dispatcher.dispatch(action);
    }

    /**
     * Empty-string payload; the AUTH_TOKEN type alone identifies the request.
     */
    public void getAuthToken(Context context, int requestCode){
        MiscAction<String> action = new MiscAction<>(MiscAction.AUTH_TOKEN,"",context,requestCode);
        dispatcher.dispatch(action);
    }

    public void getBlackBoardList(RequestBlackBoard requestBlackBoard,Context context,int requestCode){
        ProductAction<RequestBlackBoard> action = new ProductAction<>(ProductAction.BLACK_BOARD_LIST,requestBlackBoard,context,requestCode);
        dispatcher.dispatch(action);
    }

    public void getBlackCommentList(RequestBlackBoard requestBlackBoard,Context context,int requestCode){
        ProductAction<RequestBlackBoard> action = new ProductAction<>(ProductAction.BLACK_COMMENT_LIST,requestBlackBoard,context,requestCode);
        dispatcher.dispatch(action);
    }

    /**
     * checkCode, getCode and getImageCode all send a RequestPassword and differ only in their type
     * strings.
     */
    public void checkCode(RequestPassword requestPassword,Context context, int requestCode){
        MiscAction<RequestPassword> action = new MiscAction<>(MiscAction.CHECK_CODE,requestPassword,context,requestCode);
        dispatcher.dispatch(action);
    }

    public void getCommissionRecord(RequestList requestList,Context context,int requestCode){
        MiscAction<RequestList> action = new MiscAction<>(MiscAction.COMMISSION_RECORD,requestList,context,requestCode);
        dispatcher.dispatch(action);
    }

    /**
     * This per-shop commission request is a MiscAction but carries a RequestProduct, unlike
     * getCommissionRecord, which sends a RequestList.
     */
    public void getCommissionRecordOneShop(RequestProduct requestProduct,Context context,int requestCode){
        MiscAction<RequestProduct> action = new MiscAction<>(MiscAction.COMMISSION_RECORD_ONE_SHOP,requestProduct,context,requestCode);
        dispatcher.dispatch(action);
    }

    public void deleteBlackComment(RequestBlackBoard requestBlackBoard,Context context, int requestCode){
        ProductAction<RequestBlackBoard> action = new ProductAction<>(ProductAction.DELETE_BLACK_COMMENT,requestBlackBoard,context,requestCode);
        dispatcher.dispatch(action);
    }

    /**
     * Deleting a notice and deleting a notice comment use the literals delete_shop_notice and
     * delete_shop_notice_comment respectively.
     */
    public void deleteShopNotice(RequestShopNotice requestShopNotice,Context context, int requestCode){
        ShopNoticeAction<RequestShopNotice> action = new ShopNoticeAction<>("delete_shop_notice",requestShopNotice,context,requestCode);
        dispatcher.dispatch(action);
    }

    public void deleteShopNoticeComment(RequestShopNotice requestShopNotice,Context context, int requestCode){
        ShopNoticeAction<RequestShopNotice> action = new ShopNoticeAction<>("delete_shop_notice_comment",requestShopNotice,context,requestCode);
        dispatcher.dispatch(action);
    }

    public void deleteProductComment(RequestProduct requestProduct,Context context, int requestCode){
        ProductAction<RequestProduct> action = new ProductAction<>(ProductAction.DELETE_PRODUCT_COMMENT,requestProduct,context,requestCode);
        dispatcher.dispatch(action);
    }

    /**
     * Editing settings sends a RequestSetting; reading them through getUserSetting sends an empty
     * string instead.
     */
    public void editUserSetting(RequestSetting requestSetting,Context context,int requestCode){
        MiscAction<RequestSetting> action = new MiscAction<>(MiscAction.EDIT_USER_SETTING,requestSetting,context,requestCode);
        dispatcher.dispatch(action);
    }

    public void getExpressCompanyList(Context context,int requestCode){
        // Passes null as payload, so getData() on this OrderAction returns null.
        OrderAction<String> action = new OrderAction<>(OrderAction.EXPRESS_COMPANY_LIST,null,context,requestCode);
        dispatcher.dispatch(action);
    }

    public void getCode(RequestPassword requestPassword,Context context, int requestCode){
        MiscAction<RequestPassword> action = new MiscAction<>(MiscAction.GET_CODE,requestPassword,context,requestCode);
        dispatcher.dispatch(action);
    }

    public void getImageCode(RequestPassword requestPassword,Context context, int requestCode){
        MiscAction<RequestPassword> action = new MiscAction<>(MiscAction.GET_IMAGE_CODE,requestPassword,context,requestCode);
        dispatcher.dispatch(action);
    }

    public void getUserSetting(Context context,int requestCode){
        MiscAction<String> action = new MiscAction<>(MiscAction.GET_USER_SETTING,"",context,requestCode);
        dispatcher.dispatch(action);
    }

    public void getZfbNo(Context context,int requestCode){
        MiscAction<String> action = new MiscAction<>(MiscAction.GET_ZFB_NO,"",context,requestCode);
        dispatcher.dispatch(action);
    }

    /**
     * Order handling reuses RequestProduct as its payload, like the other order requests.
     */
    public void handleOrder(RequestProduct requestProduct, Context context,int requestCode){
        OrderAction<RequestProduct> action = new OrderAction<>(OrderAction.HANDLE_ORDER,requestProduct,context,requestCode);
        dispatcher.dispatch(action);
    }

    public void getHomeSaleList(RequestProduct requestProduct, Context context, int requestCode){
        ProductAction<RequestProduct> action = new ProductAction<>(ProductAction.HOME_SALE_LIST,requestProduct,context,requestCode);
        dispatcher.dispatch(action);
    }
}
