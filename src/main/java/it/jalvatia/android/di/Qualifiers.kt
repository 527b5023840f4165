/*
 * Qualifier annotations let Dagger tell apart bindings that share a type; binary retention keeps
 * them in class files but hides them from reflection.
 */
package it.jalvatia.android.di

import javax.inject.Qualifier

@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class IsTablet

@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class DateWithoutTime

@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class HasConnection

@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class IoCoroutinesDispatcher

/**
 * Marks the Integer column count given to the addon position logic provider.
 */
@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class NumberOfColumns

@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class ObserveApiEngineComplete

@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class ObserveNetworkingConnection

@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class DisplayResolution

/**
 * Marks the Boolean passed as isAlmostAndroidTwelve to the Bluetooth session controller provider.
 */
@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class SupportsAndroidS

@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class UtmSource
