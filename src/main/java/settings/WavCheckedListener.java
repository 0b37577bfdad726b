package settings;

import android.widget.CompoundButton;

import com.cybedex.driver2.model.api.CarType;

import y.l_2;

public final class WavCheckedListener implements CompoundButton.OnCheckedChangeListener
{

    public final AddCarPageTwoFragment owner;

    @Override
    public final void onCheckedChanged(final CompoundButton compoundButton, final boolean b) {
        final AddCarPageTwoFragment addCarPageTwoFragment = this.owner;
        final int defaultINdex = AddCarPageTwoFragment.DEFAULT_INDEX;
        l_2.f(addCarPageTwoFragment, "this$0");
        final CarType carType = addCarPageTwoFragment.carType;
        l_2.d(carType);
        carType.setWav(b);
    }

    public WavCheckedListener(AddCarPageTwoFragment owner) {
        this.owner = owner;
    }

}
