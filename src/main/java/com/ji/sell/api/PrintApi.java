/*
 * Declares two form-encoded POST calls to a print service as Retrofit Calls: one requests an
 * access token, the other sends content for a machine code using that token. Both carry client_id,
 * sign, timestamp and id fields and return a PrintHttpResult.
 */
package com.ji.sell.api;

import com.ji.sell.model.PrintHttpResult;
import com.ji.sell.model.PrintIndex;
import com.ji.sell.model.PrintToken;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 功能描述：打印相关API
 */

public interface PrintApi {

    /**
     *  请求打印token
     */
    @POST("oauth/oauth")
    @FormUrlEncoded
    Call<PrintHttpResult<PrintToken>> requestPrintToken(@Field("client_id") String clientId
            , @Field("grant_type") String grantType, @Field("sign") String sign
            , @Field("scope") String scope, @Field("timestamp") String timestamp
            , @Field("id") String id);

    /**
     * Takes the access_token obtained through requestPrintToken.
     */
    @POST("print/index")
    @FormUrlEncoded
    Call<PrintHttpResult<PrintIndex>> printIndex(@Field("client_id") String clientId
            , @Field("access_token") String token, @Field("machine_code") String machine_code
            , @Field("content") String content, @Field("origin_id") String origin_id
            , @Field("sign") String sign, @Field("timestamp") String timestamp
            , @Field("id") String id);
}
