/*
 * Callback pair for reporting when something starts and stops.
 */
package com.mibelix.input.play;

public interface StateListener {
    void onStarted ();
    void onStopped ();
}
