/*
 * Wraps one shared Gson instance. The four parse methods all go through fromJson, which turns any
 * parsing exception into null, while toJson and mapToJson serialize without catching.
 */
package com.garneza.ani.network.json;

import com.google.gson.Gson;

import java.util.Map;

/**
 * Gson wrapper: parsing answers null when the text is not valid JSON for the class.
 */
public class JsonParser {
    private static final Gson gson = new Gson();

    /**
     * Callers must null-check the result: malformed text gives null after the stack trace is
     * printed, and Gson also returns null for null or empty input.
     */
    public static <T> T fromJson(String json, Class<T> clazz) {
        try {
            return gson.fromJson(json, clazz);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static <T> T parse(String json, Class<T> clazz) {
        return fromJson(json, clazz);
    }

    public static <T> T parseObject(String json, Class<T> clazz) {
        return fromJson(json, clazz);
    }

    public static <T> T parseJson(String json, Class<T> clazz) {
        return fromJson(json, clazz);
    }

    public static String toJson(Object obj) {
        return gson.toJson(obj);
    }

    public static String mapToJson(Map<?, ?> map) {
        return gson.toJson(map);
    }
}
