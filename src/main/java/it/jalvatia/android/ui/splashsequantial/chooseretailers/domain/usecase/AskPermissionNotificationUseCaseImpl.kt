/*
 * Chooses between the system permission dialog and the settings route using three repository
 * reads. Each check invokes the returned function, so the permission is read fresh on every call.
 */
package it.jalvatia.android.ui.splashsequantial.chooseretailers.domain.usecase

import it.jalvatia.android.ui.splashsequantial.chooseretailers.domain.repository.AskPermissionRepository

class AskPermissionNotificationUseCaseImpl(
    private val repository: AskPermissionRepository
) : AskPermissionNotificationUseCase {

    /**
     * Example: Android 13, no permission, never asked gives true.
     */
    override fun needToAsk(): Boolean =
        repository.isAndroidVersionNeedPermission() &&
            !repository.hasNotificationPermission()() &&
            !repository.userSeenPermissionNotificationView()

    /**
     * Once asked, Android shows its dialog no more: notifications off then need the settings.
     */
    override fun needToAskFromSettings(): Boolean =
        !repository.hasNotificationPermission()() && repository.userSeenPermissionNotificationView()
}
