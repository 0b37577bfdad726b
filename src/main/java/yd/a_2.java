package yd;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import javax.annotation.Nullable;

import kotlin.Unit;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.http.Streaming;

public final class a_2 extends Converter.Factory {
    /**
     * Cleared once kotlin.Unit fails to load, so later calls skip that check.
     */
    public boolean a = true;

    @Nullable
    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type,
      Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
        // Any type whose raw type is a RequestBody subtype is passed through unchanged by
        // b_2.
        if (RequestBody.class.isAssignableFrom(getRawType(type))) {
            return b_2.a;
        }
        return null;
    }

    @Nullable
    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations,
                                                           Retrofit retrofit) {
        // With a @Streaming annotation the body is handed on still open. Otherwise a_3 is used.
        if (type == ResponseBody.class) {
            return e0_2.i(annotations, Streaming.class)
                    ? c_2.a
                    : a_3.a;
        }
        if (type == Void.class) {
            return f_2.a;
        }
        if (a) {
            // Referring to kotlin.Unit.class throws NoClassDefFoundError when that class is absent at
            // runtime. That case is treated as a mismatch instead of an error.
            try {
                if (type == Unit.class) {
                    return e_2.a;
                }

            } catch (NoClassDefFoundError ignored) {
                a = false;
            }
        }
        // Returning null declines the type, which covers every type not matched above.
        return null;
    }

    public static final class b_2 implements Converter<RequestBody, RequestBody> {
        public static final b_2 a = new b_2();

        @Override
        public RequestBody convert(RequestBody value) throws IOException {
            return value;
        }
    }

    public static final class d_2 implements Converter<Object, String> {
        public static final d_2 a = new d_2();

        @Override public String convert(Object value) {
            // A null value throws NullPointerException.
            return value.toString();
        }
    }

    public static final class c_2
            implements Converter<ResponseBody, ResponseBody> {
        public static final c_2 a = new c_2();

        @Override
        public ResponseBody convert(ResponseBody value) {
            return value;
        }
    }

    public static final class a_3
            implements Converter<ResponseBody, ResponseBody> {
        public static final a_3 a = new a_3();

        @Override
        public ResponseBody convert(ResponseBody value) throws IOException {
            // The original body is closed even if e0_2.a throws, so only what e0_2.a returns is
            // handed on.
            try {
                return e0_2.a(value);
            } finally {
                value.close();
            }
        }
    }

    public static final class f_2
            implements Converter<ResponseBody, Void> {
        public static final f_2 a = new f_2();

        @Override
        public Void convert(ResponseBody value) {
            // The body is closed before returning null, so nothing from it is read.
            value.close();
            return null;
        }
    }

    public static final class e_2
            implements Converter<ResponseBody, Unit> {
        public static final e_2 a = new e_2();

        @Override
        public Unit convert(ResponseBody value) {
            // The body is closed unread, and the shared kotlin.Unit instance is always returned.
            value.close();
            return Unit.INSTANCE;
        }
    }
}
