/*
 * Shows the user's selected country with its flag and a privacy-policy message, and moves the
 * splash sequence on once this step is done. On view creation it registers a launcher for the
 * country-picker screen, starts two coroutine collectors on the country view model's status and
 * privacy-policy flows, wires the buttons and asks the model to load. Each emitted state shows,
 * hides or enables views, opens one of three lazily built error dialogs, or hands control to the
 * activity-scoped SplashSequentialViewModel. A picker result of RESULT_OK passes the returned
 * country string back to the model.
 */
package it.jalvatia.android.ui.splashsequantial.choosecountry

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import it.jalvatia.android.R
import it.jalvatia.android.databinding.FragmentCountryBinding
import it.jalvatia.android.ui.common.customviews.DCLoadingView
import it.jalvatia.android.ui.common.customviews.DCSpannableTextView
import it.jalvatia.android.ui.splashsequantial.SplashSequentialViewModel
import it.jalvatia.android.ui.splashsequantial.createGdprErrorDialog
import it.jalvatia.android.ui.splashsequantial.createGenericErrorDialog
import it.jalvatia.android.ui.splashsequantial.createNoConnectionErrorDialog
import it.jalvatia.android.ui.splashsequantial.choosecountry.selectioncountry.ui.ChooseCountryActivityBuilder
import it.jalvatia.android.utils.isTablet
import it.jalvatia.android.utils.ext.gone
import it.jalvatia.android.utils.ext.visible
import java.util.Locale
import kotlinx.coroutines.launch

/**
 * Display the current country selected by the user
 */
class CountryFragment : Fragment() {

    /**
     * Assigned only by registerCountryResultLauncher from onViewCreated. A change-country click
     * can only launch the picker after that, or this property is uninitialized and access throws.
     */
    private lateinit var countryResultLauncher: ActivityResultLauncher<Intent>

