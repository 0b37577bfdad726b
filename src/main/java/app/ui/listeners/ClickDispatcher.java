/*
 * One View.OnClickListener class used by two screens, with the fragment cast according to kind.
 * Kind 0 posts a NavigationEvent for QuickPayFragment, with empty arguments, to the screen's view
 * model. Kind 1 calls loadCars. Other kinds ignore the click.
 */
package app.ui.listeners;

import android.view.View;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.cybedex.common.model.NavigationEvent;

import settings.CarsFragment;

/**
 * Click handler of list screens' action buttons, picked by kind: 0 is the balance transactions'
 * payout button, which opens the payout screen; 1 is the cars list's add button, which starts
 * adding a car.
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
        if (kind == 0) {
            ((BalanceTransactionsFragment) fragment).getViewModel2().navigation.setValue(new NavigationEvent(QuickPayFragment.class, new Bundle()));
        } else if (kind == 1) {
            ((CarsFragment) fragment).loadCars();
        }
    }
}
