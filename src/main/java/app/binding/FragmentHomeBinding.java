/*
 * Holds final references to the home tab's views so the home screen code can reach them without
 * lookups. Unlike several other bindings here, it keeps its root layout, so callers can take the
 * whole tab's view from rootView. Every argument is stored unchanged and none is checked for null.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.cybedex.driver2.view.BottomSheetLayout;
import com.cybedex.driver2.view.GoOnlineButton;
import com.cybedex.driver2.view.RideControlView;

/**
 * Views of fragment_home, the home tab: the driver's bottom sheet, the go-online, help and
 * my-location buttons and the ride control bar.
 */
public final class FragmentHomeBinding {

    public final ConstraintLayout rootView;
    public final BottomSheetLayout bottomSheet;
    public final GoOnlineButton goOnline;
    public final FloatingActionButton helpButton;
    /**
     * The coordinator layout and the map container are views distinct from rootView; the binding
     * does not nest or link them, it only holds the references.
     */
    public final CoordinatorLayout mainLayout;
    public final ConstraintLayout mapContainer;
    public final FloatingActionButton myLocation;
    public final RideControlView rideControlView;
    /**
     * scrim, spacer and transparentCutout are kept as plain views; any dimming or cutout behaviour
     * comes from the code that uses them, not from this binding.
     */
    public final FrameLayout scrim;
    public final View spacer;
    public final FrameLayout transparentCutout;

    public FragmentHomeBinding(ConstraintLayout rootView, BottomSheetLayout bottomSheet, GoOnlineButton goOnline,
            FloatingActionButton helpButton, CoordinatorLayout mainLayout, ConstraintLayout mapContainer,
            FloatingActionButton myLocation, RideControlView rideControlView, FrameLayout scrim, View spacer,
            FrameLayout transparentCutout) {
        this.rootView = rootView;
        this.bottomSheet = bottomSheet;
        this.goOnline = goOnline;
        this.helpButton = helpButton;
        this.mainLayout = mainLayout;
        this.mapContainer = mapContainer;
        this.myLocation = myLocation;
        this.rideControlView = rideControlView;
        this.scrim = scrim;
        this.spacer = spacer;
        this.transparentCutout = transparentCutout;
    }
}
