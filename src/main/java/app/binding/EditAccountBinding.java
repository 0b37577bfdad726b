/*
 * Gathers the edit-profile views into final fields that callers read directly: the name, e-mail
 * and address entry fields, the state auto-complete field, the photo capture view and the save and
 * delete buttons. Every field is fixed once the constructor returns. Nothing here reads, validates
 * or saves what the user typed; that is left to the code holding the binding.
 */
package app.binding;

import android.widget.Button;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.cybedex.common.view.EntryFieldView;
import com.cybedex.common.view.PhotoCaptureView;
import com.cybedex.driver2.view.EntryFieldAutoCompleteView;

/**
 * Binding for the edit-profile screen (fragment_settings_edit_account).
 */
public final class EditAccountBinding {

  public final EntryFieldView buildingNumber;
  public final EntryFieldView city;
  public final Button deleteAccount;
  public final EntryFieldView email;
  public final EntryFieldView firstName;
  public final EntryFieldView lastName;
  public final PhotoCaptureView photoCaptureView;
  public final AppCompatButton saveButton;
  /**
   * state is the only auto-complete entry field; the other address parts use the plain entry field
   * type.
   */
  public final EntryFieldAutoCompleteView state;
  public final EntryFieldView streetName;
  public final EntryFieldView zipCode;

  /**
   * Each argument is assigned as given, with no null checks.
   */
  public EditAccountBinding(ConstraintLayout root, EntryFieldView buildingNumber, EntryFieldView city,
      Button deleteAccount, EntryFieldView email, EntryFieldView firstName, EntryFieldView lastName,
      PhotoCaptureView photoCaptureView, AppCompatButton saveButton, EntryFieldAutoCompleteView state,
      EntryFieldView streetName, EntryFieldView zipCode) {
    // root is not stored.
    this.buildingNumber = buildingNumber;
    this.city = city;
    this.deleteAccount = deleteAccount;
    this.email = email;
    this.firstName = firstName;
    this.lastName = lastName;
    this.photoCaptureView = photoCaptureView;
    this.saveButton = saveButton;
    this.state = state;
    this.streetName = streetName;
    this.zipCode = zipCode;
  }
}
