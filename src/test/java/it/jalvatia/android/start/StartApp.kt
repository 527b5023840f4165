package it.jalvatia.android.start

import android.app.Application
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.net.Uri
import it.jalvatia.android.testing.AppDriver
import it.jalvatia.android.testing.BackendStandIn
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast
import timber.log.Timber
import java.io.File

/**
 * The program's start (README, "Start"): the backend stand-in first, then the app under Robolectric
 * from its manifest (Application, then the launcher activity, or the activity that `-Dintent=<uri>`
 * opens), then the steps of `-Dsteps` separated by `;`:
 * `tap:<text>`, `tap:#<id name>`, `type:#<id name>=<text>`, `back`, `wait`,
 * `swipe:left` / `swipe:right` (drags the pager in sight as a finger would; left turns to the next page)
 * and `tapat:#<id name>@x,y` (a touch down and up at x,y px from the top-left of the view in sight
 * with that id, e.g. on a product of a flyer page: `tapat:#fragment_page_image@300,400`);
 * `backend:stop` and `backend:start` take the backend stand-in down and bring it back on the same address.
 * After the start and after each step it prints the texts on screen (and a new toast) and writes target/screen-<n>.png.
 * With `-Dlog` the app's log is printed too. Remote config serves stubs/remoteconfig/values.json
 * (or the file of `-Dremoteconfig.file`).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {

    companion object {
        @get:ClassRule
        @JvmStatic
        val backend = BackendStandIn()

        init {
            // Remote config serves the values file of the stand-in unless -Dremoteconfig.file names another.
            if (System.getProperty("remoteconfig.file").isNullOrBlank()) {
                System.setProperty("remoteconfig.file", backend.remoteConfigValues().path)
            }
            // -Dlog: the app's log (android.util.Log and Timber) goes to the output too.
            if (System.getProperty("log") != null) {
                ShadowLog.stream = System.out
                Timber.plant(Timber.DebugTree())
            }
        }
    }

    private val app: Application = RuntimeEnvironment.getApplication()
    private val driver = AppDriver(app)

    @Test
    fun start() {
        val intent = System.getProperty("intent")?.takeIf { it.isNotBlank() }
            ?.let { Intent(Intent.ACTION_VIEW, Uri.parse(it)) }
            ?: app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        driver.open(intent)
        show(0, "start")
        System.getProperty("steps").orEmpty().split(';').map { it.trim() }.filter { it.isNotEmpty() }
            .forEachIndexed { index, step ->
                when (step) {
                    "backend:stop" -> backend.stop()
                    "backend:start" -> backend.restart()
                    else -> driver.perform(step)
                }
                show(index + 1, step)
            }
    }

    private var toasts = 0

    private fun show(index: Int, step: String) {
        val activity = driver.activity
        println("=== screen $index after '$step': ${activity.javaClass.simpleName}${if (activity.isFinishing) " (finished: the app is closed)" else ""}")
        driver.texts().forEach { println("  $it") }
        // A message the app showed as a toast since the last screen.
        ShadowToast.shownToastCount().takeIf { it > toasts }?.let { toasts = it; println("  (toast: ${ShadowToast.getTextOfLatestToast()})") }
        val decor = activity.window.decorView
        val width = decor.width.coerceAtLeast(1)
        val height = decor.height.coerceAtLeast(1)
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        canvas.drawColor(Color.WHITE)
        driver.roots().forEach { root ->
            canvas.save()
            canvas.translate(((width - root.width) / 2).toFloat(), ((height - root.height) / 2).toFloat())
            root.draw(canvas)
            canvas.restore()
        }
        val file = File(System.getProperty("screens.dir", "target"), "screen-$index.png")
        file.parentFile.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("  (picture: ${file.absolutePath})")
    }
}
