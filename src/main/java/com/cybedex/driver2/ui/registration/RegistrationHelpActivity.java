/*
 * Binds the help layout by hand and fails at once if a required view is missing, then wires the
 * close button and fetches the help info. The reply goes through HelpInfoCallback into the view
 * model's helpInfo, which MultiObserver watches for as long as this activity lives.
 */
package com.cybedex.driver2.ui.registration;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBindings;

import com.cybedex.driver2.R;

import app.binding.HelpInfoBinding;
import app.driver.MultiObserver;
import login.HelpInfoCallback;
import login.LoginViewModel;
import registration.RegistrationHelpClickListener;

/**
 * Where drivers get help while signing up: the support phone (opens the dialer), e-mail and the
 * office (opens the map), as the server's help endpoint gives them.
 */
public class RegistrationHelpActivity extends AppCompatActivity {
    public static final int DEFAULT_FLAG = 0;

    public HelpInfoBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = LayoutInflater.from(this).inflate(R.layout.activity_registration_help, null, false);
        // missingId always holds the id being looked up, so the exception below names the view
        // that failed. For example, if the email view is absent, the message names R.id.email and
        // the views after it are never looked up.
        int missingId = R.id.phone;
        TextView phone = ViewBindings.findChildViewById(view, missingId);
        if (phone != null) {
            missingId = R.id.email;
            TextView email = ViewBindings.findChildViewById(view, missingId);
            if (email != null) {
                missingId = R.id.maps_container;
                ViewGroup mapsContainer = ViewBindings.findChildViewById(view, missingId);
                if (mapsContainer != null) {
                    missingId = R.id.close_button;
                    TextView closeButton = ViewBindings.findChildViewById(view, missingId);
                    if (closeButton != null) {
                        // The layout's root must be a LinearLayout, or this cast throws.
                        binding = new HelpInfoBinding((LinearLayout) view, phone, email, mapsContainer, closeButton);
                        setContentView(view);
                        binding.closeButton.setOnClickListener(new RegistrationHelpClickListener(this, 0));

                        LoginViewModel viewModel = new ViewModelProvider(this).get(LoginViewModel.class);
                        // The observer is registered before the request below is enqueued, so its
                        // reply is not missed.
                        viewModel.helpInfo.observe(this, new MultiObserver(this, 1));
                        // The URL comes from a string resource, not from code.
                        viewModel.apiService.getHelpInfo(getString(R.string.help_info_url))
                                .enqueue(new HelpInfoCallback(viewModel));
                        return;
                    }
                }
            }
        }
        // Reached only when one of the four lookups returned null.
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(missingId));
    }
}
