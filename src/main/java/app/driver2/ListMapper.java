package app.driver2;

import java.util.List;

import mapping.Mapper;

/**
 * Stateless mapper shared through INSTANCE. Any input maps to null.
 */
public final class ListMapper implements Mapper {
    public static final ListMapper INSTANCE = new ListMapper();

    /**
     * Appends with no escaping. For example, "a", '/', "b" gives "a/b".
     */
    public static void appendJoined(StringBuilder builder, String first, char separator, String second) {
        builder.append(first);
        builder.append(separator);
        builder.append(second);
    }

    @Override
    public final Object map(Object obj) {
        List list = (List) obj;
        ImageCaptureUseCase.Defaults defaults = ImageCaptureUseCase.DEFAULTS;
        // The results of the individual requests are discarded.
        return null;
    }
}
