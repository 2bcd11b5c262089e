/*
 * Builds, once at class load, the table used to switch over MoreRowEnum. Each known constant gets
 * a case number from 1 to 13. A constant missing from the enum at run time raises
 * NoSuchFieldError, which is caught so that only that entry is skipped. A skipped entry stays 0,
 * which matches no case number.
 */
package unnamed;

import fast.dic.dict.adapters.MoreRowEnum;

// Maps MoreRowEnum ordinals to the case numbers used by switches over it.
public abstract class MoreRowEnumMapping {
	/**
	 * Indexed by ordinal. A value of 0 means the constant has no case number.
	 */
	public static final int[] $EnumSwitchMapping$0;

	static {
		// The array is sized from the enum as loaded, so every ordinal present at run time is a
		// valid index, including ordinals of constants not listed below.
		int[] mapping = new int[MoreRowEnum.values().length];
		try {
			mapping[MoreRowEnum.PROFILE.ordinal()] = 1;
		} catch (NoSuchFieldError e) {}
		try {
			mapping[MoreRowEnum.SETTINGS.ordinal()] = 2;
		} catch (NoSuchFieldError e) {}
		try {
			mapping[MoreRowEnum.CONTACT_US.ordinal()] = 3;
		} catch (NoSuchFieldError e) {}
		try {
			mapping[MoreRowEnum.ABOUT_US.ordinal()] = 4;
		} catch (NoSuchFieldError e) {}
		try {
			mapping[MoreRowEnum.SUGGESTION.ordinal()] = 5;
		} catch (NoSuchFieldError e) {}
		try {
			mapping[MoreRowEnum.RATE_US.ordinal()] = 6;
		} catch (NoSuchFieldError e) {}
		try {
			mapping[MoreRowEnum.HELP.ordinal()] = 7;
		} catch (NoSuchFieldError e) {}
		try {
			mapping[MoreRowEnum.TERMS.ordinal()] = 8;
		} catch (NoSuchFieldError e) {}
		try {
			mapping[MoreRowEnum.SUBSCRIPTIONS.ordinal()] = 9;
		} catch (NoSuchFieldError e) {}
		try {
			mapping[MoreRowEnum.VERSION.ordinal()] = 10;
		} catch (NoSuchFieldError e) {}
		try {
			mapping[MoreRowEnum.INNER_ROW.ordinal()] = 11;
		} catch (NoSuchFieldError e) {}
		try {
			mapping[MoreRowEnum.ACCOUNT.ordinal()] = 12;
		} catch (NoSuchFieldError e) {}
		try {
			mapping[MoreRowEnum.ADD_LOGIN.ordinal()] = 13;
		} catch (NoSuchFieldError e) {}
		$EnumSwitchMapping$0 = mapping;
	}
}
