/*
 * Shows one car as a card. initViews inflates and binds the layout. setCar builds a title line and
 * a year-and-plate line from a Car, and shows a status mark only for active cars.
 */
package com.cybedex.driver2.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.cybedex.common.view.CustomTypefaceTextView;
import com.cybedex.driver2.R;
import com.cybedex.driver2.model.api.Car;

import app.binding.CarItemBinding;

import app.util.AddressFormatter;

import androidx.viewbinding.ViewBindings;

public class CarItemView extends ConstraintLayout {

    public CarItemBinding binding;

    public CarItemView(Context context) {
        super(context);
        initViews();
    }

    public CarItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public final void initViews() {
        View root = LayoutInflater.from(getContext()).inflate(R.layout.view_car_item, this, false);
        addView(root);

        FrameLayout background = (FrameLayout) requireView(root, R.id.background);
        ImageView carImage = (ImageView) requireView(root, R.id.car_image);
        AppCompatImageView carStatus = (AppCompatImageView) requireView(root, R.id.car_status);
        ConstraintLayout cardCardLabel = (ConstraintLayout) requireView(root, R.id.card_card_label);
        FrameLayout imageLayout = (FrameLayout) requireView(root, R.id.image_layout);
        CustomTypefaceTextView title = (CustomTypefaceTextView) requireView(root, R.id.title);
        CustomTypefaceTextView yearPlate = (CustomTypefaceTextView) requireView(root, R.id.year_plate);

        this.binding = new CarItemBinding((ConstraintLayout) root, background, carImage, carStatus, cardCardLabel,
                imageLayout, title, yearPlate);

        // The status mark starts hidden. setStatus returns without touching it for a null status,
        // so on a first setCar with no status it stays hidden.
        binding.carStatus.setVisibility(View.GONE);
    }

    // Looks up a required child of the inflated layout and fails with its resource name when it is missing
    private static View requireView(View root, int id) {
        View view = ViewBindings.findChildViewById(root, id);
        if (view == null) {
            String resourceName = root.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        return view;
    }

    /**
     * car must be non-null. The year is appended to the formatted title and put before the plate,
     * so year 2018 and plate ABC123 give "<title> 2018" and "2018 ABC123". With no year, the title
     * stands alone and the second line is the plate only.
     */
    public void setCar(Car car) {

        String title = car.getTitle();
        Integer year = car.getYear();

        title = AddressFormatter.format(title);
        title = (year != null) ? (title + " " + year) : (title);

        binding.title.setText(title);

        String subtitle = (year != null)
                ? String.valueOf(car.getYear()) + " " + car.getPlateNumber()
                : car.getPlateNumber();

        binding.yearPlate.setText(subtitle);

        String status = car.getStatus();
        setStatus(status);

    }

    private void setStatus(final String status) {
        // A null status leaves the mark as it was. "active" in any letter case shows it, and any
        // other value hides it.
        if (status == null) return;

        if (status.equalsIgnoreCase("active")) {
            binding.carStatus.setVisibility(View.VISIBLE);
        } else {
            binding.carStatus.setVisibility(View.GONE);
        }
    }
}
