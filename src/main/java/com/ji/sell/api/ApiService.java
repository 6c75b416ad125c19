/*
 * Declares the backend endpoints as Retrofit methods, each a POST to a relative "yiji/" path that
 * Retrofit resolves against the base URL of whatever Retrofit instance creates the proxy. Every
 * call takes a per-request header map, merged with the fixed JSON Content-Type and Accept headers,
 * and most also take a ready-made RequestBody as the JSON payload. Each returns an RxJava 2
 * Observable of HttpResult around a typed payload, so the building Retrofit needs an RxJava 2 call
 * adapter and a converter able to produce HttpResult of every generic type used. Nothing is sent
 * until subscription, and each subscription sends its own request.
 */
package com.ji.sell.api;

import com.ji.sell.model.AppUpdate;
import com.ji.sell.model.HttpResult;
import com.ji.sell.model.community.ShopNoticeBean;
import com.ji.sell.model.community.ShopNoticeCommentBean;
import com.ji.sell.model.dynamic.BlackBoardBean;
import com.ji.sell.model.dynamic.BlackBoardCommentBean;
import com.ji.sell.model.home.HomeSaleData;
import com.ji.sell.model.home.Label;
import com.ji.sell.model.home.ProductBean;
import com.ji.sell.model.home.ProductCommentBean;
import com.ji.sell.model.home.ProductDetail;
import com.ji.sell.model.order.CompanyBean;
import com.ji.sell.model.order.OrderBean;
import com.ji.sell.model.order.OrderDetail;
import com.ji.sell.model.order.OrderNum;
import com.ji.sell.model.user.CommissionRecordBean;
import com.ji.sell.model.user.LoginResult;
import com.ji.sell.model.user.PostCode;
import com.ji.sell.model.user.ProductMenu;
import com.ji.sell.model.user.ShopBean;
import com.ji.sell.model.user.ShopDetail;
import com.ji.sell.model.user.UserSetting;
import com.ji.sell.model.user.WalletBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.HeaderMap;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/**
 * Retrofit service for the backend's JSON endpoints.
 */
public interface ApiService {


    //getCode
    @POST("yiji/verificationCode/getCode")
    @Headers({"Content-Type:application/json","Accept:application/json"})
    Observable<HttpResult<Boolean>> getVerificationCode(@HeaderMap Map<String, String> headers, @Body RequestBody json);

    //checkCode
    @POST("yiji/verificationCode/checkCode")
    @Headers({"Content-Type:application/json","Accept:application/json"})
    Observable<HttpResult<Boolean>> checkCode(@HeaderMap Map<String, String> headers, @Body RequestBody json);

    //getImageCode
    @POST("yiji/verificationCode/getImageCode")
    @Headers({"Content-Type:application/json","Accept:application/json"})
    Observable<HttpResult<String>> getImageCode(@HeaderMap Map<String, String> headers, @Body RequestBody json);

    //login
    @POST("yiji/user/login")
    @Headers({"Content-Type:application/json","Accept:application/json"})
    Observable<HttpResult<LoginResult>> login(@HeaderMap Map<String, String> headers, @Body RequestBody json);

    //logout
    @POST("yiji/user/logout")
    @Headers({"Content-Type:application/json","Accept:application/json"})
    Observable<HttpResult<String>> logout(@HeaderMap Map<String, String> headers);

    //openShop
    @POST("yiji/user/openShop")
    @Headers({"Content-Type:application/json","Accept:application/json"})
    Observable<HttpResult<Long>> openShop(@HeaderMap Map<String, String> headers, @Body RequestBody json);

    //needPickUpCode
    @POST("yiji/user/needPickUpCode")
    @Headers({"Content-Type:application/json","Accept:application/json"})
    Observable<HttpResult<Boolean>> needPickUpCode(@HeaderMap Map<String, String> headers, @Body RequestBody json);

