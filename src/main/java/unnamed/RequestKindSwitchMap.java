package unnamed;

// Maps request kinds to the cases used when opening a connection.
public final class RequestKindSwitchMap {
    public static final int[] mapping = new int[NetworkRequest.RequestType.VALUES.clone().length];

    static {
        try {
            // The kind at index 1 takes the inline POST path, and index 0 the transport path.
            mapping[1] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[0] = 2;
        } catch (NoSuchFieldError e) {}
    }
}
