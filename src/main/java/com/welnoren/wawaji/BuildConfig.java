package com.welnoren.wawaji;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("true");
  public static final String APPLICATION_ID = "com.welnoren.dolltwo";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "bugly";
  public static final int VERSION_CODE = 101;
  public static final String VERSION_NAME = "1.0.1";
  // Fields from product flavor: bugly
  public static final String APP_CHANNEL = "bugly";
}
