/*
 * Hosts the login flow. onCreate inflates the login layout, checks the required child views and
 * builds a LoginLayoutBinding from them. It then installs the toolbar as the action bar and ties
 * the view model's LiveData to bar visibility, closing, the login hook, navigation and the
 * continue button, and calls viewModel.start() last. Both bars use one visibility code: 1 shows
 * the toolbar only, 2 the bottom bar only, 3 both, any other value neither. Back presses are
 * handed to the view model instead of finishing the activity.
 */
package com.cybedex.common.ui.login

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout

import androidx.appcompat.app.ActionBar
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout

import com.cybedex.common.ui.base.BaseActivity
import com.cybedex.common.view.BottomNavBarView
import com.cybedex.driver2.R

import app.binding.LoginLayoutBinding

import app.ui.listeners2.BaseLoginViewModel
import app.ui.listeners2.DataObserver
import app.ui.listeners2.EventObserver
import app.ui.listeners2.LoginClickListener

import androidx.viewbinding.ViewBindings
open class BaseLoginActivity : BaseActivity() {
    /**
     * Stays null until onCreate succeeds; the visibility setters use safe calls, so before that
     * they do nothing.
     */
    @JvmField
    var binding: LoginLayoutBinding? = null
    @JvmField
    var actionBar: ActionBar? = null

    /**
     * The cast throws ClassCastException unless the view model held by BaseActivity is a
     * BaseLoginViewModel.
     */
    open val viewModel: BaseLoginViewModel
        get() = (this as BaseActivity).viewModel as BaseLoginViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val view = LayoutInflater.from(this).inflate(R.layout.activity_login, null, false)
        // missingId always names the view being looked up next, so the exception reports the first
        // one absent; e.g. with bottom_nav_bar found but fragment_container absent, it names
        // fragment_container.
        var missingId = R.id.bottom_nav_bar
        val bottomNavBar = ViewBindings.findChildViewById(view, R.id.bottom_nav_bar) as BottomNavBarView?
        if (bottomNavBar != null) {
            missingId = R.id.fragment_container
            val loginMainFragmentContainer =
                ViewBindings.findChildViewById(view, R.id.fragment_container) as FrameLayout?
            if (loginMainFragmentContainer != null) {
                // The layout root must be a CoordinatorLayout, or this cast throws; it fills two
                // slots of the binding.
                val root = view as CoordinatorLayout
                val toolbar = ViewBindings.findChildViewById(view, R.id.toolbar) as Toolbar?
                if (toolbar != null) {
                    val login_layout =
                        LoginLayoutBinding(root, bottomNavBar, loginMainFragmentContainer, root, toolbar)
                    binding = login_layout

                    setContentView(root)

                    // Points the inherited fragmentContainer at this layout's container.
                    fragmentContainer = login_layout.fragmentContainer
                    setSupportActionBar(login_layout.toolbar)
                    actionBar = supportActionBar
                    actionBar?.apply {
                        setDisplayHomeAsUpEnabled(false)
                        setDisplayShowHomeEnabled(true)
                    }
                    login_layout.toolbar?.run {
                        setNavigationOnClickListener { onBackPressed() }
                    }

                    //Initialize toolbar visibility and bottom navigation bar visibility
                    setToolbarVisibility(1)
                    setBottomNavVisibility(1)

                    // Makes the window resize when the soft keyboard opens.
                    this.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)

                    // Each observer uses this activity as lifecycle owner, so it is removed when
                    // the activity is destroyed.
                    viewModel.toolbarVisibility.observe(this) { setToolbarVisibility(it) }
                    viewModel.bottomNavBarVisibility.observe(this) { setBottomNavVisibility(it) }
                    viewModel.closeScreen.observe(this) { finish() }
                    viewModel.loginCompleted.observe(this) { onLoginStarted() }
                    viewModel.navigation.observe(this, DataObserver(this, 0))
                    viewModel.continueEnabled.observe(this, EventObserver(this, 0))

                    login_layout.bottomNavBar?.setContinueButtonClickListener(LoginClickListener(this))

                    // Called only after every observer and the continue listener are in place.
                    viewModel.start()
                    return
                }
                missingId = R.id.toolbar
            }
        }
        // Reached only when a lookup failed; getResourceName gives the view's full resource name.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    // Values 1 and 3 show the toolbar, any other value hides it
    fun setToolbarVisibility(toolbarVisibility: Int) {
        // For example, code 3 makes both this and setBottomNavVisibility show their bar, while
        // code 2 hides the toolbar and shows the bottom bar.
        val isVisible: Boolean = when (toolbarVisibility) {
            1, 3 -> true
            else -> false
        }
        binding?.toolbar?.run {
            // GONE also frees the space the toolbar would take in the layout.
            visibility = if(isVisible) View.VISIBLE else View.GONE
        }
    }

    // Values 2 and 3 show the bottom navigation bar, any other value hides it
    fun setBottomNavVisibility(bottomNavBarVisibility: Int) {

        val isVisible = when (bottomNavBarVisibility) {
            2, 3 -> true
            else -> false
        }
        binding?.bottomNavBar?.run {
            visibility = if(isVisible) View.VISIBLE else View.GONE
        }
    }

    /**
     * super is not called, so back never finishes the activity here; closing follows from
     * closeScreen.
     */
    override fun onBackPressed() {
        viewModel.backPressed.value = true
    }

    /**
     * Hook for subclasses, run on each loginCompleted emission and on the "activity" navigation
     * that a stored token sends.
     */
    open fun onLoginStarted() {}

    companion object {
        /**
         * As a visibility code, 0 would hide both bars.
         */
        const val DEFAULT_STATE = 0
    }
}
