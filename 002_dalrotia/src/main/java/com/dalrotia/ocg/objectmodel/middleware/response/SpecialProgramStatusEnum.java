/*
 * Defines four status constants on the project's Enum base, with ordinals 0 to 3. valueOf resolves
 * only by constant name, and values returns a fresh copy of the ordered array.
 * SpecialProgramStatus serializes these constants by name() and restores them through valueOf.
 */
package com.dalrotia.ocg.objectmodel.middleware.response;

public final class SpecialProgramStatusEnum extends com.dalrotia.ocg.objectmodel.lang.Enum {

	public static final SpecialProgramStatusEnum ELIGIBLE = new SpecialProgramStatusEnum("ELIGIBLE", 0);
	public static final SpecialProgramStatusEnum IS_AF_SUBSCRIBER = new SpecialProgramStatusEnum("IS_AF_SUBSCRIBER", 1);
	public static final SpecialProgramStatusEnum NOT_ELIGIBLE = new SpecialProgramStatusEnum("NOT_ELIGIBLE", 2);
	public static final SpecialProgramStatusEnum REAL_PRICE = new SpecialProgramStatusEnum("REAL_PRICE", 3);
	private static final SpecialProgramStatusEnum[] VALUES = {SpecialProgramStatusEnum.ELIGIBLE,
			SpecialProgramStatusEnum.IS_AF_SUBSCRIBER, SpecialProgramStatusEnum.NOT_ELIGIBLE,
			SpecialProgramStatusEnum.REAL_PRICE};


	private SpecialProgramStatusEnum(String name, int ordinal) {
		super(name, ordinal);
	}

	public static final SpecialProgramStatusEnum[] values() {
		// Cloned so that callers cannot alter the shared array.
		return VALUES.clone();
	}

	public static final SpecialProgramStatusEnum valueOf(String name) {
		return (SpecialProgramStatusEnum) com.dalrotia.ocg.objectmodel.lang.Enum.valueOf(SpecialProgramStatusEnum.class,
				name);
	}
}
