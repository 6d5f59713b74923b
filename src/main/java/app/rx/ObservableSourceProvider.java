package app.rx;

public interface ObservableSourceProvider<T> {
    /**
     * Converts to Observable carrying the same element type T.
     */
    io.reactivex.Observable<T> toObservable();
}
