package app.config5;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.rxjava";
  public static final String BUILD_TYPE = "release";
}
