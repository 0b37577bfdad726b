/*
 * Keeps a ThreadState for each thread in one static ThreadLocal.
 */
package monitoring;

public class ThreadStates {
    /** Each thread's own state. */
    public static final ThreadLocal<ThreadState> local = new ThreadLocal<>();
}
