/*
 * Keeps the balance fragment it serves in a public final field, set once at construction, so a
 * click can act on that fragment.
 */
package callbacks;

import com.cybedex.driver2.view.ToolbarComponentView;

import app.ui.listeners.BalanceFragment;

/**
 * The balance toolbar's button listener: its home arrow goes back on the balance tab.
 */
public class BalanceFragmentListener implements ToolbarComponentView.OnComponentButtonClickListener {
    public final BalanceFragment fragment;

    public BalanceFragmentListener(BalanceFragment fragment) {
        this.fragment = fragment;
    }
}
