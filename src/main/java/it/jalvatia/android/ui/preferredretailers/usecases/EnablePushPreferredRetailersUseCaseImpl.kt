package it.jalvatia.android.ui.preferredretailers.usecases

import android.content.Context
import androidx.core.app.NotificationManagerCompat
import it.jalvatia.android.ui.preferredretailers.usecases.interfaces.EnablePushPreferredRetailersUseCase
import it.jalvatia.android.ui.preferredretailers.usecases.interfaces.TurnOnAllNotificationsUseCase

/**
 * While the app may not post notifications nothing is changed and a failure comes back, so the
 * caller tries again later; otherwise every preferred retailer's notifications are turned on.
 */
class EnablePushPreferredRetailersUseCaseImpl(
    private val context: () -> Context,
    private val turnOnAllNotificationsUseCase: TurnOnAllNotificationsUseCase,
) : EnablePushPreferredRetailersUseCase {

    override suspend fun enablePushPreferredRetailersIfNeeded(): Result<Unit> =
        if (NotificationManagerCompat.from(context()).areNotificationsEnabled()) {
            turnOnAllNotificationsUseCase()
        } else {
            Result.failure(IllegalStateException("Notifications are disabled"))
        }
}
