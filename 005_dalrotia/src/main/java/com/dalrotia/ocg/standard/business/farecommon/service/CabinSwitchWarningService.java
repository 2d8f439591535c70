/*
 * Adds one user warning when a priced segment's booking class falls in a different cabin than the
 * cabin it was priced in. postProcess walks the first trip's PNR tickets, their tickets and each
 * ticket's segment data. It passes the RBD, the priced cabin and the segment id to
 * checkCabinSwitch. That method finds the RBD among the cabin lists of the matching segment in the
 * request map kept since construction, treating cabins "E" and "R" as equal. The first switch
 * found stops all loops, so at most one warning is added per call.
 */
package com.dalrotia.ocg.standard.business.farecommon.service;

import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.fare.FareMessages;
import com.dalrotia.ocg.standard.business.farecommon.entity.PnrTickets;
import com.dalrotia.ocg.standard.business.farecommon.entity.Recommendation;
import com.dalrotia.ocg.standard.business.farecommon.entity.Ticket;
import com.dalrotia.ocg.standard.business.farecommon.entity.TicketSegmentData;
import com.dalrotia.ocg.standard.business.farecommon.entity.Trip;
import com.dalrotia.ocg.standard.business.farecommon.entity.TripList;
import com.dalrotia.ocg.standard.business.farecommon.util.ListMessageHandler;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.log.Log;

import java.util.Iterator;

public class CabinSwitchWarningService implements BusinessPostProcessingService {

    /**
     * Fare request data map.
     */
	private DataMap m_fareRequest; 
	
	public CabinSwitchWarningService(DataMap fareRequest)
	{
		// The map is read by every later checkCabinSwitch call; with a null map every check
		// returns false.
		m_fareRequest = fareRequest;
	}
	
	@Override
	public void postProcess(FareContext fareContext, TripList tripList) {
		Log.info(this, "processRefundable()");
		// Only the first trip is inspected, so a switch in any other trip never raises the
		// warning.
		Trip trip = tripList.getFirstTrip();
		Recommendation.PnrTicketsIterator iterPT = trip.pnrTicketsIterator();
		while(iterPT.hasNext()) {
			PnrTickets pnrTicket = iterPT.next();
			PnrTickets.TicketIterator iterT = pnrTicket.ticketIterator();
			while(iterT.hasNext()){
				Ticket ticket = iterT.next();
				Ticket.TicketSegmentDataIterator iterTSD = ticket.ticketSegmentDataIterator();
				while(iterTSD.hasNext()){
					TicketSegmentData ticketSegmentData = iterTSD.next();
					// A segment with no cabin passes null here, which makes the check report no
					// switch for it.
					boolean cabinSwitched = checkCabinSwitch(ticketSegmentData.getRbd(), ticketSegmentData.getCabin() != null ? ticketSegmentData.getCabin().getCabin() : null, ticketSegmentData.getSegment().getId());
					if (cabinSwitched){
						// add error message
						final ErrorList errorList = fareContext.getErrorList();
						if (errorList != null) 
						{
							ListMessageHandler.addUserMessage(FareMessages.WARNING_CABIN_MAY_BE_OUT_OF_POLICY, "Cabin switch occurred.", errorList);
						}
						// This return leaves all three loops, even when the error list is null and
						// no message was added, so further switched segments are never examined.
						return; //break loops
					}					
				}				
			}			
		}		
	}
	
	/**
	 * Checks whether the cabin of the given RBD in the requested segment differs from the priced cabin.
	 * Economy ("E") and reduced ("R") cabins are considered the same.
	 * @param RBD booking class
	 * @param cabin priced cabin
	 * @param segID segment ID
	 * @return true if the cabin was switched, else false
	 */
	public boolean checkCabinSwitch(String RBD, String cabin, int segID)
	{
		// If any input is null, the search is skipped and the method returns false.
		if (m_fareRequest != null && RBD != null && cabin != null)
		{
			DataList listItinerary = m_fareRequest.getAsDataList("LIST_ITINERARY");
			if (listItinerary != null)
			{
				Iterator iListItinerary = listItinerary.iterator();
				while(iListItinerary.hasNext())
				{
					DataMap itinerary = (DataMap)iListItinerary.next();
					DataList listElement = itinerary.getAsDataList("ELEMENT");
					Iterator iListElement = listElement.iterator();
					while(iListElement.hasNext())
					{
						DataMap element = (DataMap)iListElement.next();
						DataList listSegment = element.getAsDataList("LIST_SEGMENT");
						Iterator iListSegment = listSegment.iterator();
						while(iListSegment.hasNext())
						{
							DataMap segment = (DataMap)iListSegment.next();
							// The request segment is matched by id against the id of the ticket
							// segment's Segment.
							if (segment.getInteger("SEGMENT_ID").intValue() == segID)
							{
								DataList listCabin = segment.getAsDataList("LIST_CABIN");
								Iterator iListCabin = listCabin.iterator();
								while(iListCabin.hasNext())
								{
									DataMap cabinDM = (DataMap)iListCabin.next();
									String cabinCode = cabinDM.getString("CABIN");
									DataList listRBD = cabinDM.getAsDataList("LIST_RBD");
									Iterator iListRBD = listRBD.iterator();
									while(iListRBD.hasNext())
									{
										DataMap rbdDM = (DataMap)iListRBD.next();
										// The RBD comparison ignores case, and the first RBD match
										// in any cabin list of the segment decides. For example,
										// "y" listed under cabin "E" with priced cabin "R" gives
										// false, while "Y" listed under "B" with priced cabin "E"
										// gives true.
										if (rbdDM.getString("RBD").equalsIgnoreCase(RBD))
										{
											if (cabinCode.equals(cabin))
											{
												return false; // same
											}
											else if (cabinCode.equals("E") && cabin.equals("R"))
											{
												return false; // same
											}
											else if (cabinCode.equals("R") && cabin.equals("E")) 
											{
												return false; // same
											}
											else
											{
												return true; // different
											}
										}
									}
								}
							}
						}
					}						
				}
			}			
		}
		// Reached when no segment id or RBD in the request matches, which counts as no switch.
		return false;
	}
}
