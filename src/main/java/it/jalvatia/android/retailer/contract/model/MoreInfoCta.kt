/*
 * Models whether a more-info call to action appears; showing it carries a phone number.
 */
package it.jalvatia.android.retailer.contract.model

sealed class MoreInfoCta {
    object NotShow : MoreInfoCta()
    data class CanShow(
        val phone: String
    ) : MoreInfoCta()
}
