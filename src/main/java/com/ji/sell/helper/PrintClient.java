/*
 * Client for a cloud print HTTP API. A lazily created singleton builds one Retrofit and PrintApi
 * pair on first use, and signs each request with a hash of the app id, timestamp and secret.
 * fetchAccessToken stores the returned token in preferences, or blanks it when the API reports an
 * error. sendPrintRequest sends content to a device; on error "18" it blanks the stored token and
 * passes the same request to the ActionDispatcher to get a new token. Both calls are asynchronous
 * and report to the user only through toasts and logs.
 */
package com.ji.sell.helper;

import android.content.Context;
import android.text.TextUtils;

import com.gavin.common.data.preference.PreferenceHelper;
import com.gavin.common.util.HashUtils;
import com.gavin.common.util.Logger;
import com.gavin.common.util.UiUtils;
import com.ji.sell.R;
import com.ji.sell.action.ActionDispatcher;
import com.ji.sell.controller.net.controller.GsonConverterFactory;
import com.ji.sell.api.PrintApi;
import com.ji.sell.model.PrintHttpResult;
import com.ji.sell.model.PrintIndex;
import com.ji.sell.model.PrintToken;
import com.ji.sell.model.request.RequestPrint;

import java.util.concurrent.TimeUnit;

import okhttp3.ConnectionPool;
import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public class PrintClient {

    /**
     * Creates the single instance on the first call. The second check inside the synchronized
     * block stops two threads that both passed the first check from each creating one.
     */
    public static PrintClient getInstance(){
        if(instance == null) {
            synchronized (PrintClient.class) {
                if(instance == null){
                    instance = new PrintClient();
                }
            }
        }

        return instance;
    }

    public static PrintClient instance;

    private PrintClient(){}

    private final String appId = "YOUR_APP_ID";
    private final String appSecret = "YOUR_APP_SECRET";
    private final String grantType = "client_credentials";
    private final String scope = "all";

    private PrintApi printApi;
    private Retrofit retrofit;

    /**
     * The signature is the hash of appId + timestamp + appSecret, lower-cased. Each call sends the
     * same timestamp string next to it.
     */
    private String signRequest(String timestamp){
        HashUtils hashUtils = new HashUtils();
        String result = hashUtils.hash(appId + timestamp + appSecret, true);
        result = result.toLowerCase();
        return result;
    }

    /**
     * Builds the HTTP client only once, and every public call runs this first so that printApi is
     * set before use. The pool keeps up to 5 idle connections for 5 seconds each, and failed
     * connections are retried. The base URL can be overridden with the system property
     * print.api.url.
     */
    private void initRetrofit(){
        if(retrofit == null) {
            final OkHttpClient.Builder builder = new OkHttpClient.Builder();
            builder.connectionPool(new ConnectionPool(5, 5, TimeUnit.SECONDS));
            builder.retryOnConnectionFailure(true);
            retrofit = new Retrofit.Builder()
                    .client(builder.build())
                    .baseUrl(System.getProperty("print.api.url", "https://open-api.10ss.net/"))
                    .addConverterFactory(GsonConverterFactory.createDefault())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();

            printApi = retrofit.create(PrintApi.class);
        }
    }

    /**
     * The request is queued and the callback runs later, so the token is not yet stored when this
     * method returns.
     */
    public void fetchAccessToken(final Context appContext, String id, String secret){
        initRetrofit();

        // The timestamp is whole seconds as text, so 12345678 ms becomes "12345".
        String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        String signature = signRequest(timestamp);
        String uuid = "3F2504E0-4F89-11D3-9A0C-0305E82C3301";

        Call<PrintHttpResult<PrintToken>> call = printApi.requestPrintToken(appId, grantType, signature, scope, timestamp, uuid);
        call.enqueue(new Callback<PrintHttpResult<PrintToken>>() {
            @Override
            public void onResponse(Call<PrintHttpResult<PrintToken>> call, Response<PrintHttpResult<PrintToken>> response) {
                int code = response.code();
                // Only HTTP 200 responses have their body read. The API's own error field then
                // tells success ("0") from failure.
                if(code == 200){
                    PrintHttpResult<PrintToken> httpResult = response.body();

                    if(httpResult != null && "0".equals(httpResult.getError())){
                        PrintToken printToken = httpResult.getBody();
                        if(printToken != null && !TextUtils.isEmpty(printToken.getAccess_token())){
                            // The token is saved under the preference key from
                            // R.string.print_access_token. A missing or empty token in a success
                            // reply leaves the old stored value in place.
                            PreferenceHelper.getInstance().putString(appContext,
                                    UiUtils.getStringById(appContext, R.string.print_access_token), printToken.getAccess_token());
                        }

                    }else if(httpResult != null){
                        // Any error other than "0" blanks the stored token before showing the
                        // server's description.
                        PreferenceHelper.getInstance().putString(appContext,
                                UiUtils.getStringById(appContext, R.string.print_access_token), "");
                        if(!TextUtils.isEmpty(httpResult.getError_description())) {
                            UiUtils.showShortToast(appContext, httpResult.getError_description());
                        }
                    }

                }else{
                    // A non-200 HTTP status and a transport failure in onFailure both end in the
                    // same generic network-error toast.
                    Logger.errorMessage("==onFailure==" + code);
                    UiUtils.showShortToast(appContext, "网络错误");
                }
            }

            @Override
            public void onFailure(Call<PrintHttpResult<PrintToken>> call, Throwable throwable) {
                Logger.errorMessage("==onFailure==" + throwable.getMessage());
                UiUtils.showShortToast(appContext, "网络错误");
            }
        });

    }


    public void sendPrintRequest(final Context appContext, final String token, String deviceId, String content, final ActionDispatcher dispatcher, final RequestPrint requestPrint, final int requestCode){
        initRetrofit();

        String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        String signature = signRequest(timestamp);
        String uuid = "3F2504E0-4F89-11D3-9A0C-0305E82C3301";
        // originId is the current time in milliseconds. It is separate from the seconds timestamp
        // used for signing.
        String originId = String.valueOf(System.currentTimeMillis());

        Logger.errorMessage(content);
        Call<PrintHttpResult<PrintIndex>> call = printApi.printIndex(appId, token, deviceId, content, originId, signature, timestamp, uuid);
        call.enqueue(new Callback<PrintHttpResult<PrintIndex>>() {
            @Override
            public void onResponse(Call<PrintHttpResult<PrintIndex>> call, Response<PrintHttpResult<PrintIndex>> response) {
                int code = response.code();
                if(code == 200){
                    PrintHttpResult<PrintIndex> httpResult = response.body();
                    if(httpResult != null && "0".equals(httpResult.getError())){
                        UiUtils.showShortToast(appContext, "打印成功");

                    }else if(httpResult != null){
                        // On error "18" the stored token is blanked, the request is flagged, and
                        // the same requestPrint and requestCode go to dispatcher.getPrintToken.
                        if("18".equals(httpResult.getError())){
                            PreferenceHelper.getInstance().putString(appContext, UiUtils.getStringById(appContext, R.string.print_access_token), "");
                            requestPrint.setFlag(true);

                            dispatcher.getPrintToken(requestPrint, appContext, requestCode);
                        }
                        // This description toast is shown for every error other than "0",
                        // including "18".
                        if(!TextUtils.isEmpty(httpResult.getError_description())) {
                            UiUtils.showShortToast(appContext, httpResult.getError_description());
                        }
                    }

                }else{
                    Logger.errorMessage("==onFailure==" + code);
                    UiUtils.showShortToast(appContext, "网络错误");
                }
            }

            @Override
            public void onFailure(Call<PrintHttpResult<PrintIndex>> call, Throwable throwable) {
                Logger.errorMessage("==onFailure==" + throwable.getMessage());
                UiUtils.showShortToast(appContext, "网络错误");
            }
        });
    }

}
