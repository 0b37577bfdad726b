/*
 * Wraps one untyped delegate and casts it to whatever each method needs: a Set for getSet, an ee
 * for b and d, and a t5.a_2 for dispatchResult. Calling a method whose cast does not fit the
 * delegate throws ClassCastException.
 */
package versioning;

import b6.ee;
import b6.gf;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.firebase_auth_api.zzwp;

import f8.h_2;

import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.Set;

import t5.l_2;

// The delegate is a version set, a result facade or a task callback, depending on the caller.
public class ResultHolder implements t5.e_2, gf {

    public static volatile ResultHolder INSTANCE = null;
    public final Object delegate;

    public ResultHolder() {
        // The no-argument form backs the holder with an empty HashSet, which is the shape getSet
        // and LibraryVersionSet expect.
        this.delegate = new HashSet<VersionEntry>();
    }

    public ResultHolder(Object delegate) {
        this.delegate = delegate;
    }

    public Set getSet() {
        // Locks on the set itself; the returned unmodifiable view is not a copy, so later
        // additions show through it.
        synchronized ((Set) delegate) {
            return Collections.unmodifiableSet((Set) delegate);
        }
    }

    @Override
    public void b(String taskId) {
        // The Status built from taskId is passed to the delegate's d.
        Status status = h_2.a(taskId);
        ((ee) delegate).d(status);
    }

    public void dispatchResult(t5.c_2 result) {
        t5.a_2.zac((t5.a_2) delegate, result);
        // Each listener in the delegate's list gets the value read through zaa. The list is then
        // cleared, so a later dispatch does not call these listeners again.
        for (l_2 listener : (LinkedList<l_2>) t5.a_2.zab((t5.a_2) delegate)) {
            listener.a(t5.a_2.zaa((t5.a_2) delegate));
        }
        t5.a_2.zab((t5.a_2) delegate).clear();
        t5.a_2.zad((t5.a_2) delegate, null);
    }

    @Override
    public void d(Object tResult) {
        // The cast throws ClassCastException unless the result is a zzwp.
        zzwp response = (zzwp) tResult;
        ((ee) delegate).f(response);
    }
}
