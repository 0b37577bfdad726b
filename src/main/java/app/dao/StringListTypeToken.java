/*
 * Gson type token carrying List<String>, keeping the element type at runtime.
 */
package app.dao;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public class StringListTypeToken extends TypeToken<List<String>> {
}
