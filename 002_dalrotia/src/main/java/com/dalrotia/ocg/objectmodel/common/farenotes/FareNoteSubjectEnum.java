/*
 * Defines a closed set of four fare note subject constants on the project's own Enum base, each
 * fixed with a name and an ordinal from 0 to 3.
 */
package com.dalrotia.ocg.objectmodel.common.farenotes;

public final class FareNoteSubjectEnum extends com.dalrotia.ocg.objectmodel.lang.Enum {
	public static final FareNoteSubjectEnum CODED_AND_LITERAL_TEXT = new FareNoteSubjectEnum("CODED_AND_LITERAL_TEXT", 0);
	public static final FareNoteSubjectEnum CARRIER_LIST = new FareNoteSubjectEnum("CARRIER_LIST", 1);
	public static final FareNoteSubjectEnum CODED_FREE_TEXT = new FareNoteSubjectEnum("CODED_FREE_TEXT", 2);
	public static final FareNoteSubjectEnum LITERAL_TEXT = new FareNoteSubjectEnum("LITERAL_TEXT", 3);
	private static final FareNoteSubjectEnum[] $VALUES = {CODED_AND_LITERAL_TEXT, CARRIER_LIST, CODED_FREE_TEXT, LITERAL_TEXT};

	private FareNoteSubjectEnum(java.lang.String name,int ordinal) {
		super(name, ordinal);
	}

	/**
	 * Returns a copy of the internal array, so changes to the result cannot alter the stored
	 * constant order.
	 */
	public static final FareNoteSubjectEnum[] values() {
		return $VALUES.clone();
	}

	public static final FareNoteSubjectEnum valueOf(java.lang.String name) {
		return (FareNoteSubjectEnum) com.dalrotia.ocg.objectmodel.lang.Enum.valueOf(FareNoteSubjectEnum.class, name);
	}
}
