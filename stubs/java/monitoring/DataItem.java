/* Stand-in for a Google Play services / Play Core internal that nd.d_2 (a grab-bag copy of library helpers) names: one data item. */
package monitoring;

public interface DataItem {
}
