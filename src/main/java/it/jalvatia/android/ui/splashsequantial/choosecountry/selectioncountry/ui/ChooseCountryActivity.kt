/*
 * Shows a list of countries from the view model and hands the picked country's code back to the
 * caller as the activity result. onCreate inflates the binding, sets up the list, starts
 * collecting statusViewFlow, and then asks the view model to load. Each emitted state switches
 * between the loading spinner and the list. Tapping a row records the choice and finishes with
 * RESULT_OK.
 */
package it.jalvatia.android.ui.splashsequantial.choosecountry.selectioncountry.ui

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.melretec.core.getCountryCode
import com.melretec.location.country.factory.ComparableGenericCountry
import it.jalvatia.android.databinding.FragmentChooseCountryBinding
import it.jalvatia.android.ui.common.customviews.DCLoadingView
import it.jalvatia.android.ui.splashsequantial.choosecountry.selectioncountry.viewmodel.ChooseCountryViewModel
import it.jalvatia.android.ui.splashsequantial.choosecountry.selectioncountry.viewmodel.ChooseCountryViewModelFactory
import it.jalvatia.android.utils.ext.ContextUtils
import it.jalvatia.android.utils.ext.gone
import it.jalvatia.android.utils.ext.visible
import kotlinx.coroutines.launch

class ChooseCountryActivity : AppCompatActivity(), ChooseCountryAdapter.CountrySelectorListener {

    /**
     * The lazy views below read this binding on first access, so they must not be touched before
     * onCreate assigns it.
     */
    private lateinit var binding: FragmentChooseCountryBinding
    private val recyclerView: RecyclerView by lazy { binding.listCountries }
    private val loadingView: DCLoadingView by lazy { binding.progressBar }
    private val adapter: ChooseCountryAdapter by lazy { ChooseCountryAdapter(this) }
    private val viewModel: ChooseCountryViewModel by viewModels {
        ChooseCountryViewModelFactory(this)
    }

    override fun onCountrySelected(country: ComparableGenericCountry) {
        viewModel.trackCountrySelected(country)
        // The extra carries only the code from getCountryCode, not the country object, and the
        // caller reads it under "country_changed".
        val countryResultIntent = Intent().putExtra("country_changed", country.country.getCountryCode())

        setResult(RESULT_OK, countryResultIntent)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = FragmentChooseCountryBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setupRecyclerView()
        observeStatusView()
        viewModel.load()
        viewModel.trackImpression()
    }

    private fun configureRecyclerView(view: RecyclerView): RecyclerView {
        view.addItemDecoration(CountriesListDecoration(view.context))
        // This tells RecyclerView that adapter updates never change the list's own size, so it can
        // skip a full relayout when the data changes.
        view.setHasFixedSize(true)
        view.layoutManager = LinearLayoutManager(view.context, LinearLayoutManager.VERTICAL, false)
        view.adapter = adapter
        return view
    }

    private fun setupRecyclerView() {
        configureRecyclerView(recyclerView)
    }

    private fun observeStatusView() {
        // lifecycleScope cancels this collection when the activity is destroyed.
        lifecycleScope.launch {
            viewModel.statusViewFlow.collect {statusView: ChooseCountryViewModel.StatusView ->
                when (statusView) {
                    is ChooseCountryViewModel.StatusView.Content -> {
                        adapter.updateData(statusView.data)
                        recyclerView.visible()
                        loadingView.gone()
                    }
                    ChooseCountryViewModel.StatusView.Loading -> {
                        recyclerView.gone()
                        loadingView.visible()
                    }
                    ChooseCountryViewModel.StatusView.Error -> {
                        // Error only shows a toast and leaves the list and spinner as the previous
                        // state set them, so after a Loading state the spinner stays visible.
                        ContextUtils.showToastGenericError(this@ChooseCountryActivity)
                    }
                }
            }
        }
    }
}
