/*
 * Runs the first of two add-car steps, where a location is set either from the device's position
 * or from the manual row. The layout's views are looked up once into a binding that lives until
 * the view is destroyed. State is shared with the second step through an activity-scoped
 * VehicleViewModel. On view creation the last known location is geocoded on a worker thread. A
 * two-letter state code is pulled from the address, matched against LocationRepository, and posted
 * back to the main thread as the view model's photoState. updateViews redraws both location rows
 * from selectedLocation.
 */
package settings

import android.location.Address
import android.location.Geocoder
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import account.AccountFragment
import app.binding.AddCarPageOneBinding
import app.location.LocationRepository
import app.map.LocationUpdateManager
import app.ui.listeners2.ResultObserver
import app.ui.listeners2.SelectionObserver
import app.signature.AddCarCompleteDialog
import app.signature.StateSelectSheet
import com.cybedex.common.MyleApplication
import com.cybedex.common.model.ActivityToolbar
import com.cybedex.common.view.CustomTypefaceTextView
import com.cybedex.driver2.R
import com.cybedex.driver2.view.AddCarItemView
import com.cybedex.driver2.view.UsaSelectableMapView
import java.io.IOException
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale
import java.util.regex.Pattern

class AddCarPageOneFragment : AccountFragment() {
    @JvmField
    var binding: AddCarPageOneBinding? = null
    @JvmField
    var viewModel: VehicleViewModel? = null
    @JvmField
    var stateSheet: StateSelectSheet? = null
    @JvmField
    var selectedLocation: LocationRepository.LocationItem? = null
    @JvmField
    var helper: AddCarCompleteDialog? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val rootView = inflater.inflate(R.layout.fragment_settings_add_car_page_one, container, false)
        // each required view is looked up in turn; the first missing one is reported
        var missingId = R.id.action_button
        val actionButton = rootView.findViewById<AppCompatButton>(R.id.action_button)
        if (actionButton != null) {
            missingId = R.id.current_location
            val currentLocation = rootView.findViewById<AddCarItemView>(R.id.current_location)
            if (currentLocation != null) {
                missingId = R.id.manual_location
                val manualLocation = rootView.findViewById<AddCarItemView>(R.id.manual_location)
                if (manualLocation != null) {
                    missingId = R.id.page_title
                    val pageTitle = rootView.findViewById<CustomTypefaceTextView>(R.id.page_title)
                    if (pageTitle != null) {
                        missingId = R.id.usa_map
                        val usaMap = rootView.findViewById<UsaSelectableMapView>(R.id.usa_map)
                        if (usaMap != null) {
                            // The cast requires the layout's root to be a ConstraintLayout; any
                            // other root type throws ClassCastException here.
                            val layout = rootView as ConstraintLayout
                            binding = AddCarPageOneBinding(
                                layout, actionButton, currentLocation, manualLocation, pageTitle, usaMap
                            )
                            return layout
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; missingId still names that view, so a layout
        // without usa_map reports usa_map.
        throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(missingId))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Once this is null, updateViews returns early and the geocoding thread posts nothing.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Scoped to the activity, not the fragment, so values set here are still there when the
        // second step fetches the same class the same way.
        viewModel = ViewModelProvider(requireActivity())[VehicleViewModel::class.java]
        bindViewModel(viewModel!!)

        // initial view
        viewModel?.toolbar?.value = ActivityToolbar(getString(R.string.add_car_step_title, 1, 2)).also {
            it.homeArrowVisibility = true
        }

        binding?.actionButton?.isEnabled = false
        // Clears any highlighted state on the map before a location is known.
        binding?.usaMap?.setSelectedState(null)
        // Draws the rows once from whatever selectedLocation already holds.
        updateViews()

        binding?.actionButton?.setOnClickListener(SubmitClickListener(this))
        binding?.currentLocation?.setOnClickListener(RefreshClickListener(this))
        binding?.manualLocation?.setOnClickListener(ShowSheetClickListener(this))
        viewModel?.photoState?.observe(viewLifecycleOwner, SelectionObserver(this, 3))
        viewModel?.dismissEvent?.observe(viewLifecycleOwner) {
            if (VehicleViewModel.CODE_SUBMIT_SUCCESS == it) {
                // The completion dialog opens, as wide as this screen.
                ResultObserver(this, 3).onChanged(it)
                // Both !! dereferences require the binding and the helper's window to exist here;
                // the listener then widens that window to the root view's width on the next layout
                // pass.
                val listener = FullWidthLayoutListener(binding?.root!!, helper?.window!!)
                binding?.root?.viewTreeObserver?.addOnGlobalLayoutListener(listener)
            } else {
                // Any other code closes the dialog if one is open.
                helper?.dismiss()
            }
        }
        // Starts a geocoding attempt each time the view is created; it ends silently when no
        // location, address, code or matching state is found.
        selectCurrentLocation()
    }

    fun selectCurrentLocation() {
        val lastLocation = LocationUpdateManager.getInstance()
            .also { it.refresh() }.locationLiveData.value?.location
        if (lastLocation == null) {
            return
        }
        // convert latlng to state code.
        val asked = viewModel?.photoState?.value
        // Geocoder lookups block on I/O, so the work runs on a plain background thread rather than
        // the main thread.
        Thread {
        val geocoder = Geocoder(MyleApplication.instance, Locale.getDefault())
        val format = DecimalFormat("#.#", DecimalFormatSymbols(Locale.US))
        format.maximumFractionDigits = 3
        val latitude = format.format(lastLocation.latitude).toDouble()
        val longitude = format.format(lastLocation.longitude).toDouble()
        var addresses: MutableList<Address>? = null
        try {
            addresses = geocoder.getFromLocation(latitude, longitude, 1)
        } catch (e: IOException) {
            e.printStackTrace()
        }
        val address = if (addresses != null && addresses.size > 0) addresses[0] else null
        if (address == null) return@Thread
        val sb = StringBuilder()
        // Joins every address line with a leading space, so the pattern below can require a space
        // on both sides of a code.
        for (i in 0..address.maxAddressLineIndex) {
            val line = address.getAddressLine(i) ?: continue
            sb.append(" ").append(address.getAddressLine(i))
        }
        // Upper-casing plus the space-bounded pattern finds two-letter tokens: for the line
        // "Street, City, ST 12345" the joined text " STREET, CITY, ST 12345" yields ST.
        val matcher = Pattern.compile(" [A-Z]{2} ").matcher(sb.toString().uppercase(Locale.getDefault()))
        var code: String? = null
        // Each match overwrites code, so the last two-letter token in the address wins.
        while (matcher.find()) {
            code = matcher.group().trim { it <= ' ' }
        }
        if (code == null) return@Thread

        // verify state code
        var locationItem: LocationRepository.LocationItem? = null
        // Only codes present in LocationRepository are accepted, so a two-letter word that matches
        // no item ends the lookup.
        val locations = LocationRepository.getLocations()
        for (item in locations) {
            if (item.stateCode == code) {
                locationItem = item
                break
            }
        }
        if (locationItem == null) return@Thread
        val item: LocationRepository.LocationItem = locationItem
        // LiveData values must be set on the main thread, so the result is posted through the root
        // view; with no binding nothing is posted.
        binding?.root?.post {
            // A state picked while the lookup ran is kept.
            if (viewModel?.photoState?.value !== asked) return@post
            // updateViews reads these two fields to mark the current-location row and build its
            // title.
            item.isManual = false
            item.address = address
            viewModel?.photoState?.value = item
        }
        }.start()
    }

    fun updateViews() {
        // Returns when no view exists, for example after onDestroyView.
        if (binding == null) return
        binding?.manualLocation?.isEnabled = true
        binding?.currentLocation?.isEnabled = true

        // manual location
        var text = resources.getString(R.string.add_car_select_manual_description)
        // The manual row shows the chosen label only for a manually picked location; otherwise the
        // generic description stays.
        if (selectedLocation != null && selectedLocation!!.isManual) {
            text = selectedLocation!!.label
        }
        binding?.manualLocation?.setDescription(text)
        // The description is enabled only on the row that produced selectedLocation, which marks
        // that row as the active one.
        binding?.manualLocation?.descriptionTv?.isEnabled = selectedLocation != null && selectedLocation!!.isManual

        // current location
        var title = resources.getString(R.string.add_car_current_location_title)
        // The title comes from the first address line split at commas: "Street, City, ST 12345,
        // Country" gives "City, ST 12345", because substring(1) drops the leading space of the
        // second part.
        if (selectedLocation != null && selectedLocation!!.address != null) {
            val address = selectedLocation!!.address
            val line = address.getAddressLine(0)
            val lines = line.split(",").dropLastWhile { it.isEmpty() }.toTypedArray()
            val sb = StringBuilder()
            // With fewer than three comma-separated parts the title becomes empty rather than
            // falling back to the default string.
            if (lines.size >= 3) {
                sb.append(lines[1].substring(1)).append(",").append(lines[2])
            }
            title = sb.toString()
        }
        binding?.currentLocation?.setTitle(title)
        binding?.currentLocation?.descriptionTv?.isEnabled = selectedLocation != null && !selectedLocation!!.isManual
        var detail = resources.getString(R.string.add_car_current_location_description)
        if (selectedLocation != null && !selectedLocation!!.isManual) {
            detail = resources.getString(R.string.add_car_current_location_description_my_current_location)
        }
        binding?.currentLocation?.setDescription(detail)

        // indicators
        binding?.currentLocation?.setCheckVisible(
            selectedLocation != null && !selectedLocation!!.isManual)
        binding?.currentLocation?.setHintVisible(selectedLocation != null && selectedLocation!!.isManual)
    }

    companion object {
        const val DEFAULT_POSITION = 0
    }
}
