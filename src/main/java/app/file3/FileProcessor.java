/*
 * Contract for a file step: accepts filters input, transform returns a non-null file.
 */
package app.file3;

import java.io.File;

import org.jetbrains.annotations.NotNull;

public interface FileProcessor {

    boolean accepts(@NotNull File file);

    // 不能为null
    @NotNull File transform(@NotNull File file);
}
