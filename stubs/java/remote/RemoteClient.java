/* Stand-in for a Google Play services / Play Core internal that nd.d_2 (a grab-bag copy of library helpers) names: a client of a remote service. */
package remote;

public interface RemoteClient {
    Object getService();
}
