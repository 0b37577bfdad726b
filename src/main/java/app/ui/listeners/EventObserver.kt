/*
 * Routes LiveData values by kind. Kind 0 treats owner as a BalanceFragment and each value as a
 * NavigationEvent that opens or returns to a screen in its child fragment manager; any other kind
 * treats owner as a MainActivity and each value as a heatmap point list for its map. For
 * navigation, a destination already on the child back stack is popped back to and reused;
 * otherwise a new instance is built by reflection and added on top. Back stack names and fragment
 * tags both use the destination's canonical class name, which is how an existing entry is found.
 */
package app.ui.listeners

import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.Observer
import timber.log.Timber
import com.cybedex.common.model.NavigationEvent
import com.cybedex.common.model.api.HeatmapPoint
import com.cybedex.driver2.R
import com.cybedex.driver2.model.RideStatus
import com.cybedex.driver2.ui.main.MainActivity
import java.lang.reflect.InvocationTargetException

    class EventObserver(val owner: Any, val kind : Int) : Observer<Any?> {
        override fun onChanged(value: Any?) {
            when (kind) {
                0 -> {
                    val balanceFragment = owner as BalanceFragment
                    val event = value as NavigationEvent?
                    if (event == null) {
                        return
                    }

                    // The fragment handles back navigation itself, and processing ends here.
                    if (event!!.isBackNav) {
                        balanceFragment.handleBackNav()
                        return
                    }
                    val clazz = event.destinationClass
                    val bundle = event.bundle
                    if (clazz == null) {
                        return
                    }

                    // Check to see if it's already running?
                    val fragmentManager: FragmentManager = balanceFragment.childFragmentManager
                    val count = fragmentManager.backStackEntryCount
                    // Example: with entries A, B and C and an event for A, popBackStack(A, 0)
                    // removes C and B and keeps A, because flag 0 excludes the named entry itself.
                    for (i in 0 until count) {
                        val entry: FragmentManager.BackStackEntry = fragmentManager.getBackStackEntryAt(i)
                        if (entry.name == null) {
                            continue
                        }
                        if (entry.name == clazz.canonicalName) {
                            // The tag lookup works because add below tags each fragment with the
                            // same canonical name; the arguments are replaced only when the event
                            // carries a bundle.
                            if (bundle != null) {
                                // Set fragment arguments
                                val fragment: Fragment? =
                                    fragmentManager.findFragmentByTag(clazz.canonicalName)
                                fragment?.arguments = bundle
                            }
                            val name = entry.name
                            fragmentManager.popBackStack(name, 0)
                            val binding = balanceFragment.binding
                            if (binding != null) {
                                val tabs = binding.toolbarBinding
                                val tabsLayout = tabs?.container
                                tabsLayout?.visibility = View.VISIBLE
                            }
                            return
                        }
                    }
                    var fragment: Fragment? = null
                    try {
                        // Needs a public no-argument constructor; any of the listed reflection
                        // failures is printed, and the null check below then drops the event.
                        fragment = clazz.getConstructor().newInstance() as Fragment
                    } catch (e: NoSuchMethodException) {
                        e.printStackTrace()
                    } catch (e: IllegalAccessException) {
                        e.printStackTrace()
                    } catch (e: Fragment.InstantiationException) {
                        e.printStackTrace()
                    } catch (e: InvocationTargetException) {
                        e.printStackTrace()
                    } catch (e: InstantiationException) {
                        e.printStackTrace()
                    }
                    if (fragment == null) {
                        return
                    }

                    val ft: FragmentTransaction = fragmentManager.beginTransaction()
                    // Animation resources come from the optional bundle keys animation and
                    // pop_animation, where 0 means no animation; both exit animations are fixed at
                    // 0.
                    val enterAnimation =
                        if (bundle!!.containsKey("animation")) bundle.getInt("animation") else 0
                    val exitAnimation = 0
                    val popEnterAnimation =
                        if (bundle.containsKey("pop_animation")) bundle.getInt("pop_animation") else 0
                    val popExitAnimation = 0
                    ft.setCustomAnimations(
                        enterAnimation,
                        exitAnimation,
                        popEnterAnimation,
                        popExitAnimation
                    )
                    fragment.arguments = bundle
                    // add keeps the screens below in place, so popping this entry shows the
                    // previous one again.
                    ft.add(
                        R.id.top_fragment_container,
                        fragment,
                        fragment.javaClass.canonicalName
                    )
                    ft.addToBackStack(fragment.javaClass.canonicalName)
                    ft.setPrimaryNavigationFragment(fragment)
                    ft.commit()

                    // Make the top screens' container visible
                    val binding2 = balanceFragment.binding
                    if (binding2 != null) {
                        val tabs = binding2.toolbarBinding
                        val tabsLayout = tabs?.container
                        tabsLayout?.visibility = View.VISIBLE
                    }
                    // commit only schedules the transaction, so this count is read before the new
                    // entry is added.
                    val count2: Int =
                        balanceFragment.childFragmentManager.backStackEntryCount
                    Timber.d(
                        "navToTopFragment: name=" + fragment.javaClass.canonicalName + " backStackEntryCount=" + count2
                    )
                }
                else -> {
                    // The cast checks only that the value is a List; element types are not
                    // checked.
                    val mainActivity = owner as MainActivity
                    val points = value as List<HeatmapPoint>?
                    // Update map view
                    val viewModel3 = mainActivity.rideViewModel
                    // While a ride status exists, the heatmap is left as it is and map updating is
                    // switched off.
                    val rideStatus = viewModel3?.rideStatusData?.value as RideStatus?
                    if (rideStatus != null) {
                        mainActivity.setMapUpdating(false)
                        return
                    }
                    val mapView = mainActivity.mapView
                    // A null list is passed to the map view unchanged.
                    mapView.heatmapPoints = points
                    mapView.updateHeatmap()
                }
            }
        }
    }
