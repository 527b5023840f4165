/*
 * Wraps one OrderByType sort choice as an IGenericResource that can travel in a Parcel. Equality
 * and hashing depend only on that enum value. writeToParcel stores the enum's name, and
 * OrderByCreator restores it with valueOf.
 */
package it.jalvatia.android.addon.contract.model

import android.os.Parcel
import android.os.Parcelable
import it.jalvatia.android.data.model.interfaces.IGenericResource
import it.jalvatia.android.ui.flyerbycategory.view.composable.OrderByType

class OrderBy(val orderByType: OrderByType) : IGenericResource {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OrderBy) return false
        return orderByType == other.orderByType
    }

    override fun hashCode(): Int {
        return orderByType.hashCode()
    }

    override fun toString(): String {
        return "OrderBy(orderByType=$orderByType)"
    }

    override fun getResourceId(): Int {
        return -1
    }

    override fun getResourceType(): Int {
        return 49
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        // Only the name string is written, so createFromParcel must read exactly one string back.
        writeString(orderByType.name)
    }

    class OrderByCreator : Parcelable.Creator<OrderBy> {
        override fun createFromParcel(parcel: Parcel): OrderBy =
            OrderBy(OrderByType.valueOf(parcel.readString()!!))

        override fun newArray(size: Int): Array<OrderBy?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OrderBy> = OrderByCreator()
    }
}
