/*
 * Stores a parcelable recent location search and overrides equality and hashing so that only the
 * coordinates count.
 */
package it.jalvatia.android.ui.search.locationfilter.domain

import android.os.Parcelable
import it.jalvatia.android.utils.ext.doubleKey
import java.util.Objects
import kotlinx.parcelize.Parcelize

/**
 * A recent location search. Two searches are equal when their coordinates match.
 */
@Parcelize
data class RecentLocationSearch(val locationLabel: String, val latitude: Double, val longitude: Double): Parcelable {
    /**
     * The label is ignored, so searches at the same point with different labels are equal;
     * coordinates are compared by their doubleKey rather than by raw double values.
     */
    override fun equals(other: Any?): Boolean {
        return other is RecentLocationSearch &&
                other.longitude.doubleKey() == this.longitude.doubleKey() &&
                other.latitude.doubleKey() == this.latitude.doubleKey()
    }

    /**
     * Hashes the same keys that equals compares, so equal searches hash alike.
     */
    override fun hashCode(): Int {
        return Objects.hash(latitude.doubleKey(), longitude.doubleKey())
    }
}
