/*
 * Models a more-info block: either hidden, or shown with a title, a description and its
 * call-to-action state.
 */
package it.jalvatia.android.retailer.contract.model

sealed class MoreInfoValue {
    data class Show(
        val title: String,
        val description: String,
        val cta: MoreInfoCta
    ) : MoreInfoValue()

    object Hide : MoreInfoValue()
}
