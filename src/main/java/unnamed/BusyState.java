/*
 * Two states, Idle and Busy, with no data attached.
 */
package unnamed;

public enum BusyState {
    Idle,
    Busy
}
