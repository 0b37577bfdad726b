/*
 * Routes incoming pushes to shared singletons. ride_request and rides.changed_status messages are
 * posted to the RideManager's remoteMessageData, and account-update messages rewrite the stored
 * driver status. Any notification payload is shown as a custom ride notification. onCreate fetches
 * the RideManager and NotificationHelper instances. Until then both fields are null, so every step
 * that uses them is skipped. Each refreshed token is handed to DriverRepository.sendDeviceInfo.
 */
package com.cybedex.driver2.service

import android.annotation.SuppressLint
import android.app.Notification
import android.os.Build
import android.text.TextUtils
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import com.google.firebase.messaging.RemoteMessage
import com.cybedex.common.service.BaseMyleFirebaseMessagingService
import com.cybedex.driver2.R
import com.cybedex.driver2.model.api.Account
import com.cybedex.driver2.model.api.Driver
import timber.log.Timber
import app.map.NotificationHelper
import app.map.RideManager
import driver.repository.DriverRepository

@SuppressLint("MissingFirebaseInstanceTokenRefresh")
class MyleFirebaseMessagingService : BaseMyleFirebaseMessagingService() {

    private var rideRequestHandler: RideManager? = null
    private var appContext: NotificationHelper? = null

    /**
     * The three type checks run independently. A ride request's push stays in remoteMessageData for
     * the offer notification.
     */
    override fun handleMessage(message: RemoteMessage) {
        val isRideRequestDataMessage = isMessageOfType(message, "ride_request")
        if (isRideRequestDataMessage) {
            rideRequestHandler?.remoteMessageData?.postValue(message)
            // no ride status known yet: ask the backend for the ride request
            if (rideRequestHandler != null && rideRequestHandler?.rideStatusData?.value == null) {
                rideRequestHandler?.rideRepository?.checkRideRequest()
            }
        } else
            rideRequestHandler?.remoteMessageData?.postValue(null)

        val isAccountUpdateDataMessage = isMessageOfType(message, "driver.account_updated")
        if (isAccountUpdateDataMessage) {
            var status: String? = null
            run {
                // The status is taken only when the key is present, and the stored value may still
                // be null.
                if (message.data.containsKey("status")) {
                    status = message.data["status"]
                    Timber.d("getStatus: status=$status")
                }
            }
            // Only a non-null status is written back. Without a current account or driver, the
            // update is dropped.
            if(status != null) {
                val sessionManager = DriverRepository.getInstance()
                var account: Account? = sessionManager.accountLive.value
                if (account != null) {
                    var driver: Driver? = account.driver
                    if (driver != null) {
                        driver.status = status
                        account.driver = driver
                        sessionManager.saveAccount(account, true)
                    }
                }
            }
        }

        Timber.d(message.data.toString())

        // Any push with a notification payload replaces the ride notification, whatever its data
        // type.
        if (message.notification != null) {
            val notification = message.notification
            showRideRequestNotification(notification?.title, notification?.body)
        }
        val isRideChangedStatusDataMessage =
            isMessageOfType(message, "rides.changed_status")
        if (isRideChangedStatusDataMessage) {
            rideRequestHandler?.remoteMessageData?.postValue(message)
            rideRequestHandler?.startPolling()
        } else if (!isRideRequestDataMessage)
            rideRequestHandler?.remoteMessageData?.postValue(null)

        Timber.d("$isRideRequestDataMessage $isAccountUpdateDataMessage $isRideChangedStatusDataMessage")
    }

    override fun handleNewToken(s: String) {
        Timber.d("sendRegistrationTokenToServer()")
        DriverRepository.getInstance().sendDeviceInfo(s)
    }

    /**
     * Shows the title and body in a custom small layout under id 0 on channel
     * push_notifications_2. Id 0 is cancelled first, so a push with neither title nor body only
     * removes the current notification. setAutoCancel(false) keeps the notification after a tap.
     */
    fun showRideRequestNotification(title: String?, body: String?) {
        if(appContext == null) return
        appContext?.cancelNotification(0)
        if (TextUtils.isEmpty(title) && TextUtils.isEmpty(body)) {
            return
        }
        // packageName is read from the NotificationHelper, which also serves as the Context for
        // the builder below.
        val contentView = appContext?.run {
            RemoteViews(packageName, R.layout.notification_ride_request_layout_small)
        } ?: return
        contentView.setTextViewText(R.id.title, title)
        contentView.setTextViewText(R.id.message, body)
        val style: NotificationCompat.Style = NotificationCompat.DecoratedCustomViewStyle()
        val notificationBuilder = NotificationCompat.Builder(appContext!!, "push_notifications_2")
            .setStyle(style)
            .setCustomContentView(contentView)
            .setAutoCancel(false)
            .setDefaults(Notification.DEFAULT_VIBRATE)
            .setSmallIcon(R.drawable.ic_launcher_transparent)
            .setContentIntent(NotificationHelper.createContentIntent(appContext!!))

        val notification = notificationBuilder.build()
        appContext?.manager?.notify(0, notification)
    }

    override fun onCreate() {
        super.onCreate()
        rideRequestHandler = RideManager.getInstance()
        appContext = NotificationHelper.getInstance()
        // Notification channels exist only from Android O, so they are created just there; older
        // versions ignore the channel id passed to the builder.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            appContext?.createPushChannel()
            appContext?.createNewRideChannel()
        }
    }
}
