/*
 * Inflates the banner layout, then asks the session manager for the banner of the account named in
 * the intent. BannerCallback hands the reply to the view model, and the observer on bannerContent
 * reacts to it.
 */
package com.cybedex.driver2.ui.registration;

import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import app.observer.ActivityResultObserver;
import layouts.BannerBinding;
import login.BannerCallback;
import login.LoginViewModel;

/**
 * Shows a banner of the driver's account (the "id" extra) as the HTML page that the server keeps
 * for it.
 */
public class RegistrationBannerActivity extends AppCompatActivity {

    public BannerBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = BannerBinding.inflate(LayoutInflater.from(this), null, false);
        setContentView(binding.root);

        LoginViewModel viewModel = new ViewModelProvider(this).get(LoginViewModel.class);
        // Observation starts before the request is enqueued, so the reply cannot arrive unseen,
        // and it follows this activity's lifecycle.
        viewModel.bannerContent.observe(this, new ActivityResultObserver(this, 1));
        // getStringExtra returns null when the intent carries no "id" extra.
        viewModel.sessionManager.getBanner(getIntent().getStringExtra("id")).enqueue(new BannerCallback(viewModel));
    }

    /** The object the banner's page reaches as window.BannerAction. */
    public class BannerActionBridge {
    }
}
