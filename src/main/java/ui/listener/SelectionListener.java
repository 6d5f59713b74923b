/*
 * Single-method callback receiving a non-null Item together with a flag telling whether it is
 * selected.
 */
package ui.listener;

import model.Item;

import org.jetbrains.annotations.NotNull;

public interface SelectionListener {
    public abstract void onItemSelected(@NotNull Item item, boolean selected);
}
