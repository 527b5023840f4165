/*
 * Builds and launches implicit Android intents for sharing text or images, opening web pages,
 * dialling, map navigation, the app store and system settings screens. Public entry points either
 * return an Intent for the caller to launch, or check that an activity resolves, hand the intent
 * to ExplicitIntent.start and report whether anything was launched. Every share goes through
 * shareContent, which wraps createShareIntent in a chooser; flyer shares first look up the
 * retailer in RetailersRepository to build the subject and message. shareActiveProduct loads the
 * product image with Glide asynchronously, stores it through ImageStoreHelper and shares from the
 * load callback, falling back to a text-only share when loading fails.
 */
package it.jalvatia.android.utils.intent

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.provider.Settings

import androidx.activity.result.ActivityResultLauncher
import androidx.core.app.ActivityOptionsCompat
import androidx.core.app.NotificationManagerCompat

import com.bumptech.glide.RequestManager
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.melretec.common.utils.supportsOreo
import com.melretec.resources.PropertiesManager

import it.jalvatia.android.R
import it.jalvatia.android.data.model.gib.FlyerGibImageType
import it.jalvatia.android.data.model.interfaces.IGenericResource
import it.jalvatia.android.data.remote.ViewerShareHelper
import it.jalvatia.android.retailer.contract.model.Retailer
import it.jalvatia.android.retailer.feature.repository.data.RetailersRepository
import it.jalvatia.android.utils.ImageStoreHelper
import it.jalvatia.android.viewer.contract.model.flyer.Flyer
import it.jalvatia.android.viewer.contract.model.flyergib.FlyerGib

import java.util.Locale

@Suppress("TooManyFunctions")
object ImplicitIntent {
    
    /**
     * When both retailer and title are present the result is the memo_share text formatted with
     * the retailer name, then ": title url"; if either is missing, only the URL followed by two
     * CRLFs is sent.
     */
    private fun buildShareMessage(context: Context, retailerModel: Retailer?, flyerTitle: String?, url: Uri): String =
        if(retailerModel != null && flyerTitle != null)
            "${context.getString(R.string.memo_share, retailerModel.name)}: $flyerTitle $url"
        else "$url\r\n\r\n"
    
    /**
     * Cases: retailer and title gives "memo: title", title only gives the title, retailer only
     * gives the memo text, neither gives null, which is then put as a null EXTRA_SUBJECT.
     */
    private fun buildShareSubject(context: Context, retailerModel: Retailer?, flyerTitle: String?): String? {
        var subject = retailerModel?.let {
            context.getString(R.string.memo_share, it.name)
        }
        subject = flyerTitle?.let {
            subject?.let { s -> "$s: $it" } ?: it
        } ?: subject
        return subject
    }
    
    @JvmStatic
    fun browseIntent(url: String?): Intent? {
        // A null or empty URL yields null, which makes browsePage return false without launching
        // anything.
        if ((url == null) || url.isEmpty()) {
            return null
        }
        return Intent(Intent.ACTION_VIEW).apply {
            data = Uri.parse(url)
        }
    }
    
