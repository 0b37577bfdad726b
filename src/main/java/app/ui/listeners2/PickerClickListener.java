/*
 * Handles clicks for two pickers. Kind 0 sends a phone screen back to its view model's start
 * screen. Any other kind opens a car colour list in an alert dialog on the add-car page and
 * replaces any dialog the fragment already had. onClick casts target to the concrete fragment type
 * for its kind, so the kind and the fragment passed to the constructor must match.
 */
package app.ui.listeners2;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import androidx.recyclerview.widget.RecyclerView;

import com.cybedex.common.model.NavigationEvent;
import com.cybedex.driver2.R;
import com.cybedex.driver2.model.CarColor;
import com.cybedex.driver2.model.api.CarType;

import java.util.List;

import registry.CarColorRegistry;
import app.ui.screens.BaseFragment;
import base.BasePhoneFragment;
import settings.AddCarPageTwoFragment;
import settings.FullWidthLayoutListener;

/**
 * Click handler picked by kind. Kind 0 needs a BasePhoneFragment and any other value an
 * AddCarPageTwoFragment; both must also be a BaseFragment to pass the constructor.
 */
public final class PickerClickListener implements View.OnClickListener {
    // Selects which of the bundled handlers runs.
    public final int kind;
    public final Object target;

    public PickerClickListener(BaseFragment target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                BasePhoneFragment fragment = (BasePhoneFragment) this.target;
                BaseLoginViewModel mapViewModel = fragment.getViewModel();
                // Without a view model the click does nothing. Otherwise it goes back to the start
                // screen with the slide-right animation.
                if (mapViewModel != null) {
                    Bundle bundle = new Bundle();
                    // The slide-right animation resource goes into the bundle under the animation
                    // key, next to the destination class.
                    bundle.putInt("animation", R.anim.fragment_slide_right);
                    Class destination = mapViewModel.startScreenClass();
                    NavigationEvent event = new NavigationEvent(destination, bundle);
                    // Posting to navigation hands the move to whatever observes that LiveData;
                    // nothing navigates here directly.
                    mapViewModel.navigation.setValue(event);
                    break;
                }
                break;
            }
            default: {
                AddCarPageTwoFragment fragment = (AddCarPageTwoFragment) this.target;
                CarType carType = fragment.carType;
                // The picker opens when there is no car type yet or when the car type allows
                // choosing a colour; otherwise the click does nothing.
                if (carType == null || carType.getCanUserSelectColor()) {
                    // Any earlier dialog is dismissed first, because fragment.alertDialog is
                    // reassigned below and its reference would be lost while the dialog was still
                    // showing.
                    Dialog dialog = fragment.alertDialog;
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    Context context = fragment.requireContext();
                    androidx.appcompat.view.ContextThemeWrapper themed = new androidx.appcompat.view.ContextThemeWrapper(context, R.style.AlertDialogMaterialTheme);
                    androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(themed);
                    builder.setNegativeButton(null, null);
                    builder.setPositiveButton(null, null);
                    // Inflated with a null parent, so the inflater does not apply the layout
                    // params of the XML root.
                    View content = LayoutInflater.from(fragment.getContext()).inflate(R.layout.fragment_settings_car_colors, null);
                    RecyclerView recyclerView = (RecyclerView) content.findViewById(R.id.recycler);
                    List<CarColor> colors = CarColorRegistry.colors;
                    // The adapter receives the shared CarColorRegistry.colors list itself.
                    recyclerView.setAdapter(fragment.new CarColorAdapter(colors, recyclerView));
                    builder.setView(content);
                    (fragment.alertDialog = builder.create()).show();
                    Dialog dialog1 = fragment.alertDialog;
                    Window window = null;
                    if (dialog1 != null) {
                        window = dialog1.getWindow();
                    }
                    // The global layout listener is attached only when the shown dialog has a
                    // window, and it receives both the content view and that window.
                    if (window != null) {
                        content.getViewTreeObserver().addOnGlobalLayoutListener(new FullWidthLayoutListener(content, window));
                        break;
                    }
                }
                break;
            }
        }
    }
}
