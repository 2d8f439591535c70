package com.dalrotia.ocg.standard.access.powered.fare.common.output;

/** 
 * Parses the monetaryDetails tag of a PaxFareDetail. <br>
 * In doubt? Have a look to @link		MonetaryInformation
 * 
 ***/
class MonetaryDetailsHandler extends MONHandler
{
	public MonetaryDetailsHandler()
	{
		super( "monetaryDetails" );
	}
	
	/**
	 * The parent's response element must be a PaxFareDetail. The result replaces any
	 * monetaryDetails already set.
	 */
	public void complete()
	{
		((PaxFareDetail)m_father.responseElement()).monetaryDetails = m_currentMonetaryInformation;
	}
}
