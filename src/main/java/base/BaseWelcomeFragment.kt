/*
 * Shows the welcome layout and sets the view model's toolbar visibility to 2. Continuing posts a
 * navigation event for the view model's start screen class, and back sets closeScreen. Every
 * effect is a LiveData write on the shared login view model, so whatever observes those values
 * carries out the change.
 */
package base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.listeners2.BaseLoginViewModel
import com.cybedex.common.model.NavigationEvent
import com.cybedex.driver2.R

/** The first login screen: a greeting; continue goes on to the start screen, back closes the app. */
abstract class BaseWelcomeFragment : BaseFragment() {
    abstract val viewModel: BaseLoginViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // No toolbar (nothing to go back to), only the continue bar.
        viewModel.toolbarVisibility.value = 2
        return inflater.inflate(R.layout.fragment_welcome, container, false)
    }

    override fun onNextClicked() {
        val bundle = Bundle()
        // The enter and pop animations travel in the bundle under these keys: a slide right on the
        // way in is paired with a slide left on the way back.
        bundle.putInt("animation", R.anim.fragment_slide_right)
        bundle.putInt("pop_animation", R.anim.fragment_slide_left)
        viewModel.navigation.value = NavigationEvent(viewModel.startScreenClass(), bundle)
    }

    override fun onBackPressed() {
        viewModel.closeScreen.value = true
    }
}
