/* Stand-in for a Google Play services internal that versioning.ResultHolder names: a listener told a result's status. */
package t5;

public interface l_2 {
    void a(Object status);
}
