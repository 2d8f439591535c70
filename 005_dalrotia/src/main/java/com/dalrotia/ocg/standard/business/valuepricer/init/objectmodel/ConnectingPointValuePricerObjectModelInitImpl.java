/*
 * Fills a connecting point from one requested location of the pricing request, then may replace
 * its city and location with a multi-airport city code when the site enables multi-airport
 * handling. The requested location is captured at construction and read on each init call. The
 * fare context supplies the site context for the parameter lookups. The initial conversion has to
 * run first, because the multi-airport lookup reads the location it sets.
 */
package com.dalrotia.ocg.standard.business.valuepricer.init.objectmodel;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.objectmodel.common.journey.RequestedLocation;
import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.farecommon.adaptor.util.ConversionUtils;
import com.dalrotia.ocg.standard.business.farecommon.entity.ConnectingPoint;
import com.dalrotia.ocg.standard.business.farecommon.init.InitInterface;
import com.dalrotia.ocg.standard.business.farecommon.util.FareDatabaseHandler;
import com.dalrotia.ocg.standard.business.farecommon.util.MultiAirportSearchProcessor;
import com.dalrotia.ocg.util.log.Log;

public class ConnectingPointValuePricerObjectModelInitImpl<T extends ConnectingPoint> 
	implements InitInterface<T>
{
	
	/**
	 * Source location for every init call; the departure subclass passes the from-location of its
	 * transportation element here.
	 */
	protected RequestedLocation m_requestedLocation;

	public ConnectingPointValuePricerObjectModelInitImpl(RequestedLocation requestedLocation)
	{
		m_requestedLocation = requestedLocation;
	}
	
	@Override
	public void init(FareContext fareContext, T connectingPointEntity)
	{
		ConnectingPoint connectingPoint = (ConnectingPoint)connectingPointEntity;
		SiteContext siteContext = fareContext.getSiteContext();	
		
		// the connecting point is initialized from the requested location
		ConversionUtils.initializeConnectingPoint(connectingPoint, m_requestedLocation);
		
		// Read before the multi-airport branch: when custom multi-airport handling is on, a found
		// city code is not applied.
		boolean customMultiAirportEnabled = MultiAirportSearchProcessor.isCustomMultiAirportEnabled(siteContext);
		
		// the following section concerns multi-airport processing
		boolean bUseMultiAirport = FareDatabaseHandler.getBooleanParameter(siteContext, "SITE_MULTI_AIRPORT");
        if(bUseMultiAirport) 
        {
            String sAirportCityCode = null;
            try 
            {
            	// The lookup keys on the upper-cased location, so lowercase and uppercase codes in
            	// the request resolve alike.
            	sAirportCityCode = FareDatabaseHandler.getMultiAirportCity(connectingPoint.getLocation().toUpperCase(), siteContext);
                
                if ((sAirportCityCode != null) && !customMultiAirportEnabled) 
                {
                    // City and location both take the looked-up city code; a null result keeps the
                    // values converted from the requested location.
                    connectingPoint.setCity(sAirportCityCode);
                    connectingPoint.setLocation(sAirportCityCode);                         
                }
            }
            catch(Exception exception)
            {
                // Lookup failures are logged and not rethrown, so the connecting point keeps its
                // converted values and initialization goes on.
                Log.error("Problem accessing multi-airport global list", exception);
            }
		}
	}
}
