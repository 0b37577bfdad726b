/*
 * Runs the driver's main screen: a map with a location marker, route and heatmap layers, above a
 * four-page ViewPager2 kept in step with a bottom navigation bar. onCreate builds the view binding
 * by hand, gets the shared managers and repository, fills the pager and starts session, account
 * and device-token work. onMapReady hands the map to the overlay and route helpers, then attaches
 * the LiveData observers for ride, session and map-layer changes. Location callbacks move the
 * marker, frame the camera when the user asks, and upload locations while a ride status is set.
 * onCreate assigns mapView, viewModel and locationViewModel before it calls super.onCreate.
 */
package com.cybedex.driver2.ui.main

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import app.binding.ActivityMainBinding
import app.driver.HomeFragment
import app.driver.HomeViewModel
import app.rides.RidesFragment
import timber.log.Timber
import app.pager.BalancePagerAdapter
import app.push.TokenListener
import android.app.Dialog
import app.ride.SignatureObserver
import app.ride.WakeLockObserver
import app.route.MapHelper
import app.session.DeviceRegistrar
import app.session.MapOverlayHelper
import settings.SettingsFragment
import callbacks.MainToolbarButtonListener
import app.ui.listeners.BadgeCarObserver
import app.ui.listeners.BalanceFragment
import app.ui.listeners.EventObserver
import app.ui.listeners.FlagObserver
import app.ui.listeners.ListObserver
import app.ui.listeners.MapObserver
import app.ui.listeners.MultiObserver
import app.ui.listeners.RouteObserver
import app.ui.listeners.TabObserver
import app.ui.listeners2.DataObserver
import app.ui.listeners2.ErrorObserver
import app.ui.listeners2.ResultObserver
import app.ui.listeners2.SelectionObserver
import app.ui.listeners2.CodeFinishedTabListener
import app.ui.listeners2.StateObserver
import app.ui.screens.ActivityEventObserver
import androidx.viewbinding.ViewBindings
import com.airbnb.lottie.LottieAnimationView
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.messaging.FirebaseMessaging
import com.cybedex.common.model.LocationResult
import com.cybedex.common.model.api.HeatmapPoint
import com.cybedex.common.ui.main.BaseMapActivity
import com.cybedex.common.view.DrawOverlayMapView
import com.cybedex.driver2.MyleDriverApplication
import com.cybedex.driver2.R
import app.map.BottomNavTabManager
import app.map.HeatmapManager
import app.map.LocationUpdateManager
import com.cybedex.driver2.manager.MapSetup
import app.map.RideManager
import com.cybedex.driver2.model.RideStatus
import com.cybedex.driver2.model.api.Directions
import com.cybedex.driver2.model.api.Waypoint
import com.cybedex.driver2.ui.login.LoginActivity
import com.cybedex.driver2.view.ToolbarView
import core.AppPreferences
import driver.repository.DriverRepository