    //handler Order
    @POST("yiji/order/handlerOrder")
    @Headers({"Content-Type:application/json","Accept:application/json"})
    Observable<HttpResult<Boolean>> handleOrder(@HeaderMap Map<String, String> headers, @Body RequestBody json);

    //user cash
    @POST("yiji/user/userCash")
    @Headers({"Content-Type:application/json","Accept:application/json"})
    Observable<HttpResult<Boolean>> userCash(@HeaderMap Map<String, String> headers, @Body RequestBody json);

    //shop cash
    @POST("yiji/user/shopCash")
    @Headers({"Content-Type:application/json","Accept:application/json"})
    Observable<HttpResult<Boolean>> shopCash(@HeaderMap Map<String, String> headers, @Body RequestBody json);

    //userCashAmount
    @POST("yiji/user/userCashAmount")
    @Headers({"Content-Type:application/json","Accept:application/json"})
    Observable<HttpResult<String>> getUserCashAmount(@HeaderMap Map<String, String> headers);


    //findAllLabels
    @POST("yiji/label/findAllLabel")
    @Headers({"Content-Type:application/json","Accept:application/json"})
    Observable<HttpResult<List<Label>>> findAllLabels(@HeaderMap Map<String, String> headers, @Body RequestBody json);

    //shopDetail
    @POST("yiji/shop/shopDetail")
    @Headers({"Content-Type:application/json","Accept:application/json"})
    Observable<HttpResult<ShopDetail>> getShopDetail(@HeaderMap Map<String, String> headers, @Body RequestBody json);

    //add product comment
    @POST("yiji/product/addProductComment")
    @Headers({"Content-Type:application/json","Accept:application/json"})
    Observable<HttpResult<Boolean>> addProductComment(@HeaderMap Map<String, String> headers, @Body RequestBody json);

    //delete product comment
    @POST("yiji/product/deleteProductComment")
    @Headers({"Content-Type:application/json","Accept:application/json"})
    Observable<HttpResult<Boolean>> deleteProductComment(@HeaderMap Map<String, String> headers, @Body RequestBody json);

    //addShopComment
    @POST("yiji/shopNotice/addShopComment")
    @Headers({"Content-Type:application/json","Accept:application/json"})
    Observable<HttpResult<Boolean>> addShopComment(@HeaderMap Map<String, String> headers, @Body RequestBody json);

    //pageShopNotices
    @POST("yiji/shopNotice/pageShopNotices")
    @Headers({"Content-Type:application/json","Accept:application/json"})
    Observable<HttpResult<ShopNoticeBean>> pageShopNotices(@HeaderMap Map<String, String> headers, @Body RequestBody json);

    //pageShopComments
    @POST("yiji/shopNotice/pageShopComments")
    @Headers({"Content-Type:application/json","Accept:application/json"})
    Observable<HttpResult<ShopNoticeCommentBean>> pageShopComments(@HeaderMap Map<String, String> headers, @Body RequestBody json);

    //deleteShopNotice
    @POST("yiji/shopNotice/deleteShopNotice")
    @Headers({"Content-Type:application/json","Accept:application/json"})
    Observable<HttpResult<Boolean>> deleteShopNotice(@HeaderMap Map<String, String> headers, @Body RequestBody json);

    //deleteShopNoticeComment
    @POST("yiji/shopNotice/deleteNoticeComment")
    @Headers({"Content-Type:application/json","Accept:application/json"})
    Observable<HttpResult<Boolean>> deleteShopNoticeComment(@HeaderMap Map<String, String> headers, @Body RequestBody json);

    //addShopNotice
    @POST("yiji/shopNotice/addShopNotice")
    @Headers({"Content-Type:application/json","Accept:application/json"})
    Observable<HttpResult<Boolean>> addShopNotice(@HeaderMap Map<String, String> headers, @Body RequestBody json);

    //pageBlackboards
    @POST("yiji/blackboard/pageBlackboards")
    @Headers({"Content-Type:application/json","Accept:application/json"})
    Observable<HttpResult<BlackBoardBean>> pageBlackboards(@HeaderMap Map<String, String> headers, @Body RequestBody json);

