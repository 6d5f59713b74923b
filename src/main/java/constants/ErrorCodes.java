/*
 * Declares five int error codes, numbered consecutively from 0 to 4.
 */
package constants;

public interface ErrorCodes {
    int ERROR_CODE_NONE = 0;
    int ERROR_CODE_ONE = 1;
    int ERROR_CODE_TWO = 2;
    int ERROR_CODE_THREE = 3;
    int ERROR_CODE_FOUR = 4;
}
