/*
 * Creates each Retrofit endpoint interface once, then builds every service from its endpoint, the
 * shared providers and a country passed in as an argument. Most DAO properties are proxies whose
 * dao field updateCountry overwrites with freshly built services. The endpoint objects are
 * therefore reused for every country, and only the service objects are replaced. Six properties
 * are anonymous objects with empty bodies that are never replaced. Every service receives the same
 * callbackError.
 */
package com.melretec.networking.core

import com.melretec.core.Country
import com.melretec.networking.coroutines.service.tracking_url.TrackingUrlServiceDao
import com.melretec.networking.service.addon.AddonService
import com.melretec.networking.service.addon.AddonServiceDaoProxy
import com.melretec.networking.service.carouselstory.CarouselStoryService
import com.melretec.networking.service.carouselstory.CarouselStoryServiceDaoProxy
import com.melretec.networking.service.carouselstory.endpoints.CarouselStoryEndPoints
import com.melretec.networking.service.addon.endpoints.AddonEndPoints
import com.melretec.networking.service.appsflyer.AppsFlyerService
import com.melretec.networking.service.appsflyer.AppsFlyerServiceDaoProxy
import com.melretec.networking.service.appsflyer.endpoints.AppsFlyerEndPoints
import com.melretec.networking.service.assets.AssetsService
import com.melretec.networking.service.assets.AssetsServiceDaoProxy
import com.melretec.networking.service.assets.endpoints.AssetsEndPoints
import com.melretec.networking.service.carouselstory.CarouselStoryServiceDao
import com.melretec.networking.service.category.CategoryServiceDao
import com.melretec.networking.service.domination.DominationService
import com.melretec.networking.service.domination.DominationServiceDaoProxy
import com.melretec.networking.service.domination.endpoints.DominationEndPoints
import com.melretec.networking.service.flyer.FlyerService
import com.melretec.networking.service.flyer.FlyerServiceDaoProxy
import com.melretec.networking.service.flyer.endpoints.FlyerEndPoints
import com.melretec.networking.service.flyergib.FlyerGibService
import com.melretec.networking.service.flyergib.FlyerGibServiceDaoProxy
import com.melretec.networking.service.flyergib.endpoints.FlyerGibEndPoints
import com.melretec.networking.service.flyerinsert.FlyerInsertService
import com.melretec.networking.service.flyerinsert.FlyerInsertServiceDaoProxy
import com.melretec.networking.service.flyerinsert.endpoints.FlyerInsertEndPoints
import com.melretec.networking.service.gdpr.PrivacyPolicyService
import com.melretec.networking.service.gdpr.PrivacyPolicyServiceDaoProxy
import com.melretec.networking.service.gdpr.endpoints.PrivacyPolicyEndPoints
import com.melretec.networking.service.mobileuser.MobileUserService
import com.melretec.networking.service.mobileuser.MobileUserServiceDaoProxy
import com.melretec.networking.service.mobileuser.endpoints.MobileUserEndPoints
import com.melretec.networking.service.productattributes.ProductAttributeServiceDaoProxy
import com.melretec.networking.service.productattributes.ProductAttributesService
import com.melretec.networking.service.productattributes.endpoints.ProductAttributesEndPoints
import com.melretec.networking.service.productbrands.ProductBrandsServiceDao
import com.melretec.networking.service.productcategories.ProductCategoriesServiceDao
import com.melretec.networking.service.productproducts.ProductProductServiceDao
import com.melretec.networking.service.publication.PublicationService
import com.melretec.networking.service.publication.PublicationServiceDaoProxy
import com.melretec.networking.service.publication.endpoints.PublicationEndPoints
import com.melretec.networking.service.retailer.RetailerServiceDao
import com.melretec.networking.service.searchfilters.SearchFiltersServiceDao
import com.melretec.networking.service.searchfilters.bybrands.SearchFiltersServiceByBrandsDao
import com.melretec.networking.service.sharedbrand.SharedBrandService
import com.melretec.networking.service.sharedbrand.SharedBrandServiceDaoProxy
import com.melretec.networking.service.sharedbrand.endpoints.SharedBrandEndPoints
import com.melretec.networking.service.sharedcategory.SharedCategoryService
import com.melretec.networking.service.sharedcategory.SharedCategoryServiceDaoProxy
import com.melretec.networking.service.sharedcategory.endpoints.SharedCategoryEndPoints
import com.melretec.networking.service.splunk.SplunkService
import com.melretec.networking.service.splunk.SplunkServiceDaoProxy
import com.melretec.networking.service.splunk.endpoints.SplunkEndPoints
import com.melretec.networking.service.store.StoreService
import com.melretec.networking.service.store.StoreServiceDaoCoroutinesProxy
import com.melretec.networking.service.store.endpoints.StoreEndPoints
import com.melretec.networking.service.storehour.StoreHourService
import com.melretec.networking.service.storehour.StoreHourServiceDaoProxy
import com.melretec.networking.service.retailer.RetailerService
import com.melretec.networking.service.category.CategoryService
import com.melretec.networking.service.category.CategoryServiceDaoProxy
import com.melretec.networking.service.category.endpoints.CategoryEndPoints
import com.melretec.networking.service.retailer.RetailerServiceDaoProxy
import com.melretec.networking.service.retailer.endpoints.RetailerEndPoints
import com.melretec.networking.service.storehour.endpoints.StoreHourEndPoints
import com.melretec.networkingcore.ApiBaseUrlProvider
import com.melretec.networkingcore.SplunkBaseUrlProvider
import com.melretec.networkingcore.UserAgentProvider
import com.melretec.networkingcore.exception.RichNetworkingException
import com.melretec.networkingcore.melmerio.ApiKeyProvider
import com.melretec.networkingcore.melmerio.ApiUserAndPasswordProvider
import com.melretec.networkingcore.publication.PublicationKeyProvider
import retrofit2.Retrofit

