/*
 * Click handler that resets the quick-pay fragment's amount input to the text "0". It does nothing
 * when the fragment's binding or the input is null, such as after the view has been destroyed.
 */
package app.ui.listeners;

import android.view.View;
import android.widget.EditText;

import app.binding.FragmentQuickPayBinding;

public final class ClearSearchClickListener implements View.OnClickListener {

    public final QuickPayFragment fragment;

    @Override
    public final void onClick(final View view) {
        final QuickPayFragment fragment = this.fragment;
        final FragmentQuickPayBinding binding = fragment.binding;
        if (binding != null) {
            final EditText amountInput = binding.amountInput;
            if (amountInput != null) {
                amountInput.setText("0");
            }
        }
    }

    public ClearSearchClickListener(final QuickPayFragment quickPayFragment) {
        this.fragment = quickPayFragment;
    }
}
