// Stand-in for expo-updates (not available here): chooses the JavaScript bundle to launch. No
// over-the-air update is ever downloaded here, so the embedded bundle is the one launched.
package expo.modules.updates;

import android.content.Context;
import androidx.annotation.Nullable;

public class UpdatesController {
  private static @Nullable UpdatesController sInstance;

  public static void initialize(Context context) {
    if (sInstance == null) {
      sInstance = new UpdatesController();
    }
  }

  public static UpdatesController getInstance() {
    if (sInstance == null) {
      throw new IllegalStateException("UpdatesController.getInstance() was called before the module was initialized");
    }
    return sInstance;
  }

  /** The downloaded update's bundle file; null: none was downloaded. */
  public @Nullable String getLaunchAssetFile() {
    return null;
  }

  public String getBundleAssetName() {
    return "app.bundle";
  }
}
