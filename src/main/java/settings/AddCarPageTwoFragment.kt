/*
 * Runs the second add-car step, where the car type's color, the car_wav switch and an identifier
 * number are filled in before the action button is enabled. The activity-scoped VehicleViewModel
 * supplies the list of car types. When that list arrives, the entry matching the first item's type
 * becomes carType and gets a default flat-rate fee and default color. Every change the user makes
 * is written straight into that carType object. refreshViews then redraws the identifier hint, the
 * color label and the button state from it. Choosing a color opens a dialog whose list is driven
 * by the inner CarColorAdapter.
 */
package settings

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.LinearLayout
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import account.AccountFragment
import app.binding.AddCarPageTwoBinding
import androidx.core.content.ContextCompat
import timber.log.Timber
import app.ui.screens.ListAdapter
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.cybedex.common.model.ActivityToolbar
import com.cybedex.common.view.CustomTypefaceTextView
import com.cybedex.driver2.R
import com.cybedex.driver2.model.CarColor
import com.cybedex.driver2.model.api.CarType
import com.cybedex.driver2.view.AddCarItemView
import galois.ViewPair
import app.ui.listeners2.ActionClickListener
import app.ui.listeners2.StateObserver

class AddCarPageTwoFragment : AccountFragment() {
    @JvmField
    var binding: AddCarPageTwoBinding? = null
    @JvmField
    var viewModel: VehicleViewModel? = null
    @JvmField
    var alertDialog: AlertDialog? = null
    @JvmField
    var presenter: ListAdapter? = null
    /**
     * Starts as an empty CarType so refreshViews, which dereferences it with !!, works before the
     * type list arrives.
     */
    @JvmField
    var carType: CarType? = CarType()
    /**
     * Replaced wholesale by each emission of the view model's carTypes.
     */
    @JvmField
    var carTypes: List<CarType?> = ArrayList()
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val rootView: View = inflater.inflate(R.layout.fragment_settings_add_car_page_two, container, false)
        // each required view is looked up in turn; the first missing one is reported
        var missingId = R.id.action_button
        val actionButton = rootView.findViewById<AppCompatButton>(R.id.action_button)
        if (actionButton != null) {
            missingId = R.id.car_color
            val carColor = rootView.findViewById<AddCarItemView>(R.id.car_color)
            if (carColor != null) {
                missingId = R.id.car_illustration
                val carIllustration = rootView.findViewById<AppCompatImageView>(R.id.car_illustration)
                if (carIllustration != null) {
                    missingId = R.id.car_wav
                    val carWav = rootView.findViewById<AddCarItemView>(R.id.car_wav)
                    if (carWav != null) {
                        missingId = R.id.divider
                        val divider = rootView.findViewById<View>(R.id.divider)
                        if (divider != null) {
                            missingId = R.id.medallion_number_edit_text
                            val medallionNumberEditText =
                                rootView.findViewById<TextInputEditText>(R.id.medallion_number_edit_text)
                            if (medallionNumberEditText != null) {
                                missingId = R.id.medallion_number_input
                                val medallionNumberInput =
                                    rootView.findViewById<TextInputLayout>(R.id.medallion_number_input)
                                if (medallionNumberInput != null) {
                                    missingId = R.id.page_title
                                    val pageTitle = rootView.findViewById<CustomTypefaceTextView>(R.id.page_title)
                                    if (pageTitle != null) {
                                        missingId = R.id.recycler
                                        val recycler = rootView.findViewById<RecyclerView>(R.id.recycler)
                                        if (recycler != null) {
                                            val layout = rootView as ConstraintLayout
                                            binding = AddCarPageTwoBinding(
                                                layout, actionButton, carColor, carIllustration, carWav,
                                                divider, medallionNumberEditText, medallionNumberInput,
                                                pageTitle, recycler
                                            )
                                            return layout
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Carries the resource name of the first view that was not found.
        throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(missingId))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
        presenter?.detach()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Same activity-scoped instance as the first step, so values set there are visible here.
        viewModel = ViewModelProvider(requireActivity())[VehicleViewModel::class.java]
        bindViewModel(viewModel!!)
        viewModel?.toolbar?.setValue(ActivityToolbar(getString(R.string.add_car_step_title, 2, 2)).also {
            it.homeArrowVisibility = true
        })
        // Stays disabled until refreshViews sees a non-empty plate number.
        binding?.actionButton?.setEnabled(false)
        binding?.actionButton?.setOnClickListener(ActionClickListener(this, 1))
        viewModel?.carTypes?.observe(viewLifecycleOwner) { carTypes ->
            this.carTypes = carTypes
            // carType becomes the first entry whose type equals entry 0's type, so it is an
            // element of the view model's list, and every later edit to carType changes that list
            // item in place.
            val type = carTypes[DEFAULT_INDEX] ?: CarType()
            for (ti in this.carTypes) {
                if (ti!!.type == type.type) {
                    carType = ti
                    break
                }
            }

            // assign default flat rate price.
            if (carType!!.isFlatRate && carType!!.flatRateFee == null) {
                carType!!.flatRateFee = CarType.DEFAULT_FLAT_RATE_FEE
            }

            // select default car color.
            val colors = carType!!.colors
            // The first color flagged isDefaultColor is taken, and only its carColor name is
            // stored on carType.
            for (color in colors!!) {
                if (color.isDefaultColor) {
                    carType!!.color = color.carColor
                    break
                }
            }
            // Without a flagged default the first color in the list is used; an empty list leaves
            // the color null, so refreshViews hides the color label.
            if (carType!!.color == null) {
                carType!!.color = if (colors == null || colors.isEmpty()) null else colors[DEFAULT_INDEX].carColor
            }
            refreshViews()
        }
        // Lists the types to choose from (the first is chosen until the driver taps another).
        viewModel?.carTypes?.observe(viewLifecycleOwner, StateObserver(this, 2))
        binding?.carWav?.setSwitchVisible(true)
        binding?.carWav?.switch?.setOnCheckedChangeListener(WavCheckedListener(this))
        binding?.carColor?.setOnClickListener {
            // The dialog is shown before its recycler is looked up, because an AlertDialog
            // installs its content view only when it is created, and findViewById returns null
            // before that.
            alertDialog = AlertDialog.Builder(it.context)
                .setTitle(R.string.add_car_select_car_color)
                .setView(R.layout.fragment_settings_car_colors)
                .show()
            // Constructing the adapter is enough: its init block attaches a layout manager and the
            // adapter itself to that recycler, listing the current carType's colors.
            CarColorAdapter(carType!!.colors, alertDialog!!.findViewById(R.id.recycler)!!)
        }
        binding?.medallionNumberEditText?.addTextChangedListener(object : TextWatcher {
            // Each keystroke writes the text to plateNumber and redraws, so the button enables on
            // the first character and disables again when the field is emptied.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                carType?.plateNumber = s.toString()
                refreshViews()
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun afterTextChanged(s: Editable) {}
        })
        refreshViews()
    }

    fun bindCarColor(tv: CustomTypefaceTextView, carColor: CarColor) {
        tv.text = carColor.title
        tv.setTextColor(carColor.color)
        // mutate() gives this view its own drawable state, so the tint does not spread to other
        // views sharing the same background; 255 / 5 = 51 makes the tint about 20 percent opaque.
        tv.background.mutate().setTint(carColor.color)
        tv.background.setAlpha((255 / 5))
        // White and beige get colorGray1 at alpha 50 instead of their own color; this override is
        // skipped when the fragment has no context.
        if ((carColor.carColor == "white" || carColor.carColor == "beige") && getContext() != null) {
            tv.background.setTint(
                ContextCompat.getColor(
                    getContext()!!,
                    R.color.colorGray1
                )
            )
            tv.background.setAlpha(50)
        }
    }

    fun refreshViews() {
        if (binding == null) return
        // The identifier field's hint follows the selected type, so switching carType changes
        // which number the field asks for.
        binding?.medallionNumberInput?.hint = carType?.identifierDescription
        var carColor: CarColor? = null
        // An empty color name, or one CarColor does not know, leaves carColor null and hides the
        // label below.
        if (!TextUtils.isEmpty(carType!!.color)) {
            carColor = CarColor.getCarColorForName(carType!!.color)
            Timber.d("refreshViews: carColor=%s", carColor)
            if (carColor != null) {
                bindCarColor(binding?.carColor?.carColorTv!!, carColor)
            }
        }
        binding?.carColor?.carColorTv?.visibility = if (carColor == null) View.GONE else View.VISIBLE
        // Only plateNumber decides the button state; color and type do not.
        binding?.actionButton?.isEnabled = !TextUtils.isEmpty(carType?.plateNumber ?: null)
    }

    /**
     * Created each time the color dialog opens, over the current carType's color list; row clicks
     * go to ColorSelectClickListener, which receives the holder, the fragment and this adapter.
     */
    inner class CarColorAdapter(
        @JvmField val items: List<CarColor?>,
        view: RecyclerView
    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        inner class CarColorViewHolder(val binding: ViewPair) :
            RecyclerView.ViewHolder(binding.first as LinearLayout) {
            init {
                (binding.first as LinearLayout).setOnClickListener(
                    ColorSelectClickListener(this, this@AddCarPageTwoFragment, this@CarColorAdapter)
                )
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.row_car_color_list, parent, false)
            val title = view.findViewById<CustomTypefaceTextView>(R.id.title)
            if (title == null) {
                val resourceName = view.resources.getResourceName(R.id.title)
                throw NullPointerException("Missing required view with ID: $resourceName")
            }
            // first holds the row and second holds the title that bindCarColor styles.
            val binding = ViewPair(
                view as LinearLayout,
                title
            )
            return CarColorViewHolder(binding)
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val carColor = items[position]
            // Null entries are left unbound.
            if (carColor != null) {
                bindCarColor((((holder as CarColorViewHolder)).binding.second as CustomTypefaceTextView), carColor)
            }
        }

        override fun getItemCount(): Int {
            return items.size
        }

        /**
         * Runs after items is set, so the list can appear as soon as the adapter is constructed.
         */
        init {
            view.layoutManager = LinearLayoutManager(view.context)
            view.adapter = this
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
