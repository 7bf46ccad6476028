/*
 * Wraps one shared Gson instance for JSON conversion; fromJson takes a TypeToken so generic
 * targets keep their full type.
 */
package com.drakeet.purewriter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

public final class JsonUtils {
    private static final Gson gson = new Gson();

    public static final <T> T fromJson(String json, TypeToken<T> type) {
        return gson.fromJson(json, type.getType());
    }

    public static final String toJson(Object object) {
        return gson.toJson(object);
    }
}
