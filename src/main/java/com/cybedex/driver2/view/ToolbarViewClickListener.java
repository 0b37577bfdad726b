/*
 * Opens the map layers bottom sheet from the main activity when the toolbar's settings button is
 * clicked, and ignores clicks while no listener is set.
 */
package com.cybedex.driver2.view;

import android.view.View;
import android.widget.TextView;

import com.cybedex.driver2.R;
import com.cybedex.driver2.ui.main.MainActivity;

import callbacks.MainToolbarButtonListener;

import app.signature.MapLayersBottomSheetDialog;

import app.bottomsheet2.BottomSheetFragment;

public class ToolbarViewClickListener implements View.OnClickListener {

  public final ToolbarView toolbarView;

  public ToolbarViewClickListener(ToolbarView toolbarView) {
    this.toolbarView = toolbarView;
  }

  @Override
  public void onClick(View v) {
    if (toolbarView.buttonClickListener == null) return;

    // The listener must be a MainToolbarButtonListener holding a MainActivity. Anything else throws on the
    // cast.
    MainActivity activity = (MainActivity) ((MainToolbarButtonListener) toolbarView.buttonClickListener).activity;
    String title = activity.getString(R.string.bottom_sheet_map_layers_title);
    BottomSheetFragment sheet = new MapLayersBottomSheetDialog();
    // The title is stored on the sheet and, if its title view already exists, also set on that
    // view directly.
    sheet.title = title;
    TextView titleView = sheet.titleView;
    if (titleView != null) {
      titleView.setText(title);
    }
    sheet.show(activity);
  }
}
