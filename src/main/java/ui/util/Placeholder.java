/*
 * Empty final class; it declares no members, so only the type itself can be referenced.
 */
package ui.util;

public final class Placeholder {
}
