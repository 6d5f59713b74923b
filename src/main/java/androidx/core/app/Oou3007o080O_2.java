/*
 * Declares a public static method with an empty body, so calling it has no effect.
 */
package androidx.core.app;

public final class Oou3007o080O_2 {

    public static void Oo0() {
    }

}
