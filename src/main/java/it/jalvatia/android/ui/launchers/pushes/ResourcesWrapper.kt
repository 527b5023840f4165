package it.jalvatia.android.ui.launchers.pushes

import android.content.res.Resources
import it.jalvatia.android.DCApplication
import it.jalvatia.android.R

/**
 * The texts of the shopping list ("memo") pushes about expiring items.
 */
interface ResourcesWrapper {

    /** Title of a push about a single item. */
    fun getMemoExpiringTitle(): String

    /** Message of a push about a single item of [retailerName]; [retailerCount] retailers are involved. */
    fun getMemoExpiringMessage(retailerCount: Int, retailerName: String?): String

    /** Title of a push about [itemCount] items of [retailerCount] retailers. */
    fun getQuantityMemoExpiringTitle(retailerCount: Int, itemCount: Int): String

    /** Message of a push about [itemCount] items of [retailerCount] retailers, the first being [firstRetailerName]. */
    fun getQuantityMemoExpiringMessage(retailerCount: Int, itemCount: Int, firstRetailerName: String): String
}

class ResourcesWrapperImpl(
    private val resources: Resources = DCApplication.getAppContext().resources,
) : ResourcesWrapper {

    override fun getMemoExpiringTitle(): String =
        resources.getString(R.string.push_memo_expiring_title)

    override fun getMemoExpiringMessage(retailerCount: Int, retailerName: String?): String =
        if (retailerName.isNullOrEmpty()) {
            resources.getString(R.string.push_memo_expiring_message_generic)
        } else {
            resources.getString(R.string.push_memo_expiring_message, retailerName)
        }

    override fun getQuantityMemoExpiringTitle(retailerCount: Int, itemCount: Int): String =
        resources.getQuantityString(R.plurals.push_memo_expiring_items_title, itemCount, itemCount)

    override fun getQuantityMemoExpiringMessage(retailerCount: Int, itemCount: Int, firstRetailerName: String): String =
        if (retailerCount <= 1) {
            resources.getQuantityString(R.plurals.push_memo_expiring_items_message, itemCount, itemCount, firstRetailerName)
        } else {
            resources.getQuantityString(
                R.plurals.push_memo_expiring_items_message_more_retailers,
                retailerCount - 1,
                firstRetailerName,
                retailerCount - 1,
            )
        }
}
