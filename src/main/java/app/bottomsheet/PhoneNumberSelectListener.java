package app.bottomsheet;

import android.view.View;

import app.ui.screens.ListAdapter;
import app.util.PhoneUtils;

/**
 * If there is more than one phone number in a {@code RideStatus}, it means
 * we must display the list of elements; a selected number is dialled.
 *
 * @see FloatingMenuView#togglePhoneNumbers(FloatingMenuView)
 */
public class PhoneNumberSelectListener implements ListAdapter.OnItemClickListener {

    public final FloatingMenuView floatingMenu;

    public PhoneNumberSelectListener(FloatingMenuView floatingMenuView) {
        this.floatingMenu = floatingMenuView;
    }

    @Override
    public void onItemClick(Object o) {
        // List items are phone number strings; any other item type would fail this cast.
        String string = (String) o;
        PhoneUtils.dialNumber(floatingMenu.getContext(), string);
        // Hiding the list here means the next call button tap opens it again instead of closing
        // it.
        floatingMenu.binding.phoneNumbersList.setVisibility(View.GONE);
    }
}
