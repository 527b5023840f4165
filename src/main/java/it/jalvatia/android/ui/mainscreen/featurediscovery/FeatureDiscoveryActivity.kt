/*
 * Shows an artwork, a description and two buttons read from intent extras, then answers the
 * caller. The no button finishes with RESULT_CANCELED. The yes button either launches the system
 * permission request or checks the current grants, and both of its paths end in
 * finishWithPermissions.
 */
package it.jalvatia.android.ui.mainscreen.featurediscovery

import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import it.jalvatia.android.databinding.ActivityFeatureDiscoveryBinding

/**
 * Presents a feature as [FeatureDiscoveryIntentBuilder] describes it. Yes answers RESULT_OK with
 * the state of each permission (asked first when the builder says so); no and back answer
 * RESULT_CANCELED.
 */
class FeatureDiscoveryActivity : AppCompatActivity() {

    companion object {
        internal const val EXTRA_ARTWORK = "FeatureDiscoveryActivity.extraArtwork"
        internal const val EXTRA_YES_LABEL = "FeatureDiscoveryActivity.extraYesLabel"
        internal const val EXTRA_NO_LABEL = "FeatureDiscoveryActivity.extraNoLabel"
        internal const val EXTRA_DESCRIPTION = "FeatureDiscoveryActivity.extraDescription"
        internal const val EXTRA_SOURCE = "FeatureDiscoveryActivity.extraSource"
        internal const val EXTRA_REQUEST_ON_YES = "FeatureDiscoveryActivity.extraRequestOnYes"
        internal const val EXTRA_PERMISSIONS = "FeatureDiscoveryActivity.extraPermissions"
    }

    /**
     * A missing extra gives an empty array, so yes never prompts and the result carries no
     * permission extras.
     */
    private val permissions: Array<String> by lazy {
        intent.getStringArrayExtra(EXTRA_PERMISSIONS) ?: emptyArray()
    }

    /**
     * Registered as a property initializer, before the activity starts, as the Activity Result API
     * requires; a permission absent from the answered map counts as denied.
     */
    private val permissionsLauncher =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { granted ->
            finishWithPermissions { granted[it] == true }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityFeatureDiscoveryBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.featureDiscoveryArtwork.setImageResource(intent.getIntExtra(EXTRA_ARTWORK, 0))
        binding.featureDiscoveryDescription.setText(intent.getIntExtra(EXTRA_DESCRIPTION, 0))
        binding.featureDiscoveryYes.setText(intent.getIntExtra(EXTRA_YES_LABEL, 0))
        binding.featureDiscoveryNo.setText(intent.getIntExtra(EXTRA_NO_LABEL, 0))

        binding.featureDiscoveryYes.setOnClickListener { onYes() }
        binding.featureDiscoveryNo.setOnClickListener {
            setResult(RESULT_CANCELED)
            finish()
        }
    }

    private fun onYes() {
        // Prompts only when the flag is on and there is at least one permission. With the flag
        // off, yes just reports the current state, so a camera permission already granted comes
        // back as PERMISSION_GRANTED without a dialog.
        if (intent.getBooleanExtra(EXTRA_REQUEST_ON_YES, false) && permissions.isNotEmpty()) {
            permissionsLauncher.launch(permissions)
        } else {
            finishWithPermissions {
                ContextCompat.checkSelfPermission(this, it) == PackageManager.PERMISSION_GRANTED
            }
        }
    }

    private fun finishWithPermissions(isGranted: (String) -> Boolean) {
        val data = Intent()
        permissions.forEach { permission ->
            data.putExtra(
                permission,
                if (isGranted(permission)) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED
            )
        }
        // RESULT_OK is sent with the intent even when it holds no extras.
        setResult(RESULT_OK, data)
        finish()
    }
}
