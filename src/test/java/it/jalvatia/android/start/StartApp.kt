package it.jalvatia.android.start

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import it.jalvatia.android.testing.BackendStandIn
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import timber.log.Timber
import java.io.File

/**
 * The program's start (README, "Start"): the backend stand-in first, then the app under Robolectric
 * from its manifest (Application, then the launcher activity, or the activity that `-Dintent=<uri>`
 * opens), then the steps of `-Dsteps` separated by `;`:
 * `tap:<text>`, `tap:#<id name>`, `type:#<id name>=<text>`, `back`, `wait`.
 * After the start and after each step it prints the texts on screen and writes target/screen-<n>.png.
 * With `-Dlog` the app's log is printed too.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {

    companion object {
        @get:ClassRule
        @JvmStatic
        val backend = BackendStandIn()

        init {
            // -Dlog: the app's log (android.util.Log and Timber) goes to the output too.
            if (System.getProperty("log") != null) {
                ShadowLog.stream = System.out
                Timber.plant(Timber.DebugTree())
            }
        }
    }

    private val app: Application = RuntimeEnvironment.getApplication()
    private val screens = ArrayDeque<ActivityController<out Activity>>()

    @Test
    fun start() {
        val intent = System.getProperty("intent")?.takeIf { it.isNotBlank() }
            ?.let { Intent(Intent.ACTION_VIEW, Uri.parse(it)) }
            ?: app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        open(intent)
        show(0, "start")
        System.getProperty("steps").orEmpty().split(';').map { it.trim() }.filter { it.isNotEmpty() }
            .forEachIndexed { index, step ->
                perform(step)
                show(index + 1, step)
            }
    }

    private fun open(intent: Intent) {
        val info = app.packageManager.resolveActivity(intent, 0)?.activityInfo
            ?: error("no activity handles $intent")
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(info.name) as Class<Activity>
        screens.addLast(Robolectric.buildActivity(type, intent.setClassName(app, info.name)).setup())
        settle()
    }

    private fun settle() {
        repeat(20) {
            shadowOf(Looper.getMainLooper()).idle()
            shadowOf(app).nextStartedActivity?.let { open(it); return }
            Thread.sleep(50)
        }
        while (screens.size > 1 && screens.last().get().isFinishing) screens.removeLast().destroy()
    }

    private fun roots(): List<View> = listOfNotNull(
        screens.last().get().window.decorView,
        ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView,
    )

    private fun perform(step: String) {
        val (verb, argument) = (step.split(':', limit = 2) + "").let { it[0] to it[1] }
        when (verb) {
            "tap" -> tap(argument)
            "type" -> {
                val (id, text) = argument.split('=', limit = 2)
                (find(id) as? EditText ?: error("no field $id")).setText(text)
            }
            "back" -> {
                val dialog = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }
                if (dialog != null) dialog.onBackPressed() else screens.last().get().onBackPressed()
            }
            "wait" -> Thread.sleep(1000)
            else -> error("unknown step $step")
        }
        settle()
    }

    private fun tap(target: String) {
        find(target)?.let { view ->
            generateSequence(view) { it.parent as? View }.first { it.isClickable }.performClick()
            return
        }
        roots().flatMap { composeNodes(it) }.firstOrNull { node -> texts(node).any { it == target } }
            ?.let { node ->
                generateSequence(node) { it.parent }.firstNotNullOfOrNull { it.config.getOrNull(SemanticsActions.OnClick) }
                    ?.action?.invoke() ?: error("$target can't be tapped")
            } ?: error("nothing on screen reads $target")
    }

    private fun find(target: String): View? = roots().firstNotNullOfOrNull { root ->
        if (target.startsWith("#")) {
            val id = app.resources.getIdentifier(target.drop(1), "id", app.packageName)
            if (id == 0) null else root.findViewById<View>(id)
        } else {
            views(root).firstOrNull { it is TextView && it.isShown && it.text.toString() == target }
        }
    }

    private fun views(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { views(group.getChildAt(it)) } } ?: emptyList())

    private fun composeNodes(root: View): List<SemanticsNode> = views(root).filterIsInstance<ViewRootForTest>()
        .flatMap { flatten(it.semanticsOwner.unmergedRootSemanticsNode) }

    private fun flatten(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { flatten(it) }

    private fun texts(node: SemanticsNode): List<String> =
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
            node.config.getOrNull(SemanticsProperties.EditableText)?.text.let { listOfNotNull(it) }

    private fun show(index: Int, step: String) {
        val activity = screens.last().get()
        println("=== screen $index after '$step': ${activity.javaClass.simpleName}")
        roots().forEach { root ->
            views(root).filter { it is TextView && it.isShown && it.text.isNotBlank() }
                .forEach { println("  " + (it as TextView).text) }
            composeNodes(root).flatMap { texts(it) }.filter { it.isNotBlank() }.forEach { println("  $it") }
        }
        val decor = activity.window.decorView
        val width = decor.width.coerceAtLeast(1)
        val height = decor.height.coerceAtLeast(1)
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        canvas.drawColor(Color.WHITE)
        roots().forEach { root ->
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
