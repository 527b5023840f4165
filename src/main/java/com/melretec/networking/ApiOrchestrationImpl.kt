/*
 * Builds both networking stacks on one user agent provider, which gets the muid through
 * userInfoProvider. userInfoProvider looks the muid up in shared preferences on every call, so no
 * copy of it is held in memory. Every DAO property is a getter that asks Networking or
 * NetworkingRX again on each read instead of keeping the object. Mobile user creation runs in
 * coroutinesScope and saves the new muid under a key per country. An atomic flag keeps a second
 * creation from starting while one is in flight. The session id stays fixed for the life of the
 * instance.
 */
package com.melretec.networking

import android.content.Context
import com.melretec.core.Country
import com.melretec.core.countryCode
import com.melretec.networking.service.mobileuser.MobileUserHandler
import com.melretec.networking.service.mobileuser.userInfo.marketplacemigration.MelmerioMigrationUserInfoHandlerImpl
import com.melretec.networking.service.rx.NetworkingRX
import com.melretec.networkingcore.ApplicationInfo
import com.melretec.networkingcore.DeviceInfo
import com.melretec.networkingcore.Environment
import com.melretec.networkingcore.melmerio.ApiKeyProvider
import com.melretec.networkingcore.melmerio.ApiUserAndPasswordProvider
import com.melretec.networkingcore.publication.PublicationKeyProvider
import com.melretec.networkingcore.useragent.UserAgentProviderFromLocalInfo
import com.melretec.networkingcore.userInfo.SimpleUserInfoProvider
import java.io.File
import java.util.UUID
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Joins the coroutine services ([Networking]) and the Rx ones ([NetworkingRX]) for [country].
 *
 * The mobile user id (muid) of each country is kept in shared preferences. When the current country
 * has none, a mobile user is created as soon as [mobileUserHandler] allows it: at construction, and
 * again on each read of the muid while there is none. A user migrated from the other app passes its
 * id along, which is then marked as migrated.
 */
