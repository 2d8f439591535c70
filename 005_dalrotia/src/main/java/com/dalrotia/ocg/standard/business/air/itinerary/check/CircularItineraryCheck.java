package com.dalrotia.ocg.standard.business.air.itinerary.check;

import com.dalrotia.ocg.framework.datacheck.ContextualDataChecking;
import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.log.Log;

import java.util.HashSet;
import java.util.Set;

/**
 * Check class which checks  for viability of the itinerary which does not contain any loops
 * with respect to the same city pair.Can be overidden by configuration.
 *
 *Parameters :<br>
 * -# <code>SITE_MULTI_SAME_CITYPAIR</code> : To allow multiple visits between the same citypair
 */

public class CircularItineraryCheck
	implements ContextualDataChecking
{
	/**
	 * This holds the first-departure plus last-arrival key of each element seen in the current
	 * run. startCheck must create it before doCheck is called.
	 */
	private Set m_cityPairs = null;

	/**
	 * Implements check in the checking framework DataCheck chain.
	 *
	 * Rules Applied : <br>
	 * -# <code>/ELEMENT </code> is to be present
	 * -# <code>/ELEMENT/LIST_SEGMENT</code> is to be present
	 * -# <code>/ELEMENT//LIST_SEGMENT/B_LOCATION/CITY_CODE</code> plus<code>/ELEMENT/LIST_SEGMENT/E_LOCATION/CITY_CODE</code> must not be repeated between two or more visits
	 *
	 * @param dl input list containing i/p fields
	 * @param index index of read information in list
	 * @param el error list
	 * @param ctx site context
	 * @param outputDataMap output datamap
	 * @return false if the city pair is repeated, true otherwise
	 * */
	public boolean doCheck(DataList dl, int index, ErrorList el, SiteContext ctx, DataMap outputDataMap)
	{

		String multipleSameCityPairAllowedParameter = "SITE_MULTI_SAME_CITYPAIR";
		boolean multipleSameCityPairAllowed = false;

		try {
			// If the parameter cannot be read, the default of false keeps the check active.
			multipleSameCityPairAllowed = ctx.getBooleanParameter(multipleSameCityPairAllowedParameter);
		} catch (Exception e) {
			Log.info(this, "Unable to get if multiple same city pairs are allowed: " + multipleSameCityPairAllowedParameter, e);
		}
		
		// When repeats are allowed, the set is not updated at all.
		if (multipleSameCityPairAllowed) {
			return true;
		}
		
		try{
			DataMap element = dl.getDataMapAt(index);
			element = element.getDataMap("ELEMENT");

			DataList segmentList = element.getAsDataList("LIST_SEGMENT");
			if( segmentList == null )
				return true;

			// The key is the two codes concatenated, so "PAR" and "NYC" give "PARNYC". Keys are
			// compared case-sensitively, and intermediate connection cities are ignored.
			String cityPair =
			segmentList.getDataMapAt(0).getDataMap("B_LOCATION")
					.getString("CITY_CODE")
					+ segmentList.getDataMapAt(segmentList.getElementCount()-1).getDataMap("E_LOCATION")
					.getString("CITY_CODE");
			if( cityPair == null )
				return true;

			// If this City Pair is already in the set, error.
			if(!m_cityPairs.contains(cityPair)){
				m_cityPairs.add(cityPair);
				return true;
			}
			else
			{
				// Only the same ordered pair repeating fails. The return leg gives "NYCPAR", a
				// different key, so it passes.
				el.add(10206,
					   "ELEMENT/LIST_SEGMENT");
				return false;
			}
			
		} catch(RuntimeException re) {
			// NOTE : Programming choice : 
			// it is ok if datamap has no element of specified name
			Log.warning(this, "Unexpected RuntimeException while processing circular itinerary check: " + re.toString(), re);
		}
		// This line is reached only after a RuntimeException, which is logged and treated as a
		// pass.
		return true;
	}// end of the method doCheck

	/**
	 * Implements the startCheck method as required by the interface
	 * Initialises the m_cityPairs attribute to an empty set of city pairs seen so far
	 * */
	public void startCheck()
	{
		m_cityPairs = new HashSet<String>();
	}

	/**
	 * Implements the endCheck method as required by the interface
	 * NOP for this class
	 * */
	public void endCheck()
	{
		// NOP
	}

} // end of the class CircularItineraryCheck
