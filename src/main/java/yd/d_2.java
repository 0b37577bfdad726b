/*
 * Callback for a b_2 call: a receives a Retrofit response, and b receives a Throwable.
 */
package yd;

public interface d_2<T> {
    void a(b_2<T> call, retrofit2.Response<T> response);
    void b(b_2<T> call, Throwable t);
}
