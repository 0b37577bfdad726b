/*
 * Hosts a Google map for subclasses: it forwards the activity lifecycle to mapView, configures the
 * GoogleMap in onMapReady and restores its camera from viewModel.mapState. Markers are kept by
 * integer id in two places: markersById holds live Marker objects for reuse, and mapState is what
 * refreshMap reads to rebuild the map after clearing it. drawRoute turns a point list into a
 * gradient polyline on a background thread, building one two-point segment per adjacent pair. It
 * swaps the result in on the main thread, using a generation counter to discard stale results.
 * Session LiveData can finish the screen, and location LiveData moves the own-location marker, id
 * 0.
 */
package com.cybedex.common.ui.main;

import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.Observer;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.android.gms.maps.model.RoundCap;
import com.google.maps.android.ui.IconGenerator;
import com.cybedex.common.model.LocationResult;
import com.cybedex.common.receiver.LocationStateReceiver;
import com.cybedex.common.ui.base.BaseActivity;
import com.cybedex.common.view.DrawOverlayMapView;
import com.cybedex.driver2.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import app.ui.views.DropoffMarkerView;
import app.ui.views.EndMarkerView;
import app.ui.views.MyLocationMarkerView;
import app.ui.views.StartMarkerView;

import app.session.SessionManager;
import app.session.BaseLocationManager;

public class BaseMapActivity extends BaseActivity implements OnMapReadyCallback {

    public BaseLocationManager locationViewModel;
    public SessionManager sessionViewModel;

    public LocationStateReceiver locationStateReceiver;
    public boolean mapLoaded;
    public DrawOverlayMapView mapView;
    public GoogleMap googleMap;
    /**
     * Live markers by id. Entries survive hideMarker so showMarker can reuse them, and only
     * refreshMap clears them.
     */
    public final Map<Integer, Marker> markersById = new HashMap<>();
    /**
     * Polylines currently on the map; each completed drawRoute replaces the whole list.
     */
    public List<Polyline> polylines = new ArrayList<>();
    /**
     * Last padding applied, in left, top, right, bottom order; setMapPadding compares against it
     * to skip repeats.
     */
    public int[] padding = new int[4];
    /**
     * Each drawRoute call increments this; a finished background build draws only if its number is
     * still the latest.
     */
    private final AtomicInteger routeGeneration = new AtomicInteger();

