/* Stand-in for a Google Play services / Play Core internal that nd.d_2 (a grab-bag copy of library helpers) names: the handler for dex files packed in zip archives. */
package dex;

public final class ZipDexHandler {
}
