/*
 * Defines seven geographical-code constants with ordinals 0 to 6 on the project's Enum base class.
 * The private constructor keeps the set closed, and values returns a copy of VALUES so the shared
 * array cannot be changed. valueOf looks a constant up by the name given to its constructor.
 */
package com.dalrotia.jcp.objectmodel.miscpricingrecord;

public final class GeographicalCodeEnum	extends	com.dalrotia.ocg.objectmodel.lang.Enum	
{

	public	static	final	GeographicalCodeEnum	BORDS_TO_BORDS	=	new	GeographicalCodeEnum("BORDS_TO_BORDS",	0);
	public	static	final	GeographicalCodeEnum	DOMESTIC	=	new	GeographicalCodeEnum("DOMESTIC",	1);
	public	static	final	GeographicalCodeEnum	DOMESTIC_FRANCE	=	new	GeographicalCodeEnum("DOMESTIC_FRANCE",	2);
	public	static	final	GeographicalCodeEnum	DOMESTIC_FRANCE_AND_BORDS_TO_BORDS	=	new	GeographicalCodeEnum("DOMESTIC_FRANCE_AND_BORDS_TO_BORDS",	3);
	public	static	final	GeographicalCodeEnum	EUROPE	=	new	GeographicalCodeEnum("EUROPE",	4);
	public	static	final	GeographicalCodeEnum	INTERNATIONAL	=	new	GeographicalCodeEnum("INTERNATIONAL",	5);
	public	static	final	GeographicalCodeEnum	NON_EU	=	new	GeographicalCodeEnum("NON_EU",	6);

	/**
	 * The order here must follow the ordinals, since values() returns the constants in this order;
	 * a new constant needs an entry here too.
	 */
	private	static	final	GeographicalCodeEnum[]	VALUES	=	{BORDS_TO_BORDS,	DOMESTIC,	DOMESTIC_FRANCE,
			DOMESTIC_FRANCE_AND_BORDS_TO_BORDS,	EUROPE,	INTERNATIONAL,	NON_EU};

    private GeographicalCodeEnum(final String name, final int ordinal ) 
	{
        super(name, ordinal) ;
    }

	public	static	final	GeographicalCodeEnum[]	values()
	{
		return	VALUES.clone();
	}

	public	static	final	GeographicalCodeEnum	valueOf(String name)
	{
		return	(GeographicalCodeEnum)com.dalrotia.ocg.objectmodel.lang.Enum.valueOf(GeographicalCodeEnum.class,	name);
	}

}
