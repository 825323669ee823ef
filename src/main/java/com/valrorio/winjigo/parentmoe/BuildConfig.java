package com.valrorio.winjigo.parentmoe;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.valrorio.winjigo.parent_ejs";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "ejs";
  public static final int VERSION_CODE = 86;
  public static final String VERSION_NAME = "2.32.3";
  public static final String APP_BUILD_NUM = "202511111416";
  public static final String TargetEnvironment = "production";
}