    private fun buildNavigationIntent(context: Context, latitude: Double?, longitude: Double?): Intent? {
        if ((latitude == null) || (longitude == null)) {
            return null
        } else {
            return Intent(Intent.ACTION_VIEW).apply {
                // endpoint_navigate_to is formatted with latitude then longitude; Locale.US keeps
                // a dot as decimal separator whatever the device locale, so 45.5 never becomes
                // "45,5" inside the URI.
                val uri = String.format(Locale.US, context.getString(R.string.endpoint_navigate_to), latitude, longitude)
                data = Uri.parse(uri)
                // Starting an activity from a non-Activity context requires NEW_TASK, and
                // navigateTo accepts any Context.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
        }
    }
    
    internal fun shareFlyer(flyergib: FlyerGib, context: Context, url: Uri, imageUri: Uri?) {
        // Without a retailer id no lookup happens, so the message falls back to the bare URL and
        // the subject to the title alone.
        val retailer = flyergib.retailerIdWithFallback?.let {
            RetailersRepository.get().getRetailerById(it)
        }
        
        shareContent(
            context,
            buildShareMessage(context, retailer, flyergib.title, url),
            buildShareSubject(context, retailer, flyergib.title),
            imageUri
        )
    }
    
    private fun createShareIntent(subject: String?, text: String, imageUri: Uri?): Intent {
        val sendIntent = Intent(Intent.ACTION_SEND)
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, subject)
        sendIntent.putExtra(Intent.EXTRA_TEXT, text)
        
        // The MIME type follows the presence of an image; with an image, subject and text are
        // still attached alongside EXTRA_STREAM.
        if (imageUri == null) {
            sendIntent.type = "text/plain"
        } else {
            sendIntent.type = "image/*"
            sendIntent.putExtra(Intent.EXTRA_STREAM, imageUri)
        }
        
        return sendIntent
    }
    
    private fun shareProductWithLoadedImages(
        context: Context,
        flyerGib: FlyerGib,
        url: Uri,
        imageUri: String,
        glide: RequestManager
    ) {
        // Sharing runs inside these Glide callbacks, so shareProductWithLoadedImages returns
        // before the share sheet appears, and a failed load still shares text only.
        val targetBitmap = object : CustomTarget<Bitmap>() {
            override fun onLoadFailed(errorDrawable: Drawable?) {
                super.onLoadFailed(errorDrawable)
                shareFlyer(flyerGib, context, url, null)
            }

            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                // The bitmap is saved under the product id (empty when the id is null), and the
                // URI is then read back with the same directory and id, so both calls must use the
                // same key.
                ImageStoreHelper.saveImage(ImageStoreHelper.IMAGE_DIR_ACTIVE_PRODUCT, flyerGib.id.orEmpty(), resource)

                shareFlyer(
                    flyerGib, context, url,
                    ImageStoreHelper.getImagePathUri(context, ImageStoreHelper.IMAGE_DIR_ACTIVE_PRODUCT, flyerGib.id.orEmpty())
                )
            }
            // The bitmap is only written to storage, never displayed, so there is no placeholder
            // to swap in.
            override fun onLoadCleared(placeholder: Drawable?) {}
        }
        
