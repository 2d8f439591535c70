/*
 * Defines a closed set of fourteen creator-type constants on the project's Enum base class, each
 * built with a name and an ordinal from 0 to 13. The private constructor prevents any other
 * instances, and values returns a fresh copy of the VALUES array so callers cannot reorder it.
 * valueOf resolves a name through the base class. CreationInfo stores one of these constants and
 * serializes it by name.
 */
package com.dalrotia.jcp.objectmodel.miscpricingrecord;

public final class CreatorTypeEnum	extends	com.dalrotia.ocg.objectmodel.lang.Enum	
{

	public	static	final	CreatorTypeEnum	A_AIRLINE	=	new	CreatorTypeEnum("A_AIRLINE",	0);
	public	static	final	CreatorTypeEnum	B_BUSINESS_ACCOUNT	=	new	CreatorTypeEnum("B_BUSINESS_ACCOUNT",	1);
	public	static	final	CreatorTypeEnum	C_CONSOLIDATOR	=	new	CreatorTypeEnum("C_CONSOLIDATOR",	2);
	public	static	final	CreatorTypeEnum	D_DIRECT_CONSUMER	=	new	CreatorTypeEnum("D_DIRECT_CONSUMER",	3);
	public	static	final	CreatorTypeEnum	E_ELETRONIC_SELLING_SYSTEM	=	new	CreatorTypeEnum("E_ELETRONIC_SELLING_SYSTEM",	4);
	public	static	final	CreatorTypeEnum	G_GENREAL_SALES_AGENT	=	new	CreatorTypeEnum("G_GENREAL_SALES_AGENT",	5);
	public	static	final	CreatorTypeEnum	I_INTERNAL_CRS_LOCATIONS	=	new	CreatorTypeEnum("I_INTERNAL_CRS_LOCATIONS",	6);
	public	static	final	CreatorTypeEnum	N_NO_IATA_AGENT	=	new	CreatorTypeEnum("N_NO_IATA_AGENT",	7);
	public	static	final	CreatorTypeEnum	P_PENDING_IATA_AGENT	=	new	CreatorTypeEnum("P_PENDING_IATA_AGENT",	8);
	public	static	final	CreatorTypeEnum	S_SELF_SERVICE_MACHINE	=	new	CreatorTypeEnum("S_SELF_SERVICE_MACHINE",	9);
	public	static	final	CreatorTypeEnum	T_TRAVEL_AGENT	=	new	CreatorTypeEnum("T_TRAVEL_AGENT",	10);
	public	static	final	CreatorTypeEnum	V_VENDOR	=	new	CreatorTypeEnum("V_VENDOR",	11);
	public	static	final	CreatorTypeEnum	W_WHOLESALER	=	new	CreatorTypeEnum("W_WHOLESALER",	12);
	public	static	final	CreatorTypeEnum	X_BOGUS_SUSCRIBERS	=	new	CreatorTypeEnum("X_BOGUS_SUSCRIBERS",	13);

	/**
	 * This array must list every constant in ordinal order; a constant added above but left out
	 * here is missing from values().
	 */
	private	static	final	CreatorTypeEnum[]	VALUES	=	{A_AIRLINE,	B_BUSINESS_ACCOUNT,	C_CONSOLIDATOR,	D_DIRECT_CONSUMER,
			E_ELETRONIC_SELLING_SYSTEM,	G_GENREAL_SALES_AGENT,	I_INTERNAL_CRS_LOCATIONS,	N_NO_IATA_AGENT,
			P_PENDING_IATA_AGENT,	S_SELF_SERVICE_MACHINE,	T_TRAVEL_AGENT,	V_VENDOR,	W_WHOLESALER,
			X_BOGUS_SUSCRIBERS};

    private CreatorTypeEnum(final String name, final int ordinal ) 
	{
        super(name, ordinal) ;
    }

	public	static	final	CreatorTypeEnum[]	values()
	{
		return	VALUES.clone();
	}

	public	static	final	CreatorTypeEnum	valueOf(String name)
	{
		// The name must match the string passed to the constructor, which for each constant equals
		// its field name.
		return	(CreatorTypeEnum)com.dalrotia.ocg.objectmodel.lang.Enum.valueOf(CreatorTypeEnum.class,	name);
	}

}
