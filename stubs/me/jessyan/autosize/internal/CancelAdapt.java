/* Stand-in for the AndroidAutoSize library (me.jessyan.autosize, not served here): only the members this app calls. */
package me.jessyan.autosize.internal;

/**
 * Marks an Activity that keeps the system density: AutoSize.autoConvertDensity restores the
 * system values for it instead of scaling.
 */
public interface CancelAdapt {
}
