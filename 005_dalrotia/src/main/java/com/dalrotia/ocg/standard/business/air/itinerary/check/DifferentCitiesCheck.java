package com.dalrotia.ocg.standard.business.air.itinerary.check;

import com.dalrotia.ocg.framework.datacheck.ContextualDataChecking;
import com.dalrotia.ocg.framework.datacheck.Services;
import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.log.Log;

import java.util.HashSet;
import java.util.Set;

/**
 * This java class represents the check that only a configurable number of different cities is accepted in the request.
 * 
 *Parameters :<br>
 * -# <code>SITE_MAX_NUM_DIFF_CITY</code> : Maximum number of different cities
 */
public class DifferentCitiesCheck
	implements ContextualDataChecking
{
	/**
	 * The maximum is read on the first doCheck of each run, because startCheck resets it to null.
	 */
	private Integer m_maxDifferentCities = null;
	private Set m_cities = null;

	/**
	 * Implements check in the checking framework DataCheck chain.
	 *
	 * Rules Applied : <br>
	 * -# <code>/ELEMENT </code> is to be present
	 * -# <code>/ELEMENT/LIST_SEGMENT</code> is to be present
	 * -# the number of different cities in <code>/ELEMENT/LIST_SEGMENT/B_LOCATION/CITY_CODE</code> and <code>/ELEMENT/LIST_SEGMENT/E_LOCATION/CITY_CODE</code> must not exceed the configured maximum
	 *
	 * @param dl input list containing i/p fields
	 * @param index index of read information in list
	 * @param el error list
	 * @param ctx site context
	 * @param odm output Datamap
	 * @return false if too many different cities are found, true otherwise
	 * */
	public boolean doCheck(DataList dl, int index, ErrorList el, SiteContext ctx, DataMap odm)
	{
		try{
			// The value falls back to Constants.MAXIMUM_NUMBER_OF_DIFFERENT_CITIES when
			// SITE_MAX_NUM_DIFF_CITY is not configured.
			if( m_maxDifferentCities == null )
				m_maxDifferentCities = Services.getInteger(null, null, null, ctx,
															"SITE_MAX_NUM_DIFF_CITY",
															Constants.MAXIMUM_NUMBER_OF_DIFFERENT_CITIES);

			DataMap element = dl.getDataMapAt(index);

			// A missing ELEMENT passes here so that this check does not duplicate an error
			// reported elsewhere.
			if( !element.isThere("ELEMENT"))
			{
				Log.warning(this, "Missing ELEMENT in position "+ index);
				return true; // let some other check complain about this
			}
			element = element.getDataMap("ELEMENT");

			DataList segmentList = element.getAsDataList("LIST_SEGMENT");
			if( segmentList == null )
				return true; // let some other bean complain about this

			// Check the departure city-pair
			String departureCity = segmentList.getDataMapAt(0)
				.getDataMap("B_LOCATION")
					.getString("CITY_CODE");

			// Only the element's first departure city and last arrival city are counted.
			// Connection cities inside the element are not.
			if(departureCity != null)
			{
				if( !m_cities.contains(departureCity) )
				{
					m_cities.add(departureCity);
					// The check fails when the set grows past the maximum. With a maximum of 3,
					// the fourth distinct city fails. A city already in the set never fails.
					if( m_cities.size() > m_maxDifferentCities.intValue() )
					{
						DataMap dm = new DataMap();
						dm.put("MAXIMUM_NUMBER_OF_DIFFERENT_CITY", m_maxDifferentCities);
						// The error carries the configured maximum and names the location,
						// B_LOCATION or E_LOCATION, that went over the limit.
						el.add(10205,
							   dm,
							   "B_LOCATION",
							   true);
						return false;
					}
				}
			}

			// Check the arrival city-pair
			String arrivalCity = segmentList.getDataMapAt(segmentList.getElementCount()-1).
				getDataMap("E_LOCATION").
					getString("CITY_CODE");

			// A null arrival city passes without being counted.
			if( arrivalCity != null )
			{
				if(!m_cities.contains(arrivalCity))
				{
					m_cities.add(arrivalCity);
					if( m_cities.size() > m_maxDifferentCities.intValue() )
					{
						DataMap dm = new DataMap();
						dm.put("MAXIMUM_NUMBER_OF_DIFFERENT_CITY", m_maxDifferentCities);
						el.add(10205,
							   dm,
							   "E_LOCATION",
							   true);
						return false;
					}
				}
			}
			else
				return true;

		} catch(RuntimeException re) {
			// it is ok if datamap has no element of specified name
			Log.warning(this, "Unexpected RuntimeException while processing different city count check: " + re.toString(), re);
		}
		// A RuntimeException is logged and treated as a pass.
		return true;
	}// end of the method doCheck

	/**
	 * Implements the startCheck method as required by the interface
	 * Initilaises the m_cities attribute to the set of cities and
	 * maximum number of allowed cities to null
	 * */
	public void startCheck()
	{
		m_cities = new HashSet();
		m_maxDifferentCities = null;
	}

	/**
	 * Implements the endCheck method as required by the interface
	 * NOP for this class
	 * */
	public void endCheck()
	{
		// NOP
	}

} // end of the class DifferentCitiesCheck
