/*
 * A Callable whose call method declares no checked exception.
 */
package app.rx;

import java.util.concurrent.Callable;

public interface ResultCallable<T> extends Callable<T> {
    @Override
    T call();
}
