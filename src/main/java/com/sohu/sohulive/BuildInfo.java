/*
 * Fixed build settings for a release build: debug flag off, package id, build type, an empty
 * flavor, and version values.
 */
package com.sohu.sohulive;

public final class BuildInfo {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.sohu.sohulive";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 19042315;
  public static final String VERSION_NAME = "1.1.1";
}
