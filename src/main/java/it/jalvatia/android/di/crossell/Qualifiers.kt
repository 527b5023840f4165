package it.jalvatia.android.di.crossell

import javax.inject.Qualifier

/**
 * The AdvertisePolicy of the cross-sell grid, built on CrossSellIdf.
 */
@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class CrossellAdvertisePolicy
