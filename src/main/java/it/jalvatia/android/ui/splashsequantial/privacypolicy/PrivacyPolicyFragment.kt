/*
 * Shows the privacy policy step of the splash sequence and reads its GdprConfigurationData from
 * the fragment arguments. Missing data is reported to the activity-shared
 * SplashSequentialViewModel and the screen stays inert. Otherwise the accept button and message
 * links send the policy version to PrivacyPolicyViewModel. Its acceptance flow is collected here:
 * Waiting locks the screen, Success hands control back to the splash view model, and Error opens a
 * reusable dialog whose save action stores the version.
 */
package it.jalvatia.android.ui.splashsequantial.privacypolicy

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import it.jalvatia.android.databinding.FragmentPrivacyPolicyBinding
import it.jalvatia.android.ui.base.fragment.BaseFragment
import it.jalvatia.android.ui.splashsequantial.GdprConfigurationData
import it.jalvatia.android.ui.splashsequantial.SplashSequentialViewModel
import it.jalvatia.android.ui.splashsequantial.TypeError
import it.jalvatia.android.ui.splashsequantial.createGdprErrorDialog
import kotlinx.coroutines.launch
import timber.log.Timber

internal class PrivacyPolicyFragment : BaseFragment() {

    companion object {
        private val fragmentName = PrivacyPolicyFragment::class.java.canonicalName
        /**
         * The key is prefixed with the class's canonical name, so newInstance and onViewCreated
         * must build it the same way.
         */
        private val argumentKey = "$fragmentName.gdprConfigData"
        fun newInstance(gdprConfigurationData: GdprConfigurationData): PrivacyPolicyFragment {
            val fragment = PrivacyPolicyFragment()
            val args = Bundle()
            args.putParcelable(argumentKey, gdprConfigurationData)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Non-null only between onCreateView and onDestroyView; the lazy view accessors below
     * dereference it with !!.
     */
    private var binding: FragmentPrivacyPolicyBinding? = null
    /**
     * Kept after the first error so later errors reopen the same dialog instead of building a new
     * one.
     */
    private var errorDialog: AlertDialog? = null

    override fun becomeVisibleToUser() {
        super.becomeVisibleToUser()
        privacyPolicyViewModel.onScreenViewed()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FragmentPrivacyPolicyBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the fragment holds no views once its view is destroyed.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val gdprConfigurationData = arguments?.let {
            // From TIRAMISU onward the typed getParcelable is used. Older versions use the untyped
            // call with a safe cast, so data of the wrong type becomes null.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
                it.getParcelable(argumentKey, GdprConfigurationData::class.java)
            } else {
                @Suppress("DEPRECATION")
                it.getParcelable<Parcelable>(argumentKey) as? GdprConfigurationData
            }
        }
        if (gdprConfigurationData != null) {
            observeAcceptance(gdprConfigurationData)
            bindListeners(gdprConfigurationData)
        } else {
            // No observers or listeners are set up in this branch, so the buttons do nothing.
            splashViewModel.onError(TypeError.GDPR_CONFIG_DATA_EMPTY)
        }
    }

    internal val splashViewModel by activityViewModels<SplashSequentialViewModel>()
    private val privacyPolicyViewModel by viewModels<PrivacyPolicyViewModel>()
    /**
     * Resolved on first use, which must come after onCreateView or the !! throws.
     */
    private val messageView by lazy { binding!!.privacyPolicyMessage }
    private val acceptButton by lazy { binding!!.privacyPolicyAcceptButton }
    private val progressBar by lazy { binding!!.progressBar }

    /**
     * Also called from the Waiting state, so the user cannot tap again while a request is in
     * progress.
     */
    internal fun showLoading() {
        showProgress()
        disableButtons()
    }

    private fun observeAcceptance(gdprConfigurationData: GdprConfigurationData) {
        // Each emitted status is mapped to a UI action for as long as lifecycleScope stays active.
        lifecycleScope.launch {
            privacyPolicyViewModel.privacyPolicyAcceptanceFlow.collect { status ->
                when (status) {
                    is PrivacyPolicyViewModel.PrivacyPolicyStatus.Waiting -> showLoading()
                    is PrivacyPolicyViewModel.PrivacyPolicyStatus.Success -> splashViewModel.onFinishPrivacyPolicy(gdprConfigurationData)
                    is PrivacyPolicyViewModel.PrivacyPolicyStatus.Error -> onPrivacyPolicyError(status.throwable, gdprConfigurationData)
                }
            }
        }
    }

    private fun bindListeners(gdprConfigurationData: GdprConfigurationData) {
        acceptButton.setOnClickListener {
            // The version comes from the configuration read in onViewCreated, not from anything on
            // screen.
            privacyPolicyViewModel.onPrivacyPolicyAccepted(gdprConfigurationData.privacyPolicyVersion)
        }
        // Links in the message carry placeholder urls instead of real addresses
        messageView.setLinkClickListener { url ->
            when (url) {
                "#PRIVACY" -> privacyPolicyViewModel.onPrivacyPolicyLinkTap(gdprConfigurationData.privacyPolicyVersion)
                "#TERMS" -> privacyPolicyViewModel.onPrivacyPolicyTosTap(gdprConfigurationData.privacyPolicyVersion)
            }
        }
    }

    /**
     * Logs the cause before showing the dialog, so every failure is recorded even when the dialog
     * is only reshown.
     */
    internal fun onPrivacyPolicyError(throwable: Throwable, gdprConfigurationData: GdprConfigurationData) {
        Timber.e(throwable)
        showOrCreateErrorDialog(gdprConfigurationData)
    }

    private fun disableButtons() {
        acceptButton.isEnabled = false
        // The message is disabled too, so its policy and terms links are also blocked while
        // waiting.
        messageView.isEnabled = false
    }

    /**
     * The clicked view is ignored; only the policy version is saved.
     */
    private fun onSaveClick(view: View, gdprConfigurationData: GdprConfigurationData) {
        privacyPolicyViewModel.savePrivacyPolicyOnDB(gdprConfigurationData.privacyPolicyVersion)
    }

    private fun showOrCreateErrorDialog(gdprConfigurationData: GdprConfigurationData) {
        // show() returns Unit, so the elvis branch runs only while errorDialog is still null. For
        // example, the first error creates the dialog and a second error just shows it again.
        errorDialog?.show() ?: showGdprErrorDialog(gdprConfigurationData)
    }

    private fun showGdprErrorDialog(gdprConfigurationData: GdprConfigurationData) {
        // The dialog's callback passes along the clicked view, which onSaveClick receives as its
        // first argument.
        errorDialog = createGdprErrorDialog(requireContext()) { onSaveClick(it, gdprConfigurationData) }
        errorDialog?.show()
    }

    private fun showProgress() {
        progressBar.visibility = View.VISIBLE
    }
}
