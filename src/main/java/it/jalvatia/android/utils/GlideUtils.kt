/*
 * Wraps Glide bitmap loading in a Result and checks whether a Context can still be used for a
 * Glide request.
 */
package it.jalvatia.android.utils

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap

import com.bumptech.glide.RequestManager
import com.bumptech.glide.request.FutureTarget

fun getSizedBitmap(url: String?, glide: RequestManager, width: Int = 0, height: Int = 0): Result<FutureTarget<Bitmap>> =
    runCatching {
        // Thrown inside runCatching, so a null or empty url becomes a failed Result.
        if (url.isNullOrEmpty()) {
            throw IllegalArgumentException("The url provided is null or empty!")
        }
        val request = glide.asBitmap().load(url)
        // Both sizes must be positive, so width 200 with height 0 falls back to submit().
        val future = if (width > 0 && height > 0)
            request.submit(width, height)
        else
            request.submit()

        future
    }

fun Context?.isValidForGlide() = if (this == null)
    false
else if (this is Activity && (this.isDestroyed || this.isFinishing))
    false
else true
