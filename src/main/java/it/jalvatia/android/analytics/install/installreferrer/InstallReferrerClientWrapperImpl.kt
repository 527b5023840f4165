/*
 * Connects a new InstallReferrerClient on each call and waits for its setup callback. On an OK
 * response it passes the referrer url to onReferrer; any other code, or a RemoteException, is only
 * logged. The connection is ended after every answer.
 */
package it.jalvatia.android.analytics.install.installreferrer

import android.content.Context
import android.os.RemoteException
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import timber.log.Timber

class InstallReferrerClientWrapperImpl : InstallReferrerClientWrapper {

    override fun startReferrer(context: Context, onReferrer: (String) -> Unit) {
        val client = InstallReferrerClient.newBuilder(context).build()
        client.startConnection(object : InstallReferrerStateListener {
            override fun onInstallReferrerSetupFinished(responseCode: Int) {
                try {
                    if (responseCode == InstallReferrerClient.InstallReferrerResponse.OK) {
                        // Reading client.installReferrer can throw the RemoteException caught
                        // below. An exception thrown by onReferrer itself is not caught here, but
                        // the finally block still ends the connection.
                        onReferrer(client.installReferrer.installReferrer)
                    } else {
                        Timber.w("install referrer not available: $responseCode")
                    }
                } catch (error: RemoteException) {
                    Timber.e(error)
                } finally {
                    // This runs after an OK answer, a non-OK code or an exception, so each client
                    // built in startReferrer is released once its single setup answer is handled.
                    client.endConnection()
                }
            }

            override fun onInstallReferrerServiceDisconnected() {
                // Nothing to do: the referrer is asked again on the next start.
            }
        })
    }
}
