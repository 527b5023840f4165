package it.jalvatia.android.di.preferredretailer

import javax.inject.Qualifier

/**
 * The ImpressionIdentifier of the onboarding, origin of the add, remove and sync events.
 */
@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class OnboardingOriginImpressionId

/**
 * The ImpressionIdentifier of the preferred retailers screen.
 */
@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class PreferredRetailerId
