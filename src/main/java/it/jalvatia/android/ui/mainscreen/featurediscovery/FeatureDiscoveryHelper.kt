/*
 * Hooks the main screen's bottom bar so that opening the shopping list may prompt for storage read
 * permission through a feature discovery screen. The prompt is throttled by a stored counter.
 * Prompts stop for good once the result handler judges a denial permanent, which it records after
 * the launcher returns.
 */
package it.jalvatia.android.ui.mainscreen.featurediscovery

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.view.MenuItem
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.melretec.sftracker.dvc.session.identifiers.MemoIdf
import it.jalvatia.android.R
import it.jalvatia.android.data.local.preference.PreferencesHelper
import it.jalvatia.android.ui.mainscreen.bottombar.BottomBarManager

/**
 * Every item returns true, so the selection is accepted; only the shopping list item does extra
 * work.
 */
private fun onBottomBarItemSelected(activity: AppCompatActivity,
									memoPermissionResultLauncher: ActivityResultLauncher<Intent>,
									item: MenuItem): Boolean = when (item.itemId) {
	R.id.bottom_bar_shoppinglist -> {
		requestStoragePermissionIfNeeded(activity,memoPermissionResultLauncher)
		true
	}
	else -> true
}

private fun requestStoragePermissionIfNeeded(activity: AppCompatActivity,
		memoPermissionResultLauncher: ActivityResultLauncher<Intent>) {
	val permission = Manifest.permission.READ_EXTERNAL_STORAGE

	if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
		return
	}

	if (PreferencesHelper.isStoragePermissionAlwaysDenied()) {
		return
	}

	val memoPermissionCheckCounter = PreferencesHelper.getMemoPermissionCheckCounter()
	// Only positive multiples of 3 show the prompt: checks with counter 0, 1 or 2 skip it, 3 shows
	// it, 4 and 5 skip it, and 6 shows it.
	if (memoPermissionCheckCounter > 0 && memoPermissionCheckCounter % 3 == 0) {
		val builder = FeatureDiscoveryIntentBuilder(
				artworkDrawableResId = R.drawable.artwork_screenshot,
				btnYesLabelResId = R.string.memo_feature_positive_allow,
				btnNoLabelResId = android.R.string.cancel,
				descriptionResId = R.string.memo_feature_message_permission,
				sessionIdf = MemoIdf
		)
		builder.addPermissionsToRequest(true, permission)

		builder.registerAndStartActivityForResult(activity,memoPermissionResultLauncher)
	}

	// The counter grows on every check that reaches here, whether or not the prompt was shown.
	PreferencesHelper.setMemoPermissionCheckCounter(memoPermissionCheckCounter + 1)
}

internal fun handleFeatureDiscoveryPermissionSuccessResult(activity: Activity, data: Intent) {
	// A missing extra counts as granted; a denial for which no rationale should be shown is
	// treated as permanent and stops later prompts.
	if (data.getIntExtra(Manifest.permission.READ_EXTERNAL_STORAGE, PackageManager.PERMISSION_GRANTED) != PackageManager.PERMISSION_GRANTED &&
		!ActivityCompat.shouldShowRequestPermissionRationale(activity,
			Manifest.permission.READ_EXTERNAL_STORAGE)) {
		PreferencesHelper.setStoragePermissionAlwaysDenied()
	}
}

fun onMainActivityCreate(activity: AppCompatActivity,
						 bottomBarManager: BottomBarManager,
						 memoPermissionResultLauncher: ActivityResultLauncher<Intent>) {
	bottomBarManager.addOnNavigationItemSelectedListener { menuItem: MenuItem ->
		onBottomBarItemSelected(activity, memoPermissionResultLauncher, menuItem)
	}
}
