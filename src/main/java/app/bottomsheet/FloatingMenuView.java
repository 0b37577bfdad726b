package app.bottomsheet;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;
import com.cybedex.driver2.R;
import com.cybedex.driver2.model.RideStatus;
import com.cybedex.driver2.view.RideControlView;

import app.binding.FloatingMenuBinding;
import app.map.OverlayPermissionHelper;
import app.ui.screens.ListAdapter;
import app.ui.views.BaseView;
import app.util.PhoneUtils;
import core.AppPreferences;
import unnamed.PreferenceWriter;
import androidx.viewbinding.ViewBindings;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Displays a floating button on screen, to allow users switch between applications.
 * This view has 2 states:
 * <br/>
 * 1. Collapsed
 * 2. Expanded, with the ride controls and the call rider button
 *
 * <br/>
 * How does the on-touch listener work? When user starts scrolling the button
 * {@code ACTION_DOWN} is triggered 1st, and marks the touch coordinates (X-Y) on
 * the sprite ({@link R.id#base_button_view}). Then,
 * when the user stops the dragging {@code ACTION_UP} is fired, and
 *
 * {@link #onTouch(View, MotionEvent)} is used to either persist the position,
 * or fired a click event.
 */
public class FloatingMenuView extends BaseView implements View.OnTouchListener {

    public FloatingMenuBinding binding;
    /**
     * Raw X coordinate where the current touch started
     */
    public float touchStartX;
    public AppPreferences preferences;
    public OverlayPermissionHelper connectivity;
    /**
     * Button state: expanded vs non-expanded (true meaning that is expanded)
     */
    public boolean expanded;
    public RideStatus rideStatus;
    public WindowManager windowManager;
    /**
     * Last horizontal position set by a drag; setExpanded reapplies it.
     */
    public float positionX;
    public float touchStartY;
    public GestureDetector gestureDetector;

    public DragListener dragListener;

    /**
     * Set by FloatingMenuGestureListener on long press and cleared when the finger lifts.
     */
    public boolean longPressed;

    public FloatingMenuView(Context context) {
        super(context);

        // Inflated without attaching so the root can be added explicitly below. It must be a
        // ConstraintLayout for the binding cast.
        View root = LayoutInflater.from(getContext()).inflate(R.layout.button_draggable_floating_menu, this, false);
        addView(root); // Adds the root view to this component
        // Looks up every required child view; the first missing one is reported
        int missingId = R.id.base_button_view;
        FrameLayout baseButtonView = (FrameLayout) ViewBindings.findChildViewById(root, R.id.base_button_view);
        if (baseButtonView != null) {
            missingId = R.id.call_rider_button;
            FloatingActionButton callRiderButton = (FloatingActionButton) ViewBindings.findChildViewById(root, R.id.call_rider_button);
            if (callRiderButton != null) {
                missingId = R.id.floating_action_button;
                FloatingActionButton floatingActionButton = (FloatingActionButton) ViewBindings.findChildViewById(root, R.id.floating_action_button);
                if (floatingActionButton != null) {
                    missingId = R.id.floating_ride_control_view;
                    RideControlView floatingRideControlView = (RideControlView) ViewBindings.findChildViewById(root, R.id.floating_ride_control_view);
                    if (floatingRideControlView != null) {
                        missingId = R.id.phone_numbers_list;
                        RecyclerView phoneNumbersList = (RecyclerView) ViewBindings.findChildViewById(root, R.id.phone_numbers_list);
                        if (phoneNumbersList != null) {
                            missingId = R.id.spinner;
                            ProgressBar spinner = (ProgressBar) ViewBindings.findChildViewById(root, R.id.spinner);
                            if (spinner != null) {
                                binding = new FloatingMenuBinding((ConstraintLayout) root, baseButtonView, callRiderButton,
                                        floatingActionButton, floatingRideControlView, phoneNumbersList, spinner);

                                // Lazily creates the shared preferences singleton
                                if (AppPreferences.instance == null) {
                                    // The second null test inside the lock keeps two threads from
                                    // both creating an instance.
                                    synchronized (AppPreferences.class) {
                                        if (AppPreferences.instance == null) {
                                            AppPreferences.instance = new AppPreferences();
                                        }
                                    }
                                }
                                preferences = AppPreferences.instance;
                                connectivity = OverlayPermissionHelper.getInstance();

                                windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);

                                Position savedPosition = preferences.getFloatingButtonPosition();

                                if (savedPosition != null) {
                                    savedPosition.toString();
                                    // Restores the saved position. updatePosition posts its work
                                    // and applies nothing until the view has WindowManager layout
                                    // params.
                                    updatePosition(savedPosition);
                                }

                                // int[0] = X pos
                                // int[1] = Y pos
                                int[] location = new int[2];
                                // positionX starts from the saved x, or else the view's location
                                // in its window, and drags overwrite it.
                                getLocationInWindow(location);
                                positionX = savedPosition != null && savedPosition.x != null ? savedPosition.x : location[0];
                                int positionY = location[1];

                                // onTouch turns short taps into performClick calls, which reach
                                // the click listener set next.
                                binding.baseButtonView.setOnTouchListener(this);
                                binding.baseButtonView.setOnClickListener(new FloatingMenuClickListener(this));
                                // onTouch feeds this detector every touch event so long presses
                                // are detected.
                                this.gestureDetector = new GestureDetector(getContext(), new FloatingMenuGestureListener(this));
                                binding.callRiderButton.setOnClickListener(new PhoneNumbersClickListener(this));
                                return;
                            }
                        }
                    }
                }
            }
        }
        // missingId holds the ID of the last lookup, which is the missing view.
        String resourceName = root.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Returns the phone numbers of the pending ride. If there is no
     * current {@link RideStatus} or pending ride, an empty list is returned.
     *
     * @return a list of phone numbers
     */
    private List<String> getRiderPhoneNumbers() {
        if (rideStatus != null && rideStatus.getPendingRide() != null) {
            return rideStatus.getPendingRide().getPhoneNumbers();
        }
        return new ArrayList<>();
    }

    public static int getScreenHeight() {
        // Whole-display metrics from the system resources, in pixels, independent of this view's
        // window.
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    private WindowManager.LayoutParams getWindowManagerLayoutParams() {
        // Only valid while the view is added through a WindowManager; layout params of another
        // type fail the cast. A null result is checked by callers.
        return (WindowManager.LayoutParams) getLayoutParams();
    }

    /**
     * Hides the list of rider phone numbers if it is shown. Otherwise shows
     * the list when there are several numbers, or dials the only one.
     */
    public static void togglePhoneNumbers(FloatingMenuView floatingMenu) {
        // An open list is closed first, so repeated taps alternate between open and closed.
        if (floatingMenu.binding.phoneNumbersList.getVisibility() == VISIBLE) {
            floatingMenu.binding.phoneNumbersList.setVisibility(GONE);
        } else {
            List<String> phoneNumbers = floatingMenu.getRiderPhoneNumbers();
            // Several numbers are listed, and a selection is dialled. Exactly one is dialled
            // directly, and none does nothing.
            if (phoneNumbers.size() > 1) {
                PhoneNumbersAdapter adapter = new PhoneNumbersAdapter(phoneNumbers, floatingMenu.binding.phoneNumbersList);
                adapter.listener = new PhoneNumberSelectListener(floatingMenu);
                floatingMenu.binding.phoneNumbersList.setVisibility(VISIBLE);
            } else if (phoneNumbers.size() > 0) {
                String singlePhoneNumber = phoneNumbers.get(0);
                PhoneUtils.dialNumber(floatingMenu.getContext(), singlePhoneNumber);
            }
        }
    }

    /**
     * Sets the view in collapsed (default) or expanded state. If expanded,
     * show additional buttons to take action on the current ride.
     *
     * @param expanded Flag to either expand or collapse the button menu
     */
    private void setExpanded(boolean expanded) {
        // The button is hidden during the resize. updatePosition shows it again only after the new
        // layout params are applied.
        binding.baseButtonView.setVisibility(INVISIBLE);
        WindowManager.LayoutParams layoutParams = getWindowManagerLayoutParams();
        if (layoutParams != null) {
            int padding = getResources().getDimensionPixelSize(R.dimen.draggable_floating_button_padding);
            // Collapsed width is the button plus padding on both sides: padding 8 and a 56 px
            // button give 72.
            int collapsedSize = padding + binding.baseButtonView.getWidth() + padding;
            int expandedSize = getResources().getDimensionPixelSize(R.dimen.draggable_floating_button_max_width);

            // A maximum width at or above the screen width becomes MATCH_PARENT.
            if (expandedSize >= getScreenWidth()) {
                expandedSize = ViewGroup.LayoutParams.MATCH_PARENT;
            }
            layoutParams.width = expanded ? expandedSize : collapsedSize;
            setLayoutParams(layoutParams);
        }

        // A null y keeps the current vertical position; only x is reapplied, with the expansion
        // offset.
        updatePosition(new Position((int) positionX, null));
    }

    public RideControlView getRideControlView() {
        return binding.floatingRideControlView;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        final int actionMasked = event.getAction();

        // Every event reaches the detector first, including those consumed below, so long presses
        // are seen.
        gestureDetector.onTouchEvent(event);

        if (actionMasked == MotionEvent.ACTION_DOWN) {
            touchStartX = event.getRawX();
            touchStartY = event.getRawY();
            // Returning true on ACTION_DOWN is needed to receive the following move and up events.
            return true;
        }

        if (actionMasked == MotionEvent.ACTION_UP) {

            float diffX = event.getRawX() - touchStartX;
            float diffY = event.getRawY() - touchStartY;
            // Movement under 12 px on both axes without a long press counts as a tap and is routed
            // to the click listener.
            if (Math.abs(diffX) < 12 && Math.abs(diffY) < 12 && !longPressed) {
                boolean clicked = binding.baseButtonView.performClick();
                return clicked;
            }

            if (dragListener != null) {
                dragListener.onDragged(diffX, diffY);
            }

            // ACTION_UP does not move the view again, because the last ACTION_MOVE already placed
            // it. The drop position is saved as JSON under floating_button_position.
            Position p = computeDropPosition(this, event);
            Objects.requireNonNull(preferences);
            String json = new Gson().toJson(p);
            PreferenceWriter.putString((SharedPreferences) preferences.preferences, "floating_button_position", json);
            // Cleared here, so a long press also ends through this drag path, and its release
            // saves the position.
            longPressed = false;

            return true; // "Consumed" action
        }

        if (actionMasked == MotionEvent.ACTION_MOVE) {
            Position p = computeDropPosition(this, event);
            // Only x is kept, for setExpanded to reuse; y lives in the layout params.
            positionX = p.x;
            float positionY = p.y;

            updatePosition(p);
            return true; // "Consumed" action
        }

        // Other actions, such as cancel, fall back to the view's own handling.
        return onTouchEvent(event);
    }

    /**
     * As the view has 2 possible positions, collapsed / expanded, this method is used to
     * calculate the entry point into the screen.
     *
     * @param event operation used to intercept the dropping point
     * @return a floating position, might be negative and this only means the view has been
     * dropped outside the screen.
     */
    public final Position computeDropPosition(View view, MotionEvent event) {
        // The offsets are subtracted from the raw touch point. Collapsed example: a 200x200 view
        // with a 100 px button gives offsets 100 and 150, so raw 500,800 becomes 400,650.
        int offsetX = view.getWidth() / 2;
        int offsetY = view.getHeight() / 2;
        if (expanded) {
            int padding = getResources().getDimensionPixelSize(R.dimen.draggable_floating_button_padding);
            // Expanded example: with padding 8, a 56 px base and call button, and a 300x200 view,
            // offsetY = 100 - (56 - 16 - 28) = 88 and offsetX = 150 + 56 - 8 = 198.
            offsetY = offsetY - (binding.callRiderButton.getHeight() - padding * 2 - binding.baseButtonView.getHeight() / 2);
            offsetX += binding.baseButtonView.getWidth() - padding;
        } else {
            offsetY += binding.baseButtonView.getHeight() / 2;
        }

        int x = (int) event.getRawX() - offsetX;
        int y = (int) event.getRawY() - offsetY;
        return new Position(x, y);
    }

    /**
     * Must be run from UI thread,
     * please adjust where needed.
     */
    public void hideIfOffline() {
        // This method only hides the view and never makes it visible again.
        if (!connectivity.isOffline()) {
            return;
        }

        setVisibility(GONE);
    }

    public void setOnDragListener(DragListener dragListener) {
        this.dragListener = dragListener;
    }

    /**
     * This method is used to rebuild {@link WindowManager.LayoutParams} for this layout. Pay attention
     * whenever changing the position of the layout or the current window. Sometimes it requires
     * the UI thread to perform the changes.
     *
     * @param position coordinates to position the floating button
     */
    public final void updatePosition(final Position position) {
        // Posted so the window update runs on the UI thread. expanded is read when the runnable
        // runs, not when it is posted.
        post(new Runnable() {
            @Override
            public void run() {
                WindowManager.LayoutParams layoutParams = getWindowManagerLayoutParams();
                // Nothing is applied until the view has been added to a window.
                if (layoutParams == null) return;

                // Horizontal offset applied to the position while the button is expanded
                int collapsedOffset = expanded
                        ? -(getResources().getDimensionPixelSize(R.dimen.draggable_floating_button_padding) * 2 + binding.baseButtonView.getWidth())
                        : 0;

                // Expanded shifts x left by twice the padding plus the button width: padding 8 and
                // a 56 px button give -72. A null coordinate keeps its current value.
                if (position.x != null) layoutParams.x = position.x + collapsedOffset;
                if (position.y != null) layoutParams.y = position.y;
                // Without a WindowManager the new params are written but not applied, and
                // visibilities stay as they were.
                if (windowManager == null) return;
                windowManager.updateViewLayout(FloatingMenuView.this, layoutParams);

                binding.baseButtonView.setVisibility(VISIBLE);
                binding.floatingRideControlView.setVisibility(expanded ? VISIBLE : GONE);
                // The call button needs both the expanded state and at least one rider number.
                binding.callRiderButton.setVisibility(expanded && phoneNumbersOf(FloatingMenuView.this).size() > 0 ? VISIBLE : GONE);

                // Collapsing always closes the phone list.
                if (!expanded) {
                    binding.phoneNumbersList.setVisibility(GONE);
                }
            }
        });
    }

    /**
     * Passes a {@link RideStatus} update to the ride controls. Without a status,
     * the button is hidden when offline.
     *
     * @param rideStatus current ride status, may be null
     */
    public void setRideStatus(RideStatus rideStatus) {
        // Stored before use so the phone number lookups below read the new status. A null status
        // leaves the ride controls showing the previous one.
        this.rideStatus = rideStatus;
        if (rideStatus != null) {
            binding.floatingRideControlView.setRideStatus(rideStatus);
            if (expanded && getRiderPhoneNumbers().size() > 0) {
                binding.callRiderButton.setVisibility(getRiderPhoneNumbers().size() > 0 ? VISIBLE : GONE);
            }
        } else {
            hideIfOffline();
        }
    }

    /**
     * Shows a spinner instead of the logo while a ride update is attempted.
     *
     * @param isUpdating whether a ride update is in progress
     */
    public void setUpdateRideAttempt(boolean isUpdating) {
        // Resource 0 clears the logo so the spinner shows alone.
        binding.floatingActionButton.setImageResource(isUpdating ? 0 : R.drawable.logo_black);
        binding.spinner.setEnabled(isUpdating);
        binding.spinner.setVisibility(isUpdating ? VISIBLE : GONE);
    }

    /**
     * Static accessor for the private lookup, used from the posted runnable in updatePosition.
     */
    public static List<String> phoneNumbersOf(FloatingMenuView floatingMenuView) {
        return floatingMenuView.getRiderPhoneNumbers();
    }

    /**
     * Listener to notify the developer that this floating button has been dragged.
     */
    public interface DragListener {
        /**
         * This event is fired once the user drops the button on a new screen area.
         *
         * @param offsetX horizontal drag distance, in pixels
         * @param offsetY vertical drag distance, in pixels
         */
        void onDragged(float offsetX, float offsetY);
    }

    /**
     * Static entry point to the private setExpanded, used by FloatingMenuClickListener.
     */
    public static void applyExpanded(FloatingMenuView floatingMenuView, boolean value) {
        floatingMenuView.setExpanded(value);
    }

    /**
     * Lists rider phone numbers, one RiderPhoneNumberView per row.
     */
    public static class PhoneNumbersAdapter extends ListAdapter {

        public PhoneNumbersAdapter(List<String> items, RecyclerView recyclerView) {
            super(items, recyclerView);
            recyclerView.removeItemDecoration(adapter);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            Context context = parent.getContext();
            RiderPhoneNumberView itemView = new RiderPhoneNumberView(context);
            fillWidth(itemView);
            return new ItemViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Items are strings; the cast fails on anything else.
            String phoneNumber = (String) items.get(position);
            RiderPhoneNumberView phoneNumberView = (RiderPhoneNumberView) holder.itemView;
            phoneNumberView.setPhoneNumber(phoneNumber);
        }
    }

    public static class Position {
        /**
         * Null on an axis means updatePosition keeps that coordinate unchanged.
         */
        public Integer x;
        public Integer y;

        public Position(Integer x, Integer y) {
            this.x = x;
            this.y = y;
        }

        @Override
        public String toString() {
            final StringBuilder sb = new StringBuilder("Position{");
            sb.append("mX=").append(x);
            sb.append(", mY=").append(y);
            sb.append('}');
            return sb.toString();
        }
    }

}
