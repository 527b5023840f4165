package it.jalvatia.android.data.model.mobileuserprofile

/**
 * Data model for a single mobile user saved search.
 * @param savedSearchId uniquely identifies a mobile user single saved search
 * @param hasNews whether the saved search has news
 */
data class SavedSearchesMobileUserResponse(

    val savedSearchId: String,

    val hasNews: Boolean = false
)
