/*
 * Returns the TrackHandler for a given int index.
 */
package unnamed;

public interface TrackHandlerProvider {
    TrackHandler get(int index);
}
