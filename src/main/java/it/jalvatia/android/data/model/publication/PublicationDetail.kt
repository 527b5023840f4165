package it.jalvatia.android.data.model.publication

/**
 * The state of a flyer's publication: its descriptor and base URL, and whether it is activated
 * and expired.
 */
data class PublicationDetail(
    val descriptor: Descriptor?,
    val baseUrl: String?,
    val isActivated: Boolean,
    val isExpired: Boolean
)
