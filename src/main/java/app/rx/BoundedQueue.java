/*
 * Queue contract with offer, poll, clear and an emptiness check, plus an isSameItem comparison
 * between two items.
 */
package app.rx;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface BoundedQueue<T> {
    boolean isSameItem(@NonNull T oldItem, @NonNull T newItem);

    void clear();

    boolean isEmpty();

    boolean offer(@NonNull T item);

    @Nullable T poll() throws Exception;
}
