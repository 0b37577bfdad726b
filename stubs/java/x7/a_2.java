/*
 * Stand-in for the review library's error-code names under the short name that
 * app.review.ReviewException reads: a, each code of the served ReviewErrorCode to its name; b, each
 * code to its anchor in ReviewErrorCode's reference page (the name too).
 */
package x7;

import com.google.android.play.core.review.model.ReviewErrorCode;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

public final class a_2 {
    public static final Map<Integer, String> a = new HashMap<>();
    public static final Map<Integer, String> b = new HashMap<>();

    static {
        try {
            for (Field code : ReviewErrorCode.class.getFields()) {
                a.put(code.getInt(null), code.getName());
                b.put(code.getInt(null), code.getName());
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
