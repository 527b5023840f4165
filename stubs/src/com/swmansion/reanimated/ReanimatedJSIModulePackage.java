// Stand-in for react-native-reanimated (not available here): the JSI package that installs
// Reanimated in the JavaScript runtime, which there is not here.
package com.swmansion.reanimated;

import com.facebook.react.bridge.JSIModulePackage;

public class ReanimatedJSIModulePackage implements JSIModulePackage {
}
