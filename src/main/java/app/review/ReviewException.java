/*
 * Exception for in-app review error codes whose message shows the code and, when known, the
 * entries looked up for it.
 */
package app.review;

import a8.p_2;

import java.util.Locale;
import java.util.Map;

public class ReviewException extends p_2 {
    public ReviewException(int i) {
        super(buildMessage(i));
    }

    // Builds "Review Error(code): NAME (reference link)", or an empty description for unknown codes
    private static String buildMessage(int i) {
        Map map = x7.a_2.a;
        Integer valueOf = Integer.valueOf(i);
        // Codes that are keys in x7.a_2.a add that entry and the matching x7.a_2.b entry; any
        // other code, such as -99, yields "Review Error(-99): " and nothing more.
        return String.format(Locale.getDefault(), "Review Error(%d): %s", Integer.valueOf(i), map.containsKey(valueOf) ? String.format("%s (https://developer.android.com/reference/com/google/android/play/core/review/model/ReviewErrorCode.html#%s)", map.get(valueOf), x7.a_2.b.get(valueOf)) : "");
    }
}
