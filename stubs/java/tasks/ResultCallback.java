/* Stand-in for a Google Play services / Play Core internal that nd.d_2 (a grab-bag copy of library helpers) names: the receiver of a remote call's result. */
package tasks;

public interface ResultCallback {
}
