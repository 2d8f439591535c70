package com.dalrotia.ocg.standard.access.powered.fare.common.output;

/** 
 * Parses the monetaryInformation tag of a Fare. <br>
 * In doubt? Have a look to @link		MonetaryInformation
 * 
 ***/
class MonetaryInformationHandler extends MONHandler
{
	public MonetaryInformationHandler()
	{
		super( "monetaryInformation" );
	}
	
	/**
	 * The parent's response element must be a Fare. The parsed result is passed to it through
	 * setMonetaryInformation.
	 */
	public void complete()
	{
		((Fare)m_father.responseElement()).setMonetaryInformation( m_currentMonetaryInformation );
	}
}