class MainActivity : BaseMapActivity() {
    /**
     * Set once in onCreate; stays null until the binding is built, which is why most access goes
     * through safe calls.
     */
    @JvmField var binding: ActivityMainBinding? = null
    @JvmField var mainViewModel: HomeViewModel? = null
    lateinit var mBottomNavTabManager: BottomNavTabManager
    @JvmField var rideViewModel: RideManager? = null
    lateinit var mSessionRepo: DriverRepository
    @JvmField var mapManager: MapOverlayHelper? = null
    var heatmapManager: HeatmapManager? = null
    var mapCameraHelper: MapOverlayHelper? = null
    var pagerAdapter: BalancePagerAdapter? = null
    /**
     * Passed unchanged to MapHelper.drawRoute; nothing in this class assigns it.
     */
    @JvmField var routeKey: String? = null
    @JvmField var routeManager: MapHelper? = null
    @JvmField var selfieDialog: Dialog? = null
    /**
     * Swiping the pager publishes the new position as location status and rechecks the app bar,
     * the same status update selectTab makes for taps. Registered in onCreate and unregistered in
     * onDestroy.
     */
    val pageChangeListener: ViewPager2.OnPageChangeCallback =
        object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                mainViewModel?.setLocationStatus(position)
                updateAppBarVisibility()
            }
        }
    /**
     * Held in fields so onMapReady can remove each observer before adding it again, leaving one
     * registration per observer if the map becomes ready more than once.
     */
    val tabIndexObserver: Observer<Any?> = TabObserver(this, 1)
    val directionsObserver: Observer<Any?> = MapObserver(this, 1)
    val heatmapObserver: Observer<Any?> = EventObserver(this, 1)

    override fun onLocationUpdated(result: LocationResult?) {
        if (result == null) return
        val location = result.location ?: return
        // A location from a mock provider hides marker 0 and returns early, so neither the camera
        // move nor the location upload happens.
        if (result.isMockProvider()) {
            hideMarker(0)
            return
        }
        val latLng = LatLng(location.latitude, location.longitude)
        // Null when there is no route helper, empty when it has no waypoints; otherwise one LatLng
        // per waypoint, in order.
        val List = routeManager?.let { routeManager ->
            val latLngList: MutableList<LatLng> = ArrayList()
            routeManager.waypoints?.let { waypoints ->
                for (waypoint in waypoints) {
                    latLngList.add(waypoint.latLng)
                }
            }
            latLngList
        }
        if (googleMap != null) {
            showMarker(0, latLng, null)
            if (result.isUserRequested()) {
                // With waypoints, the bounds cover the current position plus every waypoint.
                // Example: two waypoints give three points, with the driver first. The copy keeps
                // the added point out of the list built above.
                if (List != null && List.size > 0) {
                    mapManager?.fitBounds(ArrayList(List).apply { add(0, latLng) }, true, 0)
                } else {
                    val mapManager = mapManager
                    val map = mapManager?.googleMap
                    if (mapManager != null && map != null) {
                        val position: CameraPosition? = mapManager.mapViewModel?.cameraPosition()
                        // Keeps the map's current zoom and only recentres; if no camera position
                        // is known, zoom 11 is used.
                        val update = CameraUpdateFactory.newLatLngZoom(latLng, position?.zoom ?: 11.0f)
                        map.animateCamera(update)
                    }
                }
            }
        }
        // Runs even when googleMap is null: any non-null ride status triggers an upload on each
        // accepted location.
        val rideStatus: RideStatus? = rideViewModel?.rideStatusData?.value
        if (rideStatus != null) {
            (locationViewModel as LocationUpdateManager).uploadLocations()
        }
    }

    override fun finishIfUnavailable() {
        // Finishes this screen and opens login with CLEAR_TOP and REORDER_TO_FRONT, so an existing
        // login activity is reused rather than stacked.
        finish()
        Intent(this, LoginActivity::class.java).apply {
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
            startActivity(this)
        }
    }

    override fun refreshMap() {
        super.refreshMap()
        routeManager?.refresh(this)
    }

    override fun setMapUpdating(enable: Boolean) {
        val mapView = mapView
        val tileOverlay = mapView.tileOverlay
        // When enabling and an overlay, its points and its provider all exist, the heatmap is
        // already shown and nothing is redone.
        if (enable && tileOverlay != null && mapView.heatmapPoints != null && mapView.tileProvider != null) {
            return
        }
        // Lazily creates the preferences singleton with double-checked locking, so concurrent
        // callers end up with one instance.
        if (AppPreferences.instance == null) {
            synchronized(AppPreferences::class.java) {
                if (AppPreferences.instance == null) {
                    AppPreferences.instance = AppPreferences()
                }
            }
        }
        val prefs = AppPreferences.instance
        // Bit 0 of the map-layer mask switches the heatmap. Example: mask 3 gives true, mask 2
        // gives false. A null mask from getMapLayers throws.
        val heatmap: Boolean? = if (prefs == null) null else (prefs.getMapLayers()!! and 1) != 0
        val rideStatusEnum: RideStatus? = rideViewModel?.rideStatusData?.value
        // The heatmap is drawn only when enabling, the bit is set and no ride status exists; every
        // other case removes the overlay.
        if (enable && heatmap == true && rideStatusEnum == null) {
            val heatmapManager = heatmapManager
            // While the manager's loading flag is set it calls fetchHeatmap; otherwise the map
            // view redraws from the points it already holds.
            if (heatmapManager != null && heatmapManager.loading) {
                heatmapManager.fetchHeatmap()
            } else {
                mapView.updateHeatmap()
            }
        } else {
            // Removing the overlay and nulling overlay and provider makes the early-return check
            // above fail next time, so a later enable draws again.
            mapView.tileOverlay?.apply {
                remove()
                clearTileCache()
                mapView.tileOverlay = null
                mapView.tileProvider = null
            }
        }
    }

    /**
     * Draws through the route helper, then copies the helper's waypoint markers into the shared
     * map state so other map code sees the same markers.
     */
    public fun drawRoute(waypoints: List<Waypoint>): Boolean? {
        val drawn = routeManager?.drawRoute(this, waypoints, true, routeKey)
        viewModel.mapState.setWaypointMarkers(routeManager!!.waypointMarkers)
        return drawn
    }

    /**
     * Maps a pager position to its bottom-nav item id; any position outside 0..3 gives null.
     */
    fun menuIdForPosition(position: Int): Int? = when (position) {
        0 -> R.id.navigation_home
        1 -> R.id.navigation_rides
        2 -> R.id.navigation_balance
        3 -> R.id.navigation_settings
        else -> null
    }

    /**
     * Reverse of selectTab for the bar only; unknown positions fall back to the home item instead
     * of null.
     */
    fun selectNavItem(position: Int) {
        binding?.navigation?.selectedItemId = when (position) {
            1 -> R.id.navigation_rides
            2 -> R.id.navigation_balance
            3 -> R.id.navigation_settings
            else -> R.id.navigation_home
        }
    }

    /**
     * Moves the pager without animation, then publishes the position to the view model and to the
     * shared tab state. Example: navigation_balance gives position 2; an unknown id gives 0.
     */
    fun selectTab(tabId: Int) {
        val position = when (tabId) {
            R.id.navigation_home -> 0
            R.id.navigation_rides -> 1
            R.id.navigation_balance -> 2
            R.id.navigation_settings -> 3
            else -> 0
        }
        binding?.viewPager?.apply {
            setCurrentItem(position, false)
        }
        mainViewModel?.setLocationStatus(position)
        mBottomNavTabManager.tabState.value = position
    }

    fun setNavEnabled(enabled: Boolean) {
        // Needs the binding to exist; before onCreate sets it, the not-null assertion throws.
        for (i in 0 until binding?.navigation?.menu?.size()!!) {
            binding!!.navigation.menu.getItem(i).setEnabled(enabled)
        }
        // The spinner shows exactly while navigation is disabled.
        binding?.spinner?.setVisibility(if (enabled) View.GONE else View.VISIBLE)
    }

    fun updateAppBarVisibility() {
        val status: Int = mainViewModel?.onlineStatusLive?.value ?: 0
        // Statuses 1, 2 and 3 hide the app bar; any other value, and a missing status read as 0,
        // show it. INVISIBLE keeps the bar's layout space. Example: status 2 gives invisible.
        val visible: Boolean = status != 1 &&
                status != 2 &&
                status != 3
        binding?.appBar?.visibility = if (visible) View.VISIBLE else View.INVISIBLE
    }

    /**
     * super is not called. On the balance page, handleBackNav returning false consumes the press;
     * any other case finishes the activity.
     */
    override fun onBackPressed() {
        val position = binding?.viewPager?.currentItem
        var fragment: Fragment? = null
        if (position != null) {
            fragment = pagerAdapter?.fragments?.get(position)
        }
        if (fragment is BalanceFragment) {
            if (!fragment.handleBackNav()) {
                return
            }
        }
        finish()
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        // Inflated without a parent; it becomes the content view only after every required child
        // is found.
        val view = LayoutInflater.from(this).inflate(R.layout.activity_main, null, false)
        // View lookups in layout order; the id of the first missing view is reported.
        var missingId = R.id.app_bar_layout
        var newBinding: ActivityMainBinding? = null
        val appBar = ViewBindings.findChildViewById(view, R.id.app_bar_layout) as AppBarLayout?
        if (appBar != null) {
            missingId = R.id.bottom_component
            val bottomComponent = ViewBindings.findChildViewById(view, R.id.bottom_component) as LinearLayout?
            if (bottomComponent != null) {
                missingId = R.id.container
                val container = ViewBindings.findChildViewById(view, R.id.container) as ConstraintLayout?
                if (container != null) {
                    missingId = R.id.google_map
                    val map = ViewBindings.findChildViewById(view, R.id.google_map) as DrawOverlayMapView?
                    if (map != null) {
                        // The root must be a CoordinatorLayout; it is passed to the binding both
                        // as root and as the main coordinator.
                        val coordinator = view as CoordinatorLayout
                        missingId = R.id.main_view_pager
                        val pager = ViewBindings.findChildViewById(view, R.id.main_view_pager) as ViewPager2?
                        if (pager != null) {
                            missingId = R.id.map_spinner
                            val spinner = ViewBindings.findChildViewById(view, R.id.map_spinner) as LottieAnimationView?
                            if (spinner != null) {
                                missingId = R.id.nav_view
                                val navigation = ViewBindings.findChildViewById(view, R.id.nav_view) as BottomNavigationView?
                                if (navigation != null) {
                                    missingId = R.id.toolbar
                                    val toolbar = ViewBindings.findChildViewById(view, R.id.toolbar) as ToolbarView?
                                    if (toolbar != null) {
                                        newBinding = ActivityMainBinding(
                                            coordinator, appBar, bottomComponent, container, map,
                                            coordinator, pager, spinner, navigation, toolbar
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Only reached with a null binding when a lookup failed, and then missingId holds the
        // first missing view.
        if (newBinding == null) {
            val resourceName = view.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        binding = newBinding
        setContentView(view)
        // Runs right after binding is set, since setNavEnabled asserts the binding is non-null.
        setNavEnabled(true)
        // The same HomeViewModel serves as this screen's model and as the base class's viewModel;
        // its messages go to an activity-level event observer.
        with(ViewModelProvider(this).get(HomeViewModel::class.java)) {
            mainViewModel = this
            this@MainActivity.viewModel = this
            messages.observe(this@MainActivity, ActivityEventObserver(this@MainActivity))
        }
        coordinatorLayout = binding?.mainCoordinator
        mapView = binding?.map
        // Same double-checked lazy creation as the preferences singleton, so the non-null
        // assertion below holds.
        if (BottomNavTabManager.instance == null) {
            synchronized(BottomNavTabManager::class.java) {
                if (BottomNavTabManager.instance == null) {
                    BottomNavTabManager.instance = BottomNavTabManager()
                }
            }
        }
        mBottomNavTabManager = BottomNavTabManager.instance!!
        rideViewModel = RideManager.getInstance()
        mSessionRepo = DriverRepository.getInstance()

        // The overlay helper reads camera position from mainViewModel, which onLocationUpdated
        // uses to keep zoom.
        mapManager = MapOverlayHelper().apply {
            mapViewModel = mainViewModel
        }
        routeManager = MapHelper()
        locationViewModel = LocationUpdateManager.getInstance()
        MapSetup.init()
        heatmapManager = HeatmapManager.getInstance()
        // Called only after mapView, viewModel and locationViewModel have been assigned above.
        super.onCreate(savedInstanceState)
        // Insertion order fixes pager positions 0 to 3, which menuIdForPosition, selectNavItem and
        // selectTab all assume.
        pagerAdapter = BalancePagerAdapter(supportFragmentManager, lifecycle, binding?.viewPager).apply {
            addFragment(HomeFragment())
            addFragment(RidesFragment())
            addFragment(BalanceFragment())
            addFragment(SettingsFragment())
        }
        binding?.viewPager?.registerOnPageChangeCallback(pageChangeListener)
        binding?.navigation?.setOnItemSelectedListener(CodeFinishedTabListener(this))
        mBottomNavTabManager.tabLive.observe(this, BadgeCarObserver(this, 1))
        // Starts on home, so the pager, view model location status and tab state begin at 0.
        selectTab(R.id.navigation_home)
        binding?.toolbar?.setOnButtonClickListener(
            MainToolbarButtonListener(
                this
            )
        )
        sessionViewModel.loggedInState.observe(this, app.ui.listeners2.EventObserver(this, 1))
        mSessionRepo.accountLive.observe(this, DataObserver(this, 3))
        // The account observer is attached before the fetch is started.
        mSessionRepo.fetchAccount()
        mSessionRepo.bannersLive.observe(this, SelectionObserver(this, 2))
        // The token request is made only when the registrar has a Firebase client; otherwise just
        // a debug log is written.
        if (DeviceRegistrar.instance == null) {
            synchronized(DeviceRegistrar::class.java) {
                if (DeviceRegistrar.instance == null) {
                    DeviceRegistrar.instance = DeviceRegistrar()
                }
            }
        }
        val registrar = DeviceRegistrar.instance
        if (registrar != null) {
            Timber.d("registerDevice called")
            if (registrar.firebaseClient == null) {
                Timber.d("registerDevice: Firebase client was null!!")
            } else {
                FirebaseMessaging.getInstance().token.addOnCompleteListener(TokenListener)
            }
        }
    }

    /**
     * Stops ride polling, detaches the overlay helper's callback and resets its pending markers to
     * a new empty list, then unregisters the page callback added in onCreate.
     */
    public override fun onDestroy() {
        super.onDestroy()
        rideViewModel?.stopPolling()
        mapManager?.apply {
            callback = null
            pendingMarkers = ArrayList()
        }
        binding?.viewPager?.unregisterOnPageChangeCallback(pageChangeListener)
    }

    /**
     * Both helpers receive the map here; before this, mapManager's googleMap is null and
     * onLocationUpdated only recentres when it is set.
     */
    override fun onMapReady(googleMap: GoogleMap) {
        super.onMapReady(googleMap)
        val mapManager = mapManager
        if (mapManager != null) {
            val view = binding?.map
            mapManager.googleMap = googleMap
            mapManager.mapView = view
        }
        routeManager?.googleMap = googleMap
        rideViewModel?.pendingRideStatusData?.observe(this, ResultObserver(this, 2))
        rideViewModel?.rideStatusData?.observe(this, MultiObserver(this))
        rideViewModel?.wakeLockState?.observe(this, WakeLockObserver(this))
        sessionViewModel?.counter?.observe(this, StateObserver(this, 1))
        mSessionRepo.cancelEvents.observe(this, app.ui.listeners2.FlagObserver(this, 1))
        mSessionRepo.rideAccepted.observe(this, FlagObserver(this))
        mSessionRepo.rideConfirmed.observe(
            this, ErrorObserver(
                this, 2
            )
        )
        mainViewModel?.locationStatusLive?.observe(this, ListObserver(this))
        rideViewModel?.signatureRequests?.observe(this, SignatureObserver(this))
        MyleDriverApplication.instance.statusLive.observe(this, RouteObserver(this))

        // If a ride was already active when the map became ready, locations are uploaded without
        // waiting for the next update.
        if (rideViewModel?.rideStatusData?.value != null) {
            (locationViewModel as LocationUpdateManager).uploadLocations()
        }
        // Remove before observe for each observer field, so repeated map readiness does not stack
        // observers on these sources.
        mainViewModel?.mapLayersLive?.removeObserver(tabIndexObserver)
        mainViewModel?.mapLayersLive?.observe(this, tabIndexObserver)
        mSessionRepo.directionsLive.removeObserver(directionsObserver)
        mSessionRepo.directionsLive.observe(this, directionsObserver)
        heatmapManager?.heatmapPoints?.removeObserver(heatmapObserver)
        heatmapManager?.heatmapPoints?.observe(this, heatmapObserver)
    }

    public override fun onPause() {
        super.onPause()
    }

    public override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
    }

    public override fun onResume() {
        super.onResume()
        // Re-publish the current ride status, then apply the pending one.
        val rideStatus: RideStatus? = rideViewModel?.rideStatusData?.value
        // Writing the current value back makes LiveData deliver it again to active observers, even
        // when it is unchanged.
        rideViewModel?.rideStatusData?.value = rideStatus
        val pendingStatus: RideStatus? = rideViewModel?.pendingRideStatusData?.value
        // The pending status is passed as is, null included.
        rideViewModel?.setRideStatus(pendingStatus)
    }

    companion object {
        /**
         * Matches the pager position of HomeFragment.
         */
        const val HOME_TAB = 0
    }
}
