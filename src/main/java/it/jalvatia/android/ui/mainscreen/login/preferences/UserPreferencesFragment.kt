/*
 * Shows the category preferences step and ties it to two view models: its own
 * UserPreferencesViewModel, built from the DCUser passed in the arguments, and the activity-scoped
 * RegistrationWizardSharedViewModel. The adapter reads each switch's state from the view model's
 * CategoryPreferencesBitmaskSum. Switch toggles go back to the view model through onClickCategory,
 * and the Finish button calls onFinish. The view collects statusFlow to fill the list, or to
 * report the PREFERENCES step as completed or failed to the wizard. The fragment has to be created
 * with newInstance, because the view model factory requires the user argument it stores.
 */
package it.jalvatia.android.ui.mainscreen.login.preferences

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import it.jalvatia.android.R
import it.jalvatia.android.category.contract.model.Category
import it.jalvatia.android.data.model.identities.DCUser
import it.jalvatia.android.ui.mainscreen.login.RegistrationStep
import it.jalvatia.android.ui.mainscreen.login.preferences.viewmodel.UserCategoryStatus
import it.jalvatia.android.ui.mainscreen.login.preferences.viewmodel.UserPreferencesViewModel
import it.jalvatia.android.ui.mainscreen.login.viewmodel.RegistrationSharedStatus
import it.jalvatia.android.ui.mainscreen.login.viewmodel.RegistrationWizardSharedViewModel
import kotlinx.coroutines.launch

/**
 * Category preferences step of the registration wizard: a switch per category; Finish reports the
 * user to the wizard.
 */
class UserPreferencesFragment : Fragment(), SwitchCategoryAdapter.CategorySelectableListener {

    /**
     * Scoped to the activity, so this is the same instance the wizard and its other steps use, and
     * the statuses sent here reach whoever collects sharedStatusFlow.
     */
    private val sharedViewModel: RegistrationWizardSharedViewModel by activityViewModels()

    /**
     * A custom factory is needed because the view model takes the user in its constructor. The
     * user is read back from the arguments written by newInstance. Without them, requireArguments
     * or requireNotNull throws when the view model is first used.
     */
    private val viewModel: UserPreferencesViewModel by viewModels {
        object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST", "DEPRECATION")
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                // From API 33 the typed getParcelable overload is used, and the untyped one is
                // deprecated there, hence the suppression. Below 33, a value of another type
                // becomes null through as? and then fails requireNotNull.
                val user = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    requireArguments().getParcelable(USER_KEY, DCUser::class.java)
                } else {
                    requireArguments().getParcelable<Parcelable>(USER_KEY) as? DCUser
                }
                return UserPreferencesViewModel(requireNotNull(user)) as T
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_wizard_preferences, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter gets the view model's own bitmask sum, so the switches show the same
        // selection that onCategorySelected updates.
        val adapter = SwitchCategoryAdapter(this, viewModel.categoryPreferencesBitmaskSum)
        ViewCompat.requireViewById<RecyclerView>(view, R.id.wizard_preferences_list).apply {
            layoutManager = LinearLayoutManager(context)
            this.adapter = adapter
        }
        ViewCompat.requireViewById<Button>(view, R.id.wizard_preferences_finish).setOnClickListener { viewModel.onFinish() }
        // Collection is tied to the view lifecycle and stops when the view is destroyed. Because
        // statusFlow replays its last value, a recreated view receives the category list again.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.statusFlow.collect {
                when (it) {
                    is UserCategoryStatus.CategoriesListComplete -> adapter.itemsSettings = it.categories
                    is UserCategoryStatus.OnPreferencesComplete -> sharedViewModel.emitSharedStatus(
                        RegistrationSharedStatus.Completed(RegistrationStep.PREFERENCES, it.user)
                    )
                    is UserCategoryStatus.OnError -> sharedViewModel.emitSharedStatus(
                        RegistrationSharedStatus.Error(RegistrationStep.PREFERENCES, it.throwable)
                    )
                }
            }
        }
    }

    /**
     * Forwards the new switch state to the view model, which folds it into the shared bitmask sum.
     */
    override fun onClickCategory(category: Category, isChecked: Boolean, position: Int) {
        viewModel.onCategorySelected(category, isChecked)
    }

    companion object {
        /**
         * The bundle key that newInstance writes the user under and the factory reads it from.
         */
        private const val USER_KEY = "UIUserPreferences_user"

        @JvmStatic
        fun newInstance(user: DCUser) = UserPreferencesFragment().apply {
            arguments = Bundle().apply { putParcelable(USER_KEY, user) }
        }
    }
}
