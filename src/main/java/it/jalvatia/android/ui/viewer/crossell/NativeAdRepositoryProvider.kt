package it.jalvatia.android.ui.viewer.crossell

import android.content.Context
import com.melretec.core.sftracker.ImpressionIdentifier
import it.jalvatia.android.category.contract.model.Category
import it.jalvatia.android.data.remote.coroutines.DFPNativeRequestProvider
import it.jalvatia.android.ui.common.repositories.coroutines.NativeAdRepository
import it.jalvatia.android.ui.common.repositories.coroutines.NativeAdRepositoryImpl
import it.jalvatia.android.ui.common.repositories.toNativeAdFetchPolicy
import it.jalvatia.android.ui.mainscreen.highlight.data.AdvertisePolicyImpl

/**
 * Native ads for a grid shown under [source]: the advertise policy of that source decides how many
 * ads are fetched, and the DFP provider requests them for [category].
 */
fun DFPNativeRequestProvider.DFPNativeRequestProviderFactory.provideNativeAdRepository(
    advertisePolicyImplFactory: AdvertisePolicyImpl.AdvertisePolicyImplFactory,
    nativeAdRepositoryFactory: NativeAdRepositoryImpl.NativeAdRepositoryImplFactory,
    source: ImpressionIdentifier,
    context: Context,
    category: Category?,
): NativeAdRepository = nativeAdRepositoryFactory.create(
    advertisePolicyImplFactory.create(source).toNativeAdFetchPolicy(),
    create(context.applicationContext, category),
)
