// Stand-in for React Native (not available here): a package of JSI modules (there is no JavaScript engine here to install them in).
package com.facebook.react.bridge;

public interface JSIModulePackage {
}
