package com.dalrotia.ocg.standard.business.air.itinerary.check;

import com.dalrotia.ocg.framework.datacheck.Services;
import com.dalrotia.ocg.framework.datacheck.SimpleDataChecking;
import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * This java class represents the check that only a configurable number of flights is accepted in the request.
 * 
 *Parameters :<br>
 * -# <code>SITE_MAX_NUM_DESTINATIONS</code> : Maximum number of destinations
 */
public class FlightCountCheck
	implements SimpleDataChecking
{
	/**
	 * The count accumulates across doCheck calls until startCheck resets it, so one instance
	 * counts a whole itinerary.
	 */
	private Integer m_maxFlights = null;
	private int m_flightsSoFar = 0;

	/**
	 * Implements check in the checking framework DataCheck chain.
	 *
	 * Rules Applied : <br>
	 * -# elements whose <code>/TYPE</code> is 'F' are counted
	 * -# the count must not exceed the specified maximum
	 *
	 * @param dm0 input dataMap containing element to e checked.
	 * @param el error list
	 * @param ctx site context
	 * @param odm output DataMap
	 * @return false if there are too many flights, true otherwise
	 * */
	public boolean doCheck(DataMap dm0, ErrorList el, SiteContext ctx, DataMap odm)
	{
		// The maximum is read once per run from SITE_MAX_NUM_DESTINATIONS, defaulting to
		// Constants.MAXIMUM_NUMBER_OF_FLIGHTS.
		if( m_maxFlights == null )
			m_maxFlights = Services.getInteger(null, null, null, ctx,
											   "SITE_MAX_NUM_DESTINATIONS",
											   Constants.MAXIMUM_NUMBER_OF_FLIGHTS);

		// Only TYPE "F", in any case, is counted. An element without TYPE passes.
		if(dm0.isThere("TYPE") && dm0.getString("TYPE").equalsIgnoreCase("F")){

			m_flightsSoFar++;
			// With a maximum of 4, the fifth flight fails, and every later flight fails as well
			// because the count keeps rising.
			if( m_flightsSoFar > m_maxFlights.intValue() )
			{
				el.add(10211,"");
				return false;
			}
		} // count only flight elements

		return true;
	}// end of the method doCheck

	/**
	 * Implements the startCheck method as required by the interface
	 * Initilaises the flight count to 0 and the maximum number of flights to null
	 * */
	public void startCheck()
	{
		m_flightsSoFar = 0;
		m_maxFlights = null;
	}

	/**
	 * Implements the endCheck method as required by the interface
	 * NOP for this class
	 * */
	public void endCheck()
	{
		// NOP
	}

} // end of the class FlightCountCheck
