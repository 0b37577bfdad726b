/*
 * On a click, asks the owning first add-car page to select the current location again. The clicked
 * view is ignored.
 */
package settings;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class RefreshClickListener implements View.OnClickListener
{

    public final AddCarPageOneFragment owner;

    @Override
    public final void onClick(final View view) {

        final AddCarPageOneFragment addCarPageOneFragment = this.owner;
        Intrinsics.checkNotNullParameter(addCarPageOneFragment, "this$0");
        addCarPageOneFragment.selectCurrentLocation();
    }

    public RefreshClickListener(AddCarPageOneFragment owner) {
        this.owner = owner;
    }

}
