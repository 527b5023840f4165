/*
 * Builds the category rows once at creation and keeps the selected bitmask in step with
 * CategoryPreferencesBitmaskSum. On finish it saves that bitmask and reports the user. The
 * category source and the save function are constructor lambdas with app defaults.
 */
package it.jalvatia.android.ui.mainscreen.login.preferences.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import it.jalvatia.android.category.contract.model.Category
import it.jalvatia.android.data.local.preference.PreferencesHelper
import it.jalvatia.android.data.model.identities.DCUser
import it.jalvatia.android.session.CategoriesRepository
import it.jalvatia.android.ui.mainscreen.login.preferences.CategoryPreferencesBitmaskSum
import it.jalvatia.android.ui.mainscreen.login.preferences.PrefItemType
import it.jalvatia.android.ui.mainscreen.login.preferences.UserPreferenceItem
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

/**
 * The category preferences step: the categories with a bitmask, the ones the user picks, and on
 * finish the shopping-alert bitmask they sum to.
 */
class UserPreferencesViewModel(
    private val user: DCUser,
    private val categories: () -> List<Category> = { CategoriesRepository.get().categoriesList },
    private val saveBitmask: (Int) -> Unit = PreferencesHelper::setUserPreferencesShoppingAlertBitmask
) : ViewModel() {

    // Shared with the adapter through the fragment. Changes go in through setCategorySelected and
    // come back out through observeBitmaskUpdatesFlow.
    val categoryPreferencesBitmaskSum = CategoryPreferencesBitmaskSum()

    // Holds the last value the update flow delivered, and stays 0 until the flow delivers one.
    // onFinish saves whatever this holds at that moment.
    private var selectedBitmask = 0

    // Kept so that onFinish can emit the list again after the completion status.
    private var categoriesStatus: UserCategoryStatus? = null

    /**
     * The last status is replayed, so the list reaches a view that starts collecting later.
     */
    private val mutableStatusFlow = MutableSharedFlow<UserCategoryStatus>(replay = 1, extraBufferCapacity = 1)
    // The buffer holds the replayed value plus one extra, so the two back-to-back tryEmit calls in
    // onFinish have room while a collector is still busy. With no collector, tryEmit succeeds and
    // only the latest value is kept.
    val statusFlow: SharedFlow<UserCategoryStatus> = mutableStatusFlow.asSharedFlow()

    init {
        viewModelScope.launch {
            categoryPreferencesBitmaskSum.observeBitmaskUpdatesFlow.collect { selectedBitmask = it }
        }
        // Categories with bitmask 0 are dropped because they add nothing to the sum. For example,
        // bitmasks [0, 4, 8] give two rows.
        val items = categories().filter { it.bitmask != 0 }.map { UserPreferenceItem(PrefItemType.CATEGORY.type, it) }
        val status = if (items.isEmpty()) UserCategoryStatus.OnError(IllegalStateException("no categories"))
            else UserCategoryStatus.CategoriesListComplete(items)
        categoriesStatus = status
        mutableStatusFlow.tryEmit(status)
    }

    // selectedBitmask is not set here: the change reaches it only through the sum's update flow
    // collected in init.
    fun onCategorySelected(category: Category, isChecked: Boolean) {
        viewModelScope.launch { categoryPreferencesBitmaskSum.setCategorySelected(category, isChecked) }
    }

    // Completion is emitted first and the list after it, so the replayed value ends up being the
    // list. A view that collects again later then does not report completion twice.
    fun onFinish() {
        saveBitmask(selectedBitmask)
        mutableStatusFlow.tryEmit(UserCategoryStatus.OnPreferencesComplete(user))
        (categoriesStatus as? UserCategoryStatus.CategoriesListComplete)?.let { mutableStatusFlow.tryEmit(it) }
    }
}
