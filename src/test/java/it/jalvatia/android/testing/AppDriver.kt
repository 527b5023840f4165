package it.jalvatia.android.testing

import android.app.Activity
import android.app.Application
import android.app.NotificationManager
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.os.Looper
import android.os.SystemClock
import android.view.Choreographer
import android.view.animation.AnimationUtils
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.compose.ui.platform.AndroidUiDispatcher
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.work.impl.WorkManagerImpl
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.melmerio.engage.SdkKoinContext
import com.melmerio.sdk.Engage
import com.plotprojects.retail.android.Plot
import it.jalvatia.dataaccess.AppRoomDatabase
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import sdk.impl.core.domain.di.KodeinHolder
import java.time.Duration
import kotlin.coroutines.ContinuationInterceptor

/**
 * Drives the app under Robolectric as a user would: opens the activity an intent resolves to (and
 * each one the app starts), takes steps (`tap:<text>`, `tap:#<id name>`, `type:#<id name or Compose test tag>=<text>`,
 * `tapat:#<id name>@x,y`, `swipe:left|right|up`, `back`, `wait`) and reads the texts on screen, views
 * and Compose alike. `tapat` taps (touch down, then up) at x,y px from the top-left of the view with
 * that id that is in sight; `swipe` drags the pager in sight across most of its width, as a finger
 * would (`left` turns to the next page; `up` drags the bottom sheet in sight up). `push:<key=value,...>` hands a Firebase message to the
 * manifest's messaging service; `tapnotification` taps the latest notification; `opendrawer` opens the side menu;
 * `scroll:down|up` drags the outermost list in sight by most of its height, as a finger would.
 * `permission:allow|deny` answers the screen's last permission request. `type:<label>=<text>` types into
 * the Compose field that shows that label; `enter:#<id name>` focuses the field and presses the keyboard's action key.
 */
class AppDriver(private val app: Application) {
    private val screens = ArrayDeque<ActivityController<out Activity>>()

    val activity: Activity get() = screens.last().get()

    init {
        // Compose's main dispatcher is made once per JVM, on the Choreographer of the first test;
        // Robolectric gives each test a new one and drops the old one's queued frames and tasks.
        val dispatcher = AndroidUiDispatcher.Main[ContinuationInterceptor] as AndroidUiDispatcher
        AndroidUiDispatcher::class.java.getDeclaredField("choreographer").apply { isAccessible = true }.set(dispatcher, Choreographer.getInstance())
        listOf("scheduledTrampolineDispatch", "scheduledFrameDispatch").forEach {
            AndroidUiDispatcher::class.java.getDeclaredField(it).apply { isAccessible = true }.setBoolean(dispatcher, false)
        }
        // Frames come every 16 ms of the clock, as a display's do, so an animation takes its time
        // (by default Robolectric draws them at once: a story's 5 s ran out within one step).
        ShadowChoreographer.setPostFrameCallbackDelay(16)
    }

    /** The texts shown on the current screen and its dialog. */
    fun texts(): List<String> = roots().flatMap { root ->
        views(root).filter { it is TextView && it.isShown && it.text.isNotBlank() }.map { (it as TextView).text.toString() } +
            composeNodes(root).flatMap { texts(it) }.filter { it.isNotBlank() }
    }

    /** From the launcher to the home: a new user goes through onboarding, a returning one is let in. */
    fun toHome() {
        open(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
        if ("Continue" in texts()) listOf("tap:Continue", "tap:Accept all").forEach(::perform)
        if ("OK" in texts()) perform("tap:OK")
    }

    /**
     * A phone's process starts once per test: what the programs keep per process (the database,
     * the SDK's and WorkManager's instances) goes with the test's app (Robolectric gives each test
     * new files and preferences), so the next test starts as a new install.
     */
    fun endProcess() {
        screens.reversed().forEach { runCatching { it.pause().stop().destroy() } }
        Engage::class.java.getDeclaredField("application").apply { isAccessible = true }.set(Engage, null)
        FirebaseRemoteConfig::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        SdkKoinContext.koin = null
        KodeinHolder.kodein = null
        KodeinHolder.instance = null
        Plot::class.java.getDeclaredField("configuration").apply { isAccessible = true }.set(null, null)
        listOf("sDelegatedInstance", "sDefaultInstance").forEach {
            WorkManagerImpl::class.java.getDeclaredField(it).apply { isAccessible = true }.set(null, null)
        }
        // The views' animation clock (kept per thread, never going back) starts over with the next test's clock.
        (AnimationUtils::class.java.getDeclaredField("sAnimationState").apply { isAccessible = true }.get(null) as ThreadLocal<*>).remove()
        AppRoomDatabase::class.java.getDeclaredField("instance").apply { isAccessible = true }.let {
            (it.get(null) as AppRoomDatabase?)?.close()
            it.set(null, null)
        }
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
            // The clock runs as the wall clock does while the app's background work answers.
            frames(Duration.ofMillis(48))
            shadowOf(app).nextStartedActivity?.let {
                // An intent no screen of the app handles (browser, dialer) opens outside it.
                if (app.packageManager.resolveActivity(it, 0) == null) println("  (opens outside the app: $it)") else { open(it); return }
            }
            Thread.sleep(50)
        }
        // A screen that finished under the one it started (the splash under the main screen) is gone, as on a phone.
        screens.dropLast(1).filter { it.get().isFinishing }.forEach { screens.remove(it); it.pause().stop().destroy() }
        if (screens.size > 1 && screens.last().get().isFinishing) {
            val done = screens.removeLast()
            // A screen started for a result hands it back to the one below, as the system would.
            val result = shadowOf(done.get())
            runCatching { shadowOf(screens.last().get()).receiveResult(done.get().intent, result.resultCode, result.resultIntent) }
            done.destroy()
            // The screen below comes back to the front (and the next below it, if it finishes too).
            screens.last().pause().resume()
            settle()
        }
    }

