/*
 * Hosts the React Native app in one activity that forces light mode, shows the Expo splash screen
 * on start, and renders the JavaScript component registered as "main" inside a gesture-aware root
 * view. It also forwards new intents and permission results to the Engage SDK, and clears Glide's
 * in-memory image cache whenever the activity is paused.
 */
package it.evsaria.android

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatDelegate
import com.bumptech.glide.Glide
import com.facebook.react.ReactActivity
import com.facebook.react.ReactActivityDelegate
import com.facebook.react.ReactRootView
import com.melmerio.sdk.Engage
import com.swmansion.gesturehandler.react.RNGestureHandlerEnabledRootView
import expo.modules.splashscreen.SplashScreenImageResizeMode
import expo.modules.splashscreen.singletons.SplashScreen

class MainActivity : ReactActivity() {
  override fun onCreate(savedInstanceState: Bundle?) {
    // Set before super.onCreate so the activity is created in light mode from the start.
    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
    // Passing null instead of savedInstanceState means the base class restores no earlier state
    // when the activity is recreated.
    super.onCreate(null)
    SplashScreen.show(
      this,
      SplashScreenImageResizeMode.NATIVE,
      ReactRootView::class.java,
      false
    )
  }

  override fun onPause() {
    super.onPause()
    Glide.get(applicationContext).clearMemory()
  }

  /**
   * Returns the name of the main component registered from JavaScript.
   * This is used to schedule rendering of the component.
   */
  override fun getMainComponentName(): String = "main"

  /**
   * Returns the [ReactActivityDelegate], whose root view supports gesture handling.
   */
  override fun createReactActivityDelegate(): ReactActivityDelegate {
    return object : ReactActivityDelegate(this, mainComponentName) {
      override fun createRootView(): ReactRootView {
        return RNGestureHandlerEnabledRootView(this@MainActivity)
      }
    }
  }

  override fun onNewIntent(intent: Intent) {
    super.onNewIntent(intent)
    Engage.onNewIntent(this@MainActivity, intent)
  }

  override fun onRequestPermissionsResult(
    requestCode: Int,
    permissions: Array<String?>,
    grantResults: IntArray
  ) {
    super.onRequestPermissionsResult(
      requestCode,
      permissions as Array<String>,
      grantResults
    )
    // Runs after every permission result, whatever the request code, so Engage hears about each
    // change.
    Engage.triggerLocationPermissionUpdate()
  }
}
