/*
 * Declares four int level codes, numbered consecutively from 0 to 3.
 */
package constants;

public interface LevelCodes {
    int LEVEL_NONE = 0;
    int LEVEL_ONE = 1;
    int LEVEL_TWO = 2;
    int LEVEL_THREE = 3;
}
