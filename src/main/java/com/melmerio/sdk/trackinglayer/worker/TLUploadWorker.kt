/*
 * WorkManager job that initializes the SDK and then triggers an upload through the
 * TrackingLayerUploader resolved from the SDK's own Koin context.
 */
package com.melmerio.sdk.trackinglayer.worker

import android.content.Context

import androidx.work.Worker
import androidx.work.WorkerParameters

import com.melmerio.engage.SdkInitializer
import com.melmerio.engage.SdkKoinContext
import com.melmerio.engage.TrackingLayerUploader

import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * This worker triggers the upload of tracking events
 */
internal class TLUploadWorker(
  private val context: Context,
  params: WorkerParameters,
) : Worker(context, params), KoinComponent {

  /**
   * Lazy, so the uploader is looked up only when doWork reads it, after SdkInitializer.initialize
   * has run.
   */
  private val lazyUploader = inject<TrackingLayerUploader>()

  override fun doWork(): Result {
    SdkInitializer.initialize(context)
    lazyUploader.value.upload()
    return Result.success()
  }

  override fun getKoin(): Koin = SdkKoinContext.get()
}
