package com.it0791.dudubus;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.it0791.dudubus";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 2014121114;
  public static final String VERSION_NAME = "1.0.5";
  /**
   * @deprecated Use APPLICATION_ID instead.
   */
  @Deprecated
  public static final String PACKAGE_NAME = APPLICATION_ID;
}
