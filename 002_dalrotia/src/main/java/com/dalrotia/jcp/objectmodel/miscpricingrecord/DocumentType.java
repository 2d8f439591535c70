/*
 * Defines two document-type constants, ELECTRONIC with ordinal 0 and PAPER with ordinal 1, on the
 * project's Enum base class; values returns a copy of VALUES and valueOf resolves a constant by
 * name.
 */
package com.dalrotia.jcp.objectmodel.miscpricingrecord;

public final class DocumentType	extends	com.dalrotia.ocg.objectmodel.lang.Enum	
{

	public	static	final	DocumentType	ELECTRONIC	=	new	DocumentType("ELECTRONIC",	0);
	public	static	final	DocumentType	PAPER	=	new	DocumentType("PAPER",	1);

	private	static	final	DocumentType[]	VALUES	=	{ELECTRONIC,	PAPER};

    private DocumentType(final String name, final int ordinal ) 
	{
        super(name, ordinal) ;
    }

	public	static	final	DocumentType[]	values()
	{
		return	VALUES.clone();
	}

	public	static	final	DocumentType	valueOf(String name)
	{
		return	(DocumentType)com.dalrotia.ocg.objectmodel.lang.Enum.valueOf(DocumentType.class,	name);
	}

}
