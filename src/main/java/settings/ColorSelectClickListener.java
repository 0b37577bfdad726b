/*
 * Applies the color a user taps in the car color list to the fragment's car type, then closes the
 * color dialog and redraws the fragment. The listener holds the view holder, the owning fragment
 * and the adapter so that a click can find the tapped item by its position.
 */
package settings;

import android.view.View;

import com.cybedex.driver2.model.CarColor;
import com.cybedex.driver2.model.api.CarType;

import kotlin.jvm.internal.Intrinsics;

public final class ColorSelectClickListener implements View.OnClickListener {

    public final AddCarPageTwoFragment.CarColorAdapter.CarColorViewHolder holder;
    public final AddCarPageTwoFragment owner;
    public final AddCarPageTwoFragment.CarColorAdapter adapter;

    @Override
    public final void onClick(final View view) {
        final AddCarPageTwoFragment.CarColorAdapter.CarColorViewHolder holder = this.holder;
        final AddCarPageTwoFragment owner = this.owner;
        final AddCarPageTwoFragment.CarColorAdapter carColorAdapter = this.adapter;
        Intrinsics.checkNotNullParameter(holder, "this$0");
        Intrinsics.checkNotNullParameter(owner, "this$1");
        Intrinsics.checkNotNullParameter(carColorAdapter, "this$2");
        // The holder's current adapter position indexes the adapter's items, so that list must
        // match the rows on screen.
        final int g = holder.getAdapterPosition();
        final CarColor carColor = carColorAdapter.items.get(g);
        final CarType carType = owner.carType;
        // When no car type is set, the color is not stored, but the dialog still closes and the
        // views still refresh.
        if (carType != null) {
            carType.setColor(carColor.getCarColor());
        }
        final androidx.appcompat.app.AppCompatDialog alertDialog = owner.alertDialog;
        if (alertDialog != null) {
            alertDialog.dismiss();
        }
        // refreshViews runs last so it shows the updated color.
        owner.refreshViews();
    }

    public ColorSelectClickListener(AddCarPageTwoFragment.CarColorAdapter.CarColorViewHolder holder, AddCarPageTwoFragment owner, AddCarPageTwoFragment.CarColorAdapter adapter) {
        this.holder = holder;
        this.owner = owner;
        this.adapter = adapter;
    }

}
