/*
 * Handles three unrelated observed values through one class, chosen by type. Type 0 plays a sound
 * on the home screen for status 2, and type 1 fills the registration help screen from a help info
 * response and wires its click handlers. Any other type saves the account when the save menu item
 * is selected. The target is cast to the class its type expects.
 */
package app.driver;

import android.view.MenuItem;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.cybedex.driver2.R;
import com.cybedex.driver2.model.api.response.GetHelpInfoResponse;
import com.cybedex.driver2.ui.registration.RegistrationHelpActivity;

import java.util.Objects;

import app.binding.HelpInfoBinding;
import kotlin.jvm.internal.Intrinsics;
import fragments.DeleteClickListener;
import registration.HelpPhoneClickListener;
import registration.MapsOfficeClickListener;
import settings.EditAccountFragment;
import sound.SoundPlayer;

public final class MultiObserver implements Observer {
    public final int type;
    public final Object target;

    public MultiObserver(Object obj, int type) {
        this.type = type;
        this.target = obj;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object value) {
        switch (this.type) {
            case 0:
                HomeFragment homeFragment = (HomeFragment) this.target;
                Integer status = (Integer) value;
                Objects.requireNonNull(homeFragment);
                // Only status 2 plays a sound; null and every other status do nothing.
                if (status != null && status.intValue() == 2) {
                    SoundPlayer soundPlayer = homeFragment.soundPlayer;
                    // A missing key or null id plays nothing.
                    if (!soundPlayer.soundIds.containsKey(1)) {
                    } else {
                        Integer soundId = soundPlayer.soundIds.get(1);
                        if (soundId == null) {
                        } else {
                            // Plays the sound stored under key 1 at full left and right volume,
                            // with priority 1, no loop and normal rate.
                            soundPlayer.soundPool.play(soundId, 1.0F, 1.0F, 1, 0, 1.0F);
                        }
                    }
                }
                return;
            case 1:
                RegistrationHelpActivity registrationHelpActivity = (RegistrationHelpActivity) this.target;
                GetHelpInfoResponse response = (GetHelpInfoResponse) value;
                Intrinsics.checkNotNullParameter(registrationHelpActivity, "this$0");
                TextView phoneView = null;
                // Each step re-reads the binding and checks its view, so a missing binding leaves
                // the screen unchanged instead of failing.
                HelpInfoBinding emailBinding = registrationHelpActivity.binding;
                TextView emailView = emailBinding == null ? null : emailBinding.emailView;
                if (emailView != null) {
                    // A null response sets null text on both views, but the click handlers below
                    // are still attached.
                    emailView.setText(response == null ? null : response.getEmail());
                }
                HelpInfoBinding phoneBinding = registrationHelpActivity.binding;
                if (phoneBinding != null) {
                    phoneView = phoneBinding.phoneView;
                }
                if (phoneView != null) {
                    phoneView.setText(response == null ? null : response.getPhone());
                }
                HelpInfoBinding mapsBinding = registrationHelpActivity.binding;
                ViewGroup viewGroup;
                if (mapsBinding != null && (viewGroup = mapsBinding.mapsContainer) != null) {
                    // The maps listener receives the response, possibly null, while the phone and
                    // email listeners receive only the activity.
                    viewGroup.setOnClickListener(new MapsOfficeClickListener(registrationHelpActivity, response));
                }
                HelpInfoBinding phoneClickBinding = registrationHelpActivity.binding;
                TextView clickablePhoneView;
                if (phoneClickBinding != null && (clickablePhoneView = phoneClickBinding.phoneView) != null) {
                    clickablePhoneView.setOnClickListener(new HelpPhoneClickListener(registrationHelpActivity));
                }
                HelpInfoBinding emailClickBinding = registrationHelpActivity.binding;
                TextView clickableEmailView;
                if (emailClickBinding != null && (clickableEmailView = emailClickBinding.emailView) != null) {
                    clickableEmailView.setOnClickListener(new DeleteClickListener(registrationHelpActivity, 2));
                    return;
                }
                return;
            default:
                EditAccountFragment editAccountFragment = (EditAccountFragment) this.target;
                MenuItem menuItem = (MenuItem) value;
                Intrinsics.checkNotNullParameter(editAccountFragment, "this$0");
                // Any other menu item, or a null one, is ignored.
                if (menuItem != null && menuItem.getItemId() == R.id.save_menu_item) {
                    editAccountFragment.saveAccount();
                    return;
                }
                return;
        }
    }
}
