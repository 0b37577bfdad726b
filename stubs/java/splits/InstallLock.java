/* Stand-in for a Google Play services / Play Core internal that nd.d_2 (a grab-bag copy of library helpers) names: the lock that split installs hold while they change a class loader. */
package splits;

public final class InstallLock {
    private InstallLock() {}
}
