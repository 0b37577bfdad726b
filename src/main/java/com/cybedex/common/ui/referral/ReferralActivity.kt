/*
 * Shows the referral flow. onCreate binds a ReferralViewModel, hides the toolbar through an
 * ActivityToolbar set on it, copies the optional referralCode extra into it and opens
 * OnboardingFragment.
 */
package com.cybedex.common.ui.referral

import android.os.Bundle

import androidx.lifecycle.ViewModelProvider

import com.cybedex.common.model.ActivityToolbar
import com.cybedex.common.ui.base.BaseComponentActivity

import app.referral.OnboardingFragment
import app.referral.ReferralViewModel

class ReferralActivity : BaseComponentActivity() {

    override fun onBackPressed() {
        // Back goes to goBack(false) instead of super.
        goBack(false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The view model is bound before super.onCreate, so it is already in place while the base
        // onCreate runs.
        val vm =  ViewModelProvider(this).get(ReferralViewModel::class.java)
        bindViewModel(vm)
        super.onCreate(savedInstanceState)

        //Configure toolbar
        val lActivityToolbar = ActivityToolbar(null).apply {
            toolBarVisibility = false
        }
        vm.toolbar.value = lActivityToolbar

        //Set referral code
        val extras = getIntent().getExtras()
        // Without extras, referralCode is left unchanged; if extras lack the key, getString gives
        // null and null is stored.
        extras?.run {
            val referralCode = getString("referralCode")
            vm.referralCode.value = referralCode
        }

        //Launch Referral Fragment
        showFragmentByName(OnboardingFragment::class.java.canonicalName, Bundle())

    }

}