    //getPrintToken
    @POST("yiji/print/printToken")
    @Headers({"Content-Type:application/json","Accept:application/json"})
    Observable<HttpResult<String>> getPrintToken(@HeaderMap Map<String, String> headers, @Body RequestBody json);

    //findAuthToken
    @POST("yiji/qiniu/findAuthToken")
    @Headers({"Content-Type:application/json","Accept:application/json"})
    Observable<HttpResult<String>> findQiniuAuthToken(@HeaderMap Map<String, String> headers);

    //userInfo
    @POST("yiji/user/userInfo")
    @Headers({"Content-Type:application/json","Accept:application/json"})
    Observable<HttpResult<LoginResult>> getUserInfo(@HeaderMap Map<String, String> headers, @Body RequestBody json);

    //userSetting
    @POST("yiji/userSetting/getUserSetting")
    @Headers({"Content-Type:application/json","Accept:application/json"})
    Observable<HttpResult<List<UserSetting>>> getUserSetting(@HeaderMap Map<String, String> headers);

    //editUserSetting
    @POST("yiji/userSetting/editUserSetting")
    @Headers({"Content-Type:application/json","Accept:application/json"})
    Observable<HttpResult<Object>> editUserSetting(@HeaderMap Map<String, String> headers, @Body RequestBody json);

    //myCommission
    @POST("yiji/userCenter/myCommission")
    @Headers({"Content-Type:application/json","Accept:application/json"})
    Observable<HttpResult<String>> getMyCommission(@HeaderMap Map<String, String> headers);

    //myCommissionRecord
    @POST("yiji/userCenter/myCommissionRecord")
    @Headers({"Content-Type:application/json","Accept:application/json"})
    Observable<HttpResult<CommissionRecordBean>> getMyCommissionRecord(@HeaderMap Map<String, String> headers, @Body RequestBody json);

    //myCommissionRecordOneShop
    @POST("yiji/userCenter/myCommissionRecordOneShop")
    @Headers({"Content-Type:application/json","Accept:application/json"})
    Observable<HttpResult<WalletBean>> getMyCommissionRecordOneShop(@HeaderMap Map<String, String> headers, @Body RequestBody json);

    //myAccount
    @POST("yiji/userCenter/myAccount")
    @Headers({"Content-Type:application/json","Accept:application/json"})
    Observable<HttpResult<String>> getMyAccount(@HeaderMap Map<String, String> headers);

    //myWallet
    @POST("yiji/userCenter/myWallet")
    @Headers({"Content-Type:application/json","Accept:application/json"})
    Observable<HttpResult<WalletBean>> getMyWallet(@HeaderMap Map<String, String> headers, @Body RequestBody json);

    //myProductList
    @POST("yiji/userCenter/myProductList")
    @Headers({"Content-Type:application/json","Accept:application/json"})
    Observable<HttpResult<ProductBean>> getMyProductList(@HeaderMap Map<String, String> headers, @Body RequestBody json);

    //isConvenient
    @POST("yiji/convenient/isConvenient")
    @Headers({"Content-Type:application/json","Accept:application/json"})
    Observable<HttpResult<Boolean>> isConvenient(@HeaderMap Map<String, String> headers);

    //listShopOrder
    @POST("yiji/userCenter/shopOrderList")
    @Headers({"Content-Type:application/json","Accept:application/json"})
    Observable<HttpResult<OrderBean>> listShopOrder(@HeaderMap Map<String, String> headers, @Body RequestBody json);

    //getShopOrderDetail
    @POST("yiji/userCenter/shopOrderDetail")
    @Headers({"Content-Type:application/json","Accept:application/json"})
    Observable<HttpResult<OrderDetail>> getShopOrderDetail(@HeaderMap Map<String, String> headers, @Body RequestBody json);

    //getShopOrderNum
    @POST("yiji/userCenter/shopOrderNum")
    @Headers({"Content-Type:application/json","Accept:application/json"})
    Observable<HttpResult<OrderNum>> getShopOrderNum(@HeaderMap Map<String, String> headers, @Body RequestBody json);

