package com.dalrotia.ocg.standard.business.fare.ticketchanger.upgrade;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.standard.business.air.availability.genericity.GenericAirAvailabilityOutputAdapter;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.util.Iterator;

/**
 * Extract options from the Availability response.
 *
 */
public class TicketChangerUpgradeAirAvailabilityOutputAdapter implements GenericAirAvailabilityOutputAdapter {

	/**
	 * This is kept as a string because it goes into the same reason field that otherwise holds the
	 * text "Multiples RBDs".
	 */
	private static final String ERROR_NO_FLIGHT = Integer.toString(9100);
	
    /** The Constant logger. */
    private static final Logger s_logger = LoggerFactory.getLogger( TicketChangerUpgradeAirAvailabilityOutputAdapter.class );
	/**
	 * La méthode set adapted Input.
	 * @param dmInput input datamap
	 */
	@Override
    public void setAdaptedInput(final DataMap dmInput) {
		//This method does not have any functionality for now.
	}

	/**
     * method to adapt the output from GenericAirAvailability response message.
     *
     * @param responseToBeAdapted Response Data map to be adapted with EligibleFlights
     * @return the adapted response to be passed as response datamap to the calling module.
     */
    @Override
    public DataMap adaptOutputFromAirAvailability(final DataMap responseToBeAdapted){
    	s_logger.info("DataMap adaptOutputFromAirAvailability(DataMap responseToBeAdapted)");

    	// The response is flagged in place and the same map is returned.
    	TicketChangerUpgradeAirAvailabilityOutputAdapter.setEligibilityToUpgrade(responseToBeAdapted);

    	return responseToBeAdapted;

    }

    /**
     * This method inserts the tag 'ELIGIBLE_TO_UPGRADE' in each segment for indicate if the passenger can upgrade.
     *
     * @param responseToBeAdapted
     */
    public static void setEligibilityToUpgrade(final DataMap responseToBeAdapted){
    	s_logger.info("static void setEligibilityToUpgrade(DataMap responseToBeAdapted)");
    	// A null response, or a missing availability or flight list, is left untouched; every
    	// segment that is reached gets ELIGIBLE_TO_UPGRADE.
    	if( responseToBeAdapted != null ){
    		DataList listAvailability = responseToBeAdapted.getAsDataList( "LIST_AVAILABILITY" );
    		if(listAvailability != null ){
    			Iterator<DataMap> itListAvailability = listAvailability.iterator();
    			while( itListAvailability.hasNext() ){
    				DataMap availability = itListAvailability.next();
    				DataList listFlight = availability.getAsDataList( "LIST_FLIGHT" );
    				if( listFlight != null ){
    					Iterator<DataMap> itListFlight = listFlight.iterator();
    					while (itListFlight.hasNext()){
    						DataMap flight = itListFlight.next();
    						DataList listSegments = flight.getAsDataList( "LIST_SEGMENT" );
    						Iterator<DataMap> itListSegments = listSegments.iterator();
    						while(itListSegments.hasNext()){
    							DataMap segment = itListSegments.next();
    							// A segment is eligible only if it has availability and exactly
    							// one class, and a reason is added whenever the flag is false.
    							if( hasAvailability(segment) ){		//Only if the segment has availability
    								if (checkOneRBD(segment)){	//If it has exactly one rbd you can upgrade
    									segment.put(Tags.TAG_ELIGIBLE_TO_UPGRADE, Boolean.TRUE);
    								} else {	//Has availability, but more than one rbd so it's not eligible
    									segment.put(Tags.TAG_ELIGIBLE_TO_UPGRADE, Boolean.FALSE);
    									segment.put(Tags.TAG_NON_ELIGIBLE_TO_UPGRADE_REASON, "Multiples RBDs");
    								}
    							} else {
    								segment.put(Tags.TAG_ELIGIBLE_TO_UPGRADE, Boolean.FALSE);
    								segment.put(Tags.TAG_NON_ELIGIBLE_TO_UPGRADE_REASON, ERROR_NO_FLIGHT);
    							}
    						}
    					}
    				}
    			}
    		}
    	}
    }

    
    /**
     * Check one RBD. Verify that returned by the departures avail, only one RBD has availability.
     * 
     * @param segment the LIST_SEGMENT with availability
     * @return True in case if the departure has an RBD, false otherwise.
     */
    private static boolean checkOneRBD(DataMap segment){
    	s_logger.info("static boolean checkOneRBD(DataMap segment)");
        // One cabin holding one RBD is eligible; two cabins, or one cabin with two RBDs, is not.
        if (segment.getAsDataList(Tags.TAG_LIST_CABIN).size()>1){	//If it has more than one cabin, you can't eligible with one RBD
            return false;
        } else {
           DataMap cabin = segment.getAsDataList(Tags.TAG_LIST_CABIN).getFirstDataMap();
           DataList listRbd = cabin == null ? null : cabin.getAsDataList("LIST_RBD");
           if (listRbd == null || listRbd.size()>1){ //If it has no RBD list or more than one RBD, you can't eligible
               return false;
            }
        }
        return true;
    }

	/**
	 * La méthode set request input.
	 * @param dmNonAdaptedInput input datamap
	 */
	@Override
    public void setRequestInput(final DataMap dmNonAdaptedInput) {
		// This only logs, and the unadapted request is not kept.
		s_logger.info("void setRequestInput(DataMap dmNonAdaptedInput)");
	}

	/**
     * Check that at some moment segment had availability.
     *
     *
     * @param segment the LIST_SEGMENT with availability
     * @return True when it had availability, false otherwise.
     */
    private static boolean hasAvailability(final DataMap segment){
    	s_logger.info("static boolean hasAvailability(DataMap segment)");
    	// Availability here means only that LIST_CABIN is present; its contents are not inspected.
    	if (segment.getAsDataList(Tags.TAG_LIST_CABIN) != null){
    		//Has availability
    		return true;
    	} else {
    		//No availability
    		return false;
    	}
    }
}
