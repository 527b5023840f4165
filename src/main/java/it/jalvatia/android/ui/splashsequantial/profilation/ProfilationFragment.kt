/*
 * Shows a consent banner, turns the user's choice into an accept/reject flag and reports it to the
 * fragment-scoped ProfilationViewModel, then reacts to that view model's status flow. A waiting
 * status shows a progress view, success hands control back to the activity-scoped
 * SplashSequentialViewModel, and an error is logged and shown in a retry dialog. onViewCreated
 * starts collecting the flow before it shows the banner, so statuses caused by banner callbacks
 * are observed. The last answer is kept in profilationAccepted so that a retry can save the same
 * choice again.
 */
package it.jalvatia.android.ui.splashsequantial.profilation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.lansano.otpublishers.headless.Public.OTEventListener
import com.lansano.otpublishers.headless.Public.OTUIDisplayReason.OTUIDisplayReason
import it.jalvatia.android.cmp.OneTrustApi
import it.jalvatia.android.cmp.OneTrustApiImpl
import it.jalvatia.android.databinding.FragmentProfilationBinding
import it.jalvatia.android.ui.base.fragment.BaseFragment
import it.jalvatia.android.ui.common.customviews.DCLoadingView
import it.jalvatia.android.ui.splashsequantial.GdprConfigurationData
import it.jalvatia.android.ui.splashsequantial.SplashSequentialViewModel
import it.jalvatia.android.ui.splashsequantial.createGdprErrorDialog
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import timber.log.Timber

class ProfilationFragment : BaseFragment() {

    private var _binding: FragmentProfilationBinding? = null
    /**
     * Non-null only between onCreateView and onDestroyView; reading it outside that window throws
     * a NullPointerException.
     */
    private val binding
        get() = _binding!!

    private val profilationViewModel: ProfilationViewModel by viewModels()
    /**
     * Scoped to the activity so that onFinishProfilation reaches the splash sequence hosting this
     * fragment, while profilationViewModel lives only as long as this fragment.
     */
    private val splashViewModel: SplashSequentialViewModel by activityViewModels()

    private val progressBar: DCLoadingView by lazy { binding.progressBar }

    /**
     * Last answer, written by the accept/reject callbacks or by syncConsentStatus; starts false,
     * so a retry before any answer saves false.
     */
    private var profilationAccepted = false

    private val oneTrustApi: OneTrustApi by lazy {
         OneTrustApiImpl.getInstance(requireContext())
    }

    /**
     * Lazy, so the same listener instance is registered once it is first used; only the accept,
     * reject, hide-banner and confirm-choices callbacks send a response, onShowBanner reports a
     * screen view, and every other callback does nothing.
     */
    private val oneTrustListener: OTEventListener by lazy {
        object : OTEventListener() {
            override fun onHideVendorList() {}

            override fun onVendorConfirmChoices() {}

            /**
             * Confirming custom choices carries no single accept/reject value, so the stored
             * target-category status is read back from the SDK instead.
             */
            override fun onPreferenceCenterConfirmChoices() {
                syncConsentStatus()
            }

            override fun onShowVendorList() {}

            override fun onShowPreferenceCenter(reason: OTUIDisplayReason?) {}

            override fun onShowBanner(reason: OTUIDisplayReason?) {
                profilationViewModel.onScreenViewed()
            }

            override fun onPreferenceCenterPurposeLegitimateInterestChanged(
                id: String?,
                status: Int
            ) {
            }

            override fun onPreferenceCenterPurposeConsentChanged(id: String?, status: Int) {}

            override fun onVendorListVendorLegitimateInterestChanged(id: String?, status: Int) {}

            override fun onVendorListVendorConsentChanged(id: String?, status: Int) {}

            override fun allSDKViewsDismissed(dismissedPref: String?) {}

            /**
             * Closing the banner also reads the stored status from the SDK rather than keeping the
             * local flag.
             */
            override fun onHideBanner() {
                syncConsentStatus()
            }

            override fun onPreferenceCenterRejectAll() {
                profilationAccepted = false
                profilationViewModel.onProfilationResponse(profilationAccepted)
            }

            override fun onBannerClickedRejectAll() {
                profilationAccepted = false
                profilationViewModel.onProfilationResponse(profilationAccepted)
            }

            override fun onBannerClickedAcceptAll() {
                profilationAccepted = true
                profilationViewModel.onProfilationResponse(profilationAccepted)
            }

            override fun onPreferenceCenterAcceptAll() {
                profilationAccepted = true
                profilationViewModel.onProfilationResponse(profilationAccepted)
            }

            override fun onHidePreferenceCenter() {}
        }
    }

