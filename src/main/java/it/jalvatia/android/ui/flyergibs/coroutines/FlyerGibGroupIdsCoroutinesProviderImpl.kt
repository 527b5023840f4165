/*
 * Hands out each valid group id at most once per instance, remembering in a set the ids it has
 * already given.
 */
package it.jalvatia.android.ui.flyergibs.coroutines

import android.content.Context
import com.melretec.sftracker.dvc.playlist.GibGroupRequester
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject

class FlyerGibGroupIdsCoroutinesProviderImpl @AssistedInject constructor(
    @Assisted private val context: Context,
    @Assisted private val requestFacility: GibGroupRequester,
) : FlyerGibGroupIdsCoroutinesProvider {

    private val shownGroupIds = mutableSetOf<Int>()

    override val requester: GibGroupRequester
        get() = requestFacility

    /**
     * add returns false for an id already in the set. For example, 5 and then 5 again give [5] and
     * then [], while 0 or -1 give [] and are not stored. synchronized guards the set across
     * callers.
     */
    override suspend fun getFlyerGibGroupIds(gibGroupId: Int): List<Int> = synchronized(shownGroupIds) {
        if (gibGroupId <= 0 || !shownGroupIds.add(gibGroupId)) listOf() else listOf(gibGroupId)
    }

    @AssistedFactory
    interface FlyerGibGroupIdsCoroutinesProviderImplFactory {
        fun create(context: Context, requestFacility: GibGroupRequester): FlyerGibGroupIdsCoroutinesProviderImpl
    }
}
