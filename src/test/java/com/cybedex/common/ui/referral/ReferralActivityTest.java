package com.cybedex.common.ui.referral;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.fragment.app.Fragment;

import app.binding.ArcProgressBinding;
import app.referral.OnboardingFragment;
import app.referral.ReferralSystemFragment;
import app.referral.RegisterFragment;

import com.cybedex.common.view.CountryPickerView;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The referral screens, opened as another screen opens them: an intent with the driver's referral code. */
@RunWith(RobolectricTestRunner.class)
public class ReferralActivityTest {

    private ReferralActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReferralActivity.class).putExtra("referralCode", "DRV42");
        ReferralActivity activity = Robolectric.buildActivity(ReferralActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void opensOnTheOnboardingWithTheToolbarHidden() {
        ReferralActivity activity = open();

        Fragment shown = activity.getCurrentFragment();
        assertTrue(shown instanceof OnboardingFragment);
        OnboardingFragment onboarding = (OnboardingFragment) shown;
        assertEquals(3, onboarding.pagerAdapter.getItemCount());
        assertEquals(0, onboarding.binding.viewPager.getCurrentItem());
        assertFalse(onboarding.binding.btnPrevious.isEnabled());
        assertEquals(View.GONE, activity.binding.toolbar.getVisibility());
    }

    @Test
    public void nextWalksThePagesAndFinishShowsTheCodeAsQr() throws Exception {
        ReferralActivity activity = open();
        OnboardingFragment onboarding = (OnboardingFragment) activity.getCurrentFragment();

        for (int page = 1; page <= 2; page++) {
            onboarding.binding.btnNext.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(page, onboarding.binding.viewPager.getCurrentItem());
            assertTrue(onboarding.binding.btnPrevious.isEnabled());
        }
        onboarding.binding.btnPrevious.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, onboarding.binding.viewPager.getCurrentItem());
        onboarding.binding.btnFinish.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        RegisterFragment register = (RegisterFragment) activity.getCurrentFragment();
        Bitmap qr = ((RoundedBitmapDrawable) register.binding.qrCodeImage.getDrawable()).getBitmap();
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        BinaryBitmap image = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels)));
        assertEquals("https://rides.example/rider/register?referral_code=DRV42", new QRCodeReader().decode(image).getText());
    }

    @Test
    public void countryPickedFromTheRegisterPageShowsOnIt() {
        ReferralActivity activity = open();
        // Next past the last page also leads to the register page
        OnboardingFragment onboarding = (OnboardingFragment) activity.getCurrentFragment();
        for (int click = 0; click < 3; click++) {
            onboarding.binding.btnNext.performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        ((RegisterFragment) activity.getCurrentFragment()).binding.countryCodeView.performClick();
        shadowOf(Looper.getMainLooper()).idle();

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
    public void dashboardShowsCardArcAndTransactions() throws InterruptedException {
        ReferralActivity activity = open();
        activity.showFragment(ReferralSystemFragment.class, new Bundle(), false);
        shadowOf(Looper.getMainLooper()).idle();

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
        ArcProgressBinding arc = dashboard.binding.usersRegisteredView.binding.progressArc.binding;
        assertEquals("of 50 rides", arc.totalRides.getText().toString());
        for (long end = System.currentTimeMillis() + 5000; !"44".contentEquals(arc.numberOfRides.getText()) && System.currentTimeMillis() < end; ) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("44", arc.numberOfRides.getText().toString());
    }
}
