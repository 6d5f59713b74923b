/*
 * Declares two int option codes, with the values 0 and 1.
 */
package constants;

public interface OptionCodes {
    int OPTION_NONE = 0;
    int OPTION_ONE = 1;
}
