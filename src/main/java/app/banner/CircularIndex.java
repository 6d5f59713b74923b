/*
 * Wraps an index onto a ring of totalItems slots, stepping back one first when reverse is set; for
 * example reverse with index 0 of 5 gives 4.
 */
package app.banner;

public class CircularIndex {

    public static int wrapIndex(boolean reverse, int index, int totalItems) {
        int adjusted = reverse ? index - 1 : index;
        return (adjusted + totalItems) % totalItems;
    }
}
