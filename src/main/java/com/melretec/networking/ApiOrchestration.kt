package com.melretec.networking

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
import com.melretec.networking.service.publication.PublicationServiceDao
import com.melretec.networking.service.retailer.RetailerServiceDao
import com.melretec.networking.service.rx.places.LocationServiceDao
import com.melretec.networking.service.sharedbrand.SharedBrandServiceDao
import com.melretec.networking.service.sharedcategory.SharedCategoryServiceDao
import com.melretec.networking.service.store.StoreServiceDaoCoroutines
import com.melretec.networking.service.storehour.StoreHourServiceDao

/**
 * What the app reaches of the networking: the DAOs of the current country, the mobile user id and
 * the session id.
 */
abstract class ApiOrchestration {

    abstract val flyerServiceDao: FlyerServiceDao
    abstract val flyerGibServiceDao: FlyerGibServiceDao
    abstract val storeServiceCoroutinesDao: StoreServiceDaoCoroutines
    abstract val storeHourServiceDao: StoreHourServiceDao
    abstract val retailerServiceDao: RetailerServiceDao
    abstract val categoryServiceDao: CategoryServiceDao
    abstract val sharedBrandServiceDao: SharedBrandServiceDao
    abstract val sharedCategoryServiceDao: SharedCategoryServiceDao
    abstract val addonServiceDao: AddonServiceDao
    abstract val assetsServiceDao: AssetsServiceDao
    abstract val dominationServiceDao: DominationServiceDao
    abstract val locationDao: LocationServiceDao
    abstract val carouselStoryServiceDao: CarouselStoryServiceDao
    abstract val mobileUserServiceDao: MobileUserServiceDao
    abstract val flyerInsertServiceDao: FlyerInsertServiceDao
    abstract val publicationServiceDao: PublicationServiceDao

    abstract fun getPrivacyPolicyServiceDao(): PrivacyPolicyServiceDao

    abstract fun getAppsFlyerServiceDao(): AppsFlyerServiceDao

    /**
     * The mobile user id of the current country, or null while there is none.
     */
    abstract fun getMuidForCurrentCountry(): String?

    /**
     * The same as [getMuidForCurrentCountry]; callers read it in both forms.
     */
    @get:JvmName("muidForCurrentCountryValue")
    val muidForCurrentCountry: String?
        get() = getMuidForCurrentCountry()

    /**
     * The id of this run of the app, sent with tracking events.
     */
    abstract fun getSessionId(): String?
}
