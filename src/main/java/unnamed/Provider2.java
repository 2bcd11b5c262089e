/*
 * Returns the TrackHandler for a given int index.
 */
package unnamed;

public interface Provider2 {
    TrackHandler get(int index);
}
