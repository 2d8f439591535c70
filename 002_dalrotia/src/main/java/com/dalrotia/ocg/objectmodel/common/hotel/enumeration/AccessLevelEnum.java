package com.dalrotia.ocg.objectmodel.common.hotel.enumeration;

/**
 * Access Level Enum<br>
 * A list of possible activation levels for hotels.
 * 
 * @deprecated
 */
@Deprecated
public final class AccessLevelEnum extends com.dalrotia.ocg.objectmodel.lang.Enum
{
	/**
	 * Static AccessLevelEnum entry for hotel with complete level of GDS access.
	 */
	public static final AccessLevelEnum COMPLET_ACCESS = new AccessLevelEnum("COMPLET_ACCESS", 0);
	/**
	 * Static AccessLevelEnum entry for hotel with complete plus level of GDS
	 * access.
	 */
	public static final AccessLevelEnum COMPLET_ACCESS_PLUS = new AccessLevelEnum("COMPLET_ACCESS_PLUS", 1);
	/**
	 * Static AccessLevelEnum entry for hotel with dynamic level of GDS access.
	 */
	public static final AccessLevelEnum DYNAMIC = new AccessLevelEnum("DYNAMIC", 2);
	/**
	 * Static AccessLevelEnum entry for hotel with standard level of GDS access.
	 */
	public static final AccessLevelEnum STANDARD = new AccessLevelEnum("STANDARD", 3);
	/**
	 * Static AccessLevelEnum entry for hotel with unknown level of GDS access.
	 */
	public static final AccessLevelEnum UNKNOWN = new AccessLevelEnum("UNKNOWN", 4);

	/**
	 * All entries of this enumeration, in ordinal order.
	 */
	private static final AccessLevelEnum[] $VALUES = {COMPLET_ACCESS, COMPLET_ACCESS_PLUS, DYNAMIC, STANDARD,
			UNKNOWN};

	/**
	 * Constructs a AccessLevelEnum, this is private so that an arbitrary number
	 * cannot be created, only those static entries defined in this class can be
	 * used.
	 * 
	 * @param name
	 *            the name of this enumeration.
	 * @param ordinal
	 *            the integer position of this enumeration.
	 */
	private AccessLevelEnum(String name, int ordinal)
	{
		super(name, ordinal);
	}

	/**
	 * Returns a copy of all entries of this enumeration.
	 * 
	 * @return the entries in ordinal order.
	 */
	public static final AccessLevelEnum[] values()
	{
		// A copy is returned so callers cannot reorder or replace entries in the shared array.
		return $VALUES.clone();
	}

	/**
	 * Returns the entry matching either its short code or its name.
	 * 
	 * @param name
	 *            the short code or the name of the entry.
	 * @return the matching entry.
	 */
	public static final AccessLevelEnum valueOf(String name)
	{
		// Short codes are checked before names, so each code returned by toString maps back to its
		// entry; for example "+" gives COMPLET_ACCESS_PLUS. A null name throws
		// NullPointerException here.
		if (name.equals("/"))
		{
			return COMPLET_ACCESS;
		}
		if (name.equals("+"))
		{
			return COMPLET_ACCESS_PLUS;
		}
		if (name.equals("!"))
		{
			return DYNAMIC;
		}
		if (name.equals("S"))
		{
			return STANDARD;
		}
		if (name.equals("U"))
		{
			return UNKNOWN;
		}
		// Any other string is looked up as an entry name, such as "DYNAMIC".
		return (AccessLevelEnum) com.dalrotia.ocg.objectmodel.lang.Enum.valueOf(AccessLevelEnum.class, name);
	}

	/**
	 * {@inheritDoc}
	 * 
	 * @category Object
	 */
	@Override
	@Deprecated
	public String toString()
	{
		// Each entry prints as its one-character code, the inverse of the mapping in valueOf. When
		// adding an entry, keep both methods in step.
		if (equals(COMPLET_ACCESS))
		{
			return "/";
		}
		else if (equals(COMPLET_ACCESS_PLUS))
		{
			return "+";
		}
		else if (equals(DYNAMIC))
		{
			return "!";
		}
		else if (equals(STANDARD))
		{
			return "S";
		}
		else if (equals(UNKNOWN))
		{
			return "U";
		}
		else
		// Value is not part of the pre-defined enumerations.
		{
			return name();
		}
	}

}
