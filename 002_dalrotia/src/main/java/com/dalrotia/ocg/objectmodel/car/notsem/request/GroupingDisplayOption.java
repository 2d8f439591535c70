/*
 * Defines two fixed grouping display options as shared instances, CATEGORY with ordinal 0 and
 * PROVIDER with ordinal 1.
 */
package com.dalrotia.ocg.objectmodel.car.notsem.request;

/**
 * A type safe enum styled class containing possible grouping display options.
 */
public final class GroupingDisplayOption extends com.dalrotia.ocg.objectmodel.lang.Enum {
	/**
	 * Car type grouping.
	 */
	public static final GroupingDisplayOption CATEGORY = new GroupingDisplayOption("CATEGORY", 0);

	/**
	 * Provider grouping.
	 */
	public static final GroupingDisplayOption PROVIDER = new GroupingDisplayOption("PROVIDER", 1);

	/**
	 * Holds the constants in ordinal order.
	 */
	private static final GroupingDisplayOption[] $VALUES = {CATEGORY, PROVIDER};
	
	private GroupingDisplayOption(String name, int ordinal) {
		super(name, ordinal);
	}

	/**
	 * Returns a copy, so callers can change the result without altering the shared array.
	 */
	public static final GroupingDisplayOption[] values() {
		return $VALUES.clone();
	}

	/**
	 * Resolves a name through the base enum lookup for this class.
	 */
	public static final GroupingDisplayOption valueOf(String name) {
		return (GroupingDisplayOption) com.dalrotia.ocg.objectmodel.lang.Enum.valueOf(GroupingDisplayOption.class, name);
	}
}
