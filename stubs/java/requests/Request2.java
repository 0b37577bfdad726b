/* Stand-in for a Google Play services / Play Core internal that nd.d_2 (a grab-bag copy of library helpers) names: a call that sends a request for a client with a result callback. */
package requests;

public interface Request2 {
    void d(Object client, Object callback);
}
