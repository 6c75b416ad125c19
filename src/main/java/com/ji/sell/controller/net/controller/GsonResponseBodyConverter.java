/*
 * Converts one response body into the target type by reading the whole body as text, logging it
 * under a tag, and then parsing that text with Gson.
 */
package com.ji.sell.controller.net.controller;

import com.gavin.common.util.Logger;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import retrofit2.Converter;

class GsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {

    private final Gson gson;
    private final Type type;

    GsonResponseBodyConverter(Gson gson, Type type) {
        this.gson = gson;
        this.type = type;
    }

    @Override
    public T convert(ResponseBody value) throws JsonSyntaxException {
        try {
            // string() buffers the entire body in memory and closes it, so the body cannot be read
            // a second time after this line.
            String string=value.string();
            Logger.logTagged("--->>> 接口返回:",string);
            return gson.fromJson(string, type);
        } catch (IOException e) {
            // A read failure is rethrown as an unchecked JsonSyntaxException, so callers see I/O
            // and parse failures as the same type.
            throw  new JsonSyntaxException(e.getMessage());
        }


    }
}
