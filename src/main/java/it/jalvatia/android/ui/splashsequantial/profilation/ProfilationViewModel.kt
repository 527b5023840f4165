/*
 * Stores the user's yes or no on profiling as a permission row and reports the write through a
 * replaying shared flow. onProfilationResponse tracks an accept or deny event and then saves. The
 * save emits Waiting, then builds a permission from the profiling name, the profiling version
 * constant and the current country code. It passes that permission to the DAO together with its
 * name, and emits Success or Error from the result.
 */
package it.jalvatia.android.ui.splashsequantial.profilation

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.melretec.sftracker.base.SfTracker
import com.melretec.sftracker.dvc.SFTrackerProvider
import com.melretec.sftracker.dvc.gdpr.AuthorizationType
import com.melretec.sftracker.dvc.userpermission.UserPermissionEvent
import it.jalvatia.android.ui.gdpr.utility.GdprRemoteVersionProviderImpl
import it.jalvatia.android.utils.country.getCountryManager
import it.jalvatia.android.utils.gdpr.PermissionKey
import it.jalvatia.dataaccess.entity.gdpr.permission.GdprDaoFactoryImpl
import it.jalvatia.dataaccess.entity.gdpr.permission.GdprPermission
import it.jalvatia.dataaccess.entity.gdpr.permission.GdprPermissionDao
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

/**
 * The consent (profilation) step: the answer given on the consent banner is stored as the
 * profiling permission of the current country, which the app's SDKs then follow.
 */
class ProfilationViewModel @JvmOverloads constructor(
    application: Application,
    private val gdprPermissionDao: GdprPermissionDao = GdprDaoFactoryImpl().gdprPermissionDao,
    private val sfTracker: SfTracker = SFTrackerProvider.get(),
) : AndroidViewModel(application) {

    sealed class ProfilationStatus {
        object Idle : ProfilationStatus()
        object Waiting : ProfilationStatus()
        object Success : ProfilationStatus()
        data class Error(val throwable: Throwable) : ProfilationStatus()
    }

    /**
     * replay = 1 keeps the last status for a collector that arrives after the save has started or
     * finished, such as a screen recreated after a configuration change.
     */
    private val _profilationAcceptanceFlow = MutableSharedFlow<ProfilationStatus>(replay = 1)
    val profilationAcceptanceFlow: SharedFlow<ProfilationStatus> = _profilationAcceptanceFlow.asSharedFlow()

    fun onScreenViewed() {
        sfTracker.track(UserPermissionEvent.OnProfilationImpression(AuthorizationType.PROFILATION))
    }

    fun onProfilationResponse(accepted: Boolean) {
        sfTracker.track(
            if (accepted) UserPermissionEvent.OnProfilationAccept(AuthorizationType.PROFILATION)
            else UserPermissionEvent.OnProfilationDeny(AuthorizationType.PROFILATION)
        )
        saveProfilationVersionOnDB(accepted)
    }

    fun saveProfilationVersionOnDB(accepted: Boolean) {
        viewModelScope.launch {
            _profilationAcceptanceFlow.emit(ProfilationStatus.Waiting)
            // A refusal is saved the same way as an acceptance, with granted false, so the stored
            // row records the answer either way. The version is a constant rather than a fetched
            // value. A missing country code becomes an empty country code instead of failing the
            // save.
            val permission = GdprPermission(
                name = PermissionKey.PROFILING.permissionName,
                version = GdprRemoteVersionProviderImpl.PROFILING_VERSION,
                countryCode = getCountryManager(getApplication()).countryCodeForCurrentCountry.orEmpty(),
                granted = accepted
            )
            // The permission name is passed alongside a one-item list, so the DAO receives the
            // name it works on and the new row in a single call. Any failure of that call becomes
            // Error rather than an exception.
            val status = gdprPermissionDao
                .deleteSamePermissionAndInsert(permission.name, listOf(permission))
                .fold(
                    onSuccess = { ProfilationStatus.Success },
                    onFailure = { ProfilationStatus.Error(it) }
                )
            _profilationAcceptanceFlow.emit(status)
        }
    }
}