    private var errorDialog: AlertDialog? = null

    companion object {
        private val TAG = ProfilationFragment::class.java.canonicalName
        /**
         * Prefixed with the canonical class name, so the key ends in ".gdprConfigData" and cannot
         * clash with keys built from other class names.
         */
        private val GDPR_CONFIG_DATA_KEY = "$TAG.gdprConfigData"

        /**
         * Puts the configuration into the fragment arguments, which survive the fragment being
         * recreated, instead of passing it through a constructor.
         */
        fun newInstance(gdprConfigurationData: GdprConfigurationData): ProfilationFragment {
            val fragment = ProfilationFragment()
            val bundle = Bundle().apply {
                putParcelable(GDPR_CONFIG_DATA_KEY, gdprConfigurationData)
            }
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = FragmentProfilationBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeProfilationStatus()
        showOneTrustBanner()

    }

    private fun observeProfilationStatus() {
        // Runs in the fragment's lifecycleScope, so collection stops when the fragment is
        // destroyed, not when only its view is destroyed.
        lifecycleScope.launch {
            val collector = FlowCollector<ProfilationViewModel.ProfilationStatus> {
                when (it) {
                    is ProfilationViewModel.ProfilationStatus.Waiting -> {
                        showProgressBar()
                    }
                    is ProfilationViewModel.ProfilationStatus.Success -> {
                        // Success ends this step; the shared splash view model decides what
                        // follows.
                        splashViewModel.onFinishProfilation()
                    }
                    is ProfilationViewModel.ProfilationStatus.Error -> {
                        onProfilationError(it.throwable)
                    }
                    else -> {
                        // do nothing
                    }
                }
            }

            profilationViewModel.profilationAcceptanceFlow.collect(collector)
        }
    }

    private fun showProgressBar() {
        progressBar.visibility = View.VISIBLE
    }

    private fun showOneTrustBanner() {
        oneTrustApi.apply {
            addListener(oneTrustListener)
            // The listener is added before the banner is shown, so onShowBanner and the later
            // callbacks reach it.
            showBannerUI(requireActivity())
        }
    }

    internal fun syncConsentStatus() {
        // Uses the SDK's boolean consent for the target category as the acceptance flag, e.g. true
        // when that category was granted.
        profilationAccepted = oneTrustApi.getConsentStatusForCategoryTarget()
        profilationViewModel.onProfilationResponse(profilationAccepted)
    }

    internal fun onProfilationError(throwable: Throwable) {
        Timber.e(throwable)
        showErrorDialogOrFallback()
    }

    private fun showErrorDialogOrFallback() {
        // show() returns Unit, so the elvis branch runs only when no dialog exists yet; the first
        // error builds the dialog and later errors reshow the cached one.
        errorDialog?.show() ?: showGdprErrorDialog()
    }

    private fun showGdprErrorDialog() {
        errorDialog = createGdprErrorDialog(
            requireContext(),
            ::onGdprErrorRetry
        )
        errorDialog?.show()
    }

    /**
     * Retry saves the last answer held in profilationAccepted through the view model instead of
     * showing the banner again.
     */
    private fun onGdprErrorRetry(view: View) {
        profilationViewModel.saveProfilationVersionOnDB(profilationAccepted)
    }
}
