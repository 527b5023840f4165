/*
 * Runs the user-form step of the registration wizard. It shows name, surname, email, city, gender
 * and year of birth, and sends what the user entered to UserFormViewModel when the next button is
 * clicked. Updates come in through UserFormStatusCollector, which reads the view model's status
 * flow and calls updateField, setupTitle, setupNextButton and showError. Errors go out through the
 * activity-scoped shared view model. The age and gender views exist only when profiling was
 * granted in the arguments. The city field is a places autocomplete: a geocoded pick becomes
 * userAddress, which is saved across recreation and passed to fetchDataForUI. Both bindings are
 * valid only between onCreateView and onDestroyView.
 */
package it.jalvatia.android.ui.mainscreen.login.form

import android.app.Activity
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

import androidx.core.view.children
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope

import com.melretec.location.data.model.mapsgeolocation.Prediction

import it.jalvatia.android.R
import it.jalvatia.android.data.model.Address
import it.jalvatia.android.data.model.identities.DCUser
import it.jalvatia.android.data.model.identities.UserAction
import it.jalvatia.android.data.model.identities.UserSource
import it.jalvatia.android.databinding.ActivityRegistrationWizardLayoutBinding
import it.jalvatia.android.databinding.FragmentWizardUserFormBinding
import it.jalvatia.android.ui.common.customviews.edittext.PlacesAutoCompleteTextView
import it.jalvatia.android.ui.common.customviews.edittext.adapter.PlacesAutoCompleteListAdapter
import it.jalvatia.android.ui.mainscreen.login.RegistrationStep
import it.jalvatia.android.ui.mainscreen.login.form.exception.UIUserFormException
import it.jalvatia.android.ui.mainscreen.login.form.viewmodel.ErrorUserForm
import it.jalvatia.android.ui.mainscreen.login.form.viewmodel.UserFormField
import it.jalvatia.android.ui.mainscreen.login.form.viewmodel.UserFormViewModel
import it.jalvatia.android.ui.mainscreen.login.form.viewmodel.UserFormViewModelFactory
import it.jalvatia.android.ui.mainscreen.login.viewmodel.RegistrationSharedStatus
import it.jalvatia.android.ui.mainscreen.login.viewmodel.RegistrationWizardSharedViewModel

import kotlinx.coroutines.launch

internal class UserFormFragment : Fragment(), PlacesAutoCompleteTextView.PredictionAvailabilityListener {

    private var fragmentBinding: FragmentWizardUserFormBinding? = null
    /**
     * Throws when read outside the view lifecycle, because onDestroyView sets fragmentBinding back
     * to null.
     */
    private val binding get() = fragmentBinding!!
    /**
     * Bound over the parent container given to onCreateView; it is used only to reach the wizard
     * container for keyboard dismissal.
     */
    private var registrationBinding: ActivityRegistrationWizardLayoutBinding? = null
    private val wizardBinding get() = registrationBinding!!

    private val titleView by lazy { binding.userFormTitle }
    private val nameField by lazy { binding.userFormEtName }
    private val surnameField by lazy { binding.userFormEtSurname }
    private val emailField by lazy { binding.userFormEtEmail }
    private val cityField by lazy { binding.userFormEtCity }
    private val cityGroup by lazy { binding.userFormGCity }
    private val nextButton by lazy { binding.fragmentWizardNextBt }
    /**
     * setupContainers reads this set, but collectFocusableViews replaces the whole set, so that
     * collection must run first.
     */
    private var focusableViews = mutableSetOf<View>()
    private val ageField by lazy { binding.userFormEtAge }
    private val ageGroup by lazy { binding.userFormGAge }
    private val genderSelectorView by lazy { binding.genderSelector }
    /**
     * Stays null unless profiling is enabled, so gender updates then do nothing and gender reads
     * return an empty string.
     */
    private var genderToggleController: GenderToggleController? = null

    /**
     * Falls back to false when there are no arguments or the key is absent.
     */
    private val profilingEnabled by lazy { arguments?.getBoolean(PROFILING_GRANTED_KEY, false) ?: false }

    /**
     * Last geocoded city. It is restored in onViewCreated, written in onSaveInstanceState and
     * passed to the view model.
     */
    private var userAddress: Address? = null

