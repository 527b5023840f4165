// Stand-in for expo-splash-screen (not available here). The real one covers the root view until the
// JavaScript app hides it; with no JavaScript engine here nothing would hide it, so show() leaves the
// root view visible.
package expo.modules.splashscreen.singletons;

import android.app.Activity;
import android.view.ViewGroup;
import expo.modules.splashscreen.SplashScreenImageResizeMode;

public class SplashScreen {
  public static void show(Activity activity, SplashScreenImageResizeMode resizeMode,
      Class<? extends ViewGroup> rootViewClass, boolean statusBarTranslucent) {
  }
}
