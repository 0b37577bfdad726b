/* Stand-in for a Google Play services / Play Core internal that nd.d_2 (a grab-bag copy of library helpers) names: the client configuration its constructor takes. */
package binder;

public final class BinderConfig {
}
