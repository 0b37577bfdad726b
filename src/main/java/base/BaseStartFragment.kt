/*
 * Shows the fixed start layout and, on continue, pushes the phone screen the view model names.
 */
package base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.listeners2.BaseLoginViewModel
import com.cybedex.common.model.NavigationEvent
import com.cybedex.driver2.R

/** Tells the driver that a phone number and an SMS code sign them in; continue asks for the number. */
abstract class BaseStartFragment : BaseFragment() {
    abstract val viewModel: BaseLoginViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_start, container, false)
    }

    override fun onNextClicked() {
        val bundle = Bundle()
        // The enter and pop animations travel in the event's bundle under these two keys.
        bundle.putInt("animation", R.anim.fragment_slide_right)
        bundle.putInt("pop_animation", R.anim.fragment_slide_left)
        viewModel.navigation.value = NavigationEvent(viewModel.phoneScreenClass(), bundle)
    }
}
