/*
 * Two fixed constants built on the project's own Enum base; ApplicableFee writes its hiddenIn
 * field as name() and reads it back through valueOf, so a renamed constant no longer matches names
 * already written.
 */
package com.dalrotia.ocg.objectmodel.common.price;

public final class ApplicableFeeHiddenInEnum extends com.dalrotia.ocg.objectmodel.lang.Enum {
	
	public static final ApplicableFeeHiddenInEnum FARE = new ApplicableFeeHiddenInEnum("FARE", 0);

	public static final ApplicableFeeHiddenInEnum TAX = new ApplicableFeeHiddenInEnum("TAX", 1);

	private static final ApplicableFeeHiddenInEnum[] VALUES = {FARE, TAX};

	private ApplicableFeeHiddenInEnum(String name, int ordinal) {
		super(name, ordinal);
	}

	public static final ApplicableFeeHiddenInEnum[] values() {
		// A fresh copy is returned, so callers cannot change the shared VALUES array.
		return VALUES.clone();
	}

	public static final ApplicableFeeHiddenInEnum valueOf(String name) {
		return (ApplicableFeeHiddenInEnum) com.dalrotia.ocg.objectmodel.lang.Enum.valueOf(ApplicableFeeHiddenInEnum.class, name);
	}

}
