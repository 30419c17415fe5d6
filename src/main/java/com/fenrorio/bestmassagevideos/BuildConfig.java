package com.fenrorio.bestmassagevideos;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.fenrorio.bestmassagevideos";
  public static final String BUILD_TYPE = "release";
  public static final String VERSION_NAME = "4.3";
  public static final int VERSION_CODE = 34;
}
