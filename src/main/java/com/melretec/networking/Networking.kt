/*
 * Assembles one HTTP stack (an optional disk cache, an OkHttp client, Gson and Retrofit) and
 * passes it, with the credential, key and base-URL providers, to DaoFactoryImpl. It then
 * re-exposes that factory's DAOs through the DaoFactory interface. The stack is a chain of lazy
 * values: cache, then client, then Retrofit, then factory. The first DAO property initializer
 * reads daoFactoryImpl while the object is being constructed, so the whole chain is built at
 * creation. Errors reported by the DAOs pass through a callback into a shared flow that callers
 * collect, and country changes go through updateCountry.
 */
package com.melretec.networking

import android.content.Context

import com.google.gson.Gson
import com.melretec.core.Country
import com.melretec.networking.core.DaoFactory
import com.melretec.networking.core.DaoFactoryImpl
import com.melretec.networking.coroutines.service.tracking_url.TrackingUrlServiceDao
import com.melretec.networking.service.addon.AddonServiceDao
import com.melretec.networking.service.appsflyer.AppsFlyerServiceDao
import com.melretec.networking.service.assets.AssetsServiceDao
import com.melretec.networking.service.carouselstory.CarouselStoryServiceDao
import com.melretec.networking.service.category.CategoryServiceDao
import com.melretec.networking.service.domination.DominationServiceDao
import com.melretec.networking.service.flyer.FlyerServiceDao
import com.melretec.networking.service.flyergib.FlyerGibServiceDao
import com.melretec.networking.service.flyerinsert.FlyerInsertServiceDao
import com.melretec.networking.service.gdpr.PrivacyPolicyServiceDao
import com.melretec.networking.service.mobileuser.MobileUserServiceDao
import com.melretec.networking.service.productattributes.ProductAttributesServiceDao
import com.melretec.networking.service.productbrands.ProductBrandsServiceDao
import com.melretec.networking.service.productcategories.ProductCategoriesServiceDao
import com.melretec.networking.service.productproducts.ProductProductServiceDao
import com.melretec.networking.service.publication.PublicationServiceDao
import com.melretec.networking.service.retailer.RetailerServiceDao
import com.melretec.networking.service.searchfilters.SearchFiltersServiceDao
import com.melretec.networking.service.searchfilters.bybrands.SearchFiltersServiceByBrandsDao
import com.melretec.networking.service.sharedbrand.SharedBrandServiceDao
import com.melretec.networking.service.sharedcategory.SharedCategoryServiceDao
import com.melretec.networking.service.splunk.SplunkServiceDao
import com.melretec.networking.service.store.StoreServiceDaoCoroutines
import com.melretec.networking.service.storehour.StoreHourServiceDao
import com.melretec.networkingcore.ApiBaseUrlProvider
import com.melretec.networkingcore.Environment
import com.melretec.networkingcore.buildGson
import com.melretec.networkingcore.buildOkHttpClientCoroutinesNetworking
import com.melretec.networkingcore.buildRetrofitInstance
import com.melretec.networkingcore.buildCache
import com.melretec.networkingcore.UserAgentProvider
import com.melretec.networkingcore.data.BaseURL
import com.melretec.networkingcore.data.PublicationBaseURL
import com.melretec.networkingcore.data.SplunkBaseURL
import com.melretec.networkingcore.exception.RichNetworkingException
import com.melretec.networkingcore.publication.PublicationKeyProvider
import com.melretec.networkingcore.melmerio.ApiKeyProvider
import com.melretec.networkingcore.melmerio.ApiUserAndPasswordProvider
import com.melretec.resources.PropertiesManager

import java.io.File

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

import okhttp3.Cache
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit

/**
 * The publication base URL defaults from the environment alone, while the general API base URL
 * defaults from the application context.
 */
