/*
 * Starts activities from explicit intents. buildInternalIntent turns a URL into an in-app deeplink
 * intent restricted to this package, and browseInternalPage checks it resolves before starting it.
 * The overloads taking anim resources build custom animation options, slide-left by default, and
 * delegate to the versions taking ActivityOptionsCompat. start logs a failed launch instead of
 * throwing.
 */
package it.jalvatia.android.utils.intent

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.annotation.AnimRes
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityOptionsCompat
import androidx.core.content.ContextCompat
import com.melretec.core.sftracker.ImpressionIdentifier
import it.jalvatia.android.R
import it.jalvatia.android.ui.launchers.deeplinks.utils.hasValidBaseUriSchema
import it.jalvatia.android.ui.splashsequantial.UriDispatcherActivity
import kotlin.jvm.JvmStatic
import timber.log.Timber

/**
 * Class abstraction for explicit intent handling
 */
object ExplicitIntent {

    private fun buildInternalIntent(
        context: Context, url: String, origin: ImpressionIdentifier
    ): Intent? {
        // An empty URL or one failing the schema check gives null, and browseInternalPage then
        // returns false.
        return if (url.isNotEmpty() && hasValidBaseUriSchema(url, context)) {
            val intent = Intent(context.getString(R.string.internal_deeplink_action))
            // Limits resolution to this app's own components.
            intent.setPackage(context.packageName)
            // The origin travels to the dispatcher under its EXTRA_SOURCE key.
            intent.putExtra(UriDispatcherActivity.EXTRA_SOURCE, origin)
            intent.data = Uri.parse(url)
            intent
        } else {
            null
        }
    }

    /**
     * True means the intent was built and resolved; because start catches exceptions, a launch
     * that then fails still returns true.
     */
    fun browseInternalPage(context: Context?, url: String?, origin: ImpressionIdentifier): Boolean {
        if (context == null || url == null) {
            return false
        }

        val intent = buildInternalIntent(context, url, origin) ?: return false

        // Null when no component in this package handles the action and data.
        if (intent.resolveActivity(context.packageManager) != null) {
            // Basic options carry no custom animation.
            start(context, intent, ActivityOptionsCompat.makeBasic())
            return true
        }

        return false
    }


    fun registerAndStartForResult(
        activity: AppCompatActivity,
        intent: Intent,
        activityResultLauncher: ActivityResultLauncher<Intent>,
        @AnimRes animationIn: Int = R.anim.anim_slide_in_left,
        @AnimRes animationOut: Int = R.anim.anim_slide_out_left,
    ) {
        val optionsCompat: ActivityOptionsCompat =
            ActivityOptionsCompat.makeCustomAnimation(
                activity,
                animationIn,
                animationOut,
            )
        registerAndStartForResult(intent, activityResultLauncher, optionsCompat)
    }


    fun start(
        context: Context,
        intent: Intent,
        @AnimRes animationIn: Int = R.anim.anim_slide_in_left,
        @AnimRes animationOut: Int = R.anim.anim_slide_out_left,
    ) {
        val optionsCompat: ActivityOptionsCompat =
            ActivityOptionsCompat.makeCustomAnimation(context, animationIn, animationOut)
        start(context, intent, optionsCompat)
    }

    /**
     * Executes a startActivityForResult by declaring an [ActivityResultLauncher]
     */
    @JvmStatic
    fun registerAndStartForResult(
        intent: Intent,
        activityResultLauncher: ActivityResultLauncher<Intent>,
        options: ActivityOptionsCompat?,
    ) {
        // With null options the launcher starts the activity with default options.
        activityResultLauncher.launch(intent, options)
    }


    /**
     * Initiates a new target activity with given intent
     */
    @JvmStatic
    fun start(context: Context, intent: Intent, options: ActivityOptionsCompat?) {
        try {
            // Null options give a null bundle, so the default transition is used.
            ContextCompat.startActivity(context, intent, options?.toBundle())
        } catch (e: Exception) {
            // The intent-scheme URI puts action, data, component and extras into the log line.
            val uri = intent.toUri(Intent.URI_INTENT_SCHEME)
            val extra: Bundle? = intent.extras
            Timber.e("Exception: $e, intent:$intent, intent-uri:$uri, extra: $extra")
        }

    }
}
