/*
 * Single-constant enumeration built on the model's own Enum base.
 */
package com.dalrotia.ocg.objectmodel.common.farenotes;

public final class DefaultValueEnum extends com.dalrotia.ocg.objectmodel.lang.Enum {

	public static final DefaultValueEnum ASS = new DefaultValueEnum("ASS", 0);

	private static final DefaultValueEnum[] $VALUES = {DefaultValueEnum.ASS};

	private DefaultValueEnum(String name, int ordinal) {
		super(name, ordinal);
	}

	/**
	 * Returns a copy, so changing the returned array leaves the constants table intact.
	 */
	public static final DefaultValueEnum[] values() {
		return $VALUES.clone();
	}

	/**
	 * Looks up a constant by name; FareNoteContent uses it to restore a serialized default value.
	 */
	public static final DefaultValueEnum valueOf(String name) {
		return (DefaultValueEnum) com.dalrotia.ocg.objectmodel.lang.Enum.valueOf(DefaultValueEnum.class, name);
	}

}
