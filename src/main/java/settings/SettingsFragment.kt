/*
 * Builds the main settings screen: a scroll view of settings rows, a schedule view, a suspension
 * banner, a logout button and the app version. onCreateView finds every required view and builds
 * the binding. onViewCreated wires each row to one shared click listener and, for most rows, a
 * target fragment, and registers an account listener with SessionManager. onAccountUpdated fills
 * the rows from an Account, and the listener re-applies the schedule routes; both do nothing once
 * the binding is null. onDestroyView unregisters the listener and drops the binding, and a nested
 * object opens the app's store page.
 */
package settings

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ScrollView
import androidx.lifecycle.ViewModelProvider
import com.cybedex.common.view.CustomTypefaceTextView
import com.cybedex.common.view.SettingsItemView
import com.cybedex.driver2.R
import com.cybedex.driver2.model.api.Account
import com.cybedex.driver2.view.AccountSuspendedView
import com.cybedex.driver2.view.ScheduleView
import com.cybedex.driver2.view.SettingsItemViewDriver
import app.binding.SettingsBinding
import account.AccountFragment
import app.clipboard.ClipboardToast
import app.driver.DataObserver
import formatting.CurrencyFormatter
import timber.log.Timber
import app.session.SessionManager
import app.util.PhoneUtils

class SettingsFragment : AccountFragment() {
    @JvmField
    var binding: SettingsBinding? = null
    @JvmField
    var viewModel: VehicleViewModel? = null

