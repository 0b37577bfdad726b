/*
 * Serializes any list to a JSON string, using a new Gson instance on every call.
 */
package util;

import com.google.gson.Gson;

import java.util.List;

/**
 * Writes a list as JSON text for a database column.
 */
public class ListConverters {

    public static String toJson(List list) {
        return new Gson().toJson(list);
    }
}
