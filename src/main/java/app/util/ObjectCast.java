/*
 * Bridges Gson's untyped output. When a field was parsed as a generic Map, cast serializes it to a
 * JSON tree and reads it back as the requested class.
 */
package app.util;

import com.google.gson.Gson;

import java.util.Map;

/**
 * Turns a value that Gson left as a JSON object (a Map) into the given model class.
 */
public class ObjectCast {

    /**
     * Returns the value itself when it already has the type, the converted object for a Map, and
     * null for anything else (a String, a number or null).
     */
    public static <T> T cast(Object value, Class<T> type) {
        if (type.isInstance(value)) {
            return type.cast(value);
        }
        if (value instanceof Map) {
            Gson gson = new Gson();
            // A fresh Gson with default settings, so naming policies or adapters configured
            // elsewhere do not apply to this conversion.
            return gson.fromJson(gson.toJsonTree(value), type);
        }
        return null;
    }
}
