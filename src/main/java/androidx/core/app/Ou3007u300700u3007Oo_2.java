/*
 * Declares a final class with no members, so it carries no behavior.
 */
package androidx.core.app;

public final class Ou3007u300700u3007Oo_2 {
}
