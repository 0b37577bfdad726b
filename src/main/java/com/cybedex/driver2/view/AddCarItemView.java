/*
 * Compound row view for car choices. It inflates a layout, binds its seven child views by hand
 * into a ViewAddCarItemBinding, and applies title, description, hint and icon values from XML
 * attributes. Setters then update that binding in place, for example from a CarType, and toggle
 * the switch, check mark, hint and enabled colours. Every setter reads the binding field, so they
 * work only after initViews has completed without throwing.
 */
package com.cybedex.driver2.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.cybedex.common.view.CustomTypefaceTextView;
import com.cybedex.driver2.R;
import com.cybedex.driver2.model.CarColor;
import com.cybedex.driver2.model.api.CarType;

import androidx.core.content.ContextCompat;
import databinding.ViewAddCarItemBinding;
import app.ui.views.BaseView;
import androidx.viewbinding.ViewBindings;

public class AddCarItemView extends BaseView {

    /**
     * Holds the inflated child views; it is assigned only once all seven lookups succeed.
     */
    public ViewAddCarItemBinding binding;

    public AddCarItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(attrs);
    }

    public AddCarItemView(Context context) {
        super(context);
        initViews(null);
    }

    /**
     * Inflates without attaching, adds the root by hand, then resolves each child in a fixed
     * order. The first missing child ends the chain, and its ID is reported in the thrown
     * exception.
     */
    public final void initViews(@Nullable AttributeSet attrs) {
        View rootView = getInflater().inflate(R.layout.view_add_car_item, this, false);
        addView(rootView);

        // id of the child view that is looked up next, reported if it is missing
        int missingId = R.id.car_color_textview;
        CustomTypefaceTextView carColorTextview = (CustomTypefaceTextView) ViewBindings.findChildViewById(rootView, R.id.car_color_textview);
        if (carColorTextview != null) {
            missingId = R.id.check;
            AppCompatImageView check = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.check);
            if (check != null) {
                missingId = R.id.description;
                CustomTypefaceTextView description = (CustomTypefaceTextView) ViewBindings.findChildViewById(rootView, R.id.description);
                if (description != null) {
                    missingId = R.id.hint;
                    CustomTypefaceTextView hint = (CustomTypefaceTextView) ViewBindings.findChildViewById(rootView, R.id.hint);
                    if (hint != null) {
                        missingId = R.id.icon;
                        AppCompatImageView icon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.icon);
                        if (icon != null) {
                            missingId = R.id.switch_button;
                            SwitchMaterial switchButton = (SwitchMaterial) ViewBindings.findChildViewById(rootView, R.id.switch_button);
                            if (switchButton != null) {
                                missingId = R.id.title;
                                CustomTypefaceTextView title = (CustomTypefaceTextView) ViewBindings.findChildViewById(rootView, R.id.title);
                                if (title != null) {
                                    // The root is cast to ConstraintLayout, so the layout's root
                                    // element must be one.
                                    binding = new ViewAddCarItemBinding((ConstraintLayout) rootView, carColorTextview, check,
                                            description, hint, icon, switchButton, title);

                                    // Attributes are read only when the view comes from XML; the
                                    // code-only constructor passes null and keeps the text from
                                    // the layout.
                                    if (attrs != null) {
                                        TypedArray a = getContext().obtainStyledAttributes(attrs, com.cybedex.R.styleable.AddCarItemView);
                                        // Styleable indexes are used as raw positions: 4 is the
                                        // title, 0 the description, 1 the hint, 2 the icon and 3
                                        // the icon tint.
                                        String titleString = a.getString(4);
                                        String descriptionString = a.getString(0);
                                        String hintString = a.getString(1);
                                        int iconResource = a.getResourceId(2, 0);
                                        // A value of 0 for the icon or -1 for the tint means the
                                        // attribute is absent, and then the matching setter does
                                        // not run.
                                        int iconTint = a.getResourceId(3, -1);

                                        // setDescription runs even for a null string, which hides
                                        // the description and removes the title's top margin.
                                        setTitle(titleString);
                                        setDescription(descriptionString);
                                        setHint(hintString);
                                        if (iconResource != 0) {
                                            //noinspection ResourceType
                                            setIconResource(iconResource);
                                        }
                                        if (iconTint != -1) {
                                            //noinspection ResourceType
                                            setIconTint(iconTint);
                                        }

                                        a.recycle();
                                    }
                                    return;
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. missingId then holds that child's ID; for
        // example, R.id.hint if the description was found but the hint was not.
        String resourceName = rootView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public void setTitle(String titleString) {
        binding.carTypeTextview.setText(titleString);
    }

    /**
     * An empty or null description hides its view and sets the title's top margin to 0; otherwise
     * the margin becomes add_car_item_v2_top_margin.
     */
    public void setDescription(String descriptionString) {
        binding.description.setText(descriptionString);
        if (TextUtils.isEmpty(descriptionString)) {
            binding.description.setVisibility(GONE);
        }
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) binding.carTypeTextview.getLayoutParams();
        layoutParams.topMargin = TextUtils.isEmpty(descriptionString) ? 0 : getResources().getDimensionPixelSize(R.dimen.add_car_item_v2_top_margin);
        binding.carTypeTextview.setLayoutParams(layoutParams);

    }

    public void setHint(String hintString) {
        // Setting any hint, including null or empty, makes the hint visible; setHintVisible is the
        // way to hide it.
        binding.hint.setText(hintString);
        binding.hint.setVisibility(VISIBLE);
    }

    public void setHintVisible(boolean visible) {
        binding.hint.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setIconResource(@DrawableRes int icon) {
        binding.icon.setImageResource(icon);
    }

    /**
     * Fills the row from a car type with a fixed taxi icon. The icon is tinted only when the
     * type's colour name matches a CarColor; otherwise any earlier tint remains.
     */
    public void setCarType(CarType carType) {
        binding.carTypeTextview.setText(carType.getTitle());
        binding.description.setText(carType.getDescription());
        binding.icon.setImageResource(R.drawable.ic_add_car_taxi);

        CarColor carColor = CarColor.getCarColorForName(carType.getColor());
        if (carColor != null) {
            binding.icon.setColorFilter(carColor.getColor());
        }
    }

    /**
     * Takes a colour resource ID, not a colour value, and resolves it through ContextCompat.
     */
    public void setIconTint(@ColorRes int iconColor) {
        binding.icon.setColorFilter(ContextCompat.getColor(getContext(), iconColor));
    }

    public void setSwitchVisible(boolean switchVisible) {
        binding.switchButton.setVisibility(switchVisible ? VISIBLE : GONE);
    }

    public void setCheckVisible(boolean checkVisible) {
        binding.check.setVisibility(checkVisible ? VISIBLE : GONE);
    }

    /**
     * These getters expose child views so callers can read them or attach listeners directly.
     */
    public CustomTypefaceTextView getCarColorTv() {
        return binding.carColorTextview;
    }

    public SwitchMaterial getSwitch() {
        return binding.switchButton;
    }

    public AppCompatTextView getDescriptionTv() {
        return binding.description;
    }

    /**
     * Switches the description's text colour between the selected colour and gray 7; the view's
     * enabled state is not touched.
     */
    public void setDescriptionEnabled(boolean enabled) {

        @ColorRes int descriptionColor = enabled
                ? R.color.colorAddCarItemDescriptionSelected
                : R.color.colorGray7;

        binding.description.setTextColor(ContextCompat.getColor(getContext(), descriptionColor));

    }

    /**
     * Besides the base enabled state, the icon tint becomes gray 1 or gray 7 and the title follows
     * the same state. This replaces any tint set by setCarType or setIconTint.
     */
    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        @ColorRes int colorRes = enabled ? R.color.colorGray1 : R.color.colorGray7;
        int color = ContextCompat.getColor(getContext(), colorRes);
        binding.icon.setColorFilter(color);
        binding.carTypeTextview.setEnabled(enabled);
    }
}
