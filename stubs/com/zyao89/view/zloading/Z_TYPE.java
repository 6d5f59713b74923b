/* Stand-in for the ZLoading library (com.zyao89.view.zloading, not served here): only the members this app calls. */
package com.zyao89.view.zloading;

/**
 * The loading animation styles; this stand-in draws every style as a spinning ring.
 */
public enum Z_TYPE {
    CIRCLE_CLOCK
}