    internal val sharedViewModel: RegistrationWizardSharedViewModel by activityViewModels()
    /**
     * The user comes from the arguments: the typed getParcelable on API 33 and up, a cast of the
     * deprecated call below that. If the entry is missing or is not a DCUser, a new DCUser marked
     * with the form source and the register action is used.
     */
    private val viewModel: UserFormViewModel by viewModels {
        UserFormViewModelFactory(
            user = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                arguments?.getParcelable(USER_KEY, DCUser::class.java)
            } else {
                @Suppress("DEPRECATION") arguments?.getParcelable<Parcelable>(USER_KEY) as? DCUser
            } ?: DCUser().apply {
                sourceType = UserSource.FORM.description
                actionType = UserAction.REGISTER.description
            },
            profilingEnabled = profilingEnabled
        )
    }

    private fun setupAutoComplete() {
        val adapter = PlacesAutoCompleteListAdapter(requireContext(), 3)
        cityField.apply {
            setAdapter(adapter)
            // One adapter instance serves both as the dropdown list adapter and as the places
            // adapter.
            setPlacesAdapter(adapter)
            setPlacesRegionsOnly(true)
            // The fragment receives the autocomplete callbacks: API error, selection and geocode
            // result.
            setPredictionListener(this@UserFormFragment)
            // The lambda returns the Boolean from hideSoftInputFromWindow, so the editor action
            // counts as handled only when a keyboard was actually hidden.
            setOnEditorActionListener { view, _, _ ->
                val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(this@UserFormFragment.view?.windowToken, 0)
            }
        }
    }

    /**
     * Order matters: the gender controller must exist before data arrives, and the focusable views
     * must be collected before setupContainers hands the set out. The data request comes last,
     * after the views are ready.
     */
    private fun initViews() {
        setupAutoComplete()
        showAgeGroup()
        initGenderSelector()
        collectFocusableViews()
        setupContainers()
        viewModel.fetchDataForUI(userAddress)
    }

    //region ui internal functions

    internal fun showError(errorType: ErrorUserForm) {
        // Maps each error kind to its string resource. The message is not shown here but passed to
        // the wizard as an error for the FORM step.
        val message = when (errorType) {
            ErrorUserForm.DATA_NOT_VALID -> getString(R.string.wizard_registration_form_error_prompt)
            ErrorUserForm.YEAR_OF_BIRTH_NOT_VALID -> getString(R.string.wizard_registration_form_error_year_of_birth_not_valid)
        }
        sharedViewModel.emitSharedStatus(
            RegistrationSharedStatus.Error(
                RegistrationStep.FORM,
                UIUserFormException(message = message),
            ),
        )
    }

    /**
     * For CITY, isEnabled controls whether the city group is visible, not whether it can be
     * edited. GENDER ignores isEnabled and does nothing when there is no controller.
     */
    internal fun updateField(userFormField: UserFormField, value: String, isEnabled: Boolean) {
        when (userFormField) {
            UserFormField.NAME -> setFieldValue(nameField, value, isEnabled)
            UserFormField.SURNAME -> setFieldValue(surnameField, value, isEnabled)
            UserFormField.EMAIL -> setFieldValue(emailField, value, isEnabled)
            UserFormField.CITY -> updateCity(value, isEnabled)
            UserFormField.GENDER -> genderToggleController?.selectGender(genderFromValue(value))
            UserFormField.YEAR_OF_BIRTH -> setFieldValue(ageField, value, isEnabled)
            else -> {} // do nothings
        }
    }

    internal fun setupNextButton(shoppingAlertEnabled: Boolean) {
        nextButton.apply {
            // Chooses between two button labels depending on whether the shopping alert is
            // enabled.
            text = if (shoppingAlertEnabled) {
                getString(R.string.wizard_registration_form_button)
            } else {
                getString(R.string.wizard_registration_preferences_button_finish)
            }
            // Values are read and trimmed at click time. Validating them is left to the view
            // model.
            setOnClickListener {
                viewModel.tryToSendData(
                    nameFromView = getFieldValue(UserFormField.NAME),
                    surnameFromView = getFieldValue(UserFormField.SURNAME),
                    emailFromView = getFieldValue(UserFormField.EMAIL),
                    cityFromView = getFieldValue(UserFormField.CITY),
                    genderFromView = getFieldValue(UserFormField.GENDER),
                    yearOfBirthFromView = getFieldValue(UserFormField.YEAR_OF_BIRTH),
                )
            }
        }
    }

    private fun setupContainers() {
        // Does nothing when the fragment is not attached. Otherwise it sets up dismissal on both
        // the wizard container and this form's container.
        activity?.let { activity ->
            wizardBinding.contaierRegistrationWizard.setKeyboardDismissOnTouch(activity)
            binding.containerUserForm.setKeyboardDismissOnTouch(activity)
        }
    }

    internal fun setupTitle(user: DCUser) {
        // UNKNOWN yields an empty label, and the check below then leaves the current title
        // unchanged.
        val label = when (UserSource.fromName(user.sourceType)) {
            UserSource.UNKNOWN -> ""
            UserSource.FACEBOOK -> getString(
                R.string.wizard_registration_form__message,
                getString(R.string.wizard_registration_form_title_check),
            )
            UserSource.FORM -> getString(
                R.string.wizard_registration_form__message,
                getString(R.string.wizard_registration_form_title_insert),
            )
        }

        if (label.isNotEmpty()) titleView.text = label
    }

    //endregion

    private fun initGenderSelector() {
        if (profilingEnabled) {
            genderSelectorView.show()
            genderToggleController = GenderToggleControllerImpl(genderSelectorView, layoutInflater)
        }
    }

    private fun View.show() {
        visibility = View.VISIBLE
    }

    private fun View.hide() {
        visibility = View.GONE
    }

    private fun showAgeGroup() {
        if (profilingEnabled) ageGroup.show()
    }

    /**
     * An empty city never clears text already in the field. Passing false to setText keeps the
     * autocomplete filter from running on the programmatic change.
     */
    private fun updateCity(city: String, isVisible: Boolean) {
        if (city.isNotEmpty()) cityField.setText(city, false)
        if (isVisible) cityGroup.show() else cityGroup.hide()
    }

    /**
     * Overwrites whatever the user had typed into the field.
     */
    private fun setFieldValue(editText: EditText, value: String, isEnabled: Boolean) {
        editText.apply {
            setText(value)
            this.isEnabled = isEnabled
        }
    }

    /**
     * Only direct children are handled, and EditTexts are skipped. Each remaining child is passed
     * to setupTouchToDismiss together with the focusable set and the city field.
     */
    private fun ViewGroup.setKeyboardDismissOnTouch(activity: Activity) {
        children
            .filterNot { it is EditText }
            .forEach { view ->
                setupTouchToDismiss(
                    view = view,
                    activity = activity,
                    focusableViews = focusableViews,
                    autocompleteCity = cityField,
                )
            }
    }

    private fun collectFocusableViews() {
        // The age field is added only when profiling is enabled, which matches when showAgeGroup
        // makes it visible.
        focusableViews = mutableSetOf(nameField, surnameField, emailField, cityField)

        if (profilingEnabled) {
            focusableViews.add(ageField)
        }
    }

    /**
     * GENDER maps to null here, so it falls through to the second when and reads the controller.
     * For example, a name typed as "  Ann " returns "Ann", and gender with no controller returns
     * "". Any field whose text is null also returns "".
     */
    private fun getFieldValue(userFormField: UserFormField): String {
        return when (userFormField) {
            UserFormField.NAME -> nameField
            UserFormField.SURNAME -> surnameField
            UserFormField.EMAIL -> emailField
            UserFormField.CITY -> cityField
            UserFormField.GENDER -> null
            UserFormField.YEAR_OF_BIRTH -> ageField
        }?.text?.toString()?.trim() ?: when (userFormField) {
            UserFormField.GENDER -> genderToggleController?.gender?.value.orEmpty()
            else -> ""
        }
    }

    /**
     * Autocomplete API failures reach the wizard as a FORM-step error carrying the location
     * settings message.
     */
    override fun onAutoCompleteApiError() {
        val message = getString(R.string.location_settings_toast)
        sharedViewModel.emitSharedStatus(
            RegistrationSharedStatus.Error(
                RegistrationStep.FORM,
                UIUserFormException(message = message),
            ),
        )
    }

    /**
     * Selecting a suggestion is ignored; only the geocode result updates state.
     */
    override fun onAutoCompletePredictionSelected(fromKeyboard: Boolean) {}

    override fun onAutoCompleteGeocodeReceived(prediction: Prediction) {
        // A prediction with no address is ignored, so the previous userAddress is kept.
        val address = prediction.address ?: return
        userAddress = Address(address.latitude, address.longitude, address.featureName)
        viewModel.onUpdateUserDataFromAddress(userAddress)
    }

    // region fragment lifecycle
    @Suppress("DEPRECATION")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Null on first creation. After recreation it holds the address geocoded earlier, which
        // initViews then sends to fetchDataForUI.
        userAddress =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                savedInstanceState?.getParcelable(USER_ADDRESS_KEY, Address::class.java)
            } else {
                savedInstanceState?.getParcelable<Parcelable>(USER_ADDRESS_KEY) as? Address
            }
        // Status collection and position collection start before initViews asks the view model for
        // data.
        observeStatus()
        viewModel.collectPosition()
        initViews()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        fragmentBinding = FragmentWizardUserFormBinding.inflate(inflater, container, false)
        // requireNotNull throws if the fragment is added without a container view.
        registrationBinding = ActivityRegistrationWizardLayoutBinding.bind(requireNotNull(container))
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops both bindings so the destroyed view hierarchy is no longer referenced.
        fragmentBinding = null
        registrationBinding = null
    }

    override fun onSaveInstanceState(savedInstanceState: Bundle) {
        // Nothing is stored when no address has been geocoded, so the restore step reads null.
        userAddress?.let { savedInstanceState.putParcelable(USER_ADDRESS_KEY, it) }
        super.onSaveInstanceState(savedInstanceState)
    }

    private fun observeStatus() {
        lifecycleScope.launch {
            // Each emission is dispatched by UserFormStatusCollector, which calls back into this
            // fragment.
            viewModel.userFormStatusFlow.collect(UserFormStatusCollector(this@UserFormFragment))
        }
    }
    // endregion

    companion object {
        private const val PROFILING_GRANTED_KEY = "UIUserForm_profilingStatus"
        private const val USER_KEY = "UIUserForm_user"
        private const val USER_ADDRESS_KEY = "UIUserForm_userAddress"

        @JvmStatic
        fun newInstance(user: DCUser? = null, isProfilingGranted: Boolean) = UserFormFragment().apply {
            arguments = Bundle().apply {
                putBoolean(PROFILING_GRANTED_KEY, isProfilingGranted)
                putParcelable(USER_KEY, user)
            }
        }
    }
}
