package sdk.impl.core.domain.notification

/** The content of a notification to build. */
interface NotificationSettings {
    fun message(): String?
    fun deeplink(): String?
}
