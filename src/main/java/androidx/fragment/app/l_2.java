package androidx.fragment.app;

/**
 * String building shared by the compiled code under this short name: appends a number and a
 * closing character, then returns the text.
 */
public final class l_2 {
    private l_2() {}

    public static String l(StringBuilder builder, int value, char last) {
        return builder.append(value).append(last).toString();
    }
}
