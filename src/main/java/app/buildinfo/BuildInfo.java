/*
 * Holds fixed build metadata as compile-time constants: flavor, build type, a false debug flag,
 * application id, build time, version name, an enabled flag and commit id.
 */
package app.buildinfo;

public final class BuildInfo {
  public static final String FLAVOR = "";
  public static final String BUILD_TYPE = "release";
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.valmetia.imemodule";
  public static final String BUILD_TIME = "2025-09-29 12:01:00 +0800";
  public static final String VERSION_NAME = "20250929.12";
  public static final Boolean ENABLED = Boolean.TRUE;
  public static final String GIT_COMMIT = "5702429f563a05caa384270f3f8a5b0848388a31";
}
