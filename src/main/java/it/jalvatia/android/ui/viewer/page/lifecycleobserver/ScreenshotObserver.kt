/*
 * Watches the external MediaStore images collection and tells a listener when a reported image has
 * a path that looks like a screenshot. register must run first, and it attaches only while
 * read-storage permission is granted; callbacks then run on a handler bound to the main looper.
 * Each change queries the reported URI and reads its last row. The row's file path is matched
 * against a screenshot pattern and compared with the last path already reported, so repeated
 * callbacks for one file notify only once.
 */
package it.jalvatia.android.ui.viewer.page.lifecycleobserver

import android.Manifest.permission.READ_EXTERNAL_STORAGE
import android.content.Context
import android.content.pm.PackageManager
import android.database.ContentObserver
import android.database.Cursor
import android.net.Uri
import android.os.Handler
import android.provider.MediaStore
import androidx.core.content.ContextCompat
import timber.log.Timber
import java.util.regex.Pattern

class ScreenshotObserver(private val context: Context, private val screenshotListener: ScreenshotListener) : ContentObserver(Handler(context.mainLooper)) {

    private var registered = false
    private var lastScreenshotPath: String? = null
    /**
     * The match is case-insensitive and covers the whole path. It needs "screenshot" or
     * "screenshots" with a non-letter on both sides: "/Pictures/Screenshots/a.png" matches, but
     * "myscreenshots/a.png" does not.
     */
    private val screenshotPattern = Pattern.compile(".*[^a-z]screenshots?[^a-z].*", Pattern.CASE_INSENSITIVE)

    interface ScreenshotListener {
        fun onScreenshotDetected(path: String?, fileName: String?)
    }

    /**
     * A callback without a URI is passed to the two-argument overload, which ignores it.
     */
    override fun onChange(selfChange: Boolean) {
        onChange(selfChange, null)
    }

    fun register() {
        if (ContextCompat.checkSelfPermission(context, READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            Timber.w("screenshot observer not registered: missing storage permission!")
            return
        }

        // This flag keeps the same observer from being attached twice. Observation also covers
        // descendant URIs.
        if (registered) {
            return
        }
        registered = true
        context.contentResolver.registerContentObserver(
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
            true,
            this
        )
    }

    fun unregister() {
        context.contentResolver.unregisterContentObserver(this)
        registered = false
    }

    override fun onChange(selfChange: Boolean, uri: Uri?) {
        if (uri == null) {
            return
        }
        var cursor: Cursor? = null
        try {
            val projections = arrayOf(MediaStore.Images.ImageColumns.DISPLAY_NAME, MediaStore.Images.ImageColumns.DATA)
            cursor = context.contentResolver.query(uri, projections, null, null, null)
            cursor?.apply {
                if (moveToLast()) {
                    val nameIndex = getColumnIndex(MediaStore.Images.ImageColumns.DISPLAY_NAME)
                    val filePathIndex = getColumnIndex(MediaStore.Images.ImageColumns.DATA)
                    val fileName = getString(nameIndex)
                    val filePath = getString(filePathIndex)
                    if (isScreenshotPath(filePath) && filePath != lastScreenshotPath) {
                        // store & notify it
                        notifyScreenshot(fileName!!, filePath!!)
                        lastScreenshotPath = filePath
                    }
                }
                close()
            }
        } catch (e: Throwable) {
            // a failing query only skips this change
        } finally {
            cursor?.close()
        }
    }

    private fun notifyScreenshot(fileName: String, filePath: String) {
        // The argument order flips here: the listener receives the path first and the file name
        // second.
        screenshotListener.onScreenshotDetected(filePath, fileName)
    }

    private fun isScreenshotPath(path: String?): Boolean {
        return path != null && screenshotPattern.matcher(path).matches()
    }
}
