/*
 * Keeps the add-bank form's three entry fields and its save button, so the screen can read the
 * account holder's full name, the account number and the routing number and respond to the save
 * tap.
 */
package app.binding;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.cybedex.common.view.CustomTypefaceTextView;
import com.cybedex.common.view.EntryFieldView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Binding for the add-bank screen (fragment_settings_add_bank).
 */
public final class AddBankBinding {

  public final EntryFieldView accountNumber;
  public final EntryFieldView fullName;
  public final EntryFieldView routingNumber;
  /**
   * The only button kept; the picture button passed to the constructor cannot be reached through
   * this binding.
   */
  public final AppCompatButton saveButton;

  public AddBankBinding(ConstraintLayout rootView, EntryFieldView accountNumber, EntryFieldView fullName,
      EntryFieldView routingNumber, AppCompatButton saveButton, CustomTypefaceTextView subtitle,
      FloatingActionButton takePicture, CustomTypefaceTextView title) {
    // rootView, subtitle, takePicture and title are not stored.
    this.accountNumber = accountNumber;
    this.fullName = fullName;
    this.routingNumber = routingNumber;
    this.saveButton = saveButton;
  }
}
