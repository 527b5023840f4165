/*
 * Answers CardPlus questions for the app and fires AppsFlyer retargeting requests, all driven by
 * remote config, the package manager and a per-retailer ecosystem status. Label and loyalty checks
 * map a retailer to an ecosystem and ask for its status given whether CardPlus is installed.
 * Retargeting runs on a private coroutine scope: it reads the GDPR profiling consent, resolves an
 * advertising id, builds a onelink URL and calls the AppsFlyer service. One shared instance is
 * reached through getInstance, which builds it with the default collaborators.
 */
package it.jalvatia.android.ui.cardplus.utils

import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import androidx.annotation.StringRes
import com.melretec.core.sftracker.ImpressionIdentifier
import com.melretec.networking.service.appsflyer.AppsFlyerServiceDao
import com.melretec.sftracker.dvc.session.identifiers.MemoIdf
import com.melretec.sftracker.dvc.session.identifiers.RetailerDetailsIdf
import com.melretec.sftracker.dvc.session.identifiers.StoreIdf
import com.melretec.sftracker.dvc.session.identifiers.TabBarIdf
import it.jalvatia.android.DCApplication
import it.jalvatia.android.R
import it.jalvatia.android.data.remote.ApiOrchestratorProvider
import it.jalvatia.android.retailer.contract.model.Retailer
import it.jalvatia.android.retailer.contract.model.Store
import it.jalvatia.android.utils.QueryIntentUtils
import it.jalvatia.android.utils.gdpr.GdprPersistenceImpl
import it.jalvatia.android.utils.gdpr.PermissionKey
import it.jalvatia.android.utils.intent.ImplicitIntent
import it.jalvatia.android.utils.remoteconfig.CardPlusRemoteConfig
import it.jalvatia.android.utils.remoteconfig.CardPlusRemoteConfigData
import it.jalvatia.dataaccess.entity.gdpr.permission.GdprDaoFactoryImpl
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Implementation of [CardPlusContract]
 */
