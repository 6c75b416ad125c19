/*
 * Retrofit converter factory that turns each response body into the requested type through one
 * shared Gson instance, handing each call a new GsonResponseBodyConverter. Only response
 * conversion is overridden, so request bodies fall back to the base factory, which returns null
 * and lets Retrofit try other factories.
 */
package com.ji.sell.controller.net.controller;

import com.google.gson.Gson;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

public class GsonConverterFactory extends Converter.Factory {

    public static GsonConverterFactory createDefault() {
        return create(new Gson());
    }

    public static GsonConverterFactory create(Gson gson) {
        return new GsonConverterFactory(gson);
    }

    private final Gson gson;


    private GsonConverterFactory(Gson gson) {
        // A null Gson is rejected here, so no converter is ever built without one.
        if (gson == null) {
            throw new NullPointerException("gson == null");
        }
        this.gson = gson;
    }


        @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations,
                                                            Retrofit retrofit) {

        return new GsonResponseBodyConverter<>( gson, type);
    }

}
