/*
 * Closed set of two constants, FARE and TOTAL, on the project's Enum base; ApplicableFee writes
 * its percentageType as name() and restores it through valueOf below, so the constant names must
 * stay stable.
 */
package com.dalrotia.ocg.objectmodel.common.price;

public final class ApplicableFeePercentageTypeEnum extends com.dalrotia.ocg.objectmodel.lang.Enum {
	
	public static final ApplicableFeePercentageTypeEnum FARE = new ApplicableFeePercentageTypeEnum("FARE", 0);

	public static final ApplicableFeePercentageTypeEnum TOTAL = new ApplicableFeePercentageTypeEnum("TOTAL", 1);

	/**
	 * Order here matches the ordinals passed to the constructors, 0 then 1.
	 */
	private static final ApplicableFeePercentageTypeEnum[] VALUES = {FARE, TOTAL};

	private ApplicableFeePercentageTypeEnum(String name, int ordinal) {
		super(name, ordinal);
	}

	public static final ApplicableFeePercentageTypeEnum[] values() {
		return VALUES.clone();
	}

	public static final ApplicableFeePercentageTypeEnum valueOf(String name) {
		return (ApplicableFeePercentageTypeEnum) com.dalrotia.ocg.objectmodel.lang.Enum.valueOf(ApplicableFeePercentageTypeEnum.class, name);
	}

}