/**
 * Builds the services of a country on one Retrofit instance. Each DAO is a proxy, so updateCountry
 * puts the services of the new country behind the same objects. The DAOs whose queries the app
 * doesn't call have no members and no service.
 */
@Suppress("UNUSED_PARAMETER")
class DaoFactoryImpl(
    retrofit: Retrofit,
    private val userAndPasswordProvider: ApiUserAndPasswordProvider,
    country: Country,
    private val userAgentProvider: UserAgentProvider,
    private val apiBaseUrlProvider: ApiBaseUrlProvider,
    private val apiKeyProvider: ApiKeyProvider,
    private val publicationKeyProvider: PublicationKeyProvider,
    private val publicationBaseUrlProvider: ApiBaseUrlProvider,
    private val splunkBaseUrlProvider: SplunkBaseUrlProvider,
    private val callbackError: (RichNetworkingException) -> Unit
) : DaoFactory {

    /**
     * Built once per factory from the one Retrofit instance. updateCountry reuses these endpoint
     * objects and rebuilds only the services that wrap them.
     */
    private val flyerEndPoints = retrofit.create(FlyerEndPoints::class.java)
    private val storeEndPoints = retrofit.create(StoreEndPoints::class.java)
    private val storeHourEndPoints = retrofit.create(StoreHourEndPoints::class.java)
    private val retailerEndPoints = retrofit.create(RetailerEndPoints::class.java)
    private val categoryEndPoints = retrofit.create(CategoryEndPoints::class.java)
    private val sharedCategoryEndPoints = retrofit.create(SharedCategoryEndPoints::class.java)
    private val sharedBrandEndPoints = retrofit.create(SharedBrandEndPoints::class.java)
    private val flyerGibEndPoints = retrofit.create(FlyerGibEndPoints::class.java)
    private val flyerInsertEndPoints = retrofit.create(FlyerInsertEndPoints::class.java)
    private val addonEndPoints = retrofit.create(AddonEndPoints::class.java)
    private val carouselStoryEndPoints = retrofit.create(CarouselStoryEndPoints::class.java)
    private val assetsEndPoints = retrofit.create(AssetsEndPoints::class.java)
    private val dominationEndPoints = retrofit.create(DominationEndPoints::class.java)
    private val privacyPolicyEndPoints = retrofit.create(PrivacyPolicyEndPoints::class.java)
    private val appsFlyerEndPoints = retrofit.create(AppsFlyerEndPoints::class.java)
    private val mobileUserEndPoints = retrofit.create(MobileUserEndPoints::class.java)
    private val productAttributesEndPoints = retrofit.create(ProductAttributesEndPoints::class.java)
    private val splunkEndPoints = retrofit.create(SplunkEndPoints::class.java)
    /**
     * Comes from the same Retrofit instance as the others. The difference for publications lies in
     * the providers publicationService passes along.
     */
    private val publicationEndPoints = retrofit.create(PublicationEndPoints::class.java)

    /**
     * Each builder takes the country as a parameter rather than reading a field, so one function
     * serves both the initial property and updateCountry. All builders except publicationService
     * and splunkService pass the same six shared arguments in the same order.
     */
    private fun flyerService(country: Country) = FlyerService(
        flyerEndPoints, userAndPasswordProvider, country, userAgentProvider, apiBaseUrlProvider, apiKeyProvider, callbackError
    )

    private fun storeService(country: Country) = StoreService(
        storeEndPoints, userAndPasswordProvider, country, userAgentProvider, apiBaseUrlProvider, apiKeyProvider, callbackError
    )

    private fun storeHourService(country: Country) = StoreHourService(
        storeHourEndPoints, userAndPasswordProvider, country, userAgentProvider, apiBaseUrlProvider, apiKeyProvider, callbackError
    )

    private fun retailerService(country: Country) = RetailerService(
        retailerEndPoints, userAndPasswordProvider, country, userAgentProvider, apiBaseUrlProvider, apiKeyProvider, callbackError
    )

    private fun sharedCategoryService(country: Country) = SharedCategoryService(
        sharedCategoryEndPoints, userAndPasswordProvider, country, userAgentProvider, apiBaseUrlProvider, apiKeyProvider, callbackError
    )

    private fun categoryService(country: Country) = CategoryService(
        categoryEndPoints, userAndPasswordProvider, country, userAgentProvider, apiBaseUrlProvider, apiKeyProvider, callbackError
    )

    private fun sharedBrandService(country: Country) = SharedBrandService(
        sharedBrandEndPoints, userAndPasswordProvider, country, userAgentProvider, apiBaseUrlProvider, apiKeyProvider, callbackError
    )

    private fun flyerGibService(country: Country) = FlyerGibService(
        flyerGibEndPoints, userAndPasswordProvider, country, userAgentProvider, apiBaseUrlProvider, apiKeyProvider, callbackError
    )

    private fun flyerInsertService(country: Country) = FlyerInsertService(
        flyerInsertEndPoints, userAndPasswordProvider, country, userAgentProvider, apiBaseUrlProvider, apiKeyProvider, callbackError
    )

    private fun addonService(country: Country) = AddonService(
        addonEndPoints, userAndPasswordProvider, country, userAgentProvider, apiBaseUrlProvider, apiKeyProvider, callbackError
    )

    private fun carouselStoryService(country: Country) = CarouselStoryService(
        carouselStoryEndPoints, userAndPasswordProvider, country, userAgentProvider, apiBaseUrlProvider, apiKeyProvider, callbackError
    )

    private fun assetsService(country: Country) = AssetsService(
        assetsEndPoints, userAndPasswordProvider, country, userAgentProvider, apiBaseUrlProvider, apiKeyProvider, callbackError
    )

    private fun dominationService(country: Country) = DominationService(
        dominationEndPoints, userAndPasswordProvider, country, userAgentProvider, apiBaseUrlProvider, apiKeyProvider, callbackError
    )

    private fun privacyPolicyService(country: Country) = PrivacyPolicyService(
        privacyPolicyEndPoints, userAndPasswordProvider, country, userAgentProvider, apiBaseUrlProvider, apiKeyProvider, callbackError
    )

    private fun appsFlyerService(country: Country) = AppsFlyerService(
        appsFlyerEndPoints, userAndPasswordProvider, country, userAgentProvider, apiBaseUrlProvider, apiKeyProvider, callbackError
    )

    private fun mobileUserService(country: Country) = MobileUserService(
        mobileUserEndPoints, userAndPasswordProvider, country, userAgentProvider, apiBaseUrlProvider, apiKeyProvider, callbackError
    )

    private fun productAttributesService(country: Country) = ProductAttributesService(
        productAttributesEndPoints, userAndPasswordProvider, country, userAgentProvider, apiBaseUrlProvider, apiKeyProvider, callbackError
    )

    /**
     * Differs from the standard builders in two arguments: publicationBaseUrlProvider takes the
     * place of apiBaseUrlProvider, and publicationKeyProvider takes the place of apiKeyProvider.
     */
    private fun publicationService(country: Country) = PublicationService(
        publicationEndPoints, userAndPasswordProvider, country, userAgentProvider,
        publicationBaseUrlProvider, publicationKeyProvider, callbackError
    )

    /**
     * Uses its own argument list and order. It has no API key provider, takes
     * splunkBaseUrlProvider for the base URL, and places the user agent provider before the
     * credentials.
     */
    private fun splunkService(country: Country) = SplunkService(
        splunkEndPoints, splunkBaseUrlProvider, userAgentProvider, userAndPasswordProvider, country, callbackError
    )

    /**
     * The type is inferred as the proxy class, not the DaoFactory interface type, which is what
     * lets updateCountry reach the dao field. Declaring the interface type here would break those
     * assignments. These initializers also read the endpoint fields through the builders, so they
     * must stay below them, or the services would get null endpoints.
     */
    override val flyerServiceDao = FlyerServiceDaoProxy(flyerService(country))
    override val storeServiceCoroutinesDao = StoreServiceDaoCoroutinesProxy(storeService(country))
    override val storeHourServiceDao = StoreHourServiceDaoProxy(storeHourService(country))
    override val sharedBrandServiceDao = SharedBrandServiceDaoProxy(sharedBrandService(country))
    override val flyerGibServiceDao = FlyerGibServiceDaoProxy(flyerGibService(country))
    override val flyerInsertServiceDaoCoroutines = FlyerInsertServiceDaoProxy(flyerInsertService(country))
    override val addonServiceDao = AddonServiceDaoProxy(addonService(country))
    override val assetsServiceDao = AssetsServiceDaoProxy(assetsService(country))
    override val dominationServiceDao = DominationServiceDaoProxy(dominationService(country))
    override val privacyPolicyServiceDao = PrivacyPolicyServiceDaoProxy(privacyPolicyService(country))
    override val appsFlyerServiceDao = AppsFlyerServiceDaoProxy(appsFlyerService(country))
    override val mobileUserDao = MobileUserServiceDaoProxy(mobileUserService(country))
    override val productAttributesServiceDao = ProductAttributeServiceDaoProxy(productAttributesService(country))
    override val splunkServiceCoroutinesDao = SplunkServiceDaoProxy(splunkService(country))

    /**
     * An empty anonymous object, like trackingUrlDao and the three product DAOs below.
     * updateCountry never touches any of these, so none of them depends on a country.
     */
    override val searchFiltersServiceDao: SearchFiltersServiceDao = object : SearchFiltersServiceDao {}
    override val searchFiltersServiceByBrandsDao: SearchFiltersServiceByBrandsDao = object : SearchFiltersServiceByBrandsDao {}
    /**
     * Unlike the empty objects around it, this property is a proxy, and updateCountry retargets
     * it.
     */
    override val carouselStoryServiceDao = CarouselStoryServiceDaoProxy(carouselStoryService(country))
    override val trackingUrlDao: TrackingUrlServiceDao = object : TrackingUrlServiceDao {}
    override val sharedCategoryServiceDao = SharedCategoryServiceDaoProxy(sharedCategoryService(country))
    override val retailerServiceDao = RetailerServiceDaoProxy(retailerService(country))
    override val categoryServiceDao = CategoryServiceDaoProxy(categoryService(country))
    /**
     * Built with the publication providers from publicationService, and retargeted last in
     * updateCountry.
     */
    override val publicationServiceDao = PublicationServiceDaoProxy(publicationService(country))
    override val productProductServiceDao: ProductProductServiceDao = object : ProductProductServiceDao {}
    override val productBrandsServiceDao: ProductBrandsServiceDao = object : ProductBrandsServiceDao {}
    override val productCategoriesServiceDao: ProductCategoriesServiceDao = object : ProductCategoriesServiceDao {}

    /**
     * Builds a full new set of services for the given country and swaps each into its proxy. All
     * 19 proxy properties get a new service here. The swaps happen one at a time in the order
     * below, so until the call returns, some DAOs already serve the new country while others still
     * serve the old one. Passing the current country again still rebuilds every service.
     */
    override fun updateCountry(country: Country) {
        flyerServiceDao.dao = flyerService(country)
        storeServiceCoroutinesDao.dao = storeService(country)
        storeHourServiceDao.dao = storeHourService(country)
        retailerServiceDao.dao = retailerService(country)
        categoryServiceDao.dao = categoryService(country)
        sharedCategoryServiceDao.dao = sharedCategoryService(country)
        sharedBrandServiceDao.dao = sharedBrandService(country)
        flyerGibServiceDao.dao = flyerGibService(country)
        flyerInsertServiceDaoCoroutines.dao = flyerInsertService(country)
        addonServiceDao.dao = addonService(country)
        carouselStoryServiceDao.dao = carouselStoryService(country)
        assetsServiceDao.dao = assetsService(country)
        dominationServiceDao.dao = dominationService(country)
        privacyPolicyServiceDao.dao = privacyPolicyService(country)
        appsFlyerServiceDao.dao = appsFlyerService(country)
        mobileUserDao.dao = mobileUserService(country)
        productAttributesServiceDao.dao = productAttributesService(country)
        splunkServiceCoroutinesDao.dao = splunkService(country)
        // A proxy added to the properties above also needs a line in this method. Without one, it
        // keeps the country it was first built with.
        publicationServiceDao.dao = publicationService(country)
    }
}