class Networking(
    val userAgentProvider: UserAgentProvider,
    val userAndPasswordProvider: ApiUserAndPasswordProvider,
    val apiKeyProvider: ApiKeyProvider,
    val publicationKeyProvider: PublicationKeyProvider,
    initialCountry: Country,
    val environment: Environment,
    // Used to initialize other dependencies like the base URL and the properties manager
    val applicationContext: Context,
    val apiBaseUrlProvider: ApiBaseUrlProvider = BaseURL(applicationContext),
    private val publicationBaseUrlProvider: ApiBaseUrlProvider = PublicationBaseURL(environment),
    cacheDir: File? = null,
    coroutinesScope: CoroutineScope
) : DaoFactory {

    /**
     * Public and mutable, but assigning it directly does not reach daoFactoryImpl; only
     * updateCountry changes the country handed to the factory.
     */
    var currentCountry = initialCountry

    /**
     * Created with no replay and no extra buffer, so an emitted exception reaches only the
     * collectors active at that moment; with no subscriber, emit returns at once and the exception
     * is dropped.
     */
    private val networkingExceptionFlow by lazy { MutableSharedFlow<RichNetworkingException>() }

    // Forwards network exceptions reported by the DAOs to the shared flow
    private val exceptionCallback: (RichNetworkingException) -> Unit = { exception ->
        coroutinesScope.launch {
            // emit is a suspending call, which is why the callback launches a coroutine in the
            // supplied scope instead of emitting in place; once that scope is cancelled, later
            // exceptions are no longer forwarded.
            networkingExceptionFlow.emit(exception)
        }
    }

    /**
     * Null when no cache directory was passed, and that null is what the client builder then
     * receives.
     */
    private val cache: Cache? by lazy {
        cacheDir?.let {
            buildCache(it)
        }
    }

    /**
     * A getter fixed to NONE, so HTTP logging stays off whatever the environment is.
     */
    private val httpLogLevel
        get() = HttpLoggingInterceptor.Level.NONE

    // Basic functionalities setup
    private val okHttpClient by lazy {
        // One client shared by every DAO through Retrofit; its dispatcher is what updateCountry
        // cancels.
        buildOkHttpClientCoroutinesNetworking(
            cache,
            httpLogLevel
        )
    }

    private val gson: Gson by lazy {
        buildGson()
    }

    private val retrofit: Retrofit by lazy {
        buildRetrofitInstance(
            okHttpClient,
            gson
        )
    }

    /**
     * Takes initialCountry rather than currentCountry; the two are equal here because construction
     * forces this value before updateCountry can run. The Splunk base URL is built here from the
     * environment and the PropertiesManager instance for the application context.
     */
    private val daoFactoryImpl: DaoFactoryImpl by lazy {
        DaoFactoryImpl(
            retrofit,
            userAndPasswordProvider,
            initialCountry,
            userAgentProvider,
            apiBaseUrlProvider,
            apiKeyProvider,
            publicationKeyProvider,
            publicationBaseUrlProvider,
            SplunkBaseURL(environment, PropertiesManager.getInstance(applicationContext)),
            exceptionCallback
        )
    }

    override fun updateCountry(country: Country) {
        // Cancels every queued and running call on the shared client first, so requests made for
        // the old country end as cancelled rather than completing after the switch.
        okHttpClient.dispatcher.cancelAll()
        daoFactoryImpl.updateCountry(country)
        // Set last, so currentCountry changes only after the factory has been switched.
        currentCountry = country
    }

    /**
     * Each DAO property reads daoFactoryImpl once, during construction, and stores that reference;
     * later reads return the stored object and never consult daoFactoryImpl again. This first
     * initializer is the one that forces the lazy chain from cache through daoFactoryImpl.
     */
    override val storeHourServiceDao: StoreHourServiceDao =
        daoFactoryImpl.storeHourServiceDao

    override val flyerServiceDao: FlyerServiceDao =
        daoFactoryImpl.flyerServiceDao

    override val mobileUserDao: MobileUserServiceDao =
        daoFactoryImpl.mobileUserDao

    override val assetsServiceDao: AssetsServiceDao =
        daoFactoryImpl.assetsServiceDao

    override val addonServiceDao: AddonServiceDao =
        daoFactoryImpl.addonServiceDao

    override val flyerGibServiceDao: FlyerGibServiceDao =
        daoFactoryImpl.flyerGibServiceDao

    override val storeServiceCoroutinesDao: StoreServiceDaoCoroutines =
        daoFactoryImpl.storeServiceCoroutinesDao

    override val searchFiltersServiceDao: SearchFiltersServiceDao =
        daoFactoryImpl.searchFiltersServiceDao

    override val searchFiltersServiceByBrandsDao: SearchFiltersServiceByBrandsDao =
        daoFactoryImpl.searchFiltersServiceByBrandsDao

    override val dominationServiceDao: DominationServiceDao =
        daoFactoryImpl.dominationServiceDao

    override val carouselStoryServiceDao: CarouselStoryServiceDao =
        daoFactoryImpl.carouselStoryServiceDao

    override val trackingUrlDao: TrackingUrlServiceDao =
        daoFactoryImpl.trackingUrlDao

    override val sharedCategoryServiceDao: SharedCategoryServiceDao =
        daoFactoryImpl.sharedCategoryServiceDao

    override val sharedBrandServiceDao: SharedBrandServiceDao =
        daoFactoryImpl.sharedBrandServiceDao

    override val retailerServiceDao: RetailerServiceDao =
        daoFactoryImpl.retailerServiceDao

    override val categoryServiceDao: CategoryServiceDao =
        daoFactoryImpl.categoryServiceDao

    override val privacyPolicyServiceDao: PrivacyPolicyServiceDao =
        daoFactoryImpl.privacyPolicyServiceDao

    override val publicationServiceDao: PublicationServiceDao =
        daoFactoryImpl.publicationServiceDao

    override val flyerInsertServiceDaoCoroutines: FlyerInsertServiceDao =
        daoFactoryImpl.flyerInsertServiceDaoCoroutines

    override val productProductServiceDao: ProductProductServiceDao =
        daoFactoryImpl.productProductServiceDao

    override val productAttributesServiceDao: ProductAttributesServiceDao =
        daoFactoryImpl.productAttributesServiceDao

    override val productBrandsServiceDao: ProductBrandsServiceDao =
        daoFactoryImpl.productBrandsServiceDao

    override val productCategoriesServiceDao: ProductCategoriesServiceDao =
        daoFactoryImpl.productCategoriesServiceDao

    override val appsFlyerServiceDao: AppsFlyerServiceDao =
        daoFactoryImpl.appsFlyerServiceDao

    override val splunkServiceCoroutinesDao: SplunkServiceDao =
        daoFactoryImpl.splunkServiceCoroutinesDao

    /**
     * Returns the mutable flow itself, so holders can collect exceptions and can also emit into
     * it.
     */
    val networkingExceptionCoroutines get() = networkingExceptionFlow
}
