package it.jalvatia.android.utils

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri

import androidx.core.content.FileProvider

import it.jalvatia.android.DCApplication
import it.jalvatia.android.R

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.Locale

import kotlin.jvm.JvmStatic

import timber.log.Timber

object ImageStoreHelper {

    const val IMAGE_DIR_ACTIVE_PRODUCT = "active_product_images"
    const val IMAGE_DIR_MEMO = "memo_images"

    private fun imageFile(type: String, id: String): File =
        File(imageDir(type), String.format(Locale.US, "%s.jpg", id))

    private fun imageDir(type: String): File {
        val file = File(DCApplication.getAppContext().filesDir, type)

        // mkdirs returns false when the directory already exists, so this logs only on first
        // creation.
        if (file.mkdirs()) {
            Timber.d("resource images dir created (" + file.absolutePath + ")")
        }

        return file
    }

    @JvmStatic
    fun getImagePathUri(context: Context, directory: String, resourceId: String): Uri {
        return FileProvider.getUriForFile(
            context,
            context.getString(R.string.file_provider_authorities),
            imageFile(directory, resourceId)
        )
    }

    fun getImagePathString(directory: String, resourceId: String): String =
        "file://" + imageFile(directory, resourceId).absolutePath

    @JvmStatic
    fun saveImage(directory: String, resourceId: String, image: Bitmap): Boolean {
        var out: FileOutputStream? = null
        return try {
            out = FileOutputStream(imageFile(directory, resourceId))
            // JPEG at quality 90; a file with the same id is overwritten.
            image.compress(Bitmap.CompressFormat.JPEG, 90, out)
            true
        } catch (e: IOException) {
            Timber.e(e, "error saving image file")
            false
        } finally {
            // out stays null if opening fails, so close runs only on an opened stream. Close
            // errors are logged and do not change the result.
            if (out != null) {
                try {
                    out.close()
                } catch (e: IOException) {
                    Timber.e(e, "error closing image file")
                }
            }
        }
    }
}
