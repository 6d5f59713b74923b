/*
 * Creates the keyboard's main, candidate and symbol containers for an input view; each method may
 * return null, so callers must handle a missing container.
 */
package app.keyboard.factory;

import android.content.Context;

import com.valmetia.imemodule.view.keyboard.InputView;
import com.valmetia.imemodule.view.keyboard.container.BaseContainer;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface ContainerFactory {
    @Nullable BaseContainer createMainContainer(@NotNull Context context, @NotNull InputView inputView);
    @Nullable BaseContainer createCandidateContainer(@NotNull Context context, @NotNull InputView inputView);
    @Nullable BaseContainer createSymbolContainer(@NotNull Context context, @NotNull InputView inputView);
}