        // asBitmap makes Glide deliver a Bitmap to the target so ImageStoreHelper can save it.
        glide.asBitmap()
            .load(imageUri)
            .into(targetBitmap)
    }
    
    private fun shareResources(resources: List<IGenericResource>, context: Context?) {
        if (context == null) {
            return
        }
        if (resources.isNotEmpty()) {

            // The count decides both the prefix string and whether the retailer name is appended
            // to the subject.
            val singlePrefix = resources.size == 1

            val prefixResId = if (singlePrefix) {
                R.string.message_share
            } else {
                R.string.message_share_multiple
            }

            var message = context.getString(prefixResId)
            // A blank line separates the prefix from the list of links.
            message += "\r\n\r\n"

            var subject = context.getString(prefixResId)

            var links = ""

            resources.forEach {
                val link = it.shareLink

                // Only Flyer resources with a non-empty share link contribute; any other resource
                // adds nothing to message or subject.
                if (it is Flyer && link != null && link.isNotEmpty()) {
                    val retailerModel = RetailersRepository.get().getRetailerById(it.retailerId)

                    val retailerName = retailerModel?.name

                    // A flyer whose retailer has no name still adds its link but leaves the
                    // subject untouched.
                    if (retailerName == null || retailerName.isEmpty()) {
                        links += "$link ,\r\n\r\n"
                        return@forEach
                    }

                    // With several resources the subject stays the plain prefix; with one it
                    // becomes "prefix retailerName".
                    subject = if (singlePrefix) "$subject $retailerName" else subject
                    links += "$link ,\r\n\r\n"
                }
            }

            // Each link is appended as "link ,\r\n\r\n"; stripping the final ",\r\n\r\n" turns two
            // links a and b into "a ,\r\n\r\nb " with a trailing space.
            message += links.removeSuffix(",\r\n\r\n")
            shareContent(context, message, subject, null)
        }
    }
    
    @JvmStatic
    fun launchExternalDeeplink(context: Context, intent: Intent): Boolean {
        val packageManager = context.packageManager
        // With flags 0 the query lists every matching activity; an empty list returns false and
        // nothing is started.
        val appsByIntent = packageManager.queryIntentActivities(intent, 0)
        return if (appsByIntent.isNotEmpty()) {
            ExplicitIntent.start(context, intent)
            true
        } else {
            false
        }
    }
    
    @JvmStatic
    fun openApplicationSettingsForResult(activity: Activity, activityResultLauncher: ActivityResultLauncher<Intent>) {

        // Slide animations are passed to the launcher so the settings screen enters with them.
        val options = ActivityOptionsCompat.makeCustomAnimation(
            activity,
            R.anim.anim_slide_in_left,
            R.anim.anim_slide_out_left
        )
        
        ExplicitIntent.registerAndStartForResult(
            applicationSettingsIntent(activity),
            activityResultLauncher,
            options
        )
    }
    
    @JvmStatic
    fun shareContent(context: Context?, content: String, subject: String?, imageUri: Uri?) {
        if (context == null) {
            return
        }
        // A chooser is used so the user picks the target app on each share.
        val chooser = Intent.createChooser(createShareIntent(subject, content, imageUri), "")
        ExplicitIntent.start(context, chooser, ActivityOptionsCompat.makeBasic())
    }
    
    /**
     * The package: URI targets this app's details page; NO_HISTORY and EXCLUDE_FROM_RECENTS keep
     * the settings screen out of the back stack and recent tasks.
     */
    fun applicationSettingsIntent(activity: Activity): Intent {
        return Intent().apply {
            action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
            addCategory(Intent.CATEGORY_DEFAULT)
            data = Uri.parse("package:" + activity.packageName)
            addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
            addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
        }
    }
    
    fun openPlayStore(context: Context) {
        val options = ActivityOptionsCompat.makeCustomAnimation(
            context,
            R.anim.anim_slide_in_left,
            R.anim.anim_slide_out_left
        )
        
        val propertiesManager = PropertiesManager.getInstance(context)
        
        // The property value is concatenated directly with the package name, with no separator
        // added, so the configured endpoint must already end where the package name belongs.
        val uri = Uri.parse(propertiesManager.getStringPropertyByKey("market.endpoint") + "com.webfacile.volantinofacile")
        val intent = Intent(Intent.ACTION_VIEW, uri)
        
        try {
            ExplicitIntent.start(context, intent, options)
        } catch (ex: ActivityNotFoundException) {
            val backOffUri = Uri.parse(
                propertiesManager.getStringPropertyByKey("market.backoff.endpoint") + "com.webfacile.volantinofacile"
            )
            ExplicitIntent.start(context, Intent(Intent.ACTION_VIEW, backOffUri), options)
        }
    }
    
    fun browsePage(context: Context?, url: String?): Boolean {
        if (context == null) {
            return false
        }
        browseIntent(url)?.let {
            // When nothing resolves, the intent is pinned to a fixed browser package and tried
            // once; an ActivityNotFoundException then returns false.
            return if (it.resolveActivity(context.packageManager) == null) {
                try {
                    it.setPackage("com.android.chrome")
                    ExplicitIntent.start(context, it, ActivityOptionsCompat.makeBasic())
                    true
                } catch (ex: ActivityNotFoundException) {
                    false
                }
            } else {
                ExplicitIntent.start(context, it, ActivityOptionsCompat.makeBasic())
                true
            }
        } ?: return false
    }
    
    fun callIntent(context: Context, phoneNumber: String?): Intent? {
        // Null or empty numbers yield null, so makeCall returns false.
        if (phoneNumber.isNullOrEmpty()) return null
        
        val schemePhoneUri = context.getString(R.string.phone_uri_scheme)
        // The scheme is prefixed only when missing, e.g. "123" becomes scheme plus "123", while an
        // already prefixed value passes through unchanged.
        val phoneNumberUri = if (!phoneNumber.startsWith(schemePhoneUri)) {
            schemePhoneUri + phoneNumber
        } else {
            phoneNumber
        }
        
        return Intent(Intent.ACTION_DIAL).apply {
            data = Uri.parse(phoneNumberUri)
        }
    }
    
    fun makeCall(context: Context?, phoneNumber: String?): Boolean {
        if (context == null) return false

        callIntent(context, phoneNumber)?.let {
            // ACTION_DIAL only opens the dialer; if no dialer resolves, the method falls through
            // and returns false.
            if (it.resolveActivity(context.packageManager) != null) {
                ExplicitIntent.start(context, it, ActivityOptionsCompat.makeBasic())
                return true
            }
        }

        return false
    }
    
    fun navigateTo(context: Context?, latitude: Double?, longitude: Double?): Boolean {
        if (context == null) return false

        buildNavigationIntent(context, latitude, longitude)?.let {
           // Same fallback as browsePage: no resolving app means one attempt with the fixed
           // browser package, returning false if that throws.
           if (it.resolveActivity(context.packageManager) == null) {
               try {
                   it.setPackage("com.android.chrome")
                   ExplicitIntent.start(context, it, ActivityOptionsCompat.makeBasic())
                   return true
               } catch (ex: ActivityNotFoundException) {
                   return false
               }
           } else {
               ExplicitIntent.start(context, it, ActivityOptionsCompat.makeBasic())
               return true
           }
        } ?: return false
    }
    
    fun openNotificationSettingsByChannel(context: Context, channelId: String?): Intent {

        val intent = Intent().apply {

            action = Settings.ACTION_APP_NOTIFICATION_SETTINGS

            // Below Oreo, or without a channel id, the action stays the app-level notification
            // settings and only the extras added after this block are set.
            if (supportsOreo()) {

                if (channelId != null) {

                    val notificationBarEnabled = NotificationManagerCompat.from(context).areNotificationsEnabled()
                    if (notificationBarEnabled) {
                        // Channel settings are opened only while the app's notifications are enabled
                        action = Settings.ACTION_CHANNEL_NOTIFICATION_SETTINGS
                        putExtra(Settings.EXTRA_CHANNEL_ID, channelId)
                    }
                    // EXTRA_APP_PACKAGE is added whenever a channel id is given on Oreo and newer,
                    // even when the action remains app-level.
                    putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
                }
            }

            // These two extras are added on every API level, next to the standard Settings extras.
            putExtra("app_package", context.packageName)
            putExtra("app_uid", context.applicationInfo.uid)
        }

        return intent
    }

    fun shareActiveProduct(context: Context?, glide: RequestManager, flyerGib: FlyerGib?) {
        if (flyerGib == null) {
            return
        }

        // The share URL is built before the context check, so it is computed even when the method
        // then returns early.
        val url = ViewerShareHelper.buildOnelinkShareUrl(flyerGib)
        context ?: return

        val imageUrl = flyerGib.getImageUrl(FlyerGibImageType.DEFAULT)

        // Without an image URL the flyer is shared at once as text only, skipping the Glide load.
        if (imageUrl.isNullOrEmpty()) {
            shareFlyer(flyerGib, context, url, null)
            return
        }

        shareProductWithLoadedImages(context, flyerGib, url, imageUrl, glide)
    }
    
    fun shareResource(resource: IGenericResource?, context: Context?) {
        context ?: return
        resource ?: return

        // Wrapping the single resource means shareResources always uses the singular prefix and
        // appends the retailer name to the subject.
        val resources = listOf(resource)

        shareResources(resources, context)
    }
}
