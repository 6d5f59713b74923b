/*
 * Declares two int flag codes, with the values 0 and 1.
 */
package constants;

public interface FlagCodes {
    int FLAG_NONE = 0;
    int FLAG_ONE = 1;
}
