package sdk.impl.core.types

import sdk.impl.core.domain.notification.NotificationSettings
import sdk.impl.core.domain.push.wrapper.NotificationWrapper

/** What the next notification shows: the wrapper of the notification being built. */
class PushBehaviour : NotificationSettings {
    var notificationWrapper: NotificationWrapper? = null

    override fun message(): String? = notificationWrapper?.message

    override fun deeplink(): String? = notificationWrapper?.deeplink
}
