/*
 * Converts an upgrade request map into an air availability request map. Travellers are copied
 * across, the request's segments are split into groups by treatMarriage, and each group becomes
 * one destination holding its flight preferences, first origin, last destination and first
 * departure date. Availability options then decide the waitlist and traveller-count flags, and
 * trip type, move-down count, record locator and excluded-route flag are set last. A null request
 * yields null.
 */
package com.dalrotia.ocg.standard.business.fare.ticketchanger.upgrade;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.standard.business.air.availability.genericity.GenericAirAvailabilityInputAdapter;
import com.dalrotia.ocg.standard.business.air.availability.genericity.GenericAirAvailabilityUtil;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.util.ArrayList;
import java.util.List;

/**
 *  Convert TicketChanger Upgrade type request into a request of type Air availability.
 *
 */
public class TicketChangerUpgradeAirAvailabilityInputAdapter implements GenericAirAvailabilityInputAdapter {

    /** The Constant logger. */
    private static final Logger s_logger = LoggerFactory.getLogger( TicketChangerUpgradeAirAvailabilityInputAdapter.class );

    /**
     * To change input for treatment by Air Availability process.
     *
     * @param request the request
     * @return the air availability request data map
     */
    @Override
    public DataMap adaptInputToAirAvailability(final DataMap request) {
    	s_logger.info("DataMap adaptInputToAirAvailability(DataMap request)");

        DataMap adaptedRequest = null;
        if (request == null) {
        	return null;
        }

        adaptedRequest = new DataMap();

        //Input travellers
        DataList listTravellers = request.getDataList("LIST_TRAVELLER");
        adaptedRequest.put("LIST_TRAVELLER",listTravellers);

        // Copies the segment maps into a new list so treatMarriage is not handed the request's own
        // list; the maps themselves are shared, not copied.
        DataList listSegPNR = new DataList();
        DataList listSegCurrentIti = request.getAsDataList("LIST_SEGMENT");
        for (int j=0; j < listSegCurrentIti.size(); j ++){
        	listSegPNR.add(listSegCurrentIti.getDataMapAt(j));
        }

		// Filled by treatMarriage with one list per group; each list becomes one destination
		// below.
		List<DataList> listSegToProcessedPNR = new ArrayList<DataList>();

		GenericAirAvailabilityUtil.treatMarriage(request.getAsDataList("LIST_MARRIAGE"),listSegPNR,listSegToProcessedPNR);

		//Set destinations
		DataList listDestination = new DataList();

        for ( int i=0;i<listSegToProcessedPNR.size();i++ ) {
	        DataList currentMarriedSegmentsIti = listSegToProcessedPNR.get(i);

	        //For each destination one datamap
	        DataMap destination = new DataMap();

	        //Set dates and flights
	        DataList listFlightPreferences = new DataList();
	        // Decided once per group, so either every flight preference in the group carries its
	        // RBD or none does.
	        boolean addRbd = GenericAirAvailabilityUtil.giveRBDToRebook(currentMarriedSegmentsIti);
	        for (int j=0; j < currentMarriedSegmentsIti.size(); j ++){
	        	DataMap currentSegmentIti = currentMarriedSegmentsIti.getDataMapAt(j);
	        	DataMap flightPreference = new DataMap();
	        	flightPreference.put("FLIGHT_NUMBER",currentSegmentIti.getString("FLIGHT_NUMBER"));
	        	flightPreference.put("AIRLINE",currentSegmentIti.getString("AIRLINE"));
	        	if (addRbd){
	        		flightPreference.put(Tags.RBD,currentSegmentIti.getString(Tags.RBD));
	        	}
	        	listFlightPreferences.add(flightPreference);
	        }
	        destination.put("LIST_FLIGHT_PREFERENCE",listFlightPreferences);
	        // Begin values come from the group's first segment and end values from its last, so
	        // each group must hold at least one segment; for example, segments A to B and B to C
	        // give A as the B_LOCATION and C as the E_LOCATION. The code tags reuse the location
	        // values.
	        destination.put("B_LOCATION",currentMarriedSegmentsIti.getDataMapAt(0).getString("B_LOCATION"));
	        destination.put("B_LOCATION_CODE",currentMarriedSegmentsIti.getDataMapAt(0).getString("B_LOCATION"));
	        destination.put("E_LOCATION",currentMarriedSegmentsIti.getDataMapAt(currentMarriedSegmentsIti.size()-1).getString("E_LOCATION"));
	        destination.put("E_LOCATION_CODE",currentMarriedSegmentsIti.getDataMapAt(currentMarriedSegmentsIti.size()-1).getString("E_LOCATION"));
	        destination.put("B_DATE", currentMarriedSegmentsIti.getDataMapAt(0).getString("B_DATE"));

	        //Insert into destination list
	    	listDestination.add(destination);
        }
    	adaptedRequest.put("LIST_DESTINATION",listDestination);

    	adaptedRequest.put("ARRANGE_BY","N");

    	//Only wait list indicator
    	boolean isWaitlist = false;
    	// Options without ALLOW_WAITLIST, or with a null value, are skipped. When several options
    	// carry it, each overwrites the previous, so the last one wins: true then false leaves
    	// false.
    	if (request.isThere(Tags.LIST_AVAILABILITY_OPTIONS)){
	    	final DataList listAvailOptions = request.getAsDataList(Tags.LIST_AVAILABILITY_OPTIONS);
    		for (int i=0;i<listAvailOptions.getElementCount(); i++){
    			final DataMap availOptions = listAvailOptions.getDataMapAt(i);

    			if (availOptions.isThere(Tags.ALLOW_WAITLIST)){
    				Boolean allowWaitlist = availOptions.getBoolean(Tags.ALLOW_WAITLIST);
    				if (allowWaitlist!=null){
    					adaptedRequest.put(Tags.ALLOW_WAITLIST, allowWaitlist);
    					isWaitlist = allowWaitlist;
    				}
    			}
    		}
    	}
    	// Without an enabled waitlist the traveller count is requested, stored as the string
    	// "true".
    	if (isWaitlist==false){
    		adaptedRequest.put(Tags.USE_NUMBER_OF_TRAVELLERS, Boolean.TRUE.toString());
    	}

    	//Trip type
        if (request.containsKey("TRIP_TYPE")==false){
        	// With no trip type in the request, one destination gives "O" and any other count,
        	// zero included, gives "M".
        	if (listDestination.size()==1){
        		adaptedRequest.put("TRIP_TYPE","O");
        	}
        	else{
        		adaptedRequest.put("TRIP_TYPE","M");
        	}
        }
        else {
        	adaptedRequest.put("TRIP_TYPE",request.getString("TRIP_TYPE"));
        }

        adaptedRequest.put(Tags.MAXIMUM_MOVE_DOWN_COUNT,"10");

        // REC_LOC
        adaptedRequest.put("REC_LOC", request.getString("REC_LOC"));
        adaptedRequest.put("ALLOW_EXCLUDED_ROUTE", Boolean.FALSE);
        return adaptedRequest;
    }
}
