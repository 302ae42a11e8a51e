package com.obvora;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.obvora";
  public static final String BUILD_TYPE = "release";
  public static final String VERSION_NAME = "4.5.5RC5";
}
