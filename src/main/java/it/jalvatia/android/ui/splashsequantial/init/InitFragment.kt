/*
 * Runs the splash init step: it collects the init view model's result flow, then calls
 * initAndSetup. InitResultCollector routes each result back to onInitSuccess or handleInitError.
 * On success the Ogury wrapper is started and the GDPR remote configuration goes to the
 * activity-scoped splash view model. Errors are logged and shown in a dialog whose retry button
 * calls initAndSetup again.
 */
package it.jalvatia.android.ui.splashsequantial.init

import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import it.jalvatia.android.databinding.FragmentInitBinding
import it.jalvatia.android.ui.splashsequantial.SplashSequentialViewModel
import it.jalvatia.android.ui.splashsequantial.createGenericErrorDialog
import it.jalvatia.android.ui.splashsequantial.createNoConnectionErrorDialog
import it.jalvatia.android.ui.viewer.admob.OguryWrapperImpl
import it.jalvatia.android.utils.isOnline
import it.jalvatia.android.utils.coroutines.getDefaultExceptionHandler
import kotlinx.coroutines.launch
import timber.log.Timber

class InitFragment: Fragment() {

    companion object {
        fun newInstance() = InitFragment()
    }

    private val initViewModel: InitViewModel by viewModels {
        InitViewModelFactory(requireContext())
    }
    private val splashViewModel: SplashSequentialViewModel by activityViewModels()

    private var binding: FragmentInitBinding? = null
    /**
     * Non-null accessor that is valid only between onCreateView and onDestroyView and throws
     * outside that window.
     */
    private val getBinding: FragmentInitBinding
        get() = binding!!

    /**
     * Both error dialogs share this listener, so either one retries the same init call.
     */
    private val retryClickListener by lazy { View.OnClickListener { initViewModel.initAndSetup(requireContext()) } }
    /**
     * Built once, on first use, and stays null if the fragment has no context at that moment.
     */
    private val genericErrorDialog by lazy { context?.let { createGenericErrorDialog(it, retryClickListener) } }
    private val noConnectionDialog by lazy { context?.let { createNoConnectionErrorDialog(it, retryClickListener) } }
    private val oguryWrapper: OguryWrapperImpl by lazy(OguryWrapperFactory)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentInitBinding.inflate(inflater, container, false)
        return getBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeGdprRemoteConfig()
        initViewModel.initAndSetup(requireContext())
    }

    private fun observeGdprRemoteConfig() {
        viewLifecycleOwner.lifecycleScope.launch(getDefaultExceptionHandler()) {
            // Collects only while the view lifecycle is at least STARTED, cancelling on stop and
            // restarting on the next start.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                initViewModel.initResultFlow.collect(InitResultCollector(this@InitFragment))
            }
        }
    }

    /**
     * Starts Ogury and then calls [SplashSequentialViewModel.onFinishInit]
     */
    internal fun onInitSuccess(initResult: InitViewModel.InitResult) {
        context?.let { oguryWrapper.start(it) }
        val gdprRemoteConfigurationData = initResult.gdprRemoteConfigurationData
        // A success without GDPR data is treated as an init failure, so the error dialog appears
        // instead of moving on.
        if (gdprRemoteConfigurationData != null) {
            splashViewModel.onFinishInit(gdprRemoteConfigurationData)
        } else {
            handleInitError(Throwable("Init: GdprRemoteConfigurationData not available"))
        }
    }

    internal fun handleInitError(throwable: Throwable) {
        Timber.e(throwable)
        showErrorDialog()
    }

    private fun showErrorDialog() {
        // An online failure gets the generic dialog and an offline one gets the no-connection
        // dialog, each shown only if the other is not already showing; if the other dialog is
        // null, neither is shown.
        if (isOnline(activity)) {
            if (noConnectionDialog?.isShowing == false) genericErrorDialog?.show()
        } else {
            if (genericErrorDialog?.isShowing == false) noConnectionDialog?.show()
        }
    }
}
