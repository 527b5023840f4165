/**
 * Automatically generated file. DO NOT MODIFY
 */
package com.melretec.ads;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.melretec.ads";
  public static final String BUILD_TYPE = "release";
}
