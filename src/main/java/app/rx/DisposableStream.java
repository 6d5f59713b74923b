package app.rx;

/**
 * Combines ScalarStream with o8u30070u3007_2; adds no methods of its own.
 */
public interface DisposableStream<T> extends ScalarStream<T>, io.reactivex.disposables.o8u30070u3007_2 {
}
