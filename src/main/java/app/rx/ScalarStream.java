/*
 * A BoundedQueue with int mask constants from zero to four, plus maskOf, which maps an index to an
 * int.
 */
package app.rx;

public interface ScalarStream<T> extends BoundedQueue<T> {
    int MASK_NONE = 0;
    int MASK_ONE = 1;
    int MASK_TWO = 2;
    int MASK_THREE = 3;
    int MASK_FOUR = 4;

    int maskOf(int index);
}
