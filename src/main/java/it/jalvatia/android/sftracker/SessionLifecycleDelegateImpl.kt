/*
 * Maps activity lifecycle and back navigation onto session events. onStart reads the source
 * identifier from the launching intent and starts a session, onStop ends it, and the home button
 * or back press sends back. With no visible flag, every onStart/onStop pair starts and stops once.
 */
package it.jalvatia.android.sftracker

import android.app.Activity
import android.os.Build
import android.view.MenuItem
import com.melretec.core.sftracker.ImpressionIdentifier
import it.jalvatia.android.R
import it.jalvatia.android.utils.ext.getImpressionIdentifier

class SessionLifecycleDelegateImpl(
    private val activity: Activity,
    private val sessionEventListener: SessionEventListener,
) : SessionLifecycleDelegate {

    private fun readSourceIdentifier(): ImpressionIdentifier {
        val extras = activity.intent?.extras
        val identifier = if (extras != null) {
            // API 33 and later uses the typed getSerializable overload. Older releases use the
            // untyped call with a safe cast, so a value of another type becomes null instead of
            // throwing.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                extras.getSerializable("BaseSessionActivity.extraSource", ImpressionIdentifier::class.java)
            } else {
                extras.getSerializable("BaseSessionActivity.extraSource") as? ImpressionIdentifier
            }
        } else {
            null
        }
        // The identifier may be null when extras or the key are absent. The extension turns it
        // into the non-null value that onStart passes on.
        return identifier.getImpressionIdentifier()
    }

    override fun onOptionsItemSelected(item: MenuItem?) {
        when (item?.itemId) {
            android.R.id.home,
            R.id.home -> goBack()
        }
    }

    private fun goBack() {
        sessionEventListener.back()
    }

    override fun onBackPressed() {
        goBack()
    }

    override fun onStart() {
        sessionEventListener.start(readSourceIdentifier())
    }

    override fun onStop() {
        sessionEventListener.stop()
    }
}