    //getZfbNo
    @POST("yiji/shop/zfbNo")
    @Headers({"Content-Type:application/json","Accept:application/json"})
    Observable<HttpResult<ShopDetail>> getZfbNo(@HeaderMap Map<String, String> headers);

    //listExpressCompany
    @POST("yiji/order/expressCompanyList")
    @Headers({"Content-Type:application/json","Accept:application/json"})
    Observable<HttpResult<List<CompanyBean>>> listExpressCompany(@HeaderMap Map<String, String> headers);

    //listAreaPostByParentCode
    @POST("yiji/areaPost/areaPostListByParentCode")
    @Headers({"Content-Type:application/json","Accept:application/json"})
    Observable<HttpResult<List<PostCode>>> listAreaPostByParentCode(@HeaderMap Map<String, String> headers, @Body RequestBody json);

    //updateZfbNo
    @POST("yiji/shop/updateZfbNo")
    @Headers({"Content-Type:application/json","Accept:application/json"})
    Observable<HttpResult<Boolean>> updateZfbNo(@HeaderMap Map<String, String> headers, @Body RequestBody json);

    //pageProductComments
    @POST("yiji/product/pageProductComments")
    @Headers({"Content-Type:application/json","Accept:application/json"})
    Observable<HttpResult<ProductCommentBean>> pageProductComments(@HeaderMap Map<String, String> headers, @Body RequestBody json);

    //productDetail
    @POST("yiji/product/productDetail")
    @Headers({"Content-Type:application/json","Accept:application/json"})
    Observable<HttpResult<ProductDetail>> getProductDetail(@HeaderMap Map<String, String> headers, @Body RequestBody json);

    //receiveProduct
    @POST("yiji/product/receiveProduct")
    @Headers({"Content-Type:application/json","Accept:application/json"})
    Observable<HttpResult<Boolean>> receiveProduct(@HeaderMap Map<String, String> headers, @Body RequestBody json);

    //**************************************************************** black board*************************
    @POST("yiji/blackboard/addBlackboard")
    @Headers({"Content-Type:application/json","Accept:application/json"})
    Observable<HttpResult<Boolean>> addBlackboard(@HeaderMap Map<String, String> headers, @Body RequestBody json);

    /**
     * The blackboard methods take no typed request object: the caller builds the JSON RequestBody
     * itself, so the field names the server expects live at each call site, not in this interface.
     * Retrofit rejects a null body with an IllegalArgumentException, so the body must be non-null
     * even when there is nothing to send. The payload is declared as Boolean, so whatever the
     * converter finds in HttpResult's payload slot has to be convertible to a Boolean (or left
     * null).
     */
    @POST("yiji/blackboard/addBlackboardComment")
    @Headers({"Content-Type:application/json","Accept:application/json"})
    Observable<HttpResult<Boolean>> addBlackboardComment(@HeaderMap Map<String, String> headers, @Body RequestBody json);

    @POST("yiji/blackboard/deleteBlackboardComment")
    @Headers({"Content-Type:application/json","Accept:application/json"})
    Observable<HttpResult<Boolean>> deleteBlackboardComment(@HeaderMap Map<String, String> headers, @Body RequestBody json);

    //pageBlackboardComments
    @POST("yiji/blackboard/pageBlackboardComments")
    @Headers({"Content-Type:application/json","Accept:application/json"})
    Observable<HttpResult<BlackBoardCommentBean>> pageBlackboardComments(@HeaderMap Map<String, String> headers, @Body RequestBody json);


    //**************************************************************** product menu*******************
    @POST("yiji/product/offShelf")
    @Headers({"Content-Type:application/json","Accept:application/json"})
    Observable<HttpResult<Boolean>> offShelfProduct(@HeaderMap Map<String, String> headers, @Body RequestBody json);

