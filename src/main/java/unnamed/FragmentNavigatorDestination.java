/*
 * Navigation destination that also records a class name read from the inflated attributes. The
 * class name takes part in toString, equals and hashCode alongside the base destination's own
 * state.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.navigation.fragment.R;

public final class FragmentNavigatorDestination extends NavigationDestination {
	public String className;
	
	/**
	 * @param fragmentNavigator The {@link NavigatorBase} which this destination will be
	 *                         associated with.
	 */
	public FragmentNavigatorDestination(NavigatorBase fragmentNavigator) {
		super(fragmentNavigator);
	}
	
	// Reads the Fragment class name from the inflated attributes.
	@Override
	public final void onInflate(Context context, AttributeSet attrs) {
		super.onInflate(context, attrs);
		
		// The FragmentNavigator attribute set is read, and the class name comes from its
		// android:name entry.
		TypedArray array = context.getResources().obtainAttributes(attrs, R.styleable.FragmentNavigator);
		final String className = array.getString(R.styleable.FragmentNavigator_android_name);
		// A missing attribute leaves any class name already set unchanged.
		if (className != null) {
			this.className = className;
		}
		// The TypedArray is recycled once the string has been read, and it is not used after this
		// point.
		array.recycle();
	}
	
	@Override
	public final String toString() {
		StringBuilder sb = new StringBuilder(super.toString());
		sb.append(" class=");
		String className = this.className;
		if (className == null) {
			sb.append("null");
		} else {
			sb.append(className);
		}
		return sb.toString();
	}
	
	@Override
	public final boolean equals(Object o) {
		if (this == o) return true;
		// The instanceof check already rejects null. Two destinations are equal only when the base
		// state and the class name both match, and two null class names count as equal.
		return o != null && o instanceof FragmentNavigatorDestination && super.equals(o) && EqualityChecks.areEqual(className, ((FragmentNavigatorDestination) o).className);
	}
	
	@Override
	public final int hashCode() {
		int result = super.hashCode();
		// Uses the usual 31 * result combination, with a null class name contributing 0. For
		// example, a base hash of 2 and a null name give 62.
		result = 31 * result + (className != null ? className.hashCode() : 0);
		return result;
	}
}