    /**
     * Registers the launcher for the country selection screen; once its result is provided,
     * the country in this fragment is updated.
     */
    private fun registerCountryResultLauncher() {
        countryResultLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                onCountryResult(result)
            }
    }

    /**
     * Only RESULT_OK is acted on, so a cancelled picker leaves the country unchanged. The extra
     * may still be null if the result has no data or no such key, and that null is passed to the
     * model as is.
     */
    private fun onCountryResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            val updatedCountry = result.data?.getStringExtra(COUNTRY_CHANGED_KEY)
            countryViewModel.tryToUpdateCountry(updatedCountry)
        }
    }

    /**
     * Each view is fetched from the binding on first access and cached after that. So the first
     * access must come while the binding is set, or requireBinding throws IllegalStateException.
     */
    private val progressBar: DCLoadingView by lazy { requireBinding().progressBar }
    private val countryFlag: ImageView by lazy { requireBinding().countryFlag }
    private val selectedMessage: DCSpannableTextView by lazy { requireBinding().countrySelectedMessage }
    private val continueButton: Button by lazy { requireBinding().continueButton }
    private val changeCountryCta: DCSpannableTextView by lazy { requireBinding().changeCountryCta }
    private val progressBarPrivacy: ProgressBar by lazy { requireBinding().progressBarPrivacy }
    private val privacyPolicyMessage: DCSpannableTextView by lazy { requireBinding().privacyPolicyMessage }

    /**
     * Each dialog is built once, on its first show. The GDPR dialog's retry runs the continue
     * action again, while the other two reload the country through the model.
     */
    private val gdprErrorDialog: AlertDialog by lazy { createGdprErrorDialog(requireContext()) { handleContinueClick(it) } }
    private val noConnectionErrorDialog: AlertDialog by lazy { createNoConnectionErrorDialog(requireContext()) { countryViewModel.load() } }
    private val genericErrorDialog: AlertDialog by lazy { createGenericErrorDialog(requireContext()) { countryViewModel.load() } }

    /**
     * The splash model is shared with the host activity and is how this step reports it is
     * finished. The country model belongs to this fragment and is built by a factory that takes
     * the context.
     */
    private val splashViewModel by activityViewModels<SplashSequentialViewModel>()
    private val countryViewModel by viewModels<CountryViewModel> {
        CountryViewModelFactory(requireContext())
    }

    private fun bindClickListeners() {
        continueButton.setOnClickListener { handleContinueClick(it) }
        changeCountryCta.setOnClickListener { handleChangeCountryClick(it) }
    }

    /**
     * Continue only notifies the model; its outcome comes back through the privacy-policy flow.
     */
    private fun handleContinueClick(view: View) = countryViewModel.onContinueClick()
    /**
     * Builds the picker screen from the host activity with basic options. It starts that screen
     * through the registered launcher, so its result arrives in onCountryResult.
     */
    private fun handleChangeCountryClick(view: View) = ChooseCountryActivityBuilder()
        .with(requireActivity())
        .basicOptions()
        .build()
        .registerAndStartForResult(countryResultLauncher)

    /**
     * Each of the three error types has its own dialog; the when covers all three.
     */
    private fun showErrorDialog(typeError: CountryViewModel.TypeError) {
        when (typeError) {
            CountryViewModel.TypeError.GENERIC -> genericErrorDialog.show()
            CountryViewModel.TypeError.SAVE_PRIVACY -> gdprErrorDialog.show()
            CountryViewModel.TypeError.NO_CONNECTION -> noConnectionErrorDialog.show()
        }
    }

    /**
     * Non-null only between onCreateView and onDestroyView; outside that window requireBinding
     * throws IllegalStateException.
     */
    private var binding: FragmentCountryBinding? = null
    private fun requireBinding() = checkNotNull(binding)

    companion object {
        fun newInstance() = CountryFragment()
        // Intent extra key from which onCountryResult reads the chosen country.
        const val COUNTRY_CHANGED_KEY = "country_changed"
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentCountryBinding.inflate(inflater, container, false)
        return requireBinding().root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /**
     * load is called last, after the launcher is registered, both collectors are launched and the
     * click listeners are bound.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireBinding().countryArtwork.visibility = computeArtworkVisibility()

        registerCountryResultLauncher()
        launchStatusCollector()
        launchPrivacyPolicyCollector()
        bindClickListeners()

        countryViewModel.load()
    }

    /**
     * Artwork is shown on tablets and removed from layout on other devices.
     */
    private fun computeArtworkVisibility(): Int =
        if (isTablet(requireContext())) {
            View.VISIBLE
        } else {
            View.GONE
        }

    private fun launchPrivacyPolicyCollector() {
        // On Error the continue button stays disabled but the change-country link stays enabled,
        // so the user can still pick another country. While Loading, both controls are disabled.
        lifecycleScope.launch {
            countryViewModel.privacyPolicyFlow.collect { status ->
                when (status) {
                    is CountryViewModel.PrivacyPolicyStatus.Error -> {
                        continueButton.isEnabled = false
                        changeCountryCta.isEnabled = true
                        progressBarPrivacy.gone()
                        privacyPolicyMessage.gone()
                        showErrorDialog(status.typeError)
                    }

                    CountryViewModel.PrivacyPolicyStatus.Loading -> {
                        continueButton.isEnabled = false
                        changeCountryCta.isEnabled = false
                        privacyPolicyMessage.gone()
                        progressBarPrivacy.visible()
                    }

                    is CountryViewModel.PrivacyPolicyStatus.Ready -> {
                        continueButton.isEnabled = true
                        changeCountryCta.isEnabled = true
                        // The message text is filled with the ready country before the link
                        // handler is attached.
                        val privacyMessage = getString(R.string.gdpr_privacy_policy_message)
                        privacyPolicyMessage.setSpannableText(
                            privacyMessage,
                            country = status.country
                        )
                        // Only the "#PRIVACY" and "#TERMS" links map to a tap type; any other link
                        // in the text is ignored.
                        privacyPolicyMessage.setLinkClickListener { link ->
                            when (link) {
                                "#PRIVACY" ->
                                    countryViewModel.onLinkTap(CountryViewModel.LinkTap.PRIVACY)

                                "#TERMS" ->
                                    countryViewModel.onLinkTap(CountryViewModel.LinkTap.TOS)
                            }
                        }
                        privacyPolicyMessage.visible()
                        privacyPolicyMessage.visible()
                        progressBarPrivacy.gone()
                        // The impression is reported each time a Ready state is collected, with
                        // that state's country.
                        countryViewModel.onPrivacyImpression(status.country)
                    }

                    // Finish ends this step through the shared splash model, the same call that
                    // SkipSelection makes in the status collector.
                    CountryViewModel.PrivacyPolicyStatus.Finish -> splashViewModel.onFinishSelectCountry()
                }
            }
        }
    }

    private fun launchStatusCollector() {
        lifecycleScope.launch {
            countryViewModel.statusViewFlow.collect { status ->
                when (status) {
                    is CountryViewModel.CountryViewStatus.Content -> {
                        // The name comes from the country's string resource and is uppercased with
                        // Locale.ROOT, so the casing does not depend on the device locale. For
                        // example, a resource text "Italia" becomes "ITALIA" before it is placed
                        // into the selected-country message.
                        val countryName = getString(status.country.countryNameResource)
                            .uppercase(Locale.ROOT)
                        val message = getString(R.string.selected_country_message, countryName)
                        selectedMessage.setSpannableText(message)
                        selectedMessage.visible()
                        countryFlag.setImageResource(status.country.flagDrawable)
                        progressBar.gone()

                    }

                    // Loading only shows the progress bar; the message and flag from an earlier
                    // Content state stay as they were.
                    CountryViewModel.CountryViewStatus.Loading -> {
                        progressBar.visible()
                    }

                    is CountryViewModel.CountryViewStatus.Error -> {
                        showErrorDialog(status.typeError)
                    }

                    // The country screen's content is skipped and the step is reported finished
                    // straight away.
                    CountryViewModel.CountryViewStatus.SkipSelection -> {
                        splashViewModel.onFinishSelectCountry()
                    }
                }
            }
        }
    }
}
