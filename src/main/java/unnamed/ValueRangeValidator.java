/*
 * Checks single values and lists against numeric rules chosen by switchId. The value check unboxes
 * its argument as Long or Double depending on the id. A wrong boxed type therefore throws
 * ClassCastException, and null throws NullPointerException. The list check requires at least one
 * element for every id.
 */
package unnamed;

import com.yandex.div.internal.parser.ListValidator;
import com.yandex.div.internal.parser.ValueValidator;

import java.util.List;

// One validator class serving many rules; switchId picks the rule.
public final class ValueRangeValidator implements ValueValidator, ListValidator {
    public final int switchId;

    public ValueRangeValidator(int switchId) {
        this.switchId = switchId;
    }

    @Override
    public boolean isValid(Object obj) {
        switch (this.switchId) {
            // Ids 7, 14, 16 and 22 require a strictly positive long; most other long ids,
            // including the default, accept zero and above.
            case 0:
                return ((Long) obj).longValue() >= 0;
            case 1:
                return ((Long) obj).longValue() >= 0;
            case 2:
                return ((Long) obj).longValue() >= 0;
            case 3:
                return ((Long) obj).longValue() >= 0;
            case 4:
                // Ids 4 and 25 accept doubles in the closed range 0 to 1, while id 20 excludes
                // zero. So 0.0 fails for id 20 but passes for id 4, and 1.0 passes for all three.
                return ((Double) obj).doubleValue() >= 0.0d && ((Double) obj).doubleValue() <= 1.0d;
            case 5:
                return ((Long) obj).longValue() >= 0;
            case 6:
                return ((Long) obj).longValue() >= 0;
            case 7:
                return ((Long) obj).longValue() > 0;
            case 8:
                return ((Long) obj).longValue() >= 0;
            case 9:
                return ((Long) obj).longValue() >= 0;
            case 10:
                return ((Long) obj).longValue() >= 0;
            case 11:
                return ((Long) obj).longValue() >= 0;
            case 13:
                return ((Long) obj).longValue() >= 0;
            case 14:
                return ((Long) obj).longValue() > 0;
            case 15:
                return ((Long) obj).longValue() >= 0;
            case 16:
                return ((Long) obj).longValue() > 0;
            case 17:
                return ((Long) obj).longValue() >= 0;
            case 18:
                return ((Long) obj).longValue() >= 0;
            case 19:
                return ((Long) obj).longValue() >= 0;
            case 20:
                return ((Double) obj).doubleValue() > 0.0d && ((Double) obj).doubleValue() <= 1.0d;
            case 21:
                return ((Long) obj).longValue() >= 0;
            case 22:
                return ((Long) obj).longValue() > 0;
            case 23:
                return ((Long) obj).longValue() >= 0;
            case 25:
                return ((Double) obj).doubleValue() >= 0.0d && ((Double) obj).doubleValue() <= 1.0d;
            case 26:
                return ((Long) obj).longValue() >= 0;
            // Ids with no case of their own, such as 12, 24 or 27, land here and are treated as
            // non-negative longs.
            default:
                return ((Long) obj).longValue() >= 0;
        }
    }

    @Override
    public boolean isValid(List list) {
        switch (this.switchId) {
            case 12:
                // An empty list fails for any id; a one-element list passes.
                return list.size() >= 1;
            case 24:
                return list.size() >= 1;
            case 28:
                return list.size() >= 1;
            default:
                return list.size() >= 1;
        }
    }
}
