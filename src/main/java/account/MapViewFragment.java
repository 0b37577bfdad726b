/*
 * Map sheet that installs a MarkerInfoAdapter to draw marker info windows once the map is ready,
 * and that observes the shared DriverRepository's account LiveData for as long as its view lives.
 */
package account;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.Observer;

import com.google.android.gms.maps.GoogleMap;
import com.cybedex.driver2.model.api.Account;

import driver.repository.DriverRepository;

import map.MarkerInfoAdapter;

import app.ui.screens.MapSheetFragment;

public class MapViewFragment extends MapSheetFragment {
    public DriverRepository driverRepository;

    @Override
    public void onMapReady(GoogleMap googleMap) {
        super.onMapReady(googleMap);
        MarkerInfoAdapter markerInfoAdapter = new MarkerInfoAdapter(this.requireActivity());
        this.map.setInfoWindowAdapter(markerInfoAdapter);
    }

    @Override
    public void onPeekHeightChanged(int peekHeight) {
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The repository is fetched here rather than in a constructor, so it is set only once a
        // view has been created.
        this.driverRepository = DriverRepository.getInstance();
        this.driverRepository.accountLive.observe(this.getViewLifecycleOwner(), new Observer() {
            @Override
            public void onChanged(Object value) {
                Account account = (Account)value;
            }
        });
    }
}
