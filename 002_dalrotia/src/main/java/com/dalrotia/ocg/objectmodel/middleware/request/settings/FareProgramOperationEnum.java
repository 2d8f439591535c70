/*
 * Declares the two operation constants, FLAG and FORCE, on the project's own Enum base class, with
 * name-based lookup that is used when fare programs are deserialized.
 */
package com.dalrotia.ocg.objectmodel.middleware.request.settings;

public final class FareProgramOperationEnum extends com.dalrotia.ocg.objectmodel.lang.Enum {

	public static final FareProgramOperationEnum FLAG = new FareProgramOperationEnum("FLAG", 0);

	public static final FareProgramOperationEnum FORCE = new FareProgramOperationEnum("FORCE", 1);

	private static final FareProgramOperationEnum[] $VALUES = {FLAG, FORCE};

	private FareProgramOperationEnum(String name, int ordinal) {
		super(name, ordinal);
	}

	/**
	 * Returns a copy, so callers cannot change the shared constant array.
	 */
	public static final FareProgramOperationEnum[] values() {
		return $VALUES.clone();
	}

	public static final FareProgramOperationEnum valueOf(String name) {
		return (FareProgramOperationEnum)com.dalrotia.ocg.objectmodel.lang.Enum.valueOf(FareProgramOperationEnum.class, name);
	}

}
