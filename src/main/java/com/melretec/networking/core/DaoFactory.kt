/*
 * Declares the fixed set of coroutine DAOs the networking layer hands out, plus the one call that
 * retargets them to another country. A caller may keep a reference to any of these properties
 * across a country change, because updateCountry changes what is behind them rather than the
 * properties themselves. TrackingUrlServiceDao has no members, so trackingUrlDao offers nothing to
 * call.
 */
package com.melretec.networking.core

import com.melretec.core.Country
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

/**
 * The DAOs of the coroutine services. They stay the same objects when the country changes; their
 * requests follow the new country.
 */
interface DaoFactory {

    /**
     * Moves the services behind the properties below to the given country. The property objects
     * keep their identity, so references held elsewhere keep working after the call.
     */
    fun updateCountry(country: Country)

    val storeHourServiceDao: StoreHourServiceDao
    val flyerServiceDao: FlyerServiceDao
    val mobileUserDao: MobileUserServiceDao
    val assetsServiceDao: AssetsServiceDao
    val addonServiceDao: AddonServiceDao
    val flyerGibServiceDao: FlyerGibServiceDao
    val storeServiceCoroutinesDao: StoreServiceDaoCoroutines
    val searchFiltersServiceDao: SearchFiltersServiceDao
    val searchFiltersServiceByBrandsDao: SearchFiltersServiceByBrandsDao
    val dominationServiceDao: DominationServiceDao
    val carouselStoryServiceDao: CarouselStoryServiceDao
    /**
     * The interface has no members, so whatever object an implementation puts here has nothing for
     * callers to invoke.
     */
    val trackingUrlDao: TrackingUrlServiceDao
    val sharedCategoryServiceDao: SharedCategoryServiceDao
    val sharedBrandServiceDao: SharedBrandServiceDao
    val retailerServiceDao: RetailerServiceDao
    val categoryServiceDao: CategoryServiceDao
    val privacyPolicyServiceDao: PrivacyPolicyServiceDao
    val publicationServiceDao: PublicationServiceDao
    val flyerInsertServiceDaoCoroutines: FlyerInsertServiceDao
    val productProductServiceDao: ProductProductServiceDao
    val productAttributesServiceDao: ProductAttributesServiceDao
    val productBrandsServiceDao: ProductBrandsServiceDao
    val productCategoriesServiceDao: ProductCategoriesServiceDao
    val appsFlyerServiceDao: AppsFlyerServiceDao
    val splunkServiceCoroutinesDao: SplunkServiceDao
}
