/*
 * Inflates its layout into itself and hands the call button to AccountSuspendedClickListener,
 * which receives this view. setSettings supplies the settings the view keeps.
 */
package com.cybedex.driver2.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.cybedex.driver2.R;
import com.cybedex.driver2.model.api.Settings;

import app.bottomsheet.AccountSuspendedClickListener;
import app.ui.views.BaseView;

/**
 * Banner of a suspended account; its button calls the support number of the settings it is given.
 */
public class AccountSuspendedView extends BaseView {

    /**
     * Null until setSettings is called.
     */
    public Settings settings;

    public AccountSuspendedView(Context context) {
        // Used when the view is created in code without XML attributes.
        this(context, null);
    }

    public AccountSuspendedView(Context context, AttributeSet attrs) {
        super(context, attrs);
        View view = getLayoutInflater().inflate(R.layout.view_account_suspended, this, true);
        View callButton = view.findViewById(R.id.call_support);
        // A layout without the call button fails here, when the view is built, not on a later
        // click.
        if (callButton == null) {
            throw new NullPointerException("Missing required view with ID: " + getResources().getResourceName(R.id.call_support));
        }
        callButton.setOnClickListener(new AccountSuspendedClickListener(this));
    }

    public void setSettings(Settings settings) {
        this.settings = settings;
    }
}
