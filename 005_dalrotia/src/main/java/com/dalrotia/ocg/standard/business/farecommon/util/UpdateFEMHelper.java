package com.dalrotia.ocg.standard.business.farecommon.util;

import com.dalrotia.ocg.standard.business.farecommon.entity.PnrTickets;
import com.dalrotia.ocg.standard.business.farecommon.entity.Ticket;
import com.dalrotia.ocg.standard.business.farecommon.entity.TicketSegmentData;
import com.dalrotia.ocg.standard.business.farecommon.entity.Trip;
import com.dalrotia.ocg.standard.business.farecommon.entity.TripList;

public class UpdateFEMHelper {
	/**
	 * this method is used to update tripList entity object
	 * @param tripList
	 */
	public static void updateTripListWithFareClass(TripList tripList){
		int nbTrips = 0;
		// Without a requested recommendation nothing is changed.
		Trip requestedRecommendation =  tripList.getRequestedRecommendation();
		nbTrips = tripList.getNumberOfTrips();
		//Loop through the trips and apply the fare class of the requested recommendation
		
		if(requestedRecommendation !=null){
			for(int i=0; i<nbTrips; i++){
				Trip currentTrip = tripList.getTripAt(i);
				updateTripWithFareClass(currentTrip, requestedRecommendation);
			}

			// Trip elements are a second collection and get the same update as the trips.
			nbTrips = tripList.getNumberOfTripElements();
			for(int i = 0; i < nbTrips; i++){
				Trip currentTrip = tripList.getTripElementAt(i);
				updateTripWithFareClass(currentTrip, requestedRecommendation);
				
			}	
		}
	}
	
	
	/**
	 * This method is used to update trip with fareclass from the requested recommendation trip
	 * 
	 * @param currentTrip
	 * @param requestedRecommendation
	 */
	public static void updateTripWithFareClass(Trip currentTrip, Trip requestedRecommendation){
		int nbPnrTickets = 0;
		int nbTSD = 0;
		int currentSegmentID = 0;
		int currentNbTickets;
		//Loop through the trip

		nbPnrTickets = currentTrip.getNumberOfPnrTickets();
		
		for(int j=0; j<nbPnrTickets; j++){
			PnrTickets currentPnrTicket = currentTrip.getPnrTicketsAt(j);
			currentNbTickets = currentPnrTicket.getNumberOfTickets();
			
			//Loop through all tickets
			
			for(int k=0; k<currentNbTickets; k++){
				Ticket currentTicket = currentPnrTicket.getTicketAt(k);
				nbTSD = currentTicket.getNumberOfTicketSegmentData();

				//Loop through all TSD
				
				for(int l=0; l<nbTSD; l++){
					TicketSegmentData currentTSD = currentTicket.getTicketSegmentDataAt(l);
					currentSegmentID = currentTSD.getSegment().getId();
					// The source is always the first ticket of the first PNR tickets of the
					// recommendation; segments are matched by segment id.
					TicketSegmentData sourceTSD = requestedRecommendation.getPnrTicketsAt(0).getTicketAt(0).findTicketSegmentDataBySegmentID(currentSegmentID);
					//update current TSD with the fareclass and fare break point from the source TSD
					if (sourceTSD != null) {
						String fareClass = sourceTSD.getFareClass();
						Boolean farebreakpoint = sourceTSD.getFareBreakPoint();
						currentTSD.setFareClass(fareClass);
						currentTSD.setFareBreakPoint(farebreakpoint);
					}
				}
			}
		}
	}
}
