package it.jalvatia.android.ui.splashsequantial

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.melretec.sftracker.dvc.session.identifiers.OnBoardingIdf
import dagger.hilt.android.AndroidEntryPoint
import it.jalvatia.android.R
import it.jalvatia.android.databinding.ActivitySplashSequentialBinding
import it.jalvatia.android.ui.launchers.deeplinks.UriDispatcherActivityBuilder
import it.jalvatia.android.ui.mainscreen.MainActivityBuilder
import it.jalvatia.android.ui.splashsequantial.SplashSequentialViewModel.Step
import it.jalvatia.android.ui.splashsequantial.choosecountry.CountryFragment
import it.jalvatia.android.ui.splashsequantial.chooseretailers.ui.choose.ChooseRetailersFragment
import it.jalvatia.android.ui.splashsequantial.init.InitFragment
import it.jalvatia.android.ui.splashsequantial.privacypolicy.PrivacyPolicyFragment
import it.jalvatia.android.ui.splashsequantial.profilation.ProfilationFragment
import kotlinx.coroutines.launch

/**
 * The launcher: shows the splash steps one at a time in its fragment container, as
 * [SplashSequentialViewModel] moves through them, then opens the main screen, the deep link the
 * app was started with, or the tapped push.
 */
@AndroidEntryPoint
class SplashSequentialActivity : Hilt_SplashSequentialActivity() {

    private lateinit var binding: ActivitySplashSequentialBinding

    /**
     * Created here, before any step fragment: the fragments reach the same instance through
     * activityViewModels().
     */
    private val splashViewModel: SplashSequentialViewModel by viewModels {
        SplashViewModelFactory(
            context = this,
            intent = intent,
            hasPush = intent.hasExtra(EXTRA_PUSH_ID),
            hasDeepLink = intent.data,
            pushSource = intent.getStringExtra(EXTRA_PUSH_SOURCE),
            pushCampaignId = intent.getStringExtra(EXTRA_PUSH_CAMPAIGN_ID),
        )
    }

    private val errorDialog: AlertDialog by lazy {
        createGenericErrorDialog(this) { splashViewModel.restart() }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySplashSequentialBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.launchScreenOverlayFooter.setText(R.string.launch_screen_footer)
        splashViewModel
        observeSteps()
    }

    /**
     * No action bar on the splash.
     */
    override fun initActionBar() {
        supportActionBar?.hide()
    }

    private fun observeSteps() {
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                splashViewModel.stepFlow.collect { onStep(it) }
            }
        }
    }

    private fun onStep(step: Step) {
        // The footer belongs to the launch screen: it shows only while init runs.
        binding.launchScreenOverlayFooter.visibility = if (step is Step.Init) View.VISIBLE else View.GONE
        when (step) {
            Step.Init -> showStep(TAG_INIT) { InitFragment.newInstance() }
            is Step.Country -> showStep(TAG_COUNTRY) { CountryFragment.newInstance() }
            is Step.PrivacyPolicy -> showStep(TAG_PRIVACY) { PrivacyPolicyFragment.newInstance(step.gdprConfigurationData) }
            is Step.Profilation -> showStep(TAG_PROFILATION) { ProfilationFragment.newInstance(step.gdprConfigurationData) }
            Step.ChooseRetailers -> showStep(TAG_CHOOSE_RETAILERS) { ChooseRetailersFragment.newInstance() }
            Step.Finishing -> Unit
            is Step.Finish -> onFinishSequence(step.statusFinish)
            is Step.Error -> if (!errorDialog.isShowing) errorDialog.show()
        }
    }

    /**
     * Replaces the shown step, unless it is already the one shown (e.g. after a configuration change).
     */
    private fun showStep(tag: String, create: () -> Fragment) {
        if (supportFragmentManager.findFragmentByTag(tag) != null) return
        supportFragmentManager.beginTransaction()
            .replace(R.id.container_fragment, create(), tag)
            .commit()
    }

    private fun onFinishSequence(statusFinish: StatusFinish) {
        when (statusFinish) {
            StatusFinish.Main -> openMain()
            is StatusFinish.DeepLink -> UriDispatcherActivityBuilder()
                .with(this)
                .data(statusFinish.uri)
                .pushSource(statusFinish.pushSource)
                .extras(intent.extras)
                .build()
                .start()
            // A push whose intent can't be built opens the main screen instead.
            is StatusFinish.Push -> statusFinish.pushIntentResult
                .onSuccess { startActivity(it) }
                .onFailure { openMain() }
        }
        finish()
    }

    private fun openMain() {
        MainActivityBuilder()
            .with(this)
            .from(OnBoardingIdf)
            .build()
            .start()
    }

    companion object {
        /** Set on the launch intent of a tapped push: the push id. */
        const val EXTRA_PUSH_ID = "it.jalvatia.android.splash.pushId"
        /** The deep link of the tapped push. */
        const val EXTRA_PUSH_DEEP_LINK = "it.jalvatia.android.splash.pushDeepLink"
        /** Who sent the push or link ("engage" for the Engage SDK). */
        const val EXTRA_PUSH_SOURCE = "it.jalvatia.android.splash.pushSource"
        const val EXTRA_PUSH_CAMPAIGN_ID = "it.jalvatia.android.splash.pushCampaignId"

        private const val TAG_INIT = "splash_init"
        private const val TAG_COUNTRY = "splash_country"
        private const val TAG_PRIVACY = "splash_privacy"
        private const val TAG_PROFILATION = "splash_profilation"
        private const val TAG_CHOOSE_RETAILERS = "splash_choose_retailers"
    }
}
