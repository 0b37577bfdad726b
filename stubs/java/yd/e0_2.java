/*
 * Stand-in for the two package-private helpers of Retrofit 2's Utils that yd.a_2 (the tree's copy
 * of Retrofit's built-in converters) calls under this short name: retrofit2 keeps them hidden.
 */
package yd;

import java.io.IOException;
import java.lang.annotation.Annotation;

import okhttp3.ResponseBody;
import okio.Buffer;

final class e0_2 {
    private e0_2() {}

    /** Whether one of the annotations is of the given type. */
    static boolean i(Annotation[] annotations, Class<? extends Annotation> type) {
        for (Annotation annotation : annotations) {
            if (type.isInstance(annotation)) {
                return true;
            }
        }
        return false;
    }

    /** Reads the whole body into memory, so the copy stays readable after the original closes. */
    static ResponseBody a(ResponseBody body) throws IOException {
        Buffer buffer = new Buffer();
        body.source().readAll(buffer);
        return ResponseBody.create(body.contentType(), body.contentLength(), buffer);
    }
}
