package it.jalvatia.android.data.model.mobileuserprofile

/**
 * Data model for a mobile user's saved searches and followed brands and categories.
 * @param searches list of saved searches
 * @param sharedBrands list of followed brands
 * @param sharedCategories list of followed categories
 */
data class MobileUserProfile(

    val sharedBrands: List<SavedSearchesMobileUserResponse> = emptyList(),

    val sharedCategories: List<SavedSearchesMobileUserResponse> = emptyList(),

    val searches: List<SavedSearchesMobileUserResponse> = emptyList()
)
