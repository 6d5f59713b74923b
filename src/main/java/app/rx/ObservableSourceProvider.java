package app.rx;

public interface ObservableSourceProvider<T> {
    /**
     * Converts to o0oO0o0_2 carrying the same element type T.
     */
    io.reactivex.o0oO0o0_2<T> toObservable();
}
