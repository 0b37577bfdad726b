/*
 * Base for balance screens that gets the activity-scoped RideListViewModel and the repository from
 * DriverRepository.getInstance() before ListFragment's own setup runs, so subclasses can use both
 * right after calling super. It then observes the repository account for the view's lifetime, with
 * bindAccount as an empty hook for subclasses.
 */
package app.ui.listeners

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import app.ui.screens.ListFragment
import com.cybedex.driver2.model.api.Account
import driver.repository.DriverRepository

open class BaseBalanceFragment : ListFragment() {

    companion object {
        const val INITIAL_PAGE = 0
    }

    lateinit var sessionRepo: DriverRepository

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewModel2 = requireActivity().run {
            ViewModelProvider(this).get(RideListViewModel::class.java)
        }
        sessionRepo = DriverRepository.getInstance()
        super.onViewCreated(view, savedInstanceState)
        sessionRepo.accountLive.observe(
            viewLifecycleOwner,
            ObserverDispatcher(this, 0)
        )
    }

    open fun bindAccount(account: Account?) {}

    var viewModel2: RideListViewModel? = null
}
