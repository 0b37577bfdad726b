/*
 * Inflates its layout, finds the ripple and the progress bar, and holds them in Binding.
 * startAnimation and stopAnimation act only on those two views.
 */
package com.cybedex.driver2.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ProgressBar;

import androidx.viewbinding.ViewBindings;

import com.cybedex.driver2.R;
import com.skyfishjy.library.RippleBackground;

import app.ui.views.BaseView;

/**
 * The round "Go" button of the home tab: a ripple runs around it while it waits for a tap, and a
 * progress spinner replaces the ripple while going online.
 */
public class GoOnlineButton extends BaseView {

    /** The button's ripple and progress spinner. */
    public static final class Binding {
        public final RippleBackground ripple;
        public final ProgressBar progress;

        public Binding(RippleBackground ripple, ProgressBar progress) {
            this.ripple = ripple;
            this.progress = progress;
        }
    }

    public final Binding binding;

    public GoOnlineButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflated without attaching and then added, so the layout's root becomes a child of this
        // view.
        View view = getInflater().inflate(R.layout.view_go_online_button, this, false);
        addView(view);
        RippleBackground ripple = ViewBindings.findChildViewById(view, R.id.ripple);
        ProgressBar progress = ViewBindings.findChildViewById(view, R.id.progress);
        if (ripple == null || progress == null) {
            // Names the ripple when it is missing, else the progress bar. With both missing, only
            // the ripple is named.
            int id = ripple == null ? R.id.ripple : R.id.progress;
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }
        binding = new Binding(ripple, progress);
    }

    /** Back to waiting for a tap: the ripple shows and runs, the spinner hides. */
    public void startAnimation() {
        binding.progress.setVisibility(GONE);
        binding.ripple.setVisibility(VISIBLE);
        // The check keeps a repeated call from restarting a ripple that is already running.
        if (!binding.ripple.isRippleAnimationRunning()) {
            binding.ripple.startRippleAnimation();
        }
    }

    public void stopAnimation() {
        // Only stops the ripple and leaves both views' visibility as it was, so the ripple stays
        // visible but still.
        binding.ripple.stopRippleAnimation();
    }
}
