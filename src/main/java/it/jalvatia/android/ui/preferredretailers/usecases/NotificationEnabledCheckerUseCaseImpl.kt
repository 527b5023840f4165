/*
 * Answers from the system notification setting for the app through NotificationManagerCompat, read
 * again on every call and never cached.
 */
package it.jalvatia.android.ui.preferredretailers.usecases

import android.content.Context
import androidx.core.app.NotificationManagerCompat
import it.jalvatia.android.ui.preferredretailers.usecases.interfaces.NotificationEnabledCheckerUseCase

class NotificationEnabledCheckerUseCaseImpl(
    private val context: Context,
) : NotificationEnabledCheckerUseCase {

    override fun invoke(): Boolean = NotificationManagerCompat.from(context).areNotificationsEnabled()
}
