/*
 * Declares a final class with no members, so it carries no behavior.
 */
package androidx.core.app;

public final class o08Oo {
}
