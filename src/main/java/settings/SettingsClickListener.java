/*
 * Routes taps on the settings screen by view id. Chat, logout and support act and return at once.
 * Update, device and referral act and then break out of the switch, and they reach the row
 * handling at the end together with any unlisted id. That row handling opens a
 * SettingsComponentActivity hosting the fragment class a SettingsRowView names, passing the row's
 * URL when it has one. Data comes from the fragment's view model and its driver repository's
 * account LiveData.
 */
package settings;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.clipboard.ClipboardToast;
import com.cybedex.common.ui.referral.ReferralActivity;
import com.cybedex.driver2.R;
import com.cybedex.driver2.model.api.Account;
import com.cybedex.driver2.model.api.Driver;
import com.cybedex.driver2.model.api.Settings;
import com.cybedex.driver2.ui.settings.SettingsComponentActivity;
import app.util.PhoneUtils;
import app.ui.views.SettingsRowView;

public final class SettingsClickListener implements View.OnClickListener {
    public final SettingsFragment fragment;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        SettingsFragment settingsFragment = this.fragment;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(settingsFragment, "this$0");
        int id = view.getId();
        timber.log.Timber.d("onClick: id=%s", Integer.valueOf(id));
        switch (id) {
            // After opening the app store listing this case breaks rather than returns, so an
            // update row that is a SettingsRowView with a target fragment also opens that
            // fragment.
            case R.id.update:
                Context context = settingsFragment.requireContext();
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
                SettingsFragment.AppStoreLauncher.open(context);
                break;
            // Chat taps are ignored, and they skip the row handling below.
            case R.id.chat:
                return;
            case R.id.logout:
                // A missing view model skips logout entirely; otherwise the server is told first.
                VehicleViewModel viewModel = settingsFragment.viewModel;
                if (viewModel == null) {
                    return;
                }
                // The same view model serves as both callback arguments; the local logout waits
                // for LogoutCallback.
                viewModel.driverApi.logout().enqueue(new LogoutCallback(viewModel, viewModel, true, true, null));
                return;
            case R.id.device:
                // Opens the system app details screen for the package given in the URI. Like
                // update, this case continues into row handling.
                Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                intent.addCategory("android.intent.category.DEFAULT");
                intent.setData(Uri.parse("package:" + "com.cybedex.driver2"));
                settingsFragment.startActivity(intent);
                break;
            case R.id.referral:
                // The account's current LiveData value is read once. With no account or no driver
                // nothing is copied or opened, though row handling still runs.
                Account account = settingsFragment.driverRepository.accountLive.getValue();
                if (account != null) {
                    Driver driver = account.getDriver();
                    if (driver != null) {
                        Activity activity = settingsFragment.getActivity();
                        // A fragment detached from its activity passes a null view to the toast.
                        View decorView = activity != null ? activity.getWindow().getDecorView() : null;
                        ClipboardToast.getInstance().showCopiedToast(decorView, "referralCode", driver.getReferralCode());
                        // With referrals enabled, the referral screens open on the driver's code after the copy.
                        if (account.getSettings() != null && account.getSettings().getReferralsEnabled()) {
                            settingsFragment.startActivity(new Intent(settingsFragment.requireContext(), ReferralActivity.class).putExtra("referralCode", driver.getReferralCode()));
                        }
                    }
                }
                break;
            case R.id.support:
                Account supportAccount = settingsFragment.driverRepository.accountLive.getValue();
                if (supportAccount != null) {
                    Settings settings = supportAccount.getSettings();
                    // Without account settings no number is dialed. Both paths return and skip row
                    // handling.
                    if (settings != null) {
                        PhoneUtils.dialNumber(settingsFragment.requireActivity(), settings.getSupportPhoneNumber());
                        return;
                    }
                }
                return;
            default:
                break;
        }
        // Only update, device, referral and unmatched ids reach this point. A row without a target
        // fragment does nothing, and the URL is added only when hasUrl is true.
        if (view instanceof SettingsRowView) {
            FragmentActivity activity2 = settingsFragment.getActivity();
            SettingsRowView settingsRowView = (SettingsRowView) view;
            Bundle bundle = new Bundle();
            if (settingsRowView.hasUrl) {
                bundle.putString("url", settingsRowView.getUrl());
            }
            Class navToFragment = settingsRowView.getNavToFragment();
            if (navToFragment != null) {
                SettingsComponentActivity.startWithFragment(activity2, navToFragment.getCanonicalName(), bundle);
            }
        }
    }

    public SettingsClickListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }
}
