/*
 * Exposes a CompletableSource through a single accessor method.
 */
package app.rx;

public interface SourceHolder {
    io.reactivex.CompletableSource source();
}
