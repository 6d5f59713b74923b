/* Stand-in for the MediaPicker library (com.dmcbig.mediapicker, not served here): only the members this app calls. */
package com.dmcbig.mediapicker;

/**
 * Intent extra names and values understood by PickerActivity (the callers pass the same strings).
 */
public final class PickerConfig {
    /** int extra: which media to list, one of the PICKER_ values. */
    public static final String SELECT_MODE = "select_mode";
    /** int extra: how many items may be picked. */
    public static final String MAX_SELECT_COUNT = "max_select_count";
    /** Result extra: ArrayList of entity.Media. */
    public static final String EXTRA_RESULT = "select_result";

    public static final int PICKER_IMAGE = 100;
    public static final int PICKER_IMAGE_VIDEO = 101;
    public static final int PICKER_VIDEO = 102;

    private PickerConfig() {
    }
}
