/*
 * Gives the app one shared gateway to its backend: a lazily created singleton builds a Retrofit
 * ApiService over an OkHttp client and exposes one method per endpoint. Each method builds fresh
 * headers from the user session and device, serializes its request object to a JSON body and calls
 * the matching ApiService endpoint. Most methods then compose the shared transformer, which runs
 * the call on the io scheduler, delivers on the Android main thread and unwraps the HttpResult
 * envelope through flatResponse. The methods that return HttpResult skip that step and leave
 * threading and unwrapping to the caller. setBaseUrl persists a new server address and rebuilds
 * the Retrofit client and ApiService in place.
 */
package com.ji.sell.api;

import android.text.TextUtils;

import com.gavin.common.app.AppContext;
import com.gavin.common.data.preference.PreferenceHelper;
import com.gavin.common.util.DeviceUtils;
import com.gavin.common.util.JsonUtils;
import com.gavin.common.util.Logger;
import com.gavin.common.util.SerialEncoder;
import com.gavin.common.util.UiUtils;
import com.ji.sell.R;
import com.ji.sell.helper.CommonUtils;
import com.ji.sell.helper.UserSession;
import com.ji.sell.controller.net.controller.ApiException;
import com.ji.sell.controller.net.controller.GsonConverterFactory;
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
import com.ji.sell.model.request.RequestAppUpdate;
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
import com.ji.sell.model.user.CommissionRecordBean;
import com.ji.sell.model.user.LoginResult;
import com.ji.sell.model.user.PostCode;
import com.ji.sell.model.user.ProductMenu;
import com.ji.sell.model.user.RequestCash;
import com.ji.sell.model.user.RequestPassword;
import com.ji.sell.model.user.RequestPostCode;
import com.ji.sell.model.user.ShopBean;
import com.ji.sell.model.user.ShopDetail;
import com.ji.sell.model.user.UserSetting;
import com.ji.sell.model.user.WalletBean;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.ConnectionPool;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * 功能描述：网络请求管理类
 */

public class ApiManager {

    /**
     * Volatile so that a thread which sees a non-null value in the unlocked first check of
     * getInstance also sees a fully constructed manager.
     */
    private static volatile ApiManager instance;

    /**
     * Shared by the connect, read and write timeouts in initRetrofit, so each of those phases of a
     * call may wait up to 60 seconds.
     */
    private static final int TIMEOUT_SECONDS = 60;

    /**
     * Sent as the devices header on every request, through buildHeaders.
     */
    public static final String PLATFORM = "android";

    /**
     * The address actually in use after initRetrofit resolves it; getBaseUrl returns this rather
     * than the stored preference.
     */
    private String baseUrl;
    private Retrofit retrofit;
    /**
     * Replaced on every initRetrofit call, so observables created before setBaseUrl keep the
     * service, and with it the base URL, they were built from.
     */
    private ApiService apiService;

    /**
     * Builds the header map passed to every endpoint. It runs when an ApiManager method is called,
     * not when the returned observable is subscribed, so an observable built before login or
     * logout carries the userId and token of that moment.
     */
    private HashMap<String, String> buildHeaders() {
        SerialEncoder serialEncoder = new SerialEncoder();
        HashMap<String, String> headers = new HashMap<>();
        headers.put("devices", PLATFORM);
        // Appending "" sends the string form of whatever loadUserId returns, so this header is set
        // even when no user is stored.
        headers.put("userId", UserSession.loadUserId(AppContext.getContext()) + "");
        headers.put("token", UserSession.loadToken(AppContext.getContext()));
        headers.put("version", UiUtils.getVersionName(AppContext.getContext()));
        // With an empty device id the header is the literal "none"; otherwise the id goes through
        // SerialEncoder and the result is upper-cased before sending.
        headers.put("serial-number", TextUtils.isEmpty(DeviceUtils.getDeviceId())
                ? "none" : serialEncoder.encode(DeviceUtils.getDeviceId(), true).toUpperCase());
        headers.put("phone-model", DeviceUtils.getModel());
        headers.put("system-version", DeviceUtils.getOsVersion());
        headers.put("company", DeviceUtils.getBrand());
        // The log gets a copy with the token masked, so the map returned for the request still
        // holds the real token.
        HashMap<String, String> logHeaders = new HashMap<>(headers);
        // 日志中不输出token
        logHeaders.put("token", "***");
        Logger.logValue("--->>> 头部信息：", logHeaders);
        return headers;
    }

