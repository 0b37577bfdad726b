/*
 * Shows a help bottom sheet with two dial options, support and 911. onCreateView inflates the
 * options into the base sheet's items container and builds the binding. onViewCreated wires the
 * clicks and observes the driver account, whose settings supply the support number that onClick
 * dials. binding is dropped in onDestroyView.
 */
package app.signature;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBindings;

import com.cybedex.driver2.R;
import com.cybedex.driver2.model.api.Account;
import com.cybedex.driver2.model.api.Settings;
import com.cybedex.driver2.view.BottomSheetOptionsItemView;

import app.bottomsheet2.BottomSheetFragment;
import app.holder.BottomSheetDialogHelpBinding;
import formatting.CurrencyFormatter;
import app.util.PhoneUtils;

import driver.repository.DriverRepository;

public class HelpBottomSheetDialog extends BottomSheetFragment implements View.OnClickListener {

    public Settings settings;
    public BottomSheetDialogHelpBinding binding;

    public HelpBottomSheetDialog() {
        super(0);
    }

    @Override
    public void onClick(View view) {
        // The support row dials nothing until an account has arrived and set settings. The sheet
        // closes only when PhoneUtils.dialNumber returns true.
        int id = view.getId();
        String number = null;
        if (id == R.id.support) {
            if (settings != null)
                number = settings.getSupportPhoneNumber();
        } else if (id == R.id.call_911) {
            number = "911";
        }
        if (number != null)
            if (PhoneUtils.dialNumber(requireActivity(), number))
                dismiss();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class supplies the sheet frame; when it returns null, no content is added and
        // binding stays null.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        if (view != null) {
            FrameLayout content = view.findViewById(R.id.items_view);
            View contentView = inflater.inflate(R.layout.bottom_sheet_dialog_help, content, false);
            content.addView(contentView);
            // id tracks the view being looked up, so a missing call_911 or support view throws
            // with that view's resource name.
            int id = R.id.call_911;
            BottomSheetOptionsItemView call911 = (BottomSheetOptionsItemView) ViewBindings.findChildViewById(contentView, R.id.call_911);
            if (call911 != null) {
                id = R.id.support;
                BottomSheetOptionsItemView support = (BottomSheetOptionsItemView) ViewBindings.findChildViewById(contentView, R.id.support);
                if (support != null) {
                    binding = new BottomSheetDialogHelpBinding((LinearLayout) contentView, call911, support);
                    return view;
                }
            }
            String resourceName = contentView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The observer is tied to the view lifecycle owner, so updates stop with the view and the
        // callback doesn't reach binding after onDestroyView clears it. Each non-null account
        // replaces settings, while the subtitles are refreshed only when isAvailable() returns
        // false. Click listeners are attached whether or not an account has loaded, which is why
        // onClick checks settings.
        DriverRepository.getInstance().accountLive.observe(
                getViewLifecycleOwner(),
                new androidx.lifecycle.Observer() {
                    @Override
                    public void onChanged(Object o) {
                        Account account = (Account) o;
                        if (account != null) {
                            settings = account.getSettings();
                            if (!isAvailable()) {
                                // Both the support number and "911" pass through
                                // CurrencyFormatter.formatPhoneNumber before being shown.
                                String number = settings.getSupportPhoneNumber();
                                ((BottomSheetOptionsItemView) binding.support).setSubtitle(CurrencyFormatter.formatPhoneNumber(number));
                                ((BottomSheetOptionsItemView) binding.call911).setSubtitle(CurrencyFormatter.formatPhoneNumber("911"));
                            }
                        }
                    }
                });
        ((BottomSheetOptionsItemView) binding.support).setOnClickListener(this);
        ((BottomSheetOptionsItemView) binding.call911).setOnClickListener(this);
    }
}
