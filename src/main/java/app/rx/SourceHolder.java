package app.rx;

public interface SourceHolder {
    /**
     * Single accessor; nothing here says whether each call returns the same instance.
     */
    io.reactivex.u3007u3007ooO80_2 source();
}
