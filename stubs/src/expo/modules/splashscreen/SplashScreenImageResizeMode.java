// Stand-in for expo-splash-screen (not available here): how the splash image is resized.
package expo.modules.splashscreen;

public enum SplashScreenImageResizeMode {
  CONTAIN,
  COVER,
  NATIVE
}
