/*
 * Forwards call-rider clicks to togglePhoneNumbers, which hides the number list if it is shown, or
 * else lists several numbers or dials the only one.
 */
package app.bottomsheet;

import android.view.View;

/**
 * If the ride exists, display rider's numbers
 */
public class PhoneNumbersClickListener implements View.OnClickListener {

    public final FloatingMenuView floatingMenu;

    public PhoneNumbersClickListener(FloatingMenuView floatingMenu) {
        this.floatingMenu = floatingMenu;
    }

    @Override
    public void onClick(View view) {
        FloatingMenuView.togglePhoneNumbers(floatingMenu);
    }
}
