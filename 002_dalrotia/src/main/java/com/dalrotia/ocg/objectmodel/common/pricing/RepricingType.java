/*
 * Defines the two repricing kinds, REISSUE and REVALIDATION, as singleton constants with ordinals
 * 0 and 1, built on the project's own enum base class.
 */
package com.dalrotia.ocg.objectmodel.common.pricing;

public final class RepricingType extends com.dalrotia.ocg.objectmodel.lang.Enum {
	
	public static final RepricingType REISSUE = new RepricingType("REISSUE", 0);
	
	public static final RepricingType REVALIDATION = new RepricingType("REVALIDATION", 1);
	
	private static final RepricingType[] $VALUES = { REISSUE, REVALIDATION };
	
	private RepricingType(String name, int ordinal) {
		super(name, ordinal);
	}

	public static final RepricingType[] values() {
		// Returns a copy so callers cannot reorder or replace entries in the shared array.
		return $VALUES.clone();
	}

	public static final RepricingType valueOf(String name) {
		return (RepricingType) com.dalrotia.ocg.objectmodel.lang.Enum.valueOf(RepricingType.class, name);
	}

}
