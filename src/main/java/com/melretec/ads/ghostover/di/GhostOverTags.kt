package com.melretec.ads.ghostover.di

import javax.inject.Qualifier

/**
 * The tags GhostOver ads are requested with, from the remote config.
 */
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class GhostOverTags
