/* Stand-in for a Firebase Auth internal (not served) that versioning.ResultHolder implements: a call's outcome, a failure's code (b) or the response (d). */
package b6;

public interface gf {
    void b(String code);

    void d(Object response);
}
