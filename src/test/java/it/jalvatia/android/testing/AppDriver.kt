package it.jalvatia.android.testing

import android.app.Activity
import android.app.Application
import android.content.Intent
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
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog

/**
 * Drives the app under Robolectric as a user would: opens the activity an intent resolves to (and
 * each one the app starts), takes steps (`tap:<text>`, `tap:#<id name>`, `type:#<id name>=<text>`,
 * `back`, `wait`) and reads the texts on screen, views and Compose alike.
 */
class AppDriver(private val app: Application) {
    private val screens = ArrayDeque<ActivityController<out Activity>>()

    val activity: Activity get() = screens.last().get()

    /** The texts shown on the current screen and its dialog. */
    fun texts(): List<String> = roots().flatMap { root ->
        views(root).filter { it is TextView && it.isShown && it.text.isNotBlank() }.map { (it as TextView).text.toString() } +
            composeNodes(root).flatMap { texts(it) }.filter { it.isNotBlank() }
    }

    fun open(intent: Intent) {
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

    fun roots(): List<View> = listOfNotNull(
        screens.last().get().window.decorView,
        ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView,
    )

    fun perform(step: String) {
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
}
