package it.evsaria.android

import com.google.firebase.messaging.RemoteMessage
import com.melmerio.sdk.Engage
import io.invertase.firebase.messaging.ReactNativeFirebaseMessagingService

class MessagingService : ReactNativeFirebaseMessagingService() {

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        // Check whether the received message is handled by Engage.
        if (Engage.handleFirebaseMessage(applicationContext, remoteMessage)) {
            // Messages that Engage handles never reach the React Native Firebase handler.
            return
        }

        // Other notification processing can be here.
        super.onMessageReceived(remoteMessage);
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token);
        // Engage gets each new token after the base service has handled it.
        Engage.onNewFirebaseToken(applicationContext, token)
    }
}
