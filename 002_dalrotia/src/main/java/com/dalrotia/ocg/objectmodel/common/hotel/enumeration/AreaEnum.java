package com.dalrotia.ocg.objectmodel.common.hotel.enumeration;

/**
 * Area Enum<br>
 * A generic location for searching over an area.
 */
public final class AreaEnum extends com.dalrotia.ocg.objectmodel.lang.Enum
{
	/** Static AreaEnum entry for airport area search. */
	public static final AreaEnum AIRPORT = new AreaEnum("AIRPORT", 0);
	/** Static AreaEnum entry for all areas search. */
	public static final AreaEnum ALL_AREAS = new AreaEnum("ALL_AREAS", 1);
	/** Static AreaEnum entry for downtown area search. */
	public static final AreaEnum DOWNTOWN = new AreaEnum("DOWNTOWN", 2);
	/** Static AreaEnum entry for eastern zone area search. */
	public static final AreaEnum EAST = new AreaEnum("EAST", 3);
	/** Static AreaEnum entry for northern zone area search. */
	public static final AreaEnum NORTH = new AreaEnum("NORTH", 4);
	/** Static AreaEnum entry for resort area search. */
	public static final AreaEnum RESORT = new AreaEnum("RESORT", 5);
	/** Static AreaEnum entry for southern zone area search. */
	public static final AreaEnum SOUTH = new AreaEnum("SOUTH", 6);
	/** Static AreaEnum entry for western zone area search. */
	public static final AreaEnum WEST = new AreaEnum("WEST", 7);

	/** All entries of this enumeration, in ordinal order. */
	private static final AreaEnum[] $VALUES = {AIRPORT, ALL_AREAS, DOWNTOWN, EAST, NORTH, RESORT, SOUTH, WEST};

	/**
	 * Constructs an AreaEnum, this is private so that an arbitrary number
	 * cannot be created, only those static entries defined in this class can be
	 * used.
	 * 
	 * @param name
	 *            the name of this enumeration.
	 * @param ordinal
	 *            the integer position of this enumeration.
	 */
	private AreaEnum(String name, int ordinal)
	{
		super(name, ordinal);
	}

	/**
	 * Returns a copy of all entries of this enumeration.
	 * 
	 * @return the entries in ordinal order.
	 */
	public static final AreaEnum[] values()
	{
		// A copy is returned so the shared array keeps its ordinal order.
		return $VALUES.clone();
	}

	/**
	 * Returns the entry matching either its short code or its name.
	 * 
	 * @param name
	 *            the short code or the name of the entry.
	 * @return the matching entry.
	 */
	public static final AreaEnum valueOf(String name)
	{
		// One-letter codes are tried before names, and a null name throws NullPointerException
		// here. ALL_AREAS uses "L", not "A", which means AIRPORT.
		if (name.equals("A"))
		{
			return AIRPORT;
		}
		if (name.equals("L"))
		{
			return ALL_AREAS;
		}
		if (name.equals("D"))
		{
			return DOWNTOWN;
		}
		if (name.equals("E"))
		{
			return EAST;
		}
		if (name.equals("N"))
		{
			return NORTH;
		}
		if (name.equals("R"))
		{
			return RESORT;
		}
		// "S" means SOUTH here, while in AccessLevelEnum it means STANDARD, so a code only has
		// meaning within its own enumeration.
		if (name.equals("S"))
		{
			return SOUTH;
		}
		if (name.equals("W"))
		{
			return WEST;
		}
		// Strings other than the eight codes are looked up as entry names, for example "DOWNTOWN".
		return (AreaEnum) com.dalrotia.ocg.objectmodel.lang.Enum.valueOf(AreaEnum.class, name);
	}

	/**
	 * {@inheritDoc}
	 * 
	 * @category Object
	 */
	@Override
	public String toString()
	{
		// Output is the one-letter code, so valueOf(x.toString()) returns x. A new entry needs a
		// code in both methods.
		if (equals(AIRPORT))
		{
			return "A";
		}
		else if (equals(ALL_AREAS))
		{
			return "L";
		}
		else if (equals(DOWNTOWN))
		{
			return "D";
		}
		else if (equals(EAST))
		{
			return "E";
		}
		else if (equals(NORTH))
		{
			return "N";
		}
		else if (equals(RESORT))
		{
			return "R";
		}
		else if (equals(SOUTH))
		{
			return "S";
		}
		else if (equals(WEST))
		{
			return "W";
		}
		else
		// Value is not part of the pre-defined enumerations.
		{
			return name();
		}
	}
}
