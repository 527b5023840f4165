package it.jalvatia.android.ui.mainscreen.featurediscovery

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.melretec.core.sftracker.ImpressionIdentifier

/**
 * Builds the intent of [FeatureDiscoveryActivity]: an artwork, a description and two buttons
 * presenting a feature, optionally asking for the permissions the feature needs.
 */
class FeatureDiscoveryIntentBuilder(
    @DrawableRes private val artworkDrawableResId: Int,
    @StringRes private val btnYesLabelResId: Int,
    @StringRes private val btnNoLabelResId: Int,
    @StringRes private val descriptionResId: Int,
    private val sessionIdf: ImpressionIdentifier
) {

    private var requestOnYes: Boolean = false

    private var permissions: Array<out String> = emptyArray()

    /**
     * @param requestOnYes whether the yes button asks for [permissions]; otherwise it only reports
     * whether they are granted
     */
    fun addPermissionsToRequest(requestOnYes: Boolean, vararg permissions: String): FeatureDiscoveryIntentBuilder {
        this.requestOnYes = requestOnYes
        this.permissions = permissions
        return this
    }

    fun build(context: Context): Intent = Intent(context, FeatureDiscoveryActivity::class.java)
        .putExtra(FeatureDiscoveryActivity.EXTRA_ARTWORK, artworkDrawableResId)
        .putExtra(FeatureDiscoveryActivity.EXTRA_YES_LABEL, btnYesLabelResId)
        .putExtra(FeatureDiscoveryActivity.EXTRA_NO_LABEL, btnNoLabelResId)
        .putExtra(FeatureDiscoveryActivity.EXTRA_DESCRIPTION, descriptionResId)
        .putExtra(FeatureDiscoveryActivity.EXTRA_SOURCE, sessionIdf)
        .putExtra(FeatureDiscoveryActivity.EXTRA_REQUEST_ON_YES, requestOnYes)
        .putExtra(FeatureDiscoveryActivity.EXTRA_PERMISSIONS, permissions)

    /**
     * The result comes to [launcher]: RESULT_OK after the yes button, with one int extra per
     * permission (PERMISSION_GRANTED or PERMISSION_DENIED) named after it; RESULT_CANCELED otherwise.
     */
    fun registerAndStartActivityForResult(activity: Activity, launcher: ActivityResultLauncher<Intent>) {
        launcher.launch(build(activity))
    }
}
