/*
 * Parses JSON into a given class with a fresh Gson, turning any parse failure into null instead of
 * an exception.
 */
package com.web.base;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

public class GsonUtils {

    /**
     * Returns the object that the JSON holds, or null where the text is not such JSON.
     */
    public static <T> T getObjFromJSON(String json, Class<T> type) {
        try {
            return new Gson().fromJson(json, type);
        } catch (JsonParseException e) {
            return null;
        }
    }
}
