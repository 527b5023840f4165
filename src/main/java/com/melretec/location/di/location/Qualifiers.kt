package com.melretec.location.di.location

import javax.inject.Qualifier

/**
 * The callback run after the country changed, so the app updates what depends on it.
 */
@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class UpdateApplication

/**
 * The flow of position updates (Flow<LatLng>).
 */
@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class ObserveLocationTypeUpdate

/**
 * Whether the location warning banner is to be shown (() -> Boolean).
 */
@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class LocationBannerIsShow
