/* Stand-in for a Google Play services / Play Core internal that nd.d_2 (a grab-bag copy of library helpers) names: options of a split install. */
package loading;

public final class InstallOptions {
}
