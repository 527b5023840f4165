package it.jalvatia.android.ui.search.locationfilter.domain

import android.content.Context
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import it.jalvatia.android.DCApplication
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map

/**
 * The places the user chose on the location screen, newest first, at most [LIMIT], kept in the
 * app's preferences. The place in use now ([userLocation], by label) is not among those listed or
 * deleted.
 */
private object RecentLocationSearchStore {
    private const val PREFERENCES = "recent_location_searches"
    private const val KEY = "searches"
    const val LIMIT = 5

    private val preferences by lazy {
        DCApplication.getAppContext().getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE)
    }

    val searches: MutableStateFlow<List<RecentLocationSearch>> by lazy { MutableStateFlow(read()) }

    private fun read(): List<RecentLocationSearch> =
        preferences.getString(KEY, null)?.let {
            Gson().fromJson<List<RecentLocationSearch>>(it, object : TypeToken<List<RecentLocationSearch>>() {}.type)
        }.orEmpty()

    fun write(list: List<RecentLocationSearch>) {
        preferences.edit().putString(KEY, Gson().toJson(list)).apply()
        searches.value = list
    }
}

class GetAllRecentLocationSearchUseCase {
    fun execute(userLocation: String): Flow<List<RecentLocationSearch>> =
        RecentLocationSearchStore.searches.map { list -> list.filter { it.locationLabel != userLocation } }
}

/**
 * A place chosen again moves to the top.
 */
class InsertRecentLocationSearchUseCase {
    fun execute(recentLocationSearch: RecentLocationSearch) {
        val list = listOf(recentLocationSearch) + RecentLocationSearchStore.searches.value.filter { it != recentLocationSearch }
        RecentLocationSearchStore.write(list.take(RecentLocationSearchStore.LIMIT))
    }
}

class DeleteAllRecentLocationSearchUseCase {
    fun execute(userLocation: String) {
        RecentLocationSearchStore.write(RecentLocationSearchStore.searches.value.filter { it.locationLabel == userLocation })
    }
}
