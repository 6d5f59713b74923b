/*
 * Callback that receives one value of type T and returns nothing.
 */
package app.net2;

public interface ValueConsumer<T> {
    void accept(T t);
}
