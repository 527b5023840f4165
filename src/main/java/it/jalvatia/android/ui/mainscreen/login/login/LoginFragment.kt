/*
 * Shows the login step of a registration wizard: a country-specific header image, message and
 * disclaimer texts, a manual-registration button, a Facebook connect button and a "don't ask
 * again" label. The profiling flag given to newInstance is stored in the arguments bundle, read
 * back in onCreate, and decides which button layout applyButtonStyles uses. Clicks are passed to
 * LoginViewModel. Both its long-lived facebookLoginStatus flow and the flow returned per click by
 * facebookLogin are turned into RegistrationSharedStatus events on the activity-scoped shared view
 * model. View references are lazy lookups on a binding that exists only between onCreateView and
 * onDestroyView.
 */
package it.jalvatia.android.ui.mainscreen.login.login

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.melretec.core.Country
import com.melretec.core.getCountry
import it.jalvatia.android.R
import it.jalvatia.android.data.exceptions.ConnectionException
import it.jalvatia.android.databinding.FragmentWizardLoginBinding
import it.jalvatia.android.ui.common.customviews.DCSpannableTextView
import it.jalvatia.android.ui.mainscreen.login.RegistrationStep
import it.jalvatia.android.ui.mainscreen.login.login.viewmodel.LoginStatus
import it.jalvatia.android.ui.mainscreen.login.login.viewmodel.LoginViewModel
import it.jalvatia.android.ui.mainscreen.login.viewmodel.RegistrationSharedStatus
import it.jalvatia.android.ui.mainscreen.login.viewmodel.RegistrationWizardSharedViewModel
import it.jalvatia.android.utils.country.countryFactory
import it.jalvatia.android.utils.country.resourceManager
import it.jalvatia.android.utils.ext.ButtonStylePrimary
import it.jalvatia.android.utils.ext.ButtonStyleSecondary
import it.jalvatia.android.utils.ext.applyStyle
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * A simple [Fragment] subclass.
 * Use the [LoginFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class LoginFragment : Fragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView, so the fragment keeps no binding once its
     * view is destroyed.
     */
    private var binding: FragmentWizardLoginBinding? = null

    /**
     * Stays false when the fragment has no arguments bundle, which selects the layout where the
     * Facebook button is hidden.
     */
    private var isProfilingGranted: Boolean = false

    /**
     * Throws if read before onCreateView or after onDestroyView, so view access must stay inside
     * the view lifecycle.
     */
    private val requiredBinding: FragmentWizardLoginBinding
        get() = binding!!


    companion object {

        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @return A new instance of fragment LoginFragment.
         */
        @JvmStatic
        fun newInstance(isProfilingGranted: Boolean) = LoginFragment().apply {
            arguments = Bundle().apply {
                // This key must match the one read in onCreate, or the flag silently falls back to
                // false.
                putBoolean(".profilingStatus", isProfilingGranted)
            }
        }
    }

    /**
     * Activity-scoped, so the same instance is shared with other fragments of the hosting
     * activity; this is where every status event from this screen is sent.
     */
    private val registrationSharedViewModel: RegistrationWizardSharedViewModel by activityViewModels()

    private val loginViewModel: LoginViewModel by viewModels()

    /**
     * Each view is looked up once, on first access after onCreateView. The lazy keeps that
     * instance from then on rather than re-reading the binding.
     */
    private val loginImageView: ImageView by lazy { requiredBinding.loginImage }
    private val loginMessageView: DCSpannableTextView by lazy { requiredBinding.loginMessage }
    private val disclaimerMessageView: DCSpannableTextView by lazy { requiredBinding.loginDisclaimerMessage }

    private val manualRegistrationButtonView: Button by lazy { requiredBinding.loginManualRegistrationButton }
    private val facebookConnectButtonView: Button by lazy { requiredBinding.loginFacebookConnectButton }

    private val dontAskAgainView: DCSpannableTextView by lazy { requiredBinding.loginDonAskAgain }


    /**
     * An empty string resource makes the view INVISIBLE, which keeps its layout space, instead of
     * setting empty text. Otherwise the text is parsed as spannable, with an optional style for
     * URL spans.
     */
    private fun setSpannableTextOrHide(
        @StringRes idString: Int,
        view: DCSpannableTextView,
        urlAppearanceSpanStyle: Int? = null
    ) {
        val titlePlaceholder = getString(idString)
        if (titlePlaceholder.isEmpty()) {
            view.visibility = View.INVISIBLE
        } else {
            view.setSpannableText(titlePlaceholder, urlAppearanceSpanStyle)
            view.visibility = View.VISIBLE
        }
    }

    private fun bindContent() {
        // No URL span style is passed, so the default null applies.
        setSpannableTextOrHide(R.string.wizard_registration_login_message, loginMessageView)
        applyButtonStyles()
        setSpannableTextOrHide(
            idString = R.string.wizard_registration_login_disclaimer,
            view = disclaimerMessageView,
            urlAppearanceSpanStyle = R.style.FacebookDisclaimerUrlStyle
        )
        // The country code from resourceManager is converted to a Country and then mapped to a
        // drawable in setHeaderImage.
        setHeaderImage(resourceManager.countryCode.getCountry, loginImageView)
    }

    private fun setupView() {
        // setupClickListeners also sets the don't-ask-again text, so both steps are needed before
        // the screen is complete.
        setupClickListeners()
        bindContent()
    }

    private fun setupClickListeners() {
        manualRegistrationButtonView.setOnClickListener {
            loginViewModel.onManualLoginSelected()
        }

        facebookConnectButtonView.setOnClickListener {
            // Every click starts a new coroutine that collects a fresh flow in the fragment's
            // lifecycleScope, so repeated clicks produce parallel collections.
            lifecycleScope.launch {
                loginViewModel.facebookLogin(requireActivity()).collect {
                    // There is no else branch, so any status not listed here is ignored. Plain
                    // statuses are compared with ==, while statuses that carry data are matched
                    // with is.
                    when {
                        it == FacebookLoginStatus.Loading -> registrationSharedViewModel.emitSharedStatus(
                            RegistrationSharedStatus.ShowLoading
                        )
                        it is FacebookLoginStatus.LoginCompleted -> registrationSharedViewModel.emitSharedStatus(
                            RegistrationSharedStatus.Completed(RegistrationStep.LOGIN, it.user)
                        )
                        // A connection failure is reported as a new ConnectionException with a
                        // localized message rather than the underlying error.
                        it == FacebookLoginStatus.ConnectionError -> registrationSharedViewModel.emitSharedStatus(
                            RegistrationSharedStatus.Error(
                                RegistrationStep.LOGIN,
                                ConnectionException(getString(R.string.message_error_connection))
                            )
                        )
                        it is FacebookLoginStatus.LoginError -> registrationSharedViewModel.emitSharedStatus(
                            RegistrationSharedStatus.Error(RegistrationStep.LOGIN, it.error)
                        )
                    }
                }
            }
        }

        // Only the text is set here; the label's visibility is driven by ShowDontAskAgainLabel in
        // observeFacebookLoginStatus.
        dontAskAgainView.setSpannableText(getString(R.string.wizard_registration_dont_ask_again))
        dontAskAgainView.setOnClickListener {
            loginViewModel.onDontAskAgainLabelClick()
        }
    }

    private fun applyButtonStyles() {
        // When profiling is granted, Facebook is offered and manual registration becomes the
        // secondary button with even padding. Otherwise it becomes the primary button with the
        // larger vertical padding.
        if (isProfilingGranted) {
            val paddingInternal: Int = resources.getDimensionPixelSize(R.dimen.button_internal_padding)
            manualRegistrationButtonView.setPadding(paddingInternal, paddingInternal, paddingInternal, paddingInternal)
            manualRegistrationButtonView.applyStyle(ButtonStyleSecondary, false)
            facebookConnectButtonView.visibility = View.VISIBLE
        } else {
            facebookConnectButtonView.visibility = View.GONE
            val paddingInternal: Int = resources.getDimensionPixelSize(R.dimen.button_internal_padding)
            val paddingButton: Int = resources.getDimensionPixelSize(R.dimen.wizard_button_padding_large)
            manualRegistrationButtonView.setPadding(paddingInternal, paddingButton, paddingInternal, paddingButton)
            manualRegistrationButtonView.applyStyle(ButtonStylePrimary, false)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When arguments are null, isProfilingGranted keeps its default of false.
        arguments?.let {
            isProfilingGranted = it.getBoolean(".profilingStatus")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentWizardLoginBinding.inflate(inflater, container, false)
        // The binding must be assigned on the line above before requiredBinding is read, otherwise
        // the !! throws.
        return requiredBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Collection starts before the views are set up and runs on Main because one branch
        // changes view visibility.
        observeFacebookLoginStatus()
        setupView()
    }

    private fun observeFacebookLoginStatus() {
        lifecycleScope.launch(Dispatchers.Main) {
            loginViewModel.facebookLoginStatus.collect {
                when {
                    // Each LoginStatus is mapped one-to-one to a shared status. For example,
                    // ManualLoginSelected becomes RegistrationSharedStatus.ManualLoginSelected and
                    // Finish becomes Exit.
                    it == LoginStatus.Finish -> registrationSharedViewModel.emitSharedStatus(RegistrationSharedStatus.Exit)
                    it == LoginStatus.Loading -> registrationSharedViewModel.emitSharedStatus(RegistrationSharedStatus.ShowLoading)
                    it is LoginStatus.LoginCompleted -> registrationSharedViewModel.emitSharedStatus(
                        RegistrationSharedStatus.Completed(RegistrationStep.LOGIN, it.user)
                    )
                    it == LoginStatus.LoginConnectionError -> registrationSharedViewModel.emitSharedStatus(
                        RegistrationSharedStatus.Error(
                            RegistrationStep.LOGIN,
                            ConnectionException(getString(R.string.message_error_connection))
                        )
                    )
                    it is LoginStatus.LoginError -> registrationSharedViewModel.emitSharedStatus(
                        RegistrationSharedStatus.Error(RegistrationStep.LOGIN, it.error)
                    )
                    it == LoginStatus.ManualLoginSelected -> registrationSharedViewModel.emitSharedStatus(
                        RegistrationSharedStatus.ManualLoginSelected
                    )

                    // This is the only branch that touches this fragment's own views. With show =
                    // false the label becomes GONE, so it also gives up its layout space.
                    it is LoginStatus.ShowDontAskAgainLabel -> dontAskAgainView.visibility =
                        if (it.show) View.VISIBLE else View.GONE
                }
            }
        }
    }

    private fun setHeaderImage(country: Country, imageView: ImageView) {
        // headerDrawable is a drawable resource id taken from the per-country object returned by
        // countryFactory.
        imageView.setImageResource(countryFactory.getCountry(country).headerDrawable)
    }
}
