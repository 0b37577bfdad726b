/*
 * Fills the base referral dialog with the connect-address-book title, description and contact
 * picture. Either button just dismisses it.
 */
package zenvoro;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

import com.cybedex.driver2.R;

import app.binding.DialogBaseReferralBinding;

/**
 * Inherits the layout binding, the non-cancelable setup and the button wiring from
 * BaseReferralDialog.
 */
public class AddressBookReferralDialog extends BaseReferralDialog {
    public AddressBookReferralDialog(Context context) {
        super(context);
    }

    @Override
    public void onClick(View view) {
        view.getId();
        DialogBaseReferralBinding dialogBinding = this.binding;
        dialogBinding.buttonNegative.getId();
        // Either button closes the dialog.
        dismiss();
    }

    @Override
    public void onCreate(Bundle bundle) {
        // super.onCreate must run first, because it creates binding, which is null before then.
        super.onCreate(bundle);
        this.binding.title.setText(R.string.referral_dialog_connect_address_book_title);
        this.binding.subtitle.setText(R.string.referral_dialog_connect_address_book_description);
        // AppCompatResources loads the drawable through AppCompat, which also handles vector
        // drawables on older platforms.
        Drawable drawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(getContext(), R.drawable.contact_picture);
        this.binding.image.setImageDrawable(drawable);
    }
}
