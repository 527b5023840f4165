/*
 * Shows the selectable country list. updateData replaces the whole list and redraws every row, and
 * each bound row forwards a tap to the CountrySelectorListener with the country bound at that
 * position.
 */
package it.jalvatia.android.ui.splashsequantial.choosecountry.selectioncountry.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.melretec.location.country.factory.ComparableGenericCountry
import it.jalvatia.android.R

/**
 * One row per country: its flag and name; a tap selects it.
 */
class ChooseCountryAdapter(
    private val listener: CountrySelectorListener
) : RecyclerView.Adapter<ChooseCountryAdapter.CountryViewHolder>() {

    interface CountrySelectorListener {
        fun onCountrySelected(country: ComparableGenericCountry)
    }

    /**
     * The adapter's own copy of the data: later changes to the list passed to updateData do not
     * reach it.
     */
    private val countries = mutableListOf<ComparableGenericCountry>()

    fun updateData(data: List<ComparableGenericCountry>) {
        countries.clear()
        countries.addAll(data)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CountryViewHolder =
        CountryViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_choose_country, parent, false))

    override fun onBindViewHolder(holder: CountryViewHolder, position: Int) {
        val country = countries[position]
        holder.bind(country)
        // The listener is set again on every bind, so a recycled row always reports the country it
        // currently shows.
        holder.itemView.setOnClickListener { listener.onCountrySelected(country) }
    }

    override fun getItemCount(): Int = countries.size

    class CountryViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val flag: ImageView = ViewCompat.requireViewById(view, R.id.country_flag)
        private val name: TextView = ViewCompat.requireViewById(view, R.id.country_name)

        fun bind(country: ComparableGenericCountry) {
            // A zero resource id means there is no flag or name resource. The flag is cleared so a
            // recycled row does not keep the previous flag, and the name falls back to the
            // country's name property.
            if (country.flagDrawable != 0) flag.setImageResource(country.flagDrawable) else flag.setImageDrawable(null)
            if (country.countryNameResource != 0) name.setText(country.countryNameResource) else name.text = country.country.name
        }
    }
}
