/*
 * Walks the referral screens from app start. open() binds the location service, signs a driver in,
 * launches StartupActivity and then MainActivity, and waits for banners and account. It then
 * drains the banner screens, opens the settings tab and taps the referral row, which copies the
 * driver's code and starts ReferralActivity. The tests then drive the onboarding pager, the
 * register page with its QR code and country picker, and the referral dashboard. After each click
 * they idle the main looper so fragment changes and pager moves settle. open() sets code, and the
 * tests read it.
 */
package com.cybedex.common.ui.referral;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.ArcProgressBinding;
import app.referral.OnboardingFragment;
import app.referral.ReferralSystemFragment;
import app.referral.RegisterFragment;
import driver.repository.DriverRepository;

import com.cybedex.common.view.CountryPickerView;
import com.cybedex.driver2.BackendApp;
import com.cybedex.driver2.MyleDriverApplication;
import com.cybedex.driver2.R;
import com.cybedex.driver2.service.ForegroundLocationService;
import com.cybedex.driver2.ui.main.MainActivity;
import com.cybedex.driver2.ui.main.StartupActivity;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.IOException;

/**
 * The referral screens, from the app's start: the settings tab's referral row of a signed-in driver
 * (whose settings enable referrals) copies the driver's code and opens them with it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BackendApp.class)
public class ReferralActivityTest {

    /**
     * Set by open() from the loaded account; the QR test compares against it.
     */
    private String code;

    private ReferralActivity open() throws IOException {
        // The system hands the bound location service to the app, as a device would.
        Application app = MyleDriverApplication.instance;
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, ForegroundLocationService.class),
                Robolectric.buildService(ForegroundLocationService.class).create().get().onBind(new Intent()));
        BackendApp.signIn("15550100024");
        Robolectric.buildActivity(StartupActivity.class).setup();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        // Both must be loaded before the drain loop, so any screens they make MainActivity start
        // are already queued.
        BackendApp.until(() -> DriverRepository.getInstance().bannersLive.getValue() != null
                && DriverRepository.getInstance().accountLive.getValue() != null);
        // getNextStartedActivity removes one queued intent per call. Emptying the queue here makes
        // the later call return the referral intent rather than a banner screen.
        while (shadowOf(main).getNextStartedActivity() != null) {
            // the banner screen that the account asks the main screen to show
        }
        main.findViewById(R.id.navigation_settings).performClick();
        // Idling lets the settings tab show before the code is read and the referral row is
        // clicked.
        shadowOf(Looper.getMainLooper()).idle();
        code = DriverRepository.getInstance().accountLive.getValue().getDriver().getReferralCode();
        assertNotNull(code);

        main.findViewById(R.id.referral).performClick();

        // Tapping the row puts the code on the clipboard as the first item of the primary clip.
        assertEquals(code, app.getSystemService(ClipboardManager.class).getPrimaryClip().getItemAt(0).getText().toString());
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(ReferralActivity.class.getName(), intent.getComponent().getClassName());
        ReferralActivity activity = Robolectric.buildActivity(ReferralActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void opensOnTheOnboardingWithTheToolbarHidden() throws IOException {
        ReferralActivity activity = open();

        Fragment shown = activity.getCurrentFragment();
        assertTrue(shown instanceof OnboardingFragment);
        OnboardingFragment onboarding = (OnboardingFragment) shown;
        // Three pages, starting on the first, with Previous disabled there and the activity's
        // toolbar hidden.
        assertEquals(3, onboarding.pagerAdapter.getItemCount());
        assertEquals(0, onboarding.binding.viewPager.getCurrentItem());
        assertFalse(onboarding.binding.btnPrevious.isEnabled());
        assertEquals(View.GONE, activity.binding.toolbar.getVisibility());
    }

    @Test
    public void nextWalksThePagesAndFinishShowsTheCodeAsQr() throws Exception {
        ReferralActivity activity = open();
        OnboardingFragment onboarding = (OnboardingFragment) activity.getCurrentFragment();

        // Two clicks reach the last page, index 2; Previous becomes enabled on each page after the
        // first.
        for (int page = 1; page <= 2; page++) {
            onboarding.binding.btnNext.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(page, onboarding.binding.viewPager.getCurrentItem());
            assertTrue(onboarding.binding.btnPrevious.isEnabled());
        }
        onboarding.binding.btnPrevious.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, onboarding.binding.viewPager.getCurrentItem());
        // Finish is pressed from page 1, not the last page, and still opens the register page.
        onboarding.binding.btnFinish.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        RegisterFragment register = (RegisterFragment) activity.getCurrentFragment();
        Bitmap qr = ((RoundedBitmapDrawable) register.binding.qrCodeImage.getDrawable()).getBitmap();
        // The pixel array holds width * height entries, read with the width as stride so ZXing
        // sees the rows in order.
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        BinaryBitmap image = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels)));
        // Decoding the QR bitmap must give the register address whose query ends with this
        // driver's code.
        assertEquals("https://rides.example/rider/register?referral_code=" + code, new QRCodeReader().decode(image).getText());
    }

    @Test
    public void countryPickedFromTheRegisterPageShowsOnIt() throws IOException {
        ReferralActivity activity = open();
        // Next past the last page also leads to the register page
        OnboardingFragment onboarding = (OnboardingFragment) activity.getCurrentFragment();
        // Two clicks reach page 2; the third goes past it to the register page.
        for (int click = 0; click < 3; click++) {
            onboarding.binding.btnNext.performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        ((RegisterFragment) activity.getCurrentFragment()).binding.countryCodeView.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The picker is the root view of the fragment now on top.
        CountryPickerView picker = (CountryPickerView) activity.getCurrentFragment().requireView();
        picker.binding.search.setText("Mexico");
        shadowOf(Looper.getMainLooper()).idle();
        // Rows: the selected country, the letter divider, Mexico
        picker.binding.countryList.getChildAt(2).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        RegisterFragment register = (RegisterFragment) activity.getCurrentFragment();
        assertEquals("Mexico +52", register.binding.countryCodeView.getContentDescription().toString());
    }

    @Test
    public void invitingFriendsOpensTheRegisterPageAndMoreDetailsTheDashboard() throws Exception {
        ReferralActivity activity = open();
        OnboardingFragment onboarding = (OnboardingFragment) activity.getCurrentFragment();
        // The two clicks are not idled separately; tapOnShownPage idles first, so the pager
        // settles on page 2, where the invite button is.
        onboarding.binding.btnNext.performClick();
        onboarding.binding.btnNext.performClick();
        tapOnShownPage(onboarding, R.id.button_invite_friends);
        assertTrue(activity.getCurrentFragment() instanceof RegisterFragment);

        // Back returns to the onboarding on page 2; Previous then moves to page 1, which has the
        // more-details button.
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        onboarding = (OnboardingFragment) activity.getCurrentFragment();
        onboarding.binding.btnPrevious.performClick();
        tapOnShownPage(onboarding, R.id.button_more_details);

        ReferralSystemFragment dashboard = (ReferralSystemFragment) activity.getCurrentFragment();
        assertTrue(dashboard.binding.balanceSummaryCard.isShown());
        assertTrue(dashboard.binding.usersRegisteredView.isShown());
        // Two transactions with a spacer between them
        assertEquals(3, dashboard.binding.latestTransactions.getChildCount());
        assertEquals("Referrals", activity.binding.toolbarTitle.getText().toString());

        // The arc animates once it scrolls into sight
        dashboard.binding.scrollView.scrollTo(0, 1);
        assertFalse(dashboard.countAnimated);
        dashboard.binding.scrollView.scrollTo(0, dashboard.binding.usersRegisteredView.getBottom());
        assertTrue(dashboard.countAnimated);
        ArcProgressBinding arc = dashboard.binding.usersRegisteredView.binding.usersRegisteredArcProgress.binding;
        assertEquals("of 50 rides", arc.totalRides.getText().toString());
        // The count animation advances on real time, so the test sleeps 50 ms and idles the looper
        // until it reads 44 or 5 seconds pass; the assertion after it reports a timeout.
        for (long end = System.currentTimeMillis() + 5000; !"44".contentEquals(arc.numberOfRides.getText()) && System.currentTimeMillis() < end; ) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("44", arc.numberOfRides.getText().toString());
    }

    /** Taps a button of the onboarding page on screen. */
    private static void tapOnShownPage(OnboardingFragment onboarding, int button) {
        shadowOf(Looper.getMainLooper()).idle();
        // The pager's first child is the RecyclerView holding its pages; the holder at the current
        // item is the page on screen.
        RecyclerView pages = (RecyclerView) onboarding.binding.viewPager.getChildAt(0);
        pages.findViewHolderForAdapterPosition(onboarding.binding.viewPager.getCurrentItem()).itemView.findViewById(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
