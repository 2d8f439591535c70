package com.dalrotia.ocg.objectmodel.common.hotel.enumeration;

/**
 * Award Symbol Enum<br>
 * List of award symbols (diamond/star)
 * 
 * @deprecated
 */
@Deprecated
public final class AwardSymbolEnum extends com.dalrotia.ocg.objectmodel.lang.Enum
{
	/**
	 * Static AwardSymbolEnum entry for hotel which is a diamond.
	 */
	public static final AwardSymbolEnum DIAMOND = new AwardSymbolEnum("DIAMOND", 0);
	/**
	 * Static AwardSymbolEnum entry for hotel which is a star.
	 */
	public static final AwardSymbolEnum STAR = new AwardSymbolEnum("STAR", 1);

	/**
	 * All entries of this enumeration, in ordinal order.
	 */
	private static final AwardSymbolEnum[] $VALUES = {DIAMOND, STAR};

	/**
	 * Constructs an AwardSymbolEnum, this is private so that an arbitrary
	 * number cannot be created, only those static entries defined in this class
	 * can be used.
	 * 
	 * @param name
	 *            the name of this enumeration.
	 * @param ordinal
	 *            the integer position of this enumeration.
	 */
	private AwardSymbolEnum(String name, int ordinal)
	{
		super(name, ordinal);
	}

	/**
	 * Returns a copy of all entries of this enumeration.
	 * 
	 * @return the entries in ordinal order.
	 */
	public static final AwardSymbolEnum[] values()
	{
		// A copy is returned so callers cannot change the shared array.
		return $VALUES.clone();
	}

	/**
	 * Returns the entry matching the given name.
	 * 
	 * @param name
	 *            the name of the entry.
	 * @return the matching entry.
	 */
	public static final AwardSymbolEnum valueOf(String name)
	{
		// The codes here are the entry names themselves, so these checks give the same result as
		// the name lookup below. A null name throws NullPointerException.
		if (name.equals("DIAMOND"))
		{
			return DIAMOND;
		}
		if (name.equals("STAR"))
		{
			return STAR;
		}
		return (AwardSymbolEnum) com.dalrotia.ocg.objectmodel.lang.Enum.valueOf(AwardSymbolEnum.class, name);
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
		// Unlike AccessLevelEnum and AreaEnum, the printed form is the full name, which valueOf
		// accepts back.
		if (equals(DIAMOND))
		{
			return "DIAMOND";
		}
		else if (equals(STAR))
		{
			return "STAR";
		}
		else
		{
			return name();
		}
	}

}
