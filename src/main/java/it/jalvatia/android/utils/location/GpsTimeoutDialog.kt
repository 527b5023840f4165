package it.jalvatia.android.utils.location

/**
 * The dialog shown when the GPS position does not arrive in time: OK gives up, Retry tries again.
 */
interface GpsTimeoutDialog {
    fun show()

    fun dismiss()

    fun setOnOkCallback(onOkCallback: () -> Unit)

    fun setOnRetryCallback(onRetryCallback: () -> Unit)

    fun isVisible(): Boolean
}
