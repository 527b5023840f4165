package it.jalvatia.android.ui.common.customviews.edittext

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatAutoCompleteTextView
import androidx.core.widget.doAfterTextChanged
import com.melretec.location.data.model.mapsgeolocation.Prediction
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import it.jalvatia.android.data.remote.ApiOrchestratorProvider
import it.jalvatia.android.ui.common.customviews.edittext.adapter.PlacesAutoCompleteAdapter
import it.jalvatia.android.utils.country.getResourceManager
import it.jalvatia.android.utils.location.geocoding.GeocodeServiceProvider
import it.jalvatia.android.utils.location.geocoding.GeocodeServiceProviderImpl
import it.jalvatia.android.utils.location.geocoding.MapsGeocoderAddressExtWrapperImpl
import timber.log.Timber

/**
 * A text field that suggests places (Places autocomplete) while the user types, shows them
 * through the adapter given to [setPlacesAdapter] and geocodes the one picked; the listener hears
 * the pick, the geocoded place and any failure of the service.
 */
class PlacesAutoCompleteTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = androidx.appcompat.R.attr.autoCompleteTextViewStyle
) : AppCompatAutoCompleteTextView(context, attrs, defStyleAttr) {

    /**
     * Told what became of the suggestions.
     */
    interface PredictionAvailabilityListener {
        fun onAutoCompleteApiError()

        fun onAutoCompletePredictionSelected(fromKeyboard: Boolean)

        fun onAutoCompleteGeocodeReceived(prediction: Prediction)
    }

    private val geocodeServiceProvider: GeocodeServiceProvider by lazy {
        GeocodeServiceProviderImpl(
            countryCode = { getResourceManager().countryCode },
            locationDao = ApiOrchestratorProvider.apiOrchestration.locationDao,
            mapsGeocoderAddressExtWrapper = MapsGeocoderAddressExtWrapperImpl()
        )
    }

    private var placesAdapter: PlacesAutoCompleteAdapter? = null
    private var regionsOnly = false
    private var predictionListener: PredictionAvailabilityListener? = null
    private var autocompleteRequest: Disposable? = null
    private var geocodeRequest: Disposable? = null

    init {
        // Only what the user types asks for suggestions; text set while the field is not focused
        // (a restored city) does not.
        doAfterTextChanged { text -> if (hasFocus()) requestPredictions(text?.toString().orEmpty()) }
        setOnItemClickListener { _, _, position, _ -> onPredictionPicked(position, false) }
    }

    fun setPlacesAdapter(adapter: PlacesAutoCompleteAdapter?) {
        placesAdapter = adapter
    }

    /**
     * With true the suggestions are limited to the current country.
     */
    fun setPlacesRegionsOnly(regionsOnly: Boolean) {
        this.regionsOnly = regionsOnly
    }

    fun setPredictionListener(listener: PredictionAvailabilityListener?) {
        predictionListener = listener
    }

    /**
     * Picks the first suggestion on show, as when the user leaves the field without choosing;
     * nothing happens when there is none.
     */
    fun selectFirstAutoCompleteItem() {
        if (placesAdapter?.getPredictionAt(0) != null) {
            onPredictionPicked(0, true)
        }
    }

    private fun requestPredictions(query: String) {
        autocompleteRequest?.dispose()
        autocompleteRequest = geocodeServiceProvider.requestPlacesAutocomplete(query, regionsOnly)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { predictions -> placesAdapter?.updatePredictions(predictions, query) },
                { error ->
                    Timber.e(error)
                    predictionListener?.onAutoCompleteApiError()
                }
            )
    }

    private fun onPredictionPicked(position: Int, fromKeyboard: Boolean) {
        val picked = placesAdapter?.getPredictionAt(position) ?: return
        autocompleteRequest?.dispose()
        setText(picked.description.orEmpty(), false)
        dismissDropDown()
        predictionListener?.onAutoCompletePredictionSelected(fromKeyboard)
        val placeId = picked.placeId ?: return
        geocodeRequest?.dispose()
        geocodeRequest = geocodeServiceProvider.requestGeocodeByPlaceId(placeId)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { prediction -> predictionListener?.onAutoCompleteGeocodeReceived(prediction) },
                { error ->
                    Timber.e(error)
                    predictionListener?.onAutoCompleteApiError()
                }
            )
    }

    override fun onDetachedFromWindow() {
        autocompleteRequest?.dispose()
        geocodeRequest?.dispose()
        super.onDetachedFromWindow()
    }
}
