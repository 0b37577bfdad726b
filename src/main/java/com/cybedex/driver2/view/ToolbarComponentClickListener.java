/*
 * Sends a click on the toolbar's home arrow to the home handler of the balance fragment behind the
 * view's listener, and does nothing while no listener is set.
 */
package com.cybedex.driver2.view;

import android.view.View;

import app.ui.listeners.BalanceFragment;

import callbacks.BalanceFragmentListener;

public class ToolbarComponentClickListener implements View.OnClickListener {

  public final ToolbarComponentView componentView;

  public ToolbarComponentClickListener(ToolbarComponentView componentView) {
    this.componentView = componentView;
  }

  @Override
  public void onClick(View v) {
    if (componentView.buttonClickListener != null) {
      // The listener must be a BalanceFragmentListener whose fragment is a BalanceFragment, or one
      // of these casts throws ClassCastException.
      BalanceFragment fragment = (BalanceFragment) ((BalanceFragmentListener) componentView.buttonClickListener).fragment;
      fragment.onHomeClick();
    }
  }
}
