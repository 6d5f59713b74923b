/*
 * Declares a final class with no members, so it carries no behavior.
 */
package androidx.core.app;

public final class Ou30070u3007ooooo {
}
