/*
 * One listener class serves two unrelated callbacks, and each callback casts reference to the type
 * it expects. An instance must therefore be registered only in the role that matches its
 * reference.
 */
package app.ui.listeners2;

import android.view.MenuItem;

import com.google.android.material.navigation.NavigationBarView;
import com.cybedex.common.view.SmsCodeView;
import com.cybedex.driver2.ui.main.MainActivity;

/**
 * The reference is the screen the listener was made for: a BaseVerifyFragment as the SMS code
 * view's finished listener (SmsCodeTextWatcher submits through it), or MainActivity as its bottom
 * navigation's listener.
 */
public final class CodeFinishedTabListener implements SmsCodeView.OnFinishedListener, NavigationBarView.OnItemSelectedListener {
    public final Object reference;

    public CodeFinishedTabListener(Object reference) {
        this.reference = reference;
    }

    /** The reference is a MainActivity here: a tapped tab shows its page. */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        ((MainActivity) this.reference).selectTab(item.getItemId());
        // Returning true tells the navigation bar to show the tapped item as selected.
        return true;
    }
}
