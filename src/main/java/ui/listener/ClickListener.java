/*
 * Single-method callback handed one non-null Item through onItemClick, so it can be written as a
 * lambda.
 */
package ui.listener;

import model.Item;

import org.jetbrains.annotations.NotNull;

public interface ClickListener {
    public abstract void onItemClick(@NotNull Item item);
}
