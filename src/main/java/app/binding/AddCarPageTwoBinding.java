/*
 * Keeps the views of the second add-car step: the list of car types, the WAV and colour rows, the
 * medallion number field with its layout, and the button that moves on.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.cybedex.common.view.CustomTypefaceTextView;
import com.cybedex.driver2.view.AddCarItemView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Binding for add-car step 2: type, WAV, colour and plate (fragment_settings_add_car_page_two).
 */
public final class AddCarPageTwoBinding {

  public final AppCompatButton actionButton;
  public final AddCarItemView carColor;
  public final AddCarItemView carWav;
  /**
   * The list a CarTypeAdapter can be attached to.
   */
  public final RecyclerView carTypeList;
  /**
   * Holds the typed medallion number; read its text from here.
   */
  public final TextInputEditText medallionNumberEditText;
  /**
   * The material wrapper around the edit text, which shows that field's hint and error text;
   * errors go here rather than on the edit text.
   */
  public final TextInputLayout medallionNumberInput;

  public AddCarPageTwoBinding(ConstraintLayout root, AppCompatButton actionButton, AddCarItemView carColor,
      AppCompatImageView carIllustration, AddCarItemView carWav, View divider,
      TextInputEditText medallionNumberEditText, TextInputLayout medallionNumberInput,
      CustomTypefaceTextView pageTitle, RecyclerView recycler) {
    // root, carIllustration, divider and pageTitle are not stored; recycler lists the car types.
    this.actionButton = actionButton;
    this.carColor = carColor;
    this.carWav = carWav;
    this.carTypeList = recycler;
    this.medallionNumberEditText = medallionNumberEditText;
    this.medallionNumberInput = medallionNumberInput;
  }
}
