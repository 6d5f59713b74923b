/*
 * Supplies a non-null String through a single get method.
 */
package app.text;

import org.jetbrains.annotations.NotNull;

public interface TextSupplier {
    @NotNull String get();
}
