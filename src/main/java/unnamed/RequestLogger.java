package unnamed;

/** Request interceptor that reads the URL, headers and POST body, truncating URL and body to MAX characters; the results are unused. */
public final class RequestLogger implements RequestInterceptor {
    private static final int MAX = 250;

    @Override
    public final NetworkRequest intercept(NetworkRequest r) {
        String url = r.url;
        String headers = String.valueOf(r.headers);
        if (url.length() > MAX) {
            url.substring(0, MAX);
        }

        if (r instanceof PostRequest) {
            String body = ((PostRequest) r).body;
            if (body.length() > MAX) {
                body.substring(0, MAX);
            }
        }
        return r;
    }
}