    /**
     * Registered in onViewCreated and removed in onDestroyView, so the session manager holds it
     * only while the view exists.
     */
    private val accountListener: SessionManager.Listener = object : SessionManager.Listener(
        SettingsFragment::class.java.canonicalName
    ) {
        override fun run() { // re-apply the schedule view's current routes
            val schedule = binding?.scheduleView ?: return
            // Passes the view's own routes back in, so the schedule is redrawn from its current
            // data without a new account.
            schedule.setRoutes(schedule.routes)
        }
    }
    /**
     * One instance serves every row and the logout button, and it is given this fragment to act
     * on.
     */
    private val clickListener = SettingsClickListener(this)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Timber.d("onCreate()")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_settings, container, false)
        // id of the first required view that is missing from the layout
        var missingId = R.id.about
        // missingId is updated before each lookup, so an early exit leaves the id of the view not
        // found; e.g. a missing logout button ends the block with missingId equal to R.id.logout.
        run {
            val about = view.findViewById<SettingsItemView>(R.id.about) ?: return@run
            missingId = R.id.account_suspended
            val accountSuspended = view.findViewById<AccountSuspendedView>(R.id.account_suspended) ?: return@run
            missingId = R.id.cars
            val cars = view.findViewById<SettingsItemView>(R.id.cars) ?: return@run
            missingId = R.id.chat
            val chat = view.findViewById<SettingsItemView>(R.id.chat) ?: return@run
            missingId = R.id.device
            val device = view.findViewById<SettingsItemView>(R.id.device) ?: return@run
            missingId = R.id.help
            val help = view.findViewById<SettingsItemView>(R.id.help) ?: return@run
            missingId = R.id.licenses
            val licenses = view.findViewById<SettingsItemView>(R.id.licenses) ?: return@run
            missingId = R.id.logout
            val logout = view.findViewById<Button>(R.id.logout) ?: return@run
            missingId = R.id.navigation
            val navigation = view.findViewById<SettingsItemView>(R.id.navigation) ?: return@run
            missingId = R.id.payments
            val payments = view.findViewById<SettingsItemView>(R.id.payments) ?: return@run
            missingId = R.id.policy
            val policy = view.findViewById<SettingsItemView>(R.id.policy) ?: return@run
            missingId = R.id.profile
            val profile = view.findViewById<SettingsItemViewDriver>(R.id.profile) ?: return@run
            missingId = R.id.referral
            val referral = view.findViewById<SettingsItemView>(R.id.referral) ?: return@run
            missingId = R.id.schedule_view
            val scheduleView = view.findViewById<ScheduleView>(R.id.schedule_view) ?: return@run
            missingId = R.id.support
            val support = view.findViewById<SettingsItemView>(R.id.support) ?: return@run
            missingId = R.id.terms
            val terms = view.findViewById<SettingsItemView>(R.id.terms) ?: return@run
            missingId = R.id.update
            val update = view.findViewById<SettingsItemView>(R.id.update) ?: return@run
            missingId = R.id.version_name
            val versionName = view.findViewById<CustomTypefaceTextView>(R.id.version_name) ?: return@run
            val root = view as ScrollView
            binding = SettingsBinding(
                root,
                about,
                accountSuspended,
                cars,
                chat,
                device,
                help,
                licenses,
                logout,
                navigation,
                payments,
                policy,
                profile,
                referral,
                scheduleView,
                support,
                terms,
                update,
                versionName
            )
            return root
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Unregistered before the binding is cleared so the listener is not left on the session
        // manager after the view is gone.
        SessionManager.getInstance().listeners.remove(accountListener)
        binding = null
    }

    override fun onPause() {
        super.onPause()
        // Hides any clipboard toast so it is not left showing once this screen pauses.
        ClipboardToast.getInstance().dismiss()
    }

    override fun onAccountUpdated(account: Account) {
        val binding = binding ?: return

        val driver = account.driver
        val settings = account.settings
        // The referral title is replaced only when settings exist and carry non-empty text;
        // otherwise the row keeps its current title.
        if (settings != null && !TextUtils.isEmpty(settings.referralText)) {
            binding.referral?.setTitle(settings.referralText)
        }
        // With a null driver, the profile, referral code, support number, alarms, schedule and
        // banner are all left unchanged.
        if (driver != null) {
            binding.profile?.setDriver(driver)
            binding.referral?.setSubtitle(driver.referralCode)
            // The support number is shown as a formatted subtitle only when no dialer is available
            // and the number is non-empty.
            if (!PhoneUtils.isDialerAvailable(requireContext())) {
                val number = settings?.supportPhoneNumber
                if (!TextUtils.isEmpty(number)) binding.support?.setSubtitle(
                    CurrencyFormatter.formatPhoneNumber(number))
            }
            val docsValid = account.documentsValid
            val carsValid = account.carsValid
            // A row shows its alarm when its data is invalid, e.g. documentsValid false shows the
            // alarm on the licenses row.
            binding.licenses?.setAlarmVisibility(!docsValid)
            binding.cars?.setAlarmVisibility(!carsValid)
            val isScheduling = driver.requestRouteEnabled
            binding.scheduleView?.setRoutes(account.routes)
            // Route requests need both scheduling enabled for the driver and an active car; with
            // scheduling on but no active car, the schedule stays visible with requests disabled.
            binding.scheduleView?.setRouteRequestEnabled(isScheduling && account.activeCar != null)
            binding.scheduleView?.setViewModel(viewModel)
            binding.scheduleView?.setVisibility(if (isScheduling) View.VISIBLE else View.GONE)
            val status = driver.status
            // Only the exact status "disabled" shows the suspension banner; any other value,
            // including null, hides it.
            binding.accountSuspended?.setVisibility(if (status == "disabled") View.VISIBLE else View.GONE)
        }
    }

    override fun getTitle(): String {
        return "SettingFragment"
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Timber.d("onViewCreated")
        viewModel = ViewModelProvider(
            requireActivity()
        )[VehicleViewModel::class.java]
        bindViewModel(viewModel)

        // These three rows all open SettingsBaseFragment below, each with its own URL set here.
        binding?.terms?.setUrl("https://app.example/terms-and-conditions")
        binding?.policy?.setUrl("https://app.example/privacy-policy")
        binding?.help?.setUrl("https://app.example/help")

        binding?.profile?.setOnClickListener(clickListener)
        binding?.profile?.setNavToFragment(EditAccountFragment::class.java)
        binding?.referral?.setOnClickListener(clickListener)
        binding?.licenses?.setOnClickListener(clickListener)
        binding?.licenses?.setNavToFragment(LicensesFragment::class.java)
        binding?.payments?.setOnClickListener(clickListener)
        binding?.payments?.setNavToFragment(PaymentMethodsFragment::class.java)
        binding?.cars?.setOnClickListener(clickListener)
        binding?.cars?.setNavToFragment(CarsFragment::class.java)
        binding?.support?.setOnClickListener(clickListener)
        binding?.chat?.setOnClickListener(clickListener)
        binding?.update?.setOnClickListener(clickListener)
        binding?.device?.setOnClickListener(clickListener)
        binding?.help?.setOnClickListener(clickListener)
        binding?.help?.setNavToFragment(SettingsBaseFragment::class.java)
        binding?.terms?.setOnClickListener(clickListener)
        binding?.terms?.setNavToFragment(SettingsBaseFragment::class.java)
        binding?.policy?.setOnClickListener(clickListener)
        binding?.policy?.setNavToFragment(SettingsBaseFragment::class.java)
        binding?.navigation?.setOnClickListener(clickListener)
        binding?.navigation?.setNavToFragment(SelectNavigatorFragment::class.java)
        binding?.about?.setOnClickListener(clickListener)
        binding?.about?.setNavToFragment(SettingsAboutFragment::class.java)

        // Observed against the view lifecycle, so the observer is removed when the view is
        // destroyed.
        driverRepository.navigatorLive.observe(viewLifecycleOwner, DataObserver(this, 1))
        binding?.logout?.setOnClickListener(clickListener)

        // Fills the version label from a format string resource with a fixed version name.
        binding?.versionName?.text = resources.getString(R.string.settings_app_version_name, "4.3.8")

        // register for account updates, keeping at most one registration
        val manager = SessionManager.getInstance()
        // Removing first means a second onViewCreated on the same fragment does not add the same
        // listener twice.
        manager.listeners.remove(accountListener)
        manager.listeners.add(accountListener)
    }

    object AppStoreLauncher {
        /**
         * Tries the store app first through a market URI, with flags that open it in its own
         * document task and keep it out of history. If no activity handles that URI, it opens the
         * store's web page with a plain view intent instead.
         */
        @JvmStatic
        fun open(ctx: Context) {
            val uri = Uri.parse("market://details?id=com.cybedex.driver2")
            val intent = Intent(Intent.ACTION_VIEW, uri)
            val flags = (Intent.FLAG_ACTIVITY_NO_HISTORY
                    or Intent.FLAG_ACTIVITY_MULTIPLE_TASK
                    or Intent.FLAG_ACTIVITY_NEW_DOCUMENT)
            intent.addFlags(flags)
            try {
                ctx.startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                ctx.startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse(
                            "https://play.google.com/store/apps/details?id=com.cybedex.driver2"
                        )
                    )
                )
            }
        }
    }
}
