/*
 * Runs the driver's home screen. onCreateView builds a view binding by hand from the inflated
 * layout. onViewCreated then wires click handlers and LiveData observers on HomeViewModel,
 * RideManager, LocationUpdateManager, SessionManager and the driver repository, and asks the
 * repository for agreements and the account last. Account and ride-status changes feed
 * updateGoOnlineButton, which decides whether the go-online button shows. A go-online tap checks
 * location state and the active car before calling HomeViewModel.setOnlineStatus, and going online
 * or offline also runs requestAppReview. binding is non-null only between onCreateView and
 * onDestroyView, so view work checks it first.
 */
package app.driver;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.play.core.review.ReviewException;
import com.cybedex.driver2.MyleDriverApplication;
import com.cybedex.driver2.R;
import com.cybedex.driver2.model.RideStatus;
import com.cybedex.driver2.model.api.Account;
import com.cybedex.driver2.model.api.Driver;
import com.cybedex.driver2.model.api.PendingRide;
import com.cybedex.driver2.ui.main.MainActivity;
import com.cybedex.driver2.ui.settings.SettingsComponentActivity;
import com.cybedex.driver2.view.BottomSheetLayout;
import com.cybedex.driver2.view.GoOnlineButton;
import com.cybedex.driver2.view.RideControlView;
import com.skyfishjy.library.RippleBackground;

import java.util.concurrent.TimeUnit;

import account.AccountFragment;
import app.binding.FragmentHomeBinding;
import app.clipboard.ClipboardToast;
import app.map.LocationUpdateManager;
import app.map.OverlayPermissionHelper;
import app.map.RideManager;
import app.observer.AppStateObserver;
import app.observer.PaymentObserver;
import app.referral.ObserverAdapter;
import app.review.ReviewRequestTask;
import app.review.ReviewService;
import app.session.SessionManager;
import app.session.TimeProvider;
import app.signature.RatingDialog;
import app.ui.screens.RideCounterObserver;
import app.ui.views.BottomSheetListView;
import callbacks.ScreenStateObserver;
import callbacks.PeekHeightCallback;
import completion.ReviewInfoListener;
import controls.RideControlButtonListener;
import core.AppPreferences;
import fragments.DeleteClickListener;
import settings.CarsFragment;
import settings.TermsFragment;
import sound.SoundPlayer;

public class HomeFragment extends AccountFragment implements View.OnClickListener {

    public static final int noRequest = 0;

    public HomeViewModel viewModel;
    public FragmentHomeBinding binding;
    public RideManager statusManager;

    /**
     * Base bottom margin in pixels for the go-online button, read from resources in onViewCreated;
     * MapLayoutUpdater adds its layout offset to it.
     */
    public int goOnlineBottomMargin;
    public int bottomSheetState;
    /**
     * Holds the LocationUpdateManager singleton, assigned in onViewCreated before the click
     * listeners are set, so onClick can read its locationState.
     */
    public LocationUpdateManager onlineStatus;
    public SessionManager sessionManager;
    public final SoundPlayer soundPlayer = new SoundPlayer();

    @Override
    public String getTitle() {
        return "HomeFragment";
    }

    /**
     * Pushes the new account into the bottom sheet and re-evaluates whether go-online shows. It
     * also disables the go-online button while the account reports itself disabled.
     */
    @Override
    public void onAccountUpdated(Account data) {
        binding.bottomSheet.setAccount(data);
        updateGoOnlineButton();
        boolean disabled = data.isAccountDisabled();
        if (binding != null) {
            binding.goOnline.setEnabled(!disabled);
        }
    }