class ApiOrchestrationImpl(
    country: Country,
    environment: Environment,
    userAndPasswordProvider: ApiUserAndPasswordProvider,
    apiKeyProvider: ApiKeyProvider,
    publicationKeyProvider: PublicationKeyProvider,
    applicationInfo: ApplicationInfo,
    deviceInfo: DeviceInfo,
    cacheDir: File,
    private val applicationContext: Context,
    private val mobileUserHandler: MobileUserHandler,
    private val coroutinesScope: CoroutineScope
) : ApiOrchestration() {

    /**
     * Keys are "muid_" plus the country code (see muidKey), so every country keeps its own muid in
     * this one preferences file.
     */
    private val muidPreferences =
        applicationContext.getSharedPreferences("com.melretec.networking.mobileuser", Context.MODE_PRIVATE)

    /**
     * Null means no mobile user has been stored for that country yet. That null is what both
     * requestMobileUserIfNeeded and getMuidForCurrentCountry test.
     */
    private val userInfoProvider = object : SimpleUserInfoProvider {
        override fun getMuid(country: Country): String? = muidPreferences.getString(muidKey(country), null)
    }

    private val userAgentProvider = UserAgentProviderFromLocalInfo(applicationInfo, deviceInfo, userInfoProvider)

    /**
     * The constructor's country is only the starting country. Later code reads
     * networking.currentCountry, so a country change made through Networking is picked up here.
     */
    private val networking = Networking(
        userAgentProvider = userAgentProvider,
        userAndPasswordProvider = userAndPasswordProvider,
        apiKeyProvider = apiKeyProvider,
        publicationKeyProvider = publicationKeyProvider,
        initialCountry = country,
        environment = environment,
        applicationContext = applicationContext,
        cacheDir = cacheDir,
        coroutinesScope = coroutinesScope
    )

    /**
     * Its own cache folder: two HTTP caches must not share one.
     */
    private val networkingRX = NetworkingRX(
        userAgentProvider,
        userAndPasswordProvider,
        apiKeyProvider,
        country,
        applicationContext,
        cacheDir = File(cacheDir, "rx")
    )

    /**
     * Drawn once when the instance is built, so every call to getSessionId returns the same value
     * until a new ApiOrchestrationImpl is created.
     */
    private val sessionId = UUID.randomUUID().toString()

    /**
     * True while a creation coroutine is in flight. It is set in requestMobileUserIfNeeded and
     * cleared in that coroutine's finally block.
     */
    private val mobileUserRequestRunning = AtomicBoolean(false)

    init {
        // Init blocks and property initializers run in declaration order. This block comes after
        // muidPreferences, networking and the flag, which it reads; moved higher, it would see
        // them uninitialized.
        requestMobileUserIfNeeded()
    }

    /**
     * All of these getters forward to the coroutine stack except locationDao, the only one taken
     * from NetworkingRX.
     */
    override val flyerServiceDao get() = networking.flyerServiceDao
    override val flyerGibServiceDao get() = networking.flyerGibServiceDao
    override val storeServiceCoroutinesDao get() = networking.storeServiceCoroutinesDao
    override val storeHourServiceDao get() = networking.storeHourServiceDao
    override val sharedBrandServiceDao get() = networking.sharedBrandServiceDao
    override val sharedCategoryServiceDao get() = networking.sharedCategoryServiceDao
    override val retailerServiceDao get() = networking.retailerServiceDao
    override val categoryServiceDao get() = networking.categoryServiceDao
    override val addonServiceDao get() = networking.addonServiceDao
    override val assetsServiceDao get() = networking.assetsServiceDao
    override val dominationServiceDao get() = networking.dominationServiceDao
    override val locationDao get() = networkingRX.locationDao
    override val carouselStoryServiceDao get() = networking.carouselStoryServiceDao
    override val mobileUserServiceDao get() = networking.mobileUserDao
    override val flyerInsertServiceDao get() = networking.flyerInsertServiceDaoCoroutines
    override val publicationServiceDao get() = networking.publicationServiceDao

    override fun getPrivacyPolicyServiceDao() = networking.privacyPolicyServiceDao

    override fun getAppsFlyerServiceDao() = networking.appsFlyerServiceDao

    /**
     * Reads the muid of the country networking holds now, not the constructor's country. A null
     * result starts a creation as a side effect, but this call still returns null.
     */
    override fun getMuidForCurrentCountry(): String? =
        userInfoProvider.getMuid(networking.currentCountry)
            .also { if (it == null) requestMobileUserIfNeeded() }

    override fun getSessionId(): String = sessionId

    private fun muidKey(country: Country) = "muid_${country.countryCode}"

    /**
     * At most one creation runs at a time; a failure is logged and retried on a later read.
     */
    private fun requestMobileUserIfNeeded() {
        // Captured before the launch, so the muid is saved under the country that was current when
        // the request began, even if the country changes while it runs.
        val country = networking.currentCountry
        // The cheap checks come first. An existing muid, or a handler that refuses, ends the call
        // before the flag is touched.
        if (userInfoProvider.getMuid(country) != null || !mobileUserHandler.canMobileUserBeRequired()) return
        // compareAndSet lets exactly one caller through. Any concurrent caller returns here and
        // relies on the request already running.
        if (!mobileUserRequestRunning.compareAndSet(false, true)) return
        coroutinesScope.launch {
            try {
                val migrationHandler = MelmerioMigrationUserInfoHandlerImpl(applicationContext)
                // Null when there is nothing to migrate. It is passed to the request builder
                // either way; only a non-null value leads to markMigrated below.
                val migratedMuid = migrationHandler.getMuidToMigrate()
                val request = mobileUserHandler.getMobileUserRequestObject(migratedMuid)
                networking.mobileUserDao.createMobileUser(request)
                    .onSuccess { mobileUser ->
                        muidPreferences.edit().putString(muidKey(country), mobileUser.muid).apply()
                        // Runs only after the new muid is saved, so a failed creation does not
                        // mark the old id as migrated.
                        if (migratedMuid != null) migrationHandler.markMigrated(MelmerioMigrationUserInfoHandlerImpl.MUID_KEY)
                        mobileUserHandler.onNewMobileUser(country, mobileUser)
                    }
                    .onFailure { Timber.e(it) }
            } catch (exception: IllegalArgumentException) {
                // Only IllegalArgumentException is caught here. Failures the DAO reports through
                // its result go to onFailure above.
                Timber.e(exception)
            } finally {
                // Reset on success, on reported failure and on exceptions alike, so a later read
                // of the muid can start a new attempt.
                mobileUserRequestRunning.set(false)
            }
        }
    }
}
