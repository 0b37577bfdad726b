/*
 * Base for push message services. Incoming messages are logged and reach handleMessage only while
 * SessionManager reports a logged-in user. New tokens go to handleNewToken. Both hooks are empty
 * here so subclasses can override them.
 */
package com.cybedex.common.service

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

import timber.log.Timber
import app.session.SessionManager

open class BaseMyleFirebaseMessagingService : FirebaseMessagingService() {

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        // When there is no notification part, the logged body is the text "null".
        Timber.d("onMessageReceived: remoteMessage Data=%s", remoteMessage.notification?.body.toString())

        // Messages are only handled while a user is logged in
        if (!SessionManager.getInstance().isLoggedIn) {
            return
        }
        handleMessage(remoteMessage)
    }

    open fun handleMessage(remoteMessage: RemoteMessage){

    }

    /**
     * Returns false for a null message, a missing "type" entry or a null type; otherwise the match
     * is exact and case-sensitive, e.g. "ride" does not match "Ride".
     */
    fun isMessageOfType(remoteMessage: RemoteMessage?, type: String?): Boolean {
        if (remoteMessage == null) {
            return false
        }
        val data = remoteMessage.data
        val messageType = data["type"]
        return messageType != null && messageType == type
    }

    override fun onNewToken(token: String) {
        handleNewToken(token)
    }

    open fun handleNewToken(token: String){

    }
}
