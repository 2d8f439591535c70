/*
 * Fixed set of four history action codes built on the library Enum base, with names and ordinals 0
 * to 3. The private constructor prevents any other instances. values hands out a copy of the
 * internal array, and valueOf resolves a name through the base class's lookup for this type.
 */
package com.dalrotia.jcp.objectmodel.psf;

public final class PSFHistoryActionCodeEnum extends  com.dalrotia.ocg.objectmodel.lang.Enum
{
	public static final PSFHistoryActionCodeEnum UPDATED = new PSFHistoryActionCodeEnum("UPDATED", 0);
	public static final PSFHistoryActionCodeEnum INITIAL = new PSFHistoryActionCodeEnum("INITIAL", 1);
	public static final PSFHistoryActionCodeEnum DELETED = new PSFHistoryActionCodeEnum("DELETED", 2);
	public static final PSFHistoryActionCodeEnum ADDED = new PSFHistoryActionCodeEnum("ADDED", 3);
	/**
	 * Array order matches the ordinals, so VALUES[n] is the constant with ordinal n.
	 */
	private static final PSFHistoryActionCodeEnum[] VALUES = {UPDATED, INITIAL, DELETED, ADDED};

	private PSFHistoryActionCodeEnum(String name, int ordinal)
	{
		super(name, ordinal);
	}

	public static final PSFHistoryActionCodeEnum[] values()
	{
		// A copy is returned so callers cannot overwrite entries of the shared array.
		return VALUES.clone();
	}

	public static final PSFHistoryActionCodeEnum valueOf(String name)
	{
		return (PSFHistoryActionCodeEnum) com.dalrotia.ocg.objectmodel.lang.Enum.valueOf(PSFHistoryActionCodeEnum.class, name);
	}

}
