/*
 * Declares an empty final class; with no members, only the type itself can be referenced.
 */
package okhttp3.internal.platform;

public final class Platform {
}
