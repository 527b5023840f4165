package sdk.impl.core.domain.push.wrapper

import com.plotprojects.retail.android.FilterableNotification
import org.json.JSONObject

/** The text and link of a notification to build. */
interface NotificationWrapper {
    val message: String
    val deeplink: String?
}

/** A notification with no data: its message only. */
class PlainNotificationWrapper(notification: FilterableNotification) : NotificationWrapper {
    override val message = notification.message
    override val deeplink: String? = null
}

/** A notification whose data (JSON) carries the deeplink to open. */
class DataNotificationWrapper(notification: FilterableNotification) : NotificationWrapper {
    override val message = notification.message
    override val deeplink: String? = JSONObject(notification.data!!).optString("deeplink").takeIf { it.isNotEmpty() }
}