    /**
     * persist stores the points in mapState so refreshMap can redraw them; refreshMap passes false
     * because they are already stored. A null, empty or one-point list yields no segments, so
     * while the map exists the current route is removed and nothing replaces it.
     */
    public void drawRoute(List<LatLng> latLngs, boolean persist) {
        final int generation = routeGeneration.incrementAndGet();
        if (persist) {
            this.viewModel.mapState.setPolylineLatLng(latLngs);
        }
        new Thread(new Runnable() {
            public void run() {
                final List<PolylineOptions> optionsSnapshot = new ArrayList<>();
                if (latLngs != null && latLngs.size() > 0) {

                    int cs = androidx.core.content.ContextCompat.getColor(BaseMapActivity.this, R.color.colorPolylineGradientStart);
                    int ce = androidx.core.content.ContextCompat.getColor(BaseMapActivity.this, R.color.colorPolylineGradientEnd);
                    // There are half as many gradient steps as points, at least 1, and integer
                    // division makes the last colour stop short of the end colour. For example,
                    // with start red 0, end red 200 and 10 points, steps is 5, the step is 40 and
                    // the reds are 0, 40, 80, 120 and 160.
                    int steps = latLngs.size() / 2;
                    if (steps == 0) steps = 1;
                    int r1 = Color.red(cs);
                    int g1 = Color.green(cs);
                    int b1 = Color.blue(cs);
                    int r2 = Color.red(ce);
                    int g2 = Color.green(ce);
                    int b2 = Color.blue(ce);
                    int intervalR = r2 - r1;
                    intervalR /= steps;
                    int intervalG = g2 - g1;
                    intervalG /= steps;
                    int intervalB = b2 - b1;
                    intervalB /= steps;

                    List<Integer> colors = new ArrayList<>();
                    for (int i = 0; i < steps; i++) {
                        int r = r1 + intervalR * i;
                        int g = g1 + intervalG * i;
                        int b = b1 + intervalB * i;
                        colors.add(Color.rgb(r, g, b));
                    }

                    // A sliding two-point window makes one segment per adjacent pair, so n points
                    // give n-1 segments. x advances with each segment but sticks at the last
                    // colour: 10 points give 9 segments, the first five use colours 0 to 4 and the
                    // last four reuse colour 4.
                    int x = 0;
                    List<LatLng> segment = new ArrayList<>();
                    for (int i = 0; i < latLngs.size(); i++) {
                        segment.add(latLngs.get(i));

                        if (segment.size() >= 2) {
                            PolylineOptions polylineOptions = new PolylineOptions();
                            polylineOptions.add(segment.get(0));
                            polylineOptions.add(segment.get(1));
                            polylineOptions.color(colors.get(x));
                            if (x < colors.size() - 1) x++;
                            polylineOptions.width(getResources().getDimensionPixelSize(R.dimen.map_polyline_width));
                            polylineOptions.geodesic(true);
                            polylineOptions.endCap(new RoundCap());
                            optionsSnapshot.add(polylineOptions);

                            // remove the first element since each PolylineOptions requires 2 vertex
                            segment.remove(0);
                        }
                    }
                }

                // googleMap is checked on the background thread; if it is null at that moment
                // nothing is posted and the old route stays.
                if (BaseMapActivity.this.googleMap != null) {
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            // A newer drawRoute call has started since this one, so this result is
                            // dropped in favour of that one.
                            if (generation != routeGeneration.get()) return;
                            List<Polyline> newPolylines = new ArrayList<>();
                            // New lines are added before the old ones are removed, and then the
                            // list reference is replaced.
                            for (PolylineOptions opt : optionsSnapshot) {
                                Polyline polyline = googleMap.addPolyline(opt);
                                newPolylines.add(polyline);
                            }

                            for (Polyline polyline : polylines) {
                                polyline.remove();
                            }
                            polylines.clear();
                            polylines = newPolylines;

                            int newLineSize = newPolylines.size();

                        }
                    });
                }
            }
        }).start();
    }


    /**
     * Hides rather than removes the Marker, keeping it in markersById for showMarker to reuse, but
     * drops it from mapState so refreshMap will not restore it. An id with no live marker is left
     * alone, including in mapState.
     */
    public void hideMarker(int markerId) {
        if (markersById.containsKey(markerId)) {
            Marker marker = markersById.get(markerId);
            if (marker != null) marker.setVisible(false);
            this.viewModel.mapState.getMarkers().remove(markerId);       // remove from our map data from state
        }
    }

    /**
     * Rebuilds the map from mapState. Positions and titles are copied first because clear removes
     * every Marker from the map, and markersById is emptied so showMarker creates fresh markers.
     * The stored route is then redrawn without being stored again.
     */
    public void refreshMap() {
        if (googleMap != null) {
            Map<Integer, MarkerOptions> savedMarkers = new HashMap<>();
            for (Map.Entry<Integer, Marker> entry : this.viewModel.mapState.getMarkers().entrySet()) {
                Integer markerId = entry.getKey();
                Marker marker = entry.getValue();
                if (markerId != null && marker != null) {
                    savedMarkers.put(markerId, new MarkerOptions().position(marker.getPosition()).title(marker.getTitle()));
                }
            }
            googleMap.clear();
            markersById.clear();

            // setMapUpdating does nothing in this class; the two calls bracket the rebuild.
            setMapUpdating(false);
            {
                // reinject markers
                for (Map.Entry<Integer, MarkerOptions> entry : savedMarkers.entrySet()) {
                    showMarker(entry.getKey(), entry.getValue().getPosition(), entry.getValue().getTitle());
                }
                // draw polyline
                List<LatLng> polylineLatLng = this.viewModel.mapState.getPolylineLatLng();
                this.drawRoute(polylineLatLng, false);

            }
            setMapUpdating(true);
        } // end if map
    }

    public void setMapUpdating(boolean toUpdate) {
    }


    /**
     * Creates a marker on the first use of an id and afterwards only moves and reshows it, so the
     * icon chosen here stays fixed until refreshMap. Id 0 gets the own-location view, 1 the same
     * view at 75% scale, 2 drop-off, 3 start, and any other id the end view.
     */
    public void showMarker(int markerId, LatLng latLng, String title) {
        Marker marker = null;
        if (!markersById.containsKey(markerId)) {
            // With no map yet a new marker cannot be created, so nothing is updated, not even
            // mapState.
            if (googleMap == null) return;
            View view;
            IconGenerator iconGenerator = new IconGenerator(this);
            if (markerId == 0) {
                view = new MyLocationMarkerView(this);
            } else if (markerId == 1) {
                view = new MyLocationMarkerView(this);
                view.setScaleX(0.75f);
                view.setScaleY(0.75f);
            } else if (markerId == 2) {
                view = new DropoffMarkerView(this);
            } else if (markerId == 3) {
                view = new StartMarkerView(this);
            } else {
                view = new EndMarkerView(this);
            }

            iconGenerator.setContentView(view);
            iconGenerator.setBackground(new ColorDrawable(Color.TRANSPARENT));


            MarkerOptions markerOptions = new MarkerOptions();
            markerOptions.icon(BitmapDescriptorFactory.fromBitmap(iconGenerator.makeIcon()));
            if (latLng != null) markerOptions.position(latLng);

            // Ids 3 and 4 anchor at 75% of the icon's height; id 5, for example, also uses the end
            // view but is centred.
            if (markerId == 3 || markerId == 4) {
                markerOptions.anchor(0.5f, 0.75f);
            } else {
                markerOptions.anchor(0.5f, 0.5f);
            }

            marker = googleMap.addMarker(markerOptions);
            markersById.put(markerId, marker);
        } else {
            marker = markersById.get(markerId);
            if (marker != null) {
                if (latLng != null) {
                    marker.setPosition(latLng);
                }

                marker.setVisible(true);
            }
        }

        // An empty or null title leaves any existing title and info window unchanged.
        if (marker != null && !TextUtils.isEmpty(title)) {
            marker.setInfoWindowAnchor(0, 0.5f);
            marker.setTitle(title);
            marker.showInfoWindow();
        }

        // mapState mirrors every shown marker so refreshMap can rebuild it.
        this.viewModel.mapState.getMarkers().put(markerId, marker);
    }

    public void finishIfUnavailable() {
        finish();
    }

    @Override
    public void onBackPressed() {
        finish();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // mapView must already be set when this line runs, because it is dereferenced without a
        // check.
        this.mapView.onCreate(savedInstanceState);

        this.sessionViewModel = SessionManager.getInstance();
        this.sessionViewModel.loggedInLiveData.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                // A false login state closes the screen through finishIfUnavailable.
                if (!aBoolean) finishIfUnavailable();
            }
        });

        this.locationViewModel.locationLiveData.observe(this, new Observer<LocationResult>() {
            @Override
            public void onChanged(LocationResult locationResult) {
                onLocationUpdated(locationResult);
            }
        });
        // Location provider on/off broadcasts reach locationViewModel through this receiver, which
        // onDestroy unregisters.
        locationStateReceiver = new LocationStateReceiver(this.locationViewModel);
        registerReceiver(locationStateReceiver, new IntentFilter(LocationManager.PROVIDERS_CHANGED_ACTION));
    }

    public void onLocationUpdated(LocationResult locationResult) {
        if (locationResult == null) return;
        Location location = locationResult.getLocation();
        if (location == null) return;

        // Mock-provider results hide the own-location marker instead of moving it.
        if (locationResult.isMockProvider()) {
            hideMarker(0);
            return;
        }

        LatLng myLatLng = new LatLng(location.getLatitude(), location.getLongitude());
        if (googleMap != null) {
            showMarker(0, myLatLng, null);

            // Only user-requested results move the camera, keeping the saved zoom or using 11 when
            // none is saved; other updates just move the marker.
            if (locationResult.isUserRequested()) {

                CameraPosition savedPosition = this.viewModel.cameraPosition();
                final float zoom;
                if (savedPosition == null) {
                    zoom = 11;
                } else {
                    zoom = savedPosition.zoom;
                }
                final CameraUpdate update = CameraUpdateFactory.newLatLngZoom(myLatLng, zoom);
                googleMap.animateCamera(update);
            }
        }
    }


    @Override
    public void onMapReady(GoogleMap googleMap) {
        this.googleMap = googleMap;
        this.mapView.setGoogleMap(googleMap);
        this.googleMap.getUiSettings().setCompassEnabled(false);
        this.googleMap.getUiSettings().setMapToolbarEnabled(false);
        this.googleMap.getUiSettings().setMyLocationButtonEnabled(false);
        this.googleMap.getUiSettings().setRotateGesturesEnabled(false);

        try {
            // A style that fails to parse returns false and a missing resource throws; either way
            // the default style stays.
            boolean success = googleMap.setMapStyle(MapStyleOptions.loadRawResourceStyle(this, R.raw.google_map_style));
            if (!success) {
            }
        } catch (Resources.NotFoundException e) {
            e.toString();
        }
        // Restores the camera position that the idle listener below saves.
        CameraPosition cameraPosition = this.viewModel.mapState.getCameraPosition();
        if (cameraPosition != null) {
            try {
                CameraUpdate update1 = CameraUpdateFactory.newCameraPosition(cameraPosition);
                googleMap.moveCamera(update1);
            } catch (Exception e) {
                e.toString();
            }
        }

        // Location updates start only after googleMap is set, so onLocationUpdated can draw from
        // the first result onward.
        locationViewModel.start();

        // Each time the camera settles, its position is stored in mapState for later restores.
        mapView.setOnCameraIdleListener(new DrawOverlayMapView.CameraIdleListener() {
            public void onCameraIdle(CameraPosition cameraPosition) {
                if (cameraPosition == null) return;
                if (viewModel != null && viewModel.mapState != null) {
                    viewModel.mapState.setCameraPosition(cameraPosition);
                }
            }
        });
        // Returning true consumes the click, so untitled markers skip the default camera move and
        // info window, while titled ones keep them.
        this.googleMap.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                String title = marker.getTitle();
                return TextUtils.isEmpty(title);
            }
        });

    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        if (this.mapView != null) {
            this.mapView.onLowMemory();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (this.mapView != null) {
            this.mapView.onDestroy();
        }
        if (this.locationStateReceiver != null) {
            unregisterReceiver(locationStateReceiver);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (this.mapView != null) {
            this.mapView.onPause();
        }
    }


    @Override
    public void onResume() {
        if (this.mapView != null) {
            this.mapView.onResume();
        }

        super.onResume();

        // The map is requested only while none exists. Before onMapReady runs, the restore below
        // is skipped and onMapReady restores from mapState instead.
        if (this.googleMap == null) {
            this.mapView.getMapAsync(this);
        }

        CameraPosition position = this.viewModel.cameraPosition();
        if (position != null && this.googleMap != null) {
            CameraUpdate update = CameraUpdateFactory.newCameraPosition(position);

            googleMap.moveCamera(update);
        }

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (this.mapView != null) {
            this.mapView.onSaveInstanceState(outState);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (this.mapView != null) {
            this.mapView.onStart();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (this.mapView != null) {
            this.mapView.onStop();
        }
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // Under critical memory pressure the map is rebuilt from mapState through refreshMap.
        if (level == TRIM_MEMORY_RUNNING_CRITICAL) {
            refreshMap();
        }
    }

    /**
     * Returns false when the values equal the stored ones. The stored copy changes only while the
     * map exists, so calling with (0, 10, 0, 20) twice before the map is ready returns true both
     * times.
     */
    public boolean setMapPadding(int left, int top, int right, int bottom) {
        if (padding[0] == left && padding[1] == top && padding[2] == right && padding[3] == bottom) {
            return false;
        }

        if (googleMap != null) {
            padding = new int[]{left, top, right, bottom};
            googleMap.setPadding(left, top, right, bottom);
        }

        return true;
    }

}
