/*
 * Narrows BoundedQueue so that poll declares no checked exception.
 */
package app.rx;

import androidx.annotation.Nullable;

public interface NonNullQueue<T> extends BoundedQueue<T> {
    @Override
    @Nullable
    T poll();
}
