/*
 * Gson model grouping two nested discovery configs; an absent key keeps its default nested object.
 */
package it.jalvatia.android.utils.remoteconfig

import com.google.gson.annotations.SerializedName

data class DiscoveryConfig(
    @SerializedName("categoryTabBar")
    val categoryTabBarConfig: CategoryTabBarDiscoveryConfig = CategoryTabBarDiscoveryConfig(),
    @SerializedName("savingList")
    val savingListConfig: SavingListDiscoveryConfig = SavingListDiscoveryConfig()
)
