/*
 * Extends the API v2 receiver so that move downs stop once enough flights have been gathered. Each
 * response passes through SegmentToFlightCheck in postFilter, and the LIST_FLIGHT entries are
 * added to a running count. isMoveDownRequired compares that count with FLIGHTS_NEEDED, which is
 * resolved once from the request, global preferences, the site's SITE_NB_FLIGHTS_AVAIL or a
 * default. For deferred move downs, the cloned request's FLIGHTS_NEEDED is lowered by the flights
 * already collected.
 */
package com.dalrotia.ocg.standard.business.air.availability.process.parallel.receiver.apiv2;

import com.dalrotia.ocg.framework.datacheck.Services;
import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.standard.business.air.availability.output.avail.SegmentToFlightCheck;
import com.dalrotia.ocg.standard.business.air.availability.process.parallel.request.AirAvailabilityParallelRequest;
import com.dalrotia.ocg.standard.business.air.availability.util.Constants;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.util.List;

public class APIv2FilteringAvailReceiver extends APIv2AvailabilityReceiver
{
    /**
     * Running total across every postFilter call on this instance; it is never reset here.
     */
    private int flightsReceived = 0;
    /**
     * -1 means not yet resolved; it is filled on the first isMoveDownRequired call.
     */
    private int m_flightsNeeded = -1;
    private SegmentToFlightCheck m_outputCheck = null;
    
    /**
     * Example: with 10 needed, 7 received and 2 move downs left, the result is true; once 10 are
     * received, it is false whatever the count.
     */
    @Override
	protected boolean isMoveDownRequired(int moveDownCount)
    {

        // If we have to fill a specific number of flights, we have to do some
        // filtering before deciding that we need to do Moves down.
        if( m_flightsNeeded == -1)
        {
            m_flightsNeeded = Services.getInteger(m_concurrentRequest.getRequest(),
                    m_concurrentRequest.getGlobalPreferences(), "FLIGHTS_NEEDED",
                    m_concurrentRequest.getSiteContext(), "SITE_NB_FLIGHTS_AVAIL",
                    Constants.DEFAULT_NEEDED_FLIGHTS);
        }
        return (flightsReceived < m_flightsNeeded) && (moveDownCount > 0);
    }
    
	@Override
	protected void postFilter(DataMap output, ErrorList errorList) {
		// Created and initialised on the first call, then reused for every later response.
		if(this.m_outputCheck == null){
			this.m_outputCheck = new SegmentToFlightCheck();
			this.m_outputCheck.init(m_concurrentRequest.getRequest(), m_concurrentRequest.getGlobalPreferences());
		}
		if( output != null )
        {
			DataList listAvailability = output.getAsDataList("LIST_AVAILABILITY");
	        if (listAvailability != null && listAvailability.size() > 0)
	        {   
	           DataMap outputToFilter = listAvailability.getFirstDataMap();
	           if(outputToFilter != null)
	           {
	        	   // The check runs before LIST_FLIGHT is read, so the count reflects the list as
	        	   // the check leaves it.
	        	   m_outputCheck.doCheck(outputToFilter, errorList, this.m_concurrentRequest.getSiteContext(), null);
	        	   DataList listFlights = outputToFilter.getAsDataList("LIST_FLIGHT");
	        	   if(listFlights != null)
	        		   flightsReceived += listFlights.size();
	           }
	        }
        }
	}
	
    /* (non-Javadoc)
     * @see com.dalrotia.ocg.standard.business.air.availability.process.parallel.receiver.AirAvailabilityReceiver#getFlights(com.dalrotia.ocg.util.dictionary.DataMap)
     */
    @Override
    public DataList getFlights(DataMap dmResponse)
    {
        DataList result = null ;
        if(dmResponse != null
            && dmResponse.getAsDataList("LIST_AVAILABILITY") != null
            && dmResponse.getAsDataList("LIST_AVAILABILITY").getFirstDataMap() != null
            && dmResponse.getAsDataList("LIST_AVAILABILITY").getFirstDataMap().getAsDataList("LIST_FLIGHT") != null )
        {
            result = dmResponse.getAsDataList("LIST_AVAILABILITY").getFirstDataMap().getAsDataList("LIST_FLIGHT");
        }
        return result;
    }
	/**
	 * Lowers FLIGHTS_NEEDED in the request by the number of flights already received.
	 */
    @Override
	protected void updateFlightsRequiredForDeferredMoveDowns( AirAvailabilityParallelRequest concurrentRequest, List previousFligts ){
		super.updateFlightsRequiredForDeferredMoveDowns( concurrentRequest, previousFligts );
		
		// A missing request map is created and attached so the new FLIGHTS_NEEDED has somewhere to
		// be stored.
		DataMap requestDataMap = concurrentRequest.getRequest();
		if ( requestDataMap == null ){
			requestDataMap = new DataMap();
			concurrentRequest.setRequest( requestDataMap );
		}
		
        int originalFlightsNeeded = Services.getInteger(
                requestDataMap, 
        		concurrentRequest.getGlobalPreferences(), "FLIGHTS_NEEDED",
        		concurrentRequest.getSiteContext(), "SITE_NB_FLIGHTS_AVAIL",	Constants.DEFAULT_NEEDED_FLIGHTS);
        // Example: 20 flights needed with 8 already found writes 12; a null list counts as 0
        // flights.
        int flightsSoFar = ( previousFligts != null ? previousFligts.size() : 0 );
        
        requestDataMap.put("FLIGHTS_NEEDED", Integer.valueOf( originalFlightsNeeded - flightsSoFar ));
        
		
	}
	
}
