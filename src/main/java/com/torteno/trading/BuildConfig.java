package com.torteno.trading;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.torteno.trading";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 1230;
  public static final String VERSION_NAME = "3.0.1";
  public static final String UTSVersion = "35304132353045";
  public static final String OAK = "YOUR_OAK_KEY";
}
