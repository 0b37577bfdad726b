package app.ui.listeners2;

import android.view.MenuItem;

import com.google.android.material.navigation.NavigationBarView;
import com.cybedex.common.view.SmsCodeView;
import com.cybedex.driver2.ui.main.MainActivity;

import java.util.concurrent.atomic.AtomicReference;

import xb.p1_2;

/**
 * The reference must be an AtomicReference, or e throws ClassCastException. Each call replaces the
 * stored value with source.d.
 */
public final class SentryCaptureListener implements SmsCodeView.OnFinishedListener, NavigationBarView.OnItemSelectedListener, p1_2 {
    public final Object reference;

    public SentryCaptureListener(Object reference) {
        this.reference = reference;
    }

    /** The reference is a MainActivity here: a tapped tab shows its page. */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        ((MainActivity) this.reference).selectTab(item.getItemId());
        return true;
    }

    @Override
    public void e(io.sentry.h_2 source) {
        ((AtomicReference) this.reference).set(source.d);
    }
}
