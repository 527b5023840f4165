package it.jalvatia.android.analytics.localytics

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.localytics.androidx.Localytics
import com.melmerio.sdk.Engage

/**
 * The app's Firebase messaging service: a message goes to the Engage SDK first, which shares its
 * campaigns with the app (EngageNotificationReceiver); any other goes to Localytics, which tells the
 * app of its pushes through the push listener set at start.
 */
class DCMessagingService : FirebaseMessagingService() {

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        if (Engage.handleFirebaseMessage(applicationContext, remoteMessage)) return
        Localytics.handlePushMessage(remoteMessage.data)
    }

    override fun onNewToken(token: String) {
        Engage.onNewFirebaseToken(applicationContext, token)
    }
}
