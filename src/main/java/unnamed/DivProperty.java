/*
 * Holds one of two data variants and compares, hashes and serializes it: DivPropertyA wraps
 * DivArrayData, whose end and start values are integers, and DivPropertyB wraps DivFloatArrayData,
 * whose end and start values are doubles. Each operation branches on the concrete subclass, and
 * any other subclass reaches DispatchAdapter.throwIllegalState. equalsResolved evaluates every
 * expression field on each side with that side's own resolver and compares the results. hash()
 * adds the class hash to the wrapped value's hash and keeps the sum in cachedHash. writeToJSON
 * hands the whole object to a serializer taken from the built-in parser component.
 */
package unnamed;

import com.yandex.div.data.Hashable;
import com.yandex.div.json.JSONSerializable;
import com.yandex.div.json.expressions.Expression;
import com.yandex.div.json.expressions.ExpressionResolver;
import com.yandex.div.serialization.BuiltInParserKt;

import java.util.List;

import org.json.JSONObject;

public abstract class DivProperty implements JSONSerializable, Hashable {
    /**
     * Memoized result of hash(). It is null until the first call, and this class never resets it,
     * so later calls return the first value.
     */
    public Integer cachedHash;

    /**
     * Unwraps the variant's value. The null return only runs if throwIllegalState returns instead
     * of throwing.
     */
    public final DivValue getState() {
        if (this instanceof DivPropertyA) {
            return ((DivPropertyA) this).value;
        } else if (this instanceof DivPropertyB) {
            return ((DivPropertyB) this).value;
        } else {
            DispatchAdapter.throwIllegalState();
            return null;
        }
    }

    // region: equals(resolver, otherResolver)