    /**
     * Double-checked locking: the unsynchronized check keeps later calls lock-free, and the second
     * check inside the lock stops two threads that both saw null from creating two managers.
     */
    public static ApiManager getInstance() {
        if (instance == null) {
            synchronized (ApiManager.class) {
                if (instance == null) {
                    instance = new ApiManager();
                }
            }
        }
        return instance;
    }

    /**
     * Passing null lets initRetrofit choose between the stored switch URL and the default, so a
     * URL saved earlier through setBaseUrl is picked up when the manager is created.
     */
    private ApiManager() {
        // 配置基本参数
        initRetrofit(null);
    }

    /**
     * Each run builds a new OkHttp client and Retrofit instance and replaces both retrofit and
     * apiService; nothing from the previous client is reused.
     */
    private void initRetrofit(String baseUrl) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .writeTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                // 5个连接数，保持存活时间为5秒
                .connectionPool(new ConnectionPool(5, 5, TimeUnit.SECONDS))
                // 遇到io错误重新连接
                .retryOnConnectionFailure(true);
        // Base URL precedence is a non-empty argument, then a non-empty stored switch URL, then
        // CommonUtils.getApiBaseUrl(). For example, setBaseUrl("") stores an empty string, this
        // branch sees an empty argument, the stored value is also empty, and the default URL is
        // used.
        if(TextUtils.isEmpty(baseUrl)) {
            String switchUrl = PreferenceHelper.getInstance().getString(AppContext.getContext()
                    , AppContext.getContext().getString(R.string.app_switch_url));
            if(TextUtils.isEmpty(switchUrl)) {
                this.baseUrl = CommonUtils.getApiBaseUrl();
            }else {
                this.baseUrl = switchUrl;
            }
        }else {
            this.baseUrl = baseUrl;
        }
        // Retrofit requires the base URL to parse and, if it has a path, to end in "/"; otherwise
        // baseUrl throws IllegalArgumentException and neither retrofit nor apiService is replaced.
        retrofit = new Retrofit.Builder()
                .client(builder.build())
                .baseUrl(this.baseUrl)
                .addConverterFactory(GsonConverterFactory.createDefault())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        // Every endpoint method calls through this proxy, so they only use a new base URL once it
        // is reassigned here.
        apiService = retrofit.create(ApiService.class);
    }

    public Observable<Boolean> getVerificationCode(RequestPassword request) {
        return apiService.getVerificationCode(buildHeaders(), buildRequestBody(JsonUtils.objectToJson(request)))
                .compose(getTransformer());
    }

    public Observable<String> getImageCode(RequestPassword request) {
        return apiService.getImageCode(buildHeaders(), buildRequestBody(JsonUtils.objectToJson(request)))
                .compose(getTransformer());
    }

    public Observable<List<UserSetting>> getUserSettings() {
        return apiService.getUserSetting(buildHeaders()).compose(getTransformer());
    }

    public Observable<ShopDetail> getZfbNo() {
        return apiService.getZfbNo(buildHeaders()).compose(getTransformer());
    }

    public Observable<Boolean> handleOrder(RequestProduct request) {
        return apiService.handleOrder(buildHeaders(), buildRequestBody(JsonUtils.objectToJson(request)))
                .compose(getTransformer());
    }

    public Observable<ProductBean> getMyProductList(RequestProduct request) {
        return apiService.getMyProductList(buildHeaders(), buildRequestBody(JsonUtils.objectToJson(request)))
                .compose(getTransformer());
    }

    public Observable<Boolean> isConvenient() {
        return apiService.isConvenient(buildHeaders()).compose(getTransformer());
    }

    public Observable<List<Label>> getProductLabels(RequestProduct request) {
        return apiService.findAllLabels(buildHeaders(), buildRequestBody(JsonUtils.objectToJson(request)))
                .compose(getTransformer());
    }

    public Observable<LoginResult> login(RequestLogin request) {
        return apiService.login(buildHeaders(), buildRequestBody(JsonUtils.objectToJson(request)))
                .compose(getTransformer());
    }

    public Observable<String> getMyAccount() {
        return apiService.getMyAccount(buildHeaders()).compose(getTransformer());
    }

    /**
     * Returns the raw HttpResult observable with no transformer: no scheduler is set, so the
     * caller picks threads, and a non-success code reaches the subscriber as ordinary data rather
     * than as an error.
     */
    public Observable<HttpResult<HomeSaleData>> getHomeSaleData(RequestProduct request) {
        return apiService.getShopStatistics(buildHeaders(), buildRequestBody(JsonUtils.objectToJson(request)));
    }

    public Observable<WalletBean> getWallet(RequestList request) {
        return apiService.getMyWallet(buildHeaders(), buildRequestBody(JsonUtils.objectToJson(request)))
                .compose(getTransformer());
    }

    public Observable<Boolean> needPickUpCode(RequestProduct request) {
        return apiService.needPickUpCode(buildHeaders(), buildRequestBody(JsonUtils.objectToJson(request)))
                .compose(getTransformer());
    }

    public Observable<ShopNoticeCommentBean> getNoticeComments(RequestShopNotice request) {
        return apiService.pageShopComments(buildHeaders(), buildRequestBody(JsonUtils.objectToJson(request)))
                .compose(getTransformer());
    }

    public Observable<Boolean> offShelfProduct(RequestProduct request) {
        return apiService.offShelfProduct(buildHeaders(), buildRequestBody(JsonUtils.objectToJson(request)))
                .compose(getTransformer());
    }

    public Observable<Long> createShop(RequestShop request) {
        return apiService.openShop(buildHeaders(), buildRequestBody(JsonUtils.objectToJson(request)))
                .compose(getTransformer());
    }

    public Observable<OrderDetail> getOrderDetail(RequestProduct request) {
        return apiService.getShopOrderDetail(buildHeaders(), buildRequestBody(JsonUtils.objectToJson(request)))
                .compose(getTransformer());
    }

    public Observable<String> getPrintToken(RequestPrint request) {
        return apiService.getPrintToken(buildHeaders(), buildRequestBody(JsonUtils.objectToJson(request)))
                .compose(getTransformer());
    }

    /**
     * Built on getProductCommentsResult so both share one request path; only this version adds the
     * scheduling and unwrapping.
     */
    public Observable<ProductCommentBean> getProductComments(RequestProduct request) {
        return getProductCommentsResult(request)
                .compose(getTransformer());
    }

    /**
     * Like the other methods ending in Result, keeps the envelope's code and message and sets no
     * schedulers.
     */
    public Observable<HttpResult<ProductDetail>> getProductDetailResult(RequestProduct request) {
        return apiService.getProductDetail(buildHeaders(), buildRequestBody(JsonUtils.objectToJson(request)));
    }

    public Observable<ProductMenu> getProductMenuDetail(ProductMenu request) {
        return apiService.getProductMenuDetail(buildHeaders(), buildRequestBody(JsonUtils.objectToJson(request)))
                .compose(getTransformer());
    }

    public Observable<Boolean> receiveProduct(RequestProduct request) {
        return apiService.receiveProduct(buildHeaders(), buildRequestBody(JsonUtils.objectToJson(request)))
                .compose(getTransformer());
    }

    /**
     * Same endpoint as getMyProductList, left raw and without schedulers.
     */
    public Observable<HttpResult<ProductBean>> getProductBeanResult(RequestProduct request) {
        return apiService.getMyProductList(buildHeaders(), buildRequestBody(JsonUtils.objectToJson(request)));
    }

    public Observable<ShopBean> searchShopListByPostCode(RequestShopList request) {
        return apiService.searchShopListByPostCode(buildHeaders(), buildRequestBody(JsonUtils.objectToJson(request)))
                .compose(getTransformer());
    }

    public Observable<Boolean> shopCash(RequestShop request) {
        return apiService.shopCash(buildHeaders(), buildRequestBody(JsonUtils.objectToJson(request)))
                .compose(getTransformer());
    }

    public Observable<ShopDetail> getShopDetail(RequestShop request) {
        return apiService.getShopDetail(buildHeaders(), buildRequestBody(JsonUtils.objectToJson(request)))
                .compose(getTransformer());
    }

    /**
     * One raw transformer shared by every composing method; it holds no state of its own, so a
     * single instance serves all calls.
     */
    final ObservableTransformer transformer = new ObservableTransformer() {
        private Object flatResult(Object result) throws Exception {
            // Unchecked cast: the upstream of each composing method emits HttpResult, and
            // flatResponse turns it into an observable of its data.
            return flatResponse((HttpResult) result);
        }

        @Override
        public ObservableSource apply(Observable upstream) {
            // subscribeOn and unsubscribeOn put the HTTP call and its disposal on the io
            // scheduler; because observeOn comes before flatMap, flatResponse and the downstream
            // observer run on the main thread.
            return upstream.subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .flatMap(result -> flatResult(result));
        }
    };

    /**
     * Casts the shared raw transformer to the caller's element type so compose can infer it from
     * the ApiService return type, e.g. HttpResult<List<Label>> upstream yields
     * Observable<List<Label>>.
     */
    protected <T> ObservableTransformer<HttpResult<T>, T> getTransformer() {
        return transformer;
    }

    public Observable<ShopBean> getShopListByPostCode(RequestShopList request) {
        return apiService.getShopListByPostCode(buildHeaders(), buildRequestBody(JsonUtils.objectToJson(request)))
                .compose(getTransformer());
    }

    /**
     * Turns one HttpResult into a short sequence that ApiObserver decodes by the text of the error
     * message.
     */
    public <T> Observable<T> flatResponse(final HttpResult<T> result) {
        return Observable.create(new ObservableOnSubscribe<T>() {
            @Override
            public void subscribe(ObservableEmitter<T> emitter) throws Exception {
                // Only code 10000 is treated as success. Its data is emitted, then the stream ends
                // with an ApiException whose message starts with "RequestSuccess", which
                // ApiObserver.onError recognises and ignores; so through the transformer a
                // successful call ends in onError, not onComplete.
                if (result.getCode() == 10000) {
                    // RxJava 2 rejects null items, so a success with null data is signalled as a
                    // NullPointerException instead; the emitter is then disposed and the
                    // RequestSuccess error below is skipped.
                    emitter.onNext(result.getData());
                    // An exception thrown while signalling is logged here instead of escaping from
                    // subscribe.
                    try {
                        if (!emitter.isDisposed()) {
                            emitter.onError(new ApiException("RequestSuccess" + result.getMessage()));
                        }
                    } catch (Exception e) {
                        Logger.errorMessage("flatResponse_call: " + e.getMessage());
                    }
                } else {
                    try {
                        if (!emitter.isDisposed()) {
                            // Any other code fails with the whole envelope serialized as JSON in
                            // the message; ApiObserver.onError detects the "code" key in that text
                            // and parses it back into an HttpResult.
                            emitter.onError(new IllegalStateException(JsonUtils.objectToJson(result)));
                        }
                    }catch (Exception e) {
                        e.printStackTrace();
                        Logger.errorMessage("flatResponse_call: " + e.getMessage());
                    }
                }
                emitter.onComplete();
            }
        });
    }

    public Observable<ShopNoticeBean> getShopNotice(RequestShopNotice request) {
        return apiService.pageShopNotices(buildHeaders(), buildRequestBody(JsonUtils.objectToJson(request)))
                .compose(getTransformer());
    }

    /**
     * Returns the address chosen by the last initRetrofit, which is the default URL when the
     * stored switch URL was empty.
     */
    public String getBaseUrl() {
        return baseUrl;
    }

    /**
     * Raw counterpart of getOrderList on the same listShopOrder endpoint, handing the caller the
     * full envelope.
     */
    public Observable<HttpResult<OrderBean>> getOrderListResult(RequestProduct request) {
        return apiService.listShopOrder(buildHeaders(), buildRequestBody(JsonUtils.objectToJson(request)));
    }

    /**
     * Logs the JSON before wrapping it, so each request body appears in the log; the body is sent
     * with the application/json, UTF-8 media type.
     */
    public RequestBody buildRequestBody(String json) {
        Logger.logTagged("--->>> 请求信息：", json);
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8")
                , json);
    }

    public Observable<OrderBean> getOrderList(RequestProduct request) {
        return apiService.listShopOrder(buildHeaders(), buildRequestBody(JsonUtils.objectToJson(request)))
                .compose(getTransformer());
    }

    /**
     * Raw envelope from getShopOrderNum with no scheduler set, like the other methods ending in
     * Result.
     */
    public Observable<HttpResult<OrderNum>> getOrderNumResult(RequestProduct request) {
        return apiService.getShopOrderNum(buildHeaders(), buildRequestBody(JsonUtils.objectToJson(request)));
    }

    public Observable<Boolean> updateShop(RequestShop request) {
        return apiService.updateShop(buildHeaders(), buildRequestBody(JsonUtils.objectToJson(request)))
                .compose(getTransformer());
    }

    public Observable<Boolean> addBlackboardComment(RequestBlackBoard request) {
        return apiService.addBlackboardComment(buildHeaders(), buildRequestBody(JsonUtils.objectToJson(request)))
                .compose(getTransformer());
    }

    public Observable<Boolean> updateZfbNo(RequestShop request) {
        return apiService.updateZfbNo(buildHeaders(), buildRequestBody(JsonUtils.objectToJson(request)))
                .compose(getTransformer());
    }

    public Observable<Boolean> publishDynamic(RequestDynamic request) {
        return apiService.addBlackboard(buildHeaders(), buildRequestBody(JsonUtils.objectToJson(request)))
                .compose(getTransformer());
    }

    public Observable<ProductMenu> upsetProductMenu(ProductMenu request) {
        return apiService.upsetProductMenu(buildHeaders(), buildRequestBody(JsonUtils.objectToJson(request)))
                .compose(getTransformer());
    }

    public Observable<Boolean> addShopComment(RequestShopNotice request) {
        return apiService.addShopComment(buildHeaders(), buildRequestBody(JsonUtils.objectToJson(request)))
                .compose(getTransformer());
    }

    public Observable<Boolean> withdrawCash(RequestCash request) {
        return apiService.userCash(buildHeaders(), buildRequestBody(JsonUtils.objectToJson(request)))
                .compose(getTransformer());
    }

    public Observable<Boolean> addProductComment(RequestProduct request) {
        return apiService.addProductComment(buildHeaders(), buildRequestBody(JsonUtils.objectToJson(request)))
                .compose(getTransformer());
    }

    public Observable<String> getUserCashAmount() {
        return apiService.getUserCashAmount(buildHeaders()).compose(getTransformer());
    }

    public Observable<Boolean> addShopNotice(RequestShopNotice request) {
        return apiService.addShopNotice(buildHeaders(), buildRequestBody(JsonUtils.objectToJson(request)))
                .compose(getTransformer());
    }

    public Observable<String> getMyCommission() {
        return apiService.getMyCommission(buildHeaders()).compose(getTransformer());
    }

    public Observable<AppUpdate> checkAppUpdate(RequestAppUpdate request) {
        return apiService.getAppVersion(buildHeaders(), buildRequestBody(JsonUtils.objectToJson(request)))
                .compose(getTransformer());
    }

    public Observable<LoginResult> getUserInfo(RequestLogin request) {
        return apiService.getUserInfo(buildHeaders(), buildRequestBody(JsonUtils.objectToJson(request)))
                .compose(getTransformer());
    }

    public Observable<List<PostCode>> getPostCodes(RequestPostCode request) {
        return apiService.listAreaPostByParentCode(buildHeaders(), buildRequestBody(JsonUtils.objectToJson(request)))
                .compose(getTransformer());
    }

    /**
     * Stores the URL first so a later creation of the manager reads it, then rebuilds retrofit and
     * apiService at once for this instance. Passing null or an empty string stores that value, and
     * both this rebuild and later ones fall back to the default URL.
     */
    public void setBaseUrl(String baseUrl) {
        PreferenceHelper.getInstance().putString(AppContext.getContext()
                , AppContext.getContext().getString(R.string.app_switch_url)
                , baseUrl);
        initRetrofit(baseUrl);
    }

    public Observable<String> findQiniuAuthToken() {
        return apiService.findQiniuAuthToken(buildHeaders()).compose(getTransformer());
    }

    public Observable<BlackBoardBean> getBlackBoard(RequestBlackBoard request) {
        return apiService.pageBlackboards(buildHeaders(), buildRequestBody(JsonUtils.objectToJson(request)))
                .compose(getTransformer());
    }

    public Observable<String> logout() {
        return apiService.logout(buildHeaders()).compose(getTransformer());
    }

    public Observable<BlackBoardCommentBean> getBlackBoardComments(RequestBlackBoard request) {
        return apiService.pageBlackboardComments(buildHeaders(), buildRequestBody(JsonUtils.objectToJson(request)))
                .compose(getTransformer());
    }

    public Observable<Boolean> checkCode(RequestPassword request) {
        return apiService.checkCode(buildHeaders(), buildRequestBody(JsonUtils.objectToJson(request)))
                .compose(getTransformer());
    }

    public Observable<CommissionRecordBean> getCommissionRecords(RequestList request) {
        return apiService.getMyCommissionRecord(buildHeaders(), buildRequestBody(JsonUtils.objectToJson(request)))
                .compose(getTransformer());
    }

    public Observable<WalletBean> getMyCommissionRecordOneShop(RequestProduct request) {
        return apiService.getMyCommissionRecordOneShop(buildHeaders(), buildRequestBody(JsonUtils.objectToJson(request)))
                .compose(getTransformer());
    }

    public Observable<Boolean> deleteBlackboardComment(RequestBlackBoard request) {
        return apiService.deleteBlackboardComment(buildHeaders(), buildRequestBody(JsonUtils.objectToJson(request)))
                .compose(getTransformer());
    }

    public Observable<Boolean> deleteShopNotice(RequestShopNotice request) {
        return apiService.deleteShopNotice(buildHeaders(), buildRequestBody(JsonUtils.objectToJson(request)))
                .compose(getTransformer());
    }

    public Observable<Boolean> deleteShopNoticeComment(RequestShopNotice request) {
        return apiService.deleteShopNoticeComment(buildHeaders(), buildRequestBody(JsonUtils.objectToJson(request)))
                .compose(getTransformer());
    }

    public Observable<Boolean> deleteProductComment(RequestProduct request) {
        return apiService.deleteProductComment(buildHeaders(), buildRequestBody(JsonUtils.objectToJson(request)))
                .compose(getTransformer());
    }

    public Observable<Object> saveSetting(RequestSetting request) {
        return apiService.editUserSetting(buildHeaders(), buildRequestBody(JsonUtils.objectToJson(request)))
                .compose(getTransformer());
    }

    public Observable<List<CompanyBean>> getCompanyList() {
        return apiService.listExpressCompany(buildHeaders()).compose(getTransformer());
    }

    /**
     * Raw envelope for product comments; getProductComments composes the transformer onto this
     * same observable.
     */
    public Observable<HttpResult<ProductCommentBean>> getProductCommentsResult(RequestProduct request) {
        return apiService.pageProductComments(buildHeaders(), buildRequestBody(JsonUtils.objectToJson(request)));
    }
}
