package app.ui.listeners;

import android.view.View;

import androidx.fragment.app.Fragment;

import settings.CarsFragment;

/**
 * Click handler of list screens' action buttons, picked by kind: 1 is the cars list's add button,
 * which starts adding a car. (Kind 0, the balance transactions' button, belongs to the balance
 * screens.)
 */
public final class ClickDispatcher implements View.OnClickListener {
    public final Fragment fragment;
    public final int kind;

    public ClickDispatcher(Fragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 1) {
            ((CarsFragment) fragment).loadCars();
        }
    }
}
