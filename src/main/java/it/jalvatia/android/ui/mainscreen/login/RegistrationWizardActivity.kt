/*
 * Hosts the registration wizard. It inflates the layout, passes each status of the shared view
 * model to the wizard view model, and turns each wizard status into a step fragment, a toast, a
 * dialog, a dimmed untouchable screen or the end of the activity. Only a fresh creation starts the
 * wizard and raises the Facebook counter. After a recreation the activity-scoped view models still
 * hold their state, and the step already shown is kept.
 */
package it.jalvatia.android.ui.mainscreen.login

import android.os.Bundle
import android.view.WindowManager
import android.widget.Toast
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import it.jalvatia.android.R
import it.jalvatia.android.data.local.preference.PreferencesHelper
import it.jalvatia.android.databinding.ActivityRegistrationWizardBinding
import it.jalvatia.android.ui.base.activity.BaseActivity
import it.jalvatia.android.ui.mainscreen.login.form.UserFormFragment
import it.jalvatia.android.ui.mainscreen.login.login.LoginFragment
import it.jalvatia.android.ui.mainscreen.login.preferences.UserPreferencesFragment
import it.jalvatia.android.ui.mainscreen.login.viewmodel.RegistrationActivityStatus
import it.jalvatia.android.ui.mainscreen.login.viewmodel.RegistrationWizardSharedViewModel
import it.jalvatia.android.ui.mainscreen.login.viewmodel.RegistrationWizardViewModel
import kotlinx.coroutines.launch

/**
 * The registration wizard SequentialController offers: its steps (login, form, category
 * preferences) one at a time in the wizard's container, as RegistrationWizardViewModel leads them.
 */
class RegistrationWizardActivity : BaseActivity() {

    /**
     * Both models are scoped to this activity, so they outlive a configuration change and keep the
     * wizard's progress.
     */
    private val sharedViewModel: RegistrationWizardSharedViewModel by viewModels()
    private val viewModel: RegistrationWizardViewModel by viewModels()

    private lateinit var binding: ActivityRegistrationWizardBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityRegistrationWizardBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Collected for the whole life of lifecycleScope, not just while started, so statuses sent
        // while the activity is stopped still reach the wizard model.
        lifecycleScope.launch {
            sharedViewModel.sharedStatusFlow.collect { viewModel.onSharedStatus(it) }
        }
        lifecycleScope.launch {
            // Statuses are drawn only while started, so no fragment transaction or dialog is made
            // while the activity is stopped; collection begins again on each start.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.statusFlow.collect { onStatus(it) }
            }
        }
        // On a recreation the bundle is not null, so the counter is not raised twice and the
        // wizard is not started over.
        if (savedInstanceState == null) {
            PreferencesHelper.incrementWizardFacebookCount()
            viewModel.start()
        }
    }

    private fun onStatus(status: RegistrationActivityStatus) {
        // The Facebook login's loading ends with a step or an error, never with HideLoading, so
        // any status but ShowLoading gives the step back.
        if (status != RegistrationActivityStatus.ShowLoading) setContainerEnabled(true)
        when (status) {
            is RegistrationActivityStatus.ShowStep -> showStep(status.step)
            is RegistrationActivityStatus.ShowErrorToast ->
                Toast.makeText(this, status.error ?: getString(R.string.message_error_connection), Toast.LENGTH_LONG).show()
            is RegistrationActivityStatus.ShowErrorDialog -> showDialog(status.error ?: getString(R.string.message_error_connection))
            RegistrationActivityStatus.ShowNetworkErrorDialog -> showDialog(getString(R.string.message_error_connection))
            RegistrationActivityStatus.ShowEmailInUseError -> Unit
            RegistrationActivityStatus.ShowLoading -> setContainerEnabled(false)
            RegistrationActivityStatus.HideLoading -> setContainerEnabled(true)
            RegistrationActivityStatus.CloseActivity -> finish()
        }
    }

    /**
     * A step already shown stays as it is (the status is replayed after a recreation).
     */
    private fun showStep(step: RegistrationStep) {
        // The step's enum name is the fragment tag; for example, FORM is looked up and added under
        // "FORM", and that match is what the duplicate check relies on.
        val tag = step.name
        if (supportFragmentManager.findFragmentByTag(tag) != null) return
        title = step.getTitle(this)
        val fragment = when (step) {
            RegistrationStep.LOGIN -> LoginFragment.newInstance(viewModel.profilingGranted)
            RegistrationStep.FORM -> UserFormFragment.newInstance(viewModel.user, viewModel.profilingGranted)
            // requireNotNull throws IllegalArgumentException if the wizard model has no user when
            // the preferences step is reached.
            RegistrationStep.PREFERENCES -> UserPreferencesFragment.newInstance(requireNotNull(viewModel.user))
        }
        // replace removes the fragment already in the container, so only one step is shown at a
        // time.
        supportFragmentManager.beginTransaction()
            .replace(requireNotNull(binding.activityRegistrationWizardLayout).contaierRegistrationWizard.id, fragment, tag)
            .commit()
    }

    private fun showDialog(message: String) {
        AlertDialog.Builder(this)
            .setMessage(message)
            .setPositiveButton(android.R.string.ok, null)
            .show()
    }

    /**
     * While the user is being sent the step can't be used.
     */
    private fun setContainerEnabled(enabled: Boolean) {
        // Half alpha dims the step, and FLAG_NOT_TOUCHABLE makes the window ignore touches until
        // the container is enabled again.
        binding.activityRegistrationWizardLayout?.root?.alpha = if (enabled) 1f else 0.5f
        if (enabled) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
        } else {
            window.addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
        }
    }
}
