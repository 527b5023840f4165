/*
 * WorkManager job that initializes the SDK and then runs the tracking-layer cleaner resolved
 * through Koin, reporting success once clean returns.
 */
package com.melmerio.sdk.trackinglayer.worker

import android.content.Context

import androidx.work.Worker
import androidx.work.WorkerParameters

import com.melmerio.engage.SdkInitializer
import com.melmerio.engage.SdkKoinContext
import com.melmerio.engage.TrackingLayerCleaner

import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

internal class TLCleaningWorker(
    private val context: Context,
    params: WorkerParameters,
) : Worker(context, params), KoinComponent {

  private val lazyCleaner: Lazy<TrackingLayerCleaner> = inject()

  override fun doWork(): Result {
    // Runs before lazyCleaner.value, because that first read is what resolves the cleaner from
    // Koin.
    SdkInitializer.initialize(context)
    lazyCleaner.value.clean()
    return Result.success()
  }

  override fun getKoin(): Koin = SdkKoinContext.get()
}