    /**
     * Starts a Play in-app review request only for a driver whose getAllowAskRating is true, and
     * only once seven days have passed since rate_app_dialog_last_seen. The finished task goes to
     * ReviewInfoListener together with the review manager.
     */
    public final void requestAppReview() {
        Account account = driverRepository.accountLive.getValue();

        // allow ends up true, and the method returns, when the account or driver is missing or the
        // driver may not be asked; only a present driver that allows rating gets past this check.
        boolean allow = true;
        if(account != null && account.getDriver() != null)
            allow = !account.getDriver().getAllowAskRating();
        if (allow)
            return;

        // Lazily creates the AppPreferences singleton with double-checked locking, so the
        // preference read below always has an instance.
        if (AppPreferences.instance == null) {
            synchronized (AppPreferences.class) {
                if (AppPreferences.instance == null) {
                    AppPreferences.instance = new AppPreferences();
                }
            }
        }

        // only show after 7 days from last seen
        long lastSeen = ((SharedPreferences) AppPreferences.instance.preferences).getLong("rate_app_dialog_last_seen", 0L);
        // Seven days is 604,800,000 ms. With lastSeen 1,000,000,000 the request is skipped until
        // the clock reaches 1,604,800,000, and a lastSeen of 0 (nothing stored) lets any current
        // time through.
        long showIntervalMillis = TimeUnit.MILLISECONDS.convert(7L, TimeUnit.DAYS);
        if (TimeProvider.getInstance().currentTimeMillis() < (lastSeen + showIntervalMillis)) {
            return;
        }

        Context appContext = MyleDriverApplication.instance;
        Context applicationContext = appContext.getApplicationContext();
        // Uses the application context of the application instance, falling back to the instance
        // itself when that returns null.
        Context context = applicationContext != null ? applicationContext : appContext;

        // request in-app review from play store
        com.google.android.play.core.review.b_2 reviewManager =
                new com.google.android.play.core.review.b_2(new ReviewService(context));
        ReviewService reviewService = reviewManager.a;
        ReviewService.logger.zzd("requestInAppReview (%s)", reviewService.packageName);
        Task task;
        // Without a Play Store client the task is failed at once with ReviewException(-1), so the
        // completion listener added below handles both the failure and the normal outcome.
        if (reviewService.client == null) {
            ReviewService.logger.zzb("Play Store app is either not installed or not the official version");
            ReviewException exception = new ReviewException(-1);
            task = Tasks.forException(exception);
        } else {
            TaskCompletionSource source = new TaskCompletionSource();
            reviewService.client.submit(new ReviewRequestTask(reviewService, source, source), source);
            // The task is the completion source's own task, so it finishes when the submitted
            // ReviewRequestTask completes that source.
            task = source.getTask();
        }
        task.addOnCompleteListener(new ReviewInfoListener(this, reviewManager));
    }

    /**
     * Shows the app's own RatingDialog unless has_rated_app is already stored as true. It shows
     * only when the driver may be asked and the fragment still has a context, so requireContext
     * will not throw.
     */
    public final void showRatingDialog() {
        if (AppPreferences.instance == null) {
            synchronized (AppPreferences.class) {
                if (AppPreferences.instance == null) {
                    AppPreferences.instance = new AppPreferences();
                }
            }
        }

        // only show once for rating
        if (((SharedPreferences) AppPreferences.instance.preferences).getBoolean("has_rated_app", false)) {
            return;
        }

        Account account = driverRepository.accountLive.getValue();
        // if not allowed to ask rating no dialog will be shown
        boolean allow = false;
        if(account != null && account.getDriver() != null)
            allow = account.getDriver().getAllowAskRating();

        if (allow && getContext() != null) {
            new RatingDialog(requireContext()).show();
        }
    }

    /**
     * Puts the review prompt off after the store could not show it: it is asked again only seven
     * days from now.
     */
    public final void postponeRateAppDialog() {
        ((SharedPreferences) AppPreferences.instance.preferences).edit()
                .putLong("rate_app_dialog_last_seen", TimeProvider.getInstance().currentTimeMillis()).apply();
    }

