package com.dalrotia.ocg.standard.business.fare.datacheck.fareoutput;

/**
* Class allowing to check an entity TRAVELLER previously saved in a DataMap.
* Mandatory attributes : HAS_INFANT
* 
*/
public class TravellerCheck extends FareDataMapCheck
{
	/**
     * Check if the traveller is primary 
     */
	IsPrimaryTravellerCheck m_isPrimaryTravellerCheck = new IsPrimaryTravellerCheck(true);
	
	/**
     * Default Constructor for the traveller entity
     * Used to know if he/she has an infant, check if the traveller is primary 
     * and check the requested traveller type.
     * The infant attribute is mandatory 
     */
	public TravellerCheck()
	{
		addCheck(new HasInfantCheck(true));
		// The same instance is kept in a field so that initPrimaryTravellersCounter resets the
		// counter this check uses.
		addCheck(m_isPrimaryTravellerCheck);
		addCheck(new RequestedTravellerTypeCheck("REQUESTED_TRAVELLER_TYPE", true));
	}
	public void initPrimaryTravellersCounter()
	{
		m_isPrimaryTravellerCheck.initPrimaryTravellersCounter();
	}
}
