package com.gavin.common.util;

import com.google.gson.Gson;

/**
 * JSON conversion with Gson's default settings: fields by name, null fields left out.
 */
public class JsonUtils {
    private static final Gson GSON = new Gson();

    public static String objectToJson(Object object) {
        return GSON.toJson(object);
    }

    /**
     * Returns null for null or empty input; malformed JSON throws JsonSyntaxException.
     */
    public static <T> T fromJson(String json, Class<T> clazz) {
        return GSON.fromJson(json, clazz);
    }
}
