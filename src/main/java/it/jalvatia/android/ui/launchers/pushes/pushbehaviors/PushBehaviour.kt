package it.jalvatia.android.ui.launchers.pushes.pushbehaviors

import android.content.Intent
import com.melretec.sftracker.base.event.Event
import it.jalvatia.dataaccess.entity.push.Push

/**
 * One kind of received push: what is stored for the push list, what opens when it is tapped and
 * how its notification is shown.
 */
interface PushBehaviour {

    /**
     * The push as stored in the push list.
     */
    fun buildPushModel(): Push

    /**
     * What opens when the push is tapped; [pushId] is the id the stored push got.
     */
    suspend fun getIntent(pushId: Long): Intent?

    /**
     * The id of the system notification: a push with the same id replaces the previous one.
     */
    fun getNotificationId(): Int

    /**
     * The event tracked when the notification is shown, null for none.
     */
    fun getNotificationShownEvent(): Event?

    /**
     * Whether the push is shown at all.
     */
    fun isValid(): Boolean
}
