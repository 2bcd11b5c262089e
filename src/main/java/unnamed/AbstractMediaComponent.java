/*
 * Declares an empty abstract base type implementing ua3 for subclasses to extend.
 */
package unnamed;

public abstract class AbstractMediaComponent implements ua3 {
}
