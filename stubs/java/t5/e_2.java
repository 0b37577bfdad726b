/* Stand-in for a Google Play services internal that versioning.ResultHolder implements: a result callback. */
package t5;

public interface e_2 {
}
