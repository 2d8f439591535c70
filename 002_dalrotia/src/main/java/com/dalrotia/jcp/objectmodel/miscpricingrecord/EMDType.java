/*
 * Defines two constants, ASSOCIATED with ordinal 0 and STANDALONE with ordinal 1, on the project's
 * Enum base class; values returns a copy of VALUES and valueOf resolves a name through the base
 * class.
 */
package com.dalrotia.jcp.objectmodel.miscpricingrecord;

public final class EMDType	extends	com.dalrotia.ocg.objectmodel.lang.Enum	
{

	public	static	final	EMDType	ASSOCIATED	=	new	EMDType("ASSOCIATED",	0);
	public	static	final	EMDType	STANDALONE	=	new	EMDType("STANDALONE",	1);

	private	static	final	EMDType[]	VALUES	=	{ASSOCIATED,	STANDALONE};

    private EMDType(final String name, final int ordinal ) 
	{
        super(name, ordinal) ;
    }

	public	static	final	EMDType[]	values()
	{
		return	VALUES.clone();
	}

	public	static	final	EMDType	valueOf(String name)
	{
		return	(EMDType)com.dalrotia.ocg.objectmodel.lang.Enum.valueOf(EMDType.class,	name);
	}

}
