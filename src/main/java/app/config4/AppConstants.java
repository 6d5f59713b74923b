/*
 * Release-build constants: empty flavor names, debug off, an application id, and -1 as the value
 * meaning unset.
 */
package app.config4;

public final class AppConstants {
  public static final String FLAVOR_NAME = "";
  public static final boolean DEBUG = false;
  public static final int UNSET_VALUE = -1;
  public static final String BUILD_FLAVOR = "";
  public static final String BUILD_TYPE = "release";
  public static final String APPLICATION_ID = "com.yanzhenjie.recyclerview.x";
}
