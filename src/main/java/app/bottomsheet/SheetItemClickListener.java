/*
 * Click listener that reports item type 36 with no data to the item click listener of the
 * adapter's sheet, whatever view was clicked. The cast fails if that listener is not a
 * BottomSheetListView.ItemClickListener.
 */
package app.bottomsheet;

import android.view.View;

import com.cybedex.driver2.view.BottomSheetLayout;

import app.ui.views.BottomSheetListView;

public final class SheetItemClickListener implements View.OnClickListener {
    public final BottomSheetLayout.ItemAdapter adapter;

    public SheetItemClickListener(BottomSheetLayout.ItemAdapter itemAdapter) {
        this.adapter = itemAdapter;
    }

    @Override
    public final void onClick(View view) {
        ((BottomSheetListView.ItemClickListener) adapter.sheet.getOnClickListener()).onItemClick(36, null);
    }
}
