/*
 * Turns a service segment into a data map for the backend. When it wraps a TransportationSegment,
 * the second overload supplies airline and location entries; for any other kind of segment the map
 * starts empty. The provider context's backend id is then added under SEGMENT_TATTOO.
 */
package com.dalrotia.ocg.standard.business.farecommon.adaptor.objectmodel2datamap;

import com.dalrotia.ocg.objectmodel.common.journey.ServiceSegmentInfo;
import com.dalrotia.ocg.objectmodel.common.journey.TransportationSegment;
import com.dalrotia.ocg.util.dictionary.DataMap;

public class SegmentSEMtoDM {

    /**
     * Returns null only for null input. Otherwise there is always a map, even one with no entries.
     */
    public static DataMap map(ServiceSegmentInfo input) {
        DataMap dmOut = null;
        if (input != null) {
            if (input.getSegment() instanceof TransportationSegment) {
                dmOut = map((TransportationSegment)input.getSegment());
            }

            // The TransportationSegment overload always returns a map, so this covers segments of
            // other kinds, which still need a map to carry the tattoo.
            if (dmOut == null) {
                dmOut = new DataMap();
            }

            if (input.getProviderContext() != null) {
                // The backend id is copied as-is, with no check that it is set.
                dmOut.put("SEGMENT_TATTOO", input.getProviderContext().getBackendId());
            }
        }

        return dmOut;
    }
    
    /**
     * AIRLINE is always put, even as an empty map when there is no marketing supplier. B_LOCATION
     * and E_LOCATION are put only when the whole endpoint, location and inner location chain is
     * non-null. The input must not be null.
     */
    public static DataMap map (TransportationSegment input) {
        DataMap dmOut = new DataMap();
        
        // non mandatory map
        DataMap dmCodeAirline = new DataMap();
        DataMap dmELocationArrival = new DataMap();
        DataMap dmBLocationDeparture = new DataMap();


        // Add carrier informations              
	    if (input.getMarketingSupplier() != null ) {
	    
	        // Copies both the code and the name of the marketing supplier into the airline map.
	        dmCodeAirline.put("CODE", input.getMarketingSupplier().getCode());
	    	dmCodeAirline.put("NAME", input.getMarketingSupplier().getName());
	    }
	    
	    //Add flight supplier locations if avaiable
        if (input.getFrom() != null 
        		&& input.getFrom().getLocation() != null
        		&& input.getFrom().getLocation().getLocation() != null) {
        	// The departure location's code and name come from the innermost location of the from
        	// endpoint.
        	dmBLocationDeparture.put("LOCATION_CODE", input.getFrom().getLocation().getLocation().getCode());
        	dmBLocationDeparture.put("LOCATION_NAME", input.getFrom().getLocation().getLocation().getName());
        	dmOut.put("B_LOCATION", dmBLocationDeparture);
        }
        
        if (input.getTo() != null && 
        		input.getTo().getLocation() != null &&
        		input.getTo().getLocation().getLocation() != null) {
        	// The arrival location is built the same way from the to endpoint.
        	dmELocationArrival.put("LOCATION_CODE", input.getTo().getLocation().getLocation().getCode());
        	dmELocationArrival.put("LOCATION_NAME", input.getTo().getLocation().getLocation().getName());
        	dmOut.put("E_LOCATION", dmELocationArrival);
        }
      
			
        dmOut.put("AIRLINE", dmCodeAirline);
        		
               
        return dmOut;
    }
}
