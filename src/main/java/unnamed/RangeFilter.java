/*
 * Parses interval notation over SdkVersion values and tests whether a version falls inside. parse
 * strips an optional bracket from each end: "(" or ")" makes that end exclusive, and any other
 * character, or none, leaves it inclusive. The rest is split on "-" into lower and upper bounds.
 * contains treats a null bound as open on that side.
 */
package unnamed;

import android.text.TextUtils;

import java.util.Objects;

public final class RangeFilter {
	
	public final SdkVersion lower;
	
	public final SdkVersion upper;
	
	public final boolean lowerInclusive;
	
	public final boolean upperInclusive;
	
	public RangeFilter(SdkVersion lower, SdkVersion upper, boolean lowerInclusive, boolean upperInclusive) {
		this.lower = lower;
		this.upper = upper;
		this.lowerInclusive = lowerInclusive;
		this.upperInclusive = upperInclusive;
	}
	
	/**
	 * Returns null for null or empty input, for a single version that fails to parse, and for any
	 * exception thrown during parsing.
	 */
	public static RangeFilter parse(String value) {
		if (TextUtils.isEmpty(value)) {
			return null;
		}
		
		try {
			// Example: "[1.0-2.0)" gives an inclusive lower bound 1.0 and an exclusive upper bound
			// 2.0. A bare "1.0" gives lower = upper = 1.0, both inclusive, which matches only that
			// version.
			boolean lowerInclusive = !value.startsWith("(");
			if (value.startsWith("[") || value.startsWith("(")) {
				value = value.substring(1);
			}
			
			boolean upperInclusive = !value.endsWith(")");
			if (value.endsWith("]") || value.endsWith(")")) {
				value = value.substring(0, value.length() - 1);
			}
			
			// Only the first two parts are used. String.split drops trailing empty parts, so
			// "1.0-" yields one part and is read as a single version.
			String[] split = value.split("-");
			if (split.length < 2) {
				SdkVersion sdkVersion = SdkVersion.parse(value);
				if(sdkVersion != null) {
					return new RangeFilter(sdkVersion, sdkVersion, lowerInclusive, upperInclusive);
				}
				return null;
			} else {
				// Either bound may parse to null here and is stored as is; contains then treats
				// that side as unbounded.
				SdkVersion lower = SdkVersion.parse(split[0]);
				SdkVersion upper = SdkVersion.parse(split[1]);
				return new RangeFilter(lower, upper, lowerInclusive, upperInclusive);
			}
		} catch (Throwable throwable) {
			return null;
		}
	}
	
	/**
	 * The four branches are mutually exclusive. When any bound exists, sdkVersion must be
	 * non-null, because compareWith is called on it. Example: with an exclusive lower bound 1.0
	 * and no upper bound, 1.0 gives false and any version comparing above 1.0 gives true.
	 */
	public final boolean contains(SdkVersion sdkVersion) {
		boolean result = false;
		
		// Within range
		if (lower != null && upper != null) {
			result = (lowerInclusive ? sdkVersion.compareWith(lower) >= 0 : sdkVersion.compareWith(lower) > 0)
					&& (upperInclusive ? sdkVersion.compareWith(upper) <= 0 : sdkVersion.compareWith(upper) < 0);
		}
		
		// Lower border only
		if(lower != null && upper == null) {
			result = (lowerInclusive ? sdkVersion.compareWith(lower) >= 0 : sdkVersion.compareWith(lower) > 0);
		}
		
		// Upper border only
		if(lower == null && upper != null) {
			result = (upperInclusive ? sdkVersion.compareWith(upper) <= 0 : sdkVersion.compareWith(upper) < 0);
		}
		
		// No border. It's enough for all.
		if(lower == null && upper == null) {
			result = true;
		}
		
		return result;
	}
	
	@Override
	public final boolean equals(Object o) {
		if (this == o) {
			return true;
		} else if (o == null || getClass() != o.getClass()) {
			return false;
		}
		RangeFilter that = (RangeFilter) o;
		// Two filters are equal only if both inclusivity flags and both bounds match; null bounds
		// compare equal through Objects.equals.
		return lowerInclusive == that.lowerInclusive &&
				upperInclusive == that.upperInclusive &&
				Objects.equals(lower, that.lower) &&
				Objects.equals(upper, that.upper);
	}
}
