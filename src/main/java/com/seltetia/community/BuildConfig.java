package com.seltetia.community;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.seltetia.community";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "std";
  public static final int VERSION_CODE = 233;
  public static final String VERSION_NAME = "2.8.0";
}
