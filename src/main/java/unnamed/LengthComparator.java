/*
 * Orders strings by descending length, because it compares second against first; every element
 * must be a String.
 */
package unnamed;

import java.util.Comparator;

public final class LengthComparator implements Comparator {

    @Override
    public final int compare(Object first, Object second) {
        return Integer.valueOf(((String) second).length()).compareTo(((String) first).length());
    }

}
