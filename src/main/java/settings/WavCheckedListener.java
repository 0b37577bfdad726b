/*
 * Copies a checkbox or switch state into the second add-car page's car type as its wav flag. The
 * car type must be set before the first change, because a null one fails the non-null check and
 * throws.
 */
package settings;

import android.widget.CompoundButton;

import com.cybedex.driver2.model.api.CarType;

import kotlin.jvm.internal.Intrinsics;

public final class WavCheckedListener implements CompoundButton.OnCheckedChangeListener
{

    public final AddCarPageTwoFragment owner;

    @Override
    public final void onCheckedChanged(final CompoundButton compoundButton, final boolean b) {
        final AddCarPageTwoFragment addCarPageTwoFragment = this.owner;
        Intrinsics.checkNotNullParameter(addCarPageTwoFragment, "this$0");
        final CarType carType = addCarPageTwoFragment.carType;
        Intrinsics.checkNotNull(carType);
        carType.setWav(b);
    }

    public WavCheckedListener(AddCarPageTwoFragment owner) {
        this.owner = owner;
    }

}
