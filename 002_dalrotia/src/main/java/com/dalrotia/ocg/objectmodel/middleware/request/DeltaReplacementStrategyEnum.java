/*
 * Defines a closed set of two replacement-strategy constants, REMOVE_OTHER and KEEP_OTHER, built
 * on the project's own Enum base with explicit names and ordinals.
 */
package com.dalrotia.ocg.objectmodel.middleware.request;

public final class DeltaReplacementStrategyEnum
		extends com.dalrotia.ocg.objectmodel.lang.Enum {

	public static final DeltaReplacementStrategyEnum REMOVE_OTHER = new DeltaReplacementStrategyEnum("REMOVE_OTHER", 0);
	public static final DeltaReplacementStrategyEnum KEEP_OTHER = new DeltaReplacementStrategyEnum("KEEP_OTHER", 1);
	private static final DeltaReplacementStrategyEnum[] VALUES = {REMOVE_OTHER, KEEP_OTHER};

	private DeltaReplacementStrategyEnum(String name, int ordinal) {
		super(name, ordinal);
	}

	public static final DeltaReplacementStrategyEnum[] values() {
		// Returns a copy, so changes to the returned array do not reach the shared constant array.
		return VALUES.clone();
	}

	public static final DeltaReplacementStrategyEnum valueOf(String name) {
		// Lookup by constant name is delegated to the base Enum class.
		return (DeltaReplacementStrategyEnum) com.dalrotia.ocg.objectmodel.lang.Enum.valueOf(DeltaReplacementStrategyEnum.class, name);
	}

}
