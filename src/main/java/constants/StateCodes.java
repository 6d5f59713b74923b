/*
 * Declares three int state codes: idle 0, active 1, paused 2.
 */
package constants;

public interface StateCodes {
    int STATE_IDLE = 0;
    int STATE_ACTIVE = 1;
    int STATE_PAUSED = 2;
}
