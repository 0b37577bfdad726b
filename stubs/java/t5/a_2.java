/*
 * Stand-in for a Google Play services internal that versioning.ResultHolder names: a pending
 * result with its status, its listeners and its result. zaa: the status; zab: the listeners;
 * zac: set the result; zad: set the status.
 */
package t5;

import java.util.LinkedList;

public final class a_2 {
    private final LinkedList<l_2> listeners = new LinkedList<>();
    private Object status;
    private c_2 result;

    public static Object zaa(a_2 pending) {
        return pending.status;
    }

    public static LinkedList<l_2> zab(a_2 pending) {
        return pending.listeners;
    }

    public static void zac(a_2 pending, c_2 result) {
        pending.result = result;
    }

    public static void zad(a_2 pending, Object status) {
        pending.status = status;
    }
}