class CardPlusContractImpl(
    private val remoteConfigData: CardPlusRemoteConfigData = CardPlusRemoteConfig().getRemoteConfig(),
    private val packageManager: PackageManager = DCApplication.appContext.packageManager,
    private val cardPlusEcosystemProvider: (Retailer) -> CardPlusEcosystem = RetailerToEcosystemMapper,
    private val advertisingIdProvider: (Boolean) -> String? = AdvertisingIdProvider,
    private val cardPlusProperty: CardPlusProperty = CardPlusPropertyImpl(),
    private val gdprPersistence: GdprPersistenceImpl =
        GdprPersistenceImpl(GdprDaoFactoryImpl().gdprPermissionDao),
    private val appsFlyerServiceDao: AppsFlyerServiceDao =
        ApiOrchestratorProvider.apiOrchestration.getAppsFlyerServiceDao(),
    private val cardPlusIntentBuilder: CardPlusEcosystemIntentBuilder = CardPlusEcosystemIntentBuilder(),
    dispatcher: CoroutineDispatcher = Dispatchers.IO,
) : CardPlusContract {

    /**
     * Launch job requestRetargeting AppsFlyer
     * @param cpOneLinkType the source which triggers the intent launch
     */
    private fun launchRetargeting(cpOneLinkType: CpOneLinkType) {
        // Cancelling the previous job first means that when calls come quickly, only the latest
        // retargeting request is still running.
        retargetingJob?.cancel()
        retargetingJob = coroutineScope.launch {
            val shouldSendAdvId = hasProfilingPermission()
            // The consent flag decides which id the provider hands back; a null id ends the
            // coroutine without sending anything.
            val advertisingId = advertisingIdProvider(shouldSendAdvId) ?: return@launch
            val url = remoteConfigData.onelinkRetargeting(
                cardPlusProperty,
                cpOneLinkType.source,
                advertisingId
            )
            // A failed request is only logged as a warning and never reaches the caller, and a
            // successful result is not used.
            val result = appsFlyerServiceDao.oneLinkRetargeting(url)
            result.onFailure {
                Timber.w(it)
            }
            // Inside launch the receiver is the launched coroutine, so this cancels only that job
            // and not the shared coroutineScope.
            cancel()
        }
    }

    /**
     * Check if the user has accepted profiling
     */
    private suspend fun hasProfilingPermission(): Boolean =
        gdprPersistence.getUserSettingsIncludingWhenIsEmpty().firstOrNull()
            ?.otherPermissions?.get(PermissionKey.PROFILING)?.wasGranted == true


    override fun downloadFromGooglePlay(uri: String): Intent =
        Intent(Intent.ACTION_VIEW).apply { data = Uri.parse(uri) }

    /**
     * Converts a screen [ImpressionIdentifier] into the corresponding [CpOneLinkType] source.
     * @param identifier the screen impression identifier
     * @return the matching [CpOneLinkType]; defaults to [CpOneLinkType.NAVIGATION] for unknown identifiers
     */
    private fun impressionToSession(identifier: ImpressionIdentifier) = when (identifier) {
        is TabBarIdf -> CpOneLinkType.NAVIGATION
        is MemoIdf -> CpOneLinkType.MEMO
        is StoreIdf -> CpOneLinkType.STORE
        is RetailerDetailsIdf -> CpOneLinkType.RETAILER
        else -> {
            CpOneLinkType.NAVIGATION
        }
    }

    /**
     * The store is passed to the builder only when it is non-null. The same cardPlusIntentBuilder
     * instance, held by this object, is reused on every call.
     */
    override fun getCardPlusIntent(
        retailer: Retailer,
        source: ImpressionIdentifier,
        store: Store?,
    ) = cardPlusIntentBuilder
        .cardPlusEcosystem(cardPlusEcosystemProvider(retailer))
        .retailer(retailer)
        .from(source)
        .cardPlusInstalled(isCardPlusInstalled())
        .apply { store?.let { withStore(it) } }
        .build()
        .intent

    @StringRes
    override fun getLabelButton(retailer: Retailer): Int =
        when (cardPlusEcosystemProvider(retailer).getStatusEcosystem(isCardPlusInstalled())) {
            // The two open-detail statuses get the use-card label. These are the same statuses for
            // which hasLoyaltyProgram returns true.
            CardPlusStatus.STATUS_OPEN_DETAIL_CARD_BY_LOYALTY,
            CardPlusStatus.STATUS_OPEN_DETAIL_CARD_BY_RETAILER,
            -> R.string.cp_use_card

            // Any status not listed in these two branches falls through to the discover-app label.
            CardPlusStatus.STATUS_ADD_CARD_BY_LOYALTY,
            CardPlusStatus.STATUS_ADD_CARD_BY_RETAILER,
            -> R.string.cp_add_card

            else -> R.string.cp_discover_app
        }

    override fun getOnLinkInstallation(impressionSource: ImpressionIdentifier): String =
        remoteConfigData.onelinkInstallation(
            cardPlusProperty,
            impressionToSession(impressionSource).source
        )

    override fun hasLoyaltyProgram(retailer: Retailer): Boolean =
        cardPlusEcosystemProvider(retailer).getStatusEcosystem(isCardPlusInstalled()).let {
            // The result is true only when the status is one of the open-detail statuses. An
            // add-card status returns false.
            it == CardPlusStatus.STATUS_OPEN_DETAIL_CARD_BY_LOYALTY || it == CardPlusStatus.STATUS_OPEN_DETAIL_CARD_BY_RETAILER
        }

    override fun isCardPlusInstalled(): Boolean {
        // If no launch intent exists for the package, it counts as not installed and the activity
        // query is skipped.
        val intent =
            packageManager.getLaunchIntentForPackage(cardPlusProperty.cardPlusPackage) ?: return false
        val infoList = QueryIntentUtils
            .queryIntent(packageManager, intent, PackageManager.MATCH_DEFAULT_ONLY)
        // The app counts as installed only when at least one activity resolves for the launch
        // intent under MATCH_DEFAULT_ONLY.
        return !infoList.isEmpty()
    }

    /**
     * This returns null whenever browseIntent returns null. Otherwise, the two flags open the
     * wallet in a new task and clear any task already there.
     */
    override fun openWalletDL(): Intent? =
        ImplicitIntent.browseIntent(cardPlusProperty.cardPlusWalletDeeplink)?.apply {
            addFlags(
                Intent.FLAG_ACTIVITY_NEW_TASK or
                        Intent.FLAG_ACTIVITY_CLEAR_TASK
            )
        }

    @SuppressLint("CheckResult")
    override fun requestRetargetingAppsFlyer(cpOneLinkType: CpOneLinkType) {
        // When remote config is disabled, no coroutine is launched and any earlier job is left as
        // it is.
        if (remoteConfigData.enabled) launchRetargeting(cpOneLinkType)
    }

    private var retargetingJob: Job? = null

    /**
     * isCardPlusEnabled keeps the value it reads on its first call. requestRetargetingAppsFlyer,
     * by contrast, reads remoteConfigData.enabled every time.
     */
    private val enabledLazy = lazy { remoteConfigData.enabled }
    private fun isEnabledCached() = enabledLazy.value
    override fun getListOfLoyaltyPrograms(): List<String> = remoteConfigData.listOfLoyalityPrograms

    override fun isCardPlusEnabled(): Boolean = isEnabledCached()

    /**
     * The SupervisorJob keeps one failed retargeting coroutine from cancelling the scope, so later
     * launches still run. This initializer runs during construction, so the scope exists before
     * any method call.
     */
    private val coroutineScope = CoroutineScope(dispatcher + SupervisorJob())

    companion object {
        // Volatile together with the synchronized second null check means at most one instance is
        // created and published, even when threads race on the first call.
        @Volatile
        private var instance: CardPlusContractImpl? = null

        @JvmStatic
        fun getInstance() = instance ?: synchronized(this) {
            instance ?: CardPlusContractImpl().also { instance = it }
        }
    }
}
