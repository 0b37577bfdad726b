/*
 * Links the bottom sheet's slide to the layout's background view, making it more opaque as the
 * sheet expands.
 */
package com.cybedex.driver2.view;

import android.view.View;

import androidx.annotation.NonNull;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public class SlideCallback extends BottomSheetBehavior.BottomSheetCallback {

    public final BottomSheetLayout layout;

    public SlideCallback(BottomSheetLayout layout) {
        this.layout = layout;
    }


    @Override
    public void onSlide(View bottomSheet, float slideOffset) {
        // Only offsets from 0 to 1 are applied, and the alpha equals the offset; for example, 0.4
        // at 40 percent. Negative offsets leave the last alpha in place.
        if (slideOffset >= 0.0f && slideOffset <= 1.0f) {
            if (layout.backgroundView != null) {
                layout.backgroundView.setAlpha(0.0f + slideOffset);
            }
        }
    }

    @Override
    public void onStateChanged(@NonNull View bottomSheet, int newState) {

    }

}
