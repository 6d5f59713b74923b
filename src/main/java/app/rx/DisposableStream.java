package app.rx;

/**
 * Combines ScalarStream with Disposable; adds no methods of its own.
 */
public interface DisposableStream<T> extends ScalarStream<T>, io.reactivex.disposables.Disposable {
}