    /**
     * Decodes into ProductMenu, the same model upsetProductMenu below uses, so changing
     * ProductMenu's fields changes how both the read and the write responses are parsed. Although
     * it only fetches, it is a POST like every method here; the lookup keys travel in the JSON
     * body, which is why no URL or query parameters are declared. The Observable is cold:
     * subscribing twice sends two requests, so share or cache it when several observers need one
     * result.
     */
    @POST("yiji/productMenu/productMenuDetail")
    @Headers({"Content-Type:application/json","Accept:application/json"})
    Observable<HttpResult<ProductMenu>> getProductMenuDetail(@HeaderMap Map<String, String> headers, @Body RequestBody json);

    /**
     * Unlike most writes in this interface, the response payload is decoded as a ProductMenu
     * rather than a Boolean, so the caller receives a menu object back from the call. Only 2xx
     * responses are converted into HttpResult; other HTTP statuses reach subscribers through
     * onError as Retrofit's HttpException, and network or parsing failures arrive on that same
     * error path.
     */
    @POST("yiji/productMenu/upsetProductMenu")
    @Headers({"Content-Type:application/json","Accept:application/json"})
    Observable<HttpResult<ProductMenu>> upsetProductMenu(@HeaderMap Map<String, String> headers, @Body RequestBody json);

    /**
     * The version check posts a caller-built JSON body and decodes the answer as AppUpdate;
     * nothing here fixes which client details the server receives. As with every method, the
     * header map is required: Retrofit rejects a null map and null keys or values inside it, so
     * callers with no extra headers pass an empty map. Apart from Content-Type, a header from the
     * map is added next to a fixed one of the same name rather than replacing it, so a map that
     * also sets Accept sends two Accept headers.
     */
    @POST("yiji/appVersion/version")
    @Headers({"Content-Type:application/json","Accept:application/json"})
    Observable<HttpResult<AppUpdate>> getAppVersion(@HeaderMap Map<String, String> headers, @Body RequestBody json);

    /**
     * Decoded into HomeSaleData from the home model package although the endpoint sits under shop;
     * the path and the model are independent, so renaming one leaves the other untouched. The
     * generic payload type is all Retrofit hands the converter for this response, and a body the
     * converter cannot turn into HomeSaleData ends the Observable in onError instead of emitting a
     * value.
     */
    @POST("yiji/shop/shopStatistics")
    @Headers({"Content-Type:application/json","Accept:application/json"})
    Observable<HttpResult<HomeSaleData>> getShopStatistics(@HeaderMap Map<String, String> headers, @Body RequestBody json);


    @POST("yiji/shop/shopListByPostCode")
    @Headers({"Content-Type:application/json","Accept:application/json"})
    Observable<HttpResult<ShopBean>> getShopListByPostCode(@HeaderMap Map<String, String> headers, @Body RequestBody json);

    /**
     * Gets a Boolean payload, while openShop above returns a Long from a similar-looking shop
     * write, so the two cannot share result handling. Every failure, including no network, reaches
     * the subscriber's onError; if a subscriber supplies no error handler, RxJava 2 routes the
     * error to its global handler, which by default rethrows it as an uncaught exception.
     */
    @POST("yiji/shop/updateShop")
    @Headers({"Content-Type:application/json","Accept:application/json"})
    Observable<HttpResult<Boolean>> updateShop(@HeaderMap Map<String, String> headers, @Body RequestBody json);

    /**
     * Same payload type and header setup as getShopListByPostCode but a different path, so any
     * difference between the two lists comes only from the server and from the body the caller
     * sends. With the synchronous RxJava 2 call adapter the request runs on the subscribing thread
     * unless subscribeOn moves it, and a blocking HTTP call on Android's main thread fails with
     * NetworkOnMainThreadException.
     */
    @POST("yiji/shop/searchShopListByPostCode")
    @Headers({"Content-Type:application/json","Accept:application/json"})
    Observable<HttpResult<ShopBean>> searchShopListByPostCode(@HeaderMap Map<String, String> headers, @Body RequestBody json);
}