    /** A screen of another app covers the one in front for a moment (paused), then leaves (resumed). */
    fun coverAndReturn() {
        screens.last().pause().resume()
        settle()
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
                // A Compose field is found by its test tag, or by what a user sees on it (its label).
                (find(id) as? EditText)?.setText(text) ?: roots().flatMap { composeNodes(it) }
                    .firstOrNull { node ->
                        node.config.getOrNull(SemanticsProperties.TestTag) == id.removePrefix("#") ||
                            SemanticsActions.SetText in node.config && flatten(node).any { id in texts(it) }
                    }
                    ?.config?.getOrNull(SemanticsActions.SetText)?.action?.invoke(AnnotatedString(text)) ?: error("no field $id")
            }
            // The field takes the focus, as a finger gives it, and the keyboard's action key is pressed.
            "enter" -> (find(argument) as? EditText ?: error("no field $argument")).let {
                it.requestFocus()
                it.onEditorAction(it.imeOptions and EditorInfo.IME_MASK_ACTION)
            }
            "back" -> {
                val dialog = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }
                if (dialog != null) dialog.onBackPressed() else screens.last().get().onBackPressed()
            }
            "wait" -> Thread.sleep(1000)
            "tapat" -> {
                val (id, point) = argument.split('@', limit = 2)
                val (x, y) = point.split(',').map { it.trim().toFloat() }
                val view = inSight(id) ?: error("no $id in sight")
                touch(view, listOf(x to y, x to y))
            }
            "swipe" -> {
                if (argument == "up") {
                    // The bottom sheet in sight, dragged by a finger from its top edge to the top of the screen.
                    val sheet = roots().flatMap { views(it) }.firstOrNull {
                        (it.layoutParams as? CoordinatorLayout.LayoutParams)?.behavior is BottomSheetBehavior<*> && it.isShown
                    } ?: error("no sheet in sight")
                    touch(sheet, (0..10).map { sheet.width / 2f to 10f - sheet.top * it / 10f })
                    settle()
                    return
                }
                val pager = roots().flatMap { views(it) }.firstOrNull {
                    (it is androidx.viewpager2.widget.ViewPager2 || it is androidx.viewpager.widget.ViewPager) && it.isShown &&
                        it.getGlobalVisibleRect(Rect())
                } ?: error("no pager in sight")
                val (from, to) = when (argument) {
                    "left" -> 0.9f to 0.1f
                    "right" -> 0.1f to 0.9f
                    else -> error("unknown step $step")
                }
                val y = pager.height / 2f
                touch(pager, (0..10).map { (from + (to - from) * it / 10) * pager.width to y })
            }
            // The side menu, at once, without its slide.
            "opendrawer" -> (roots().flatMap { views(it) }.firstOrNull { it is DrawerLayout } as? DrawerLayout ?: error("no drawer"))
                .openDrawer(GravityCompat.START, false)
            "scroll" -> {
                // The outermost list in sight, dragged by most of its height; the finger rests before
                // lifting, so the list doesn't fling.
                val list = roots().flatMap { views(it) }.firstOrNull {
                    it.isShown && it.getGlobalVisibleRect(Rect()) && it.canScrollVertically(if (argument == "up") -1 else 1)
                } ?: error("nothing to scroll $argument in sight")
                val (from, to) = when (argument) {
                    "down" -> 0.8f to 0.2f
                    "up" -> 0.2f to 0.8f
                    else -> error("unknown step $step")
                }
                val x = list.width / 2f
                touch(list, (0..10).map { x to (from + (to - from) * it / 10) * list.height } + List(8) { x to to * list.height })
            }
            "push" -> push(argument.split(',').associate { it.substringBefore('=').trim() to it.substringAfter('=') })
            "tapnotification" -> {
                val manager = app.getSystemService(NotificationManager::class.java)
                val latest = shadowOf(manager).allNotifications.maxByOrNull { it.`when` } ?: error("no notification")
                open(shadowOf(latest.contentIntent).savedIntent)
            }
            // Answers the screen's last permission request, as the phone's dialog would: the dialog,
            // in front, pauses the screen, which gets the answer and comes back to the front.
            "permission" -> {
                val request = shadowOf(activity).lastRequestedPermission ?: error("no permission asked")
                val allowed = when (argument) { "allow" -> true; "deny" -> false; else -> error("unknown step $step") }
                if (allowed) shadowOf(app).grantPermissions(*request.requestedPermissions)
                val result = if (allowed) android.content.pm.PackageManager.PERMISSION_GRANTED else android.content.pm.PackageManager.PERMISSION_DENIED
                screens.last().pause()
                activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, IntArray(request.requestedPermissions.size) { result })
                screens.last().resume()
            }
            else -> error("unknown step $step")
        }
        settle()
    }

    /**
     * `push:<key=value,...>`: hands a Firebase message with this data to the manifest's messaging
     * service, as Firebase would, and waits for the app to take it (a notification, at most 3 s).
     */
    private fun push(data: Map<String, String>) {
        val info = app.packageManager.resolveService(Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.packageName), 0)
            ?.serviceInfo ?: error("no messaging service in the manifest")
        @Suppress("UNCHECKED_CAST")
        val service = Robolectric.buildService(Class.forName(info.name) as Class<FirebaseMessagingService>).create().get()
        val shown = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.size
        service.onMessageReceived(RemoteMessage.Builder("${app.packageName}@fcm.googleapis.com").setData(data).build())
        repeat(60) {
            shadowOf(Looper.getMainLooper()).idle()
            if (shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.size != shown) return
            Thread.sleep(50)
        }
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

    /** The view with this id whose area is at least partly on screen (a pager keeps pages off it). */
    private fun inSight(target: String): View? {
        val id = app.resources.getIdentifier(target.drop(1), "id", app.packageName)
        return roots().flatMap { views(it) }.firstOrNull { it.id == id && it.isShown && it.getGlobalVisibleRect(Rect()) }
    }

    /**
     * Touches [view] down at the first point, moves through the others 16 ms apart and lifts at the
     * last (points in px from its top-left); the events go to the window, which hands them down.
     */
    private fun touch(view: View, points: List<Pair<Float, Float>>) {
        val origin = IntArray(2).also { view.getLocationInWindow(it) }
        val root = view.rootView
        val down = SystemClock.uptimeMillis()
        points.forEachIndexed { index, (x, y) ->
            val action = when (index) {
                0 -> MotionEvent.ACTION_DOWN
                points.lastIndex -> MotionEvent.ACTION_UP
                else -> MotionEvent.ACTION_MOVE
            }
            val time = down + 16L * index
            val event = MotionEvent.obtain(down, time, action, origin[0] + x, origin[1] + y, 0)
            root.dispatchTouchEvent(event)
            event.recycle()
            frames(Duration.ofMillis(16))
        }
        // Lets a tap be confirmed as single (no second tap follows) and a page settle after a fling.
        frames(Duration.ofSeconds(1))
    }

    /** Lets [duration] of the clock pass a frame (16 ms) at a time, as a display draws them. */
    private fun frames(duration: Duration) = repeat((duration.toMillis() / 16).toInt()) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
    }

    private fun find(target: String): View? = roots().firstNotNullOfOrNull { root ->
        if (target.startsWith("#")) {
            val id = app.resources.getIdentifier(target.drop(1), "id", app.packageName)
            // The one with the focus (where the keyboard types), then the one in sight: a pager keeps
            // other pages' views with the same id, a list one per row.
            if (id == 0) null else views(root).let { all ->
                all.firstOrNull { it.id == id && it.isFocused } ?: all.firstOrNull { it.id == id && it.isShown && it.getGlobalVisibleRect(Rect()) }
            } ?: root.findViewById<View>(id)
        } else {
            views(root).firstOrNull { it is TextView && it.isShown && it.text.toString() == target }
        }
    }

    /**
     * Draws the screen and its dialog as a run's screenshot does: Compose lays a new state out (and
     * updates what it tells of the screen) when its window is drawn, which nothing else does here.
     */
    fun draw() = roots().forEach {
        it.draw(Canvas(Bitmap.createBitmap(it.width.coerceAtLeast(1), it.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)))
    }

    /** [view] and every view below it. */
    fun views(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { views(group.getChildAt(it)) } } ?: emptyList())

    private fun composeNodes(root: View): List<SemanticsNode> = views(root).filterIsInstance<ViewRootForTest>()
        .flatMap { flatten(it.semanticsOwner.unmergedRootSemanticsNode) }

    private fun flatten(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { flatten(it) }

    private fun texts(node: SemanticsNode): List<String> =
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
            node.config.getOrNull(SemanticsProperties.EditableText)?.text.let { listOfNotNull(it) }
}
