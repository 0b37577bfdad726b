/* Stand-in for a Google Play services internal that versioning.ResultHolder names: a call's result. */
package t5;

public interface c_2 {
}
