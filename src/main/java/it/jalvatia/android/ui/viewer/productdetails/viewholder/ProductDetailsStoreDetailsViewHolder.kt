/*
 * Binds a store-details list item on the product detail page: an address line, a store button, a
 * table of opening hours and an optional phone row. fill is the only public entry point, and it
 * calls each part in turn. The address falls back to a string resource when both address and city
 * are empty. View references are read through Lazy wrappers around the binding, while the dimmed
 * color, the Calendar and the day-name array are kept for the life of the holder. Opening-hours
 * rows are rebuilt from scratch on each bind.
 */
package it.jalvatia.android.ui.viewer.productdetails.viewholder

import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TableLayout
import android.widget.TableRow
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import it.jalvatia.android.R
import it.jalvatia.android.data.model.StoreHour
import it.jalvatia.android.databinding.IncludeProductDetailStoreHourRowBinding
import it.jalvatia.android.databinding.ItemProductDetailStoreDetailsBinding
import it.jalvatia.android.ui.viewer.productdetails.model.ProductDetailItem
import java.util.Calendar

/**
 * Store details viewholder class for product detail page.
 */
class ProductDetailsStoreDetailsViewHolder(private val binding: ItemProductDetailStoreDetailsBinding) :
        RecyclerView.ViewHolder(binding.root) {

    private val addressLazy: Lazy<TextView> = lazy { binding.productDetailsStoreAddress }
    private val hoursLazy: Lazy<FrameLayout> = lazy { binding.productDetailsStoreHours }
    private val phoneLazy: Lazy<TextView> = lazy { binding.productDetailsStorePhone }
    private val phoneGroupLazy: Lazy<Group> = lazy { binding.productDetailsStorePhoneGroup }
    private val storeButtonLazy: Lazy<Button> = lazy { binding.productDetailsStoreButton }
    private val phoneIconLazy = lazy { binding.productDetailsStorePhoneIcon }

    /**
     * Resolved once at construction and used for every opening-hours row that is not today.
     */
    private val dimmedColor = ContextCompat.getColor(itemView.context, R.color.neutral_medium_dark_t1_a100)

    /**
     * Captured when the holder is created, and get(DAY_OF_WEEK) reads that stored time, so "today"
     * is the weekday at construction, not at each bind.
     */
    private val calendar = Calendar.getInstance()
    /**
     * Day names are indexed directly by StoreHour.dow, so the array entry at a given dow value
     * must be that weekday's label.
     */
    private val dayNamesLazy = lazy { binding.root.resources.getStringArray(R.array.store_hour_dow) }

    /**
     * Curried builder: given an item and an optional callback, it returns a click handler that
     * passes the item on. With a null callback the click does nothing, and the clicked View is
     * ignored.
     */
    private val handleAddressClick = { configuration: ProductDetailItem.StoreDetails, clickListener: ((ProductDetailItem.StoreDetails?) -> Unit)? ->
        { view: View -> clickListener?.invoke(configuration); Unit }
    }

    private fun fillOpeningHours(configuration: ProductDetailItem.StoreDetails) {
        // Cleared first because the container is reused between binds; without this, each bind
        // would stack another table or empty layout.
        getHoursContainer().removeAllViews()
        if (configuration.openingHours.isEmpty()) {
            // no opening hours available, inflate the empty layout
            LayoutInflater.from(getHoursContainer().context).inflate(R.layout.include_product_detail_store_hour_empty, getHoursContainer())
        } else {
            // Calendar numbers days 1 (Sunday) to 7 (Saturday), and StoreHour.dow is compared with
            // this value, so it must use the same numbering.
            val today = calendar.get(Calendar.DAY_OF_WEEK)
            val tableLayout = TableLayout(binding.root.context)
            // Each StoreHour becomes a freshly inflated row that is not attached yet (attachToRoot
            // is false). The rows are added to the table afterwards in input order, so styling
            // from a previous bind never carries over.
            configuration.openingHours.map { openingHour: StoreHour ->
                // set day
                val row = IncludeProductDetailStoreHourRowBinding.inflate(
                        LayoutInflater.from(tableLayout.context), tableLayout, false)
                row.productDetailsStoreHoursDay.text = getDayNames()[openingHour.dow]

                // set hour
                row.productDetailsStoreHoursTime.text = openingHour.open

                // make "other days" dimmed
                if (openingHour.dow != today) {
                    row.productDetailsStoreHoursDay.setTextColor(dimmedColor)
                    row.productDetailsStoreHoursTime.setTextColor(dimmedColor)
                } else {
                    // Today's row gets the Subtitle2 text appearance instead of the dimmed color.
                    // For example, on a Wednesday (4) only the row with dow 4 is highlighted.
                    row.productDetailsStoreHoursDay.setTextAppearance(R.style.TextAppearance_Subtitle2)
                    row.productDetailsStoreHoursTime.setTextAppearance(R.style.TextAppearance_Subtitle2)
                }
                row.root
            }.forEach { tableRow: TableRow -> tableLayout.addView(tableRow) }
            getHoursContainer().addView(tableLayout)
        }
    }

    private fun fillPhone(configuration: ProductDetailItem.StoreDetails) {
        val phone = configuration.phoneNumber
        // Null and empty numbers both hide the whole phone group with GONE, so it takes no space.
        if (phone.isNullOrEmpty()) {
            getPhoneGroup().visibility = View.GONE
        } else {
            getPhoneView().text = phone
            getPhoneGroup().visibility = View.VISIBLE
            // Tints only when the flag is true; when it is false the current colors are left as
            // they are.
            applyCallButtonStyle(configuration.hasButtonCallNearStore)
        }
    }

    /**
     * joinToString uses ", " by default, e.g. "Street 1" and "Town" become "Street 1, Town"; a
     * missing or empty part is left out. The fallback string is used when both are missing.
     */
    private fun formatAddress(configuration: ProductDetailItem.StoreDetails) = listOfNotNull(configuration.address, configuration.city).filter { it.isNotEmpty() }.joinToString().let { // join address and city with a comma separator
        if (it.isEmpty()) {
            itemView.context.getString(R.string.store_details_times_not_availables)
        } else {
            it
        }
    }

    private fun applyCallButtonStyle(hasButtonCallNearStore: Boolean) {
        if (hasButtonCallNearStore) {
            // SRC_ATOP keeps the icon's alpha shape and paints it with the primary color; the
            // number text and its link color get the same color.
            getPhoneIcon().setColorFilter(ContextCompat.getColor(getPhoneIcon().context, R.color.primary_t1_a100), PorterDuff.Mode.SRC_ATOP)
            getPhoneView().also {
                val color = ContextCompat.getColor(it.context, R.color.primary_t1_a100)
                it.setLinkTextColor(color)
                it.setTextColor(color)
            }
        }
    }

    /**
     * Fills the view with data.
     *
     * @param configuration the configuration used to fill the view.
     * @param clickListener used to set click listener on the store button
     * @param storeAddressClickListener invoked with the configuration when the address is clicked
     */
    fun fill(configuration: ProductDetailItem.StoreDetails, clickListener: View.OnClickListener,
             storeAddressClickListener: ((ProductDetailItem.StoreDetails?) -> Unit)?) {
        // Text and click handler are reset on every bind, so the handler always carries the
        // current item.
        getAddressView().also {
            it.text = formatAddress(configuration)
            it.setOnClickListener(handleAddressClick(configuration, storeAddressClickListener))
        }

        getStoreButton().setOnClickListener(clickListener)

        fillOpeningHours(configuration)
        fillPhone(configuration)
    }

    /**
     * These accessors unwrap the Lazy fields: the first call reads the binding property, and later
     * calls reuse it.
     */
    private fun getAddressView() = addressLazy.value
    private fun getHoursContainer() = hoursLazy.value
    private fun getPhoneGroup() = phoneGroupLazy.value
    private fun getPhoneView() = phoneLazy.value
    private fun getStoreButton() = storeButtonLazy.value
    private fun getPhoneIcon() = phoneIconLazy.value
    private fun getDayNames() = dayNamesLazy.value
}
