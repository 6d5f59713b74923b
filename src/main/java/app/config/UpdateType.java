/*
 * Lists the two update kinds, APK and Jump, that UpdateInfo.type can hold.
 */
package app.config;

public enum UpdateType {
    APK,
    Jump;
}