    /**
     * Hides the go-online button while any ride status exists or the driver is online, and shows
     * it otherwise. A CONNECTING driver leaves its visibility unchanged, and nothing changes for a
     * null account or driver. statusManager must already be set, which happens in onViewCreated.
     */
    public final void updateGoOnlineButton() {
        if (binding == null)
            return;
        Account account = driverRepository.accountLive.getValue();
        RideStatus status = statusManager.rideStatusData.getValue();

        if (account != null) {
            Driver driver = account.getDriver();
            if (driver != null) {
                boolean goOnline = driver.getOnline();
                if (status != null || goOnline) {
                    binding.goOnline.setVisibility(View.GONE);
                } else if (driver.getDriverStatus() != Driver.Status.CONNECTING) {
                    binding.goOnline.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        // For my-location, a null location state is read as 1. Only state 0 centres the map; any
        // other state asks for location access through MainActivity, and only while the fragment
        // is added.
        if(v.getId() == R.id.my_location){
            int location_status = onlineStatus.locationState.getValue() == null ? 1 : onlineStatus.locationState.getValue();
            if(location_status == 0){
                onlineStatus.centerOnLocation();
            }else{
                if (isAdded()) {
                    MainActivity mainActivity = (MainActivity) getActivity();
                    if (mainActivity != null)
                        onlineStatus.requestLocationAccess(mainActivity);
                }
            }
        }else{
            if (v.getId() == R.id.go_online) {
                int location_status = onlineStatus.locationState.getValue() == null ? 1 : onlineStatus.locationState.getValue();
                // State 2 asks for location access, and any other non-zero state (null included)
                // shows a dialog that can open location settings; only state 0 goes on to the
                // account checks.
                if (location_status == 2) {
                    LocationUpdateManager.getInstance().requestLocationAccess(getActivity());
                } else if (location_status != 0) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(
                            requireContext(), R.style.AlertDialogMaterialTheme));
                    builder.setTitle(getString(R.string.dialog_title_location_services_disabled));
                    builder.setMessage(getString(R.string.dialog_message_location_services_disabled));
                    builder.setNegativeButton(getString(android.R.string.cancel), null);
                    builder.setPositiveButton(getString(R.string.dialog_button_open_settings), new LocationSettingsClickListener(this));
                    builder.show();
                } else {
                    Account account = driverRepository.accountLive.getValue();
                    // Without an active car the driver is sent to the cars settings screen instead
                    // of going online; a null account does nothing.
                    if (account != null && account.getActiveCar() == null) {
                        Toast.makeText(MyleDriverApplication.instance, R.string.toast_please_choose_car, Toast.LENGTH_LONG).show();
                        SettingsComponentActivity.startWithFragment(requireContext(), CarsFragment.class.getCanonicalName(), null);
                    } else if (account != null) {
                        // stop the ripple and show progress while going online
                        GoOnlineButton goOnlineButton = binding.goOnline;
                        ((RippleBackground) goOnlineButton.binding.ripple).setVisibility(View.INVISIBLE);
                        RippleBackground ripple = (RippleBackground) goOnlineButton.binding.ripple;
                        ripple.stopRippleAnimation();
                        ((ProgressBar) goOnlineButton.binding.progress).setEnabled(true);
                        ((ProgressBar) goOnlineButton.binding.progress).setVisibility(View.VISIBLE);
                        // Goes online without an account refresh, then checks whether to ask for a
                        // review.
                        viewModel.setOnlineStatus(true, false);
                        requestAppReview();
                    }
                }
            }
        }
    }

    /**
     * Inflates fragment_home and builds FragmentHomeBinding by finding each required child in
     * turn. id is set to the view about to be looked up, so the first null lookup falls through to
     * the exception naming that view; a missing help_button, for example, reports help_button.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        View layout = LayoutInflater.from(requireContext()).inflate(R.layout.fragment_home, container, false);
        int id = R.id.bottom_sheet;

        BottomSheetLayout bottomSheet = ViewBindings.findChildViewById(layout, R.id.bottom_sheet);
        if (bottomSheet != null) {
            id = R.id.go_online;

            GoOnlineButton goOnline = ViewBindings.findChildViewById(layout, R.id.go_online);
            if (goOnline != null) {
                id = R.id.help_button;

                FloatingActionButton helpButton = ViewBindings.findChildViewById(layout, R.id.help_button);
                if (helpButton != null) {
                    id = R.id.main_layout;

                    CoordinatorLayout mainLayout = ViewBindings.findChildViewById(layout, R.id.main_layout);
                    if (mainLayout != null) {
                        id = R.id.map_container;

                        ConstraintLayout mapContainer = ViewBindings.findChildViewById(layout, R.id.map_container);
                        if (mapContainer != null) {
                            id = R.id.my_location;

                            FloatingActionButton myLocation = ViewBindings.findChildViewById(layout, R.id.my_location);
                            if (myLocation != null) {
                                id = R.id.ride_control_view;

                                RideControlView rideControlView = ViewBindings.findChildViewById(layout, R.id.ride_control_view);
                                if (rideControlView != null) {
                                    id = R.id.scrim;

                                    FrameLayout scrim = ViewBindings.findChildViewById(layout, R.id.scrim);
                                    if (scrim != null) {
                                        id = R.id.spacer;

                                        View spacer = ViewBindings.findChildViewById(layout, R.id.spacer);
                                        if (spacer != null) {
                                            id = R.id.transparent_cutout;

                                            FrameLayout transparentCutout = ViewBindings.findChildViewById(layout, R.id.transparent_cutout);
                                            if (transparentCutout != null) {
                                                this.binding = new FragmentHomeBinding((ConstraintLayout) layout, bottomSheet, goOnline, helpButton, mainLayout, mapContainer, myLocation, rideControlView, scrim, spacer, transparentCutout);
                                                return layout;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        throw new NullPointerException("Missing required view with ID: " + layout.getResources().getResourceName(id));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the binding with the view makes every later callback that checks it, such as
        // updateGoOnlineButton, onResume and MapLayoutUpdater, do nothing until a new view exists.
        binding = null;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Hides any clipboard toast and stops the go-online animation while paused; onResume
        // restarts the animation only if the button is still visible.
        ClipboardToast.getInstance().dismiss();
        if (binding != null) {
            binding.goOnline.stopAnimation();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (binding != null) {
            // Each resume asks the bottom sheet to refresh its contents.
            binding.bottomSheet.scheduleRefresh();
            GoOnlineButton goOnlineButton = binding.goOnline;
            if (goOnlineButton.getVisibility() == View.VISIBLE) {
                goOnlineButton.startAnimation();
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Scoped to the activity, so other fragments of the same activity get this same
        // HomeViewModel instance.
        viewModel = new ViewModelProvider(requireActivity()).get(HomeViewModel.class);
        bindViewModel(viewModel);
        // statusManager must be set before the observers below and before updateGoOnlineButton
        // reads it.
        statusManager = RideManager.getInstance();
        if (SessionManager.instance == null) {
            synchronized (SessionManager.class) {
                if (SessionManager.instance == null) {
                    SessionManager.instance = new SessionManager();
                }
            }
        }
        sessionManager = SessionManager.instance;
        // Observers use the view lifecycle owner, so they stop at onDestroyView, when binding
        // becomes null.
        statusManager.rideStatusData.observe(getViewLifecycleOwner(), new ObserverAdapter(this, 1));
        goOnlineBottomMargin = getResources().getDimensionPixelSize(R.dimen.home_fragment_go_online_button_bottom_margin);

        binding.helpButton.setOnClickListener(new DeleteClickListener(this, 1));

        onlineStatus = LocationUpdateManager.getInstance();

        binding.bottomSheet.setViewModel(viewModel);
        binding.bottomSheet.setOnClickListener(new BottomSheetListView.ItemClickListener() {
            @Override
            public void onItemClick(int type, Object object) {
                int id = type;
                // Item type 1 carries a PendingRide and asks for confirmation before handing the
                // ride to PendingRideClickListener. Type 36 opens the terms screen, and type 5
                // goes offline without a refresh and then checks the review prompt.
                if (id == 1) {
                    // confirm cancelling a pending ride
                    PendingRide ride = (PendingRide) object;
                    AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(
                            requireContext(), R.style.AlertDialogMaterialTheme));
                    builder.setTitle(getString(R.string.dialog_pending_ride_cancel_confirmation_title));
                    builder.setPositiveButton(getString(android.R.string.ok), new PendingRideClickListener(HomeFragment.this, ride));
                    builder.setNegativeButton(getString(android.R.string.cancel), null);
                    builder.show();
                } else if (id == 36) {
                    Fragment fragment = HomeFragment.this;
                    Context context = fragment.requireContext();
                    Bundle bundle = new Bundle();
                    // The "fragment" extra carries TermsFragment's canonical class name for
                    // SettingsComponentActivity to open.
                    bundle.putString("fragment", TermsFragment.class.getCanonicalName());
                    Intent intent = new Intent(context, SettingsComponentActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                } else if(id == 5){
                    viewModel.setOnlineStatus(false, false);
                    requestAppReview();
                }
            }
        });

        onlineStatus.locationState.observe(getViewLifecycleOwner(), new LocationEnabledObserver(this));

        OverlayPermissionHelper.getInstance().permissionData.observe(getViewLifecycleOwner(), new BatteryOptimizationObserver(this));

        // Both buttons route through onClick, which tells them apart by view id.
        binding.myLocation.setOnClickListener(this);
        binding.goOnline.setOnClickListener(this);

        driverRepository.pendingRideStore.store.getAll().observe(getViewLifecycleOwner(), new DataObserver(this, 0));
        driverRepository.documentStore.documentStore.observeAll().observe(getViewLifecycleOwner(), new DocumentsObserver(this, 0));
        statusManager.arrivalCounterData.observe(getViewLifecycleOwner(), new RideCounterObserver(this, 2));

        binding.rideControlView.setOnButtonClickListener(new RideControlButtonListener(this, 2));
        statusManager.rideStatusData.observe(getViewLifecycleOwner(), new ScreenStateObserver(this, 3));
        binding.bottomSheet.setPeekBarHeightCallback(new PeekHeightCallback(this));
        sessionManager.counter.observe(getViewLifecycleOwner(), new MultiObserver(this, 0));

        viewModel.goOnlineEvent.observe(getViewLifecycleOwner(), new PaymentObserver(this, 1));
        driverRepository.agreementsLive.observe(getViewLifecycleOwner(), new AppStateObserver(this, 1));
        // The fetches run after every observer is registered, so agreement and account results
        // reach the observers above.
        driverRepository.fetchAgreements();
        driverRepository.fetchAccount();
    }
}
