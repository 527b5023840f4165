package it.jalvatia.android.ui.flyergibs.coroutines

import com.melretec.sftracker.dvc.playlist.GibGroupRequester

/**
 * Which gib groups (shopping playlists) a screen shows, and who asked for them.
 */
interface FlyerGibGroupIdsCoroutinesProvider {
    val requester: GibGroupRequester

    /**
     * The ids of the groups to show for an addon pointing at [gibGroupId]; a group already shown on
     * this screen is not given again.
     */
    suspend fun getFlyerGibGroupIds(gibGroupId: Int): List<Int>
}
