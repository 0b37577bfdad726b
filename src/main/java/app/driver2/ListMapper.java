/*
 * Function applied to the list produced by submitted capture requests; it always returns null, so
 * the mapped future only signals completion. It also offers a helper that appends two strings
 * joined by a separator.
 */
package app.driver2;

import java.util.List;

import androidx.arch.core.util.Function;

public final class ListMapper implements Function<Object, Object> {
    public static final ListMapper INSTANCE = new ListMapper();

    public static void appendJoined(StringBuilder builder, String first, char separator, String second) {
        builder.append(first);
        builder.append(separator);
        builder.append(second);
    }

    @Override
    public final Object apply(Object obj) {
        List list = (List) obj;
        ImageCaptureUseCase.Defaults defaults = ImageCaptureUseCase.DEFAULTS;
        // The results of the individual requests are discarded.
        return null;
    }
}