    public final boolean equalsResolved(DivProperty other, ExpressionResolver resolver, ExpressionResolver otherResolver) {
        // Equality here is over resolved values, not expression objects. Two properties built from
        // different expressions match when each evaluates, under its own resolver, to the same
        // results. A null other is never equal.
        if (other == null) return false;
        if (this instanceof DivPropertyA) {
            DivValue otherState = other.getState();
            // Variants must match: an A property compared with a B property fails here, because
            // the check is on the type of the other side's state.
            if (!(otherState instanceof DivArrayData)) return false;

            DivArrayData thisData = ((DivPropertyA) this).value;
            DivArrayData otherData = (DivArrayData) otherState;

            // Action lists are compared element by element, in order, through
            // DivItemRule.equalsResolved. A null list matches only another null list, so null and
            // an empty list differ. Lists of different sizes fail before any element is evaluated.
            List items2 = thisData.cancelActions;
            List otherItems = otherData.cancelActions;
            if (items2 != null) {
                if (otherItems == null || items2.size() != otherItems.size()) return false;
                int index = 0;
                for (Object next : items2) {
                    // This guard can only trip after the int counter has wrapped past
                    // Integer.MAX_VALUE.
                    if (index < 0) {
                        Throws.indexOverflow();
                        throw null;
                    }
                    DivItemRule thatNext = (DivItemRule) otherItems.get(index);
                    if (!((DivItemRule) next).equalsResolved(thatNext, resolver, otherResolver)) return false;
                    index++;
                }
            } else if (otherItems != null) {
                return false;
            }

            // Evaluated directions are compared by reference with !=, so a match depends on
            // evaluate returning the very same instance for equal values, as it does for enum
            // constants.
            if (thisData.direction.evaluate(resolver) != otherData.direction.evaluate(otherResolver)) return false;

            // Both durations are widened to long before comparing, so an Integer 300 and a Long
            // 300 count as equal.
            long val2 = ((Number) thisData.duration.evaluate(resolver)).longValue();
            long val1 = ((Number) otherData.duration.evaluate(otherResolver)).longValue();
            if (val2 != val1) return false;

            List list3 = thisData.endActions;
            List otherStates = otherData.endActions;
            if (list3 != null) {
                if (otherStates == null || list3.size() != otherStates.size()) return false;
                int index = 0;
                for (Object next : list3) {
                    if (index < 0) {
                        Throws.indexOverflow();
                        throw null;
                    }
                    DivItemRule rule2 = (DivItemRule) otherStates.get(index);
                    if (!((DivItemRule) next).equalsResolved(rule2, resolver, otherResolver)) return false;
                    index++;
                }
            } else if (otherStates != null) {
                return false;
            }

            // Variant A compares end values as int; variant B compares them as double.
            int endValue = ((Number) thisData.endValue.evaluate(resolver)).intValue();
            int otherEndValue = ((Number) otherData.endValue.evaluate(otherResolver)).intValue();
            if (endValue != otherEndValue) return false;

            // id and variableName are plain values compared directly, with no resolver involved.
            if (!EqualityChecks.areEqual(thisData.id, otherData.id)) return false;
            if (thisData.interpolator.evaluate(resolver) != otherData.interpolator.evaluate(otherResolver)) return false;
            // repeatCount is itself resolvable, so the comparison is delegated along with both
            // resolvers.
            if (!thisData.repeatCount.equalsResolved(otherData.repeatCount, resolver, otherResolver)) return false;
            if (((Number) thisData.startDelay.evaluate(resolver)).longValue()
                    != ((Number) otherData.startDelay.evaluate(otherResolver)).longValue()) return false;

            Expression startValue = thisData.startValue;
            // startValue is optional. Absent on both sides counts as equal, and absent on only one
            // side makes areEqual(null, x) fail.
            Integer thisStart = startValue != null ? (Integer) startValue.evaluate(resolver) : null;
            Expression otherStartValue = otherData.startValue;
            Integer otherStart = otherStartValue != null ? (Integer) otherStartValue.evaluate(otherResolver) : null;
            if (!EqualityChecks.areEqual(thisStart, otherStart)
                    || !EqualityChecks.areEqual(thisData.variableName, otherData.variableName)) return false;
            return true;

        } else if (this instanceof DivPropertyB) {
            DivValue otherState = other.getState();
            if (!(otherState instanceof DivFloatArrayData)) return false;

            DivFloatArrayData thisData = ((DivPropertyB) this).value;
            DivFloatArrayData otherData = (DivFloatArrayData) otherState;

            List items2 = thisData.cancelActions;
            List otherItems = otherData.cancelActions;
            if (items2 != null) {
                if (otherItems == null || items2.size() != otherItems.size()) return false;
                int index = 0;
                for (Object next : items2) {
                    if (index < 0) {
                        Throws.indexOverflow();
                        throw null;
                    }
                    DivItemRule thatNext = (DivItemRule) otherItems.get(index);
                    if (!((DivItemRule) next).equalsResolved(thatNext, resolver, otherResolver)) return false;
                    index++;
                }
            } else if (otherItems != null) {
                return false;
            }

            if (thisData.direction.evaluate(resolver) != otherData.direction.evaluate(otherResolver)) return false;

            long val2 = ((Number) thisData.duration.evaluate(resolver)).longValue();
            long val1 = ((Number) otherData.duration.evaluate(otherResolver)).longValue();
            if (val2 != val1) return false;

            List list3 = thisData.endActions;
            List otherStates = otherData.endActions;
            if (list3 != null) {
                if (otherStates == null || list3.size() != otherStates.size()) return false;
                int index = 0;
                for (Object next : list3) {
                    if (index < 0) {
                        Throws.indexOverflow();
                        throw null;
                    }
                    DivItemRule rule2 = (DivItemRule) otherStates.get(index);
                    if (!((DivItemRule) next).equalsResolved(rule2, resolver, otherResolver)) return false;
                    index++;
                }
            } else if (otherStates != null) {
                return false;
            }

            // The double comparison uses !=, so by Java rules NaN never equals NaN, and 0.0 equals
            // -0.0.
            double endValue = ((Number) thisData.endValue.evaluate(resolver)).doubleValue();
            double otherEndValue = ((Number) otherData.endValue.evaluate(otherResolver)).doubleValue();
            if (endValue != otherEndValue) return false;

            if (!EqualityChecks.areEqual(thisData.id, otherData.id)) return false;
            if (thisData.interpolator.evaluate(resolver) != otherData.interpolator.evaluate(otherResolver)) return false;
            if (!thisData.repeatCount.equalsResolved(otherData.repeatCount, resolver, otherResolver)) return false;
            if (((Number) thisData.startDelay.evaluate(resolver)).longValue()
                    != ((Number) otherData.startDelay.evaluate(otherResolver)).longValue()) return false;

            Expression startValue = thisData.startValue;
            Double thisStart = startValue != null ? (Double) startValue.evaluate(resolver) : null;
            Expression otherStartValue = otherData.startValue;
            Double otherStart = null;
            if (otherStartValue != null) {
                otherStart = (Double) otherStartValue.evaluate(otherResolver);
            }
            // The nullable Double start values go through EqualityChecks.doublesEqual rather than
            // areEqual.
            if (!EqualityChecks.doublesEqual(thisStart, otherStart)
                    || !EqualityChecks.areEqual(thisData.variableName, otherData.variableName)) return false;
            return true;

        } else {
            // Reached only by a subclass other than the two known variants.
            DispatchAdapter.throwIllegalState();
            return false;
        }
    }

    // region: hash()

    @Override
    public final int hash() {
        // A cached hash is returned at once, so the wrapped value's hash is computed at most once
        // for each instance.
        Integer it = cachedHash;

        if (it != null) {
            return it.intValue();
        }

        Class clazz = getClass();
        // The seed is the Kotlin class object's hash, so A and B wrapping values with equal hashes
        // still tend to hash differently.
        int result = ReflectionAccess.factory.getKotlinClass(clazz).hashCode();
        int stateHash;

        if (this instanceof DivPropertyA) {
            stateHash = ((DivPropertyA) this).value.hash();
        } else if (this instanceof DivPropertyB) {
            stateHash = ((DivPropertyB) this).value.hash();
        } else {
            DispatchAdapter.throwIllegalState();
            return 0;
        }

        // This is a plain sum and wraps on int overflow. For example, a class hash of 100 and a
        // state hash of 23 give 123.
        result = result + stateHash;
        cachedHash = result;
        return result;
    }

    // region: writeToJSON

    @Override
    public final JSONObject writeToJSON() {
        // The serializer comes from the component's lazy field t1 on every call and receives this
        // property together with the built-in parsing context.
        return ((DivPropertySerializer) BuiltInParserKt.getBuiltInParserComponent().t1.getValue())
                .serialize(BuiltInParserKt.getBuiltInParsingContext(), this);
    }
}
