/*
 * Tracks the user's profiling consent across permission updates and refreshes the client ID
 * repository only when consent flips between granted and denied. The state lives in
 * profilingStatus. An update with no profiling answer resets it to START, and the first grant or
 * denial from UNKNOW or START only records the answer. For example, GRANTED followed by a denial
 * refreshes once, while a second denial refreshes nothing.
 */
package it.jalvatia.android.analytics

import android.content.Context
import it.jalvatia.android.utils.gdpr.PermissionKey
import it.jalvatia.android.utils.gdpr.wasPermissionGiven
import it.jalvatia.android.utils.gdpr.wasPermissionGranted
import it.jalvatia.android.utils.viewability.ClientIdRepository

class ClientIDRepositoryUpdateHandler @JvmOverloads constructor(
    context: Context,
    private val clientIdRepository: ClientIdRepository = ClientIdRepository.getInstance(context),
    private var profilingStatus: ProfilingStatus = ProfilingStatus.UNKNOW
    )
{

    fun onPermissionsUpdated(permissions : Map<PermissionKey, Boolean>){
        if (permissions.wasPermissionGiven(PermissionKey.PROFILING)){
            if ((permissions.wasPermissionGranted(PermissionKey.PROFILING))){
                grant()
            }else{
                deny()
            }
        }else{
            // With no profiling answer yet, the next answer counts as a first choice and triggers
            // no refresh.
            profilingStatus = ProfilingStatus.START
        }
    }

    private fun deny(){
        when (profilingStatus) {
            ProfilingStatus.DENIED, ProfilingStatus.UNKNOW, ProfilingStatus.START -> profilingStatus = ProfilingStatus.DENIED
            ProfilingStatus.GRANTED -> {
                profilingStatus = ProfilingStatus.DENIED
                refreshRepository()
            }
        }
    }

    private fun grant(){
        when (profilingStatus) {
            ProfilingStatus.UNKNOW, ProfilingStatus.START, ProfilingStatus.GRANTED -> profilingStatus = ProfilingStatus.GRANTED
            ProfilingStatus.DENIED -> {
                profilingStatus = ProfilingStatus.GRANTED
                refreshRepository()
            }
        }
    }

    private fun refreshRepository() {
        clientIdRepository.refresh()
    }
}
