package com.smartadserver.android.library;

/**
 * Simple object holding build information.
 */
public final class BuildConfig {

    // Base package name of the library
    public static final String LIBRARY_PACKAGE_NAME = "com.smartadserver.android.library";

    // Version number of the library
    public static final String DISPLAY_VERSION_NAME = "7.14.0";

    // Git revision of the build
    public static final String REVISION_NUMBER = "ad4c21dc";

    // Build type: "debug" or "release"
    public static final String BUILD_TYPE = "release";

    public static final boolean DEBUG = false;
}
