package com.dalrotia.ocg.standard.business.fare.rebooking.services;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.fare.rebooking.InvalidRebookingFeeException;
import com.dalrotia.ocg.standard.business.farecommon.FareSystemException;
import com.dalrotia.ocg.standard.business.farecommon.FareTechnicalException;
import com.dalrotia.ocg.standard.business.farecommon.entity.ApplicableFee;
import com.dalrotia.ocg.standard.business.farecommon.entity.Element;
import com.dalrotia.ocg.standard.business.farecommon.entity.Itinerary;
import com.dalrotia.ocg.standard.business.farecommon.entity.PnrTickets;
import com.dalrotia.ocg.standard.business.farecommon.entity.Recommendation;
import com.dalrotia.ocg.standard.business.farecommon.entity.Segment;
import com.dalrotia.ocg.standard.business.farecommon.entity.Ticket;
import com.dalrotia.ocg.standard.business.farecommon.entity.TicketSegmentData;
import com.dalrotia.ocg.standard.business.farecommon.entity.Trip;
import com.dalrotia.ocg.standard.business.farecommon.entity.ValueDescriptor;
import com.dalrotia.ocg.standard.business.farecommon.util.FareDatabaseHandler;
import com.dalrotia.ocg.standard.util.toolsManager.LocalToGMTDateService;

import java.rmi.RemoteException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

/**
 * Service implementation extending RebookFeeServiceInterface (@see {@link RebookFeeServiceInterface}).
 * Dynamic fee determination process, which depends on rebooking situation
 * (itinerary, fare family and rebooking date).
 * Provisionned in Avanced fee stored procedure engine.
 * The stored procedure is called with the following parameters: 
 * @param siteCode the code of the travel site
 * @param origin the origin of the itinerary
 * @param destination the destination of the itinerary
 * @param airlineCode the operating carrier of the itinerary
 * @param officeId the office ID of the travel site
 * @param currencyCode the currency of the PNR
 * @param rebookDate the rebooking date
 * @param ffShortName the fare family short name of the itinerary
 * @param rbd the RBD linked to the original fare family
 * @param fareBasisCode the fare family code fare basis
 * @return a List of ApplicableFee
 *
 */
public class DynamicRebookFeeService implements RebookFeeServiceInterface {

	/**
	 * The SiteContext
	 */
	protected SiteContext m_siteContext;
	
	/**
	 * Constructor
	 * @param fareContext the FareContext
	 */
	public DynamicRebookFeeService(FareContext fareContext) {
		// Only the site context is kept; the fare context is not stored.
		m_siteContext = fareContext.getSiteContext();
	}

	/**
	 * Implementation of the method declared in the RebookFeeServiceInterface.
	 * The method returns the applicable fees in terms of: type (specific amount,
	 * tax percentage, base percentage, or gross percentage), and value attached
	 * to it (value in currency, or percentage) if applicable.
	 * The method returns a list of ApplicableFee as provided by the stored procedure.
	 */
	@Override
	public List determineApplicableRebookingFee(Trip trip, int modifiedBoundId)
			throws FareTechnicalException, InvalidRebookingFeeException {
		
		/*** Prepare the stored procedure's parameters ***/
		
		Itinerary bookedItinerary = trip.getItinerary();
		List applicableFees = null;
		// The modified bound selects the itinerary element; its cities, segments and fare family
		// feed the query.
		Element element = bookedItinerary.getElement(modifiedBoundId);
		
		String siteCode; 
		try {
			siteCode = m_siteContext.getSiteId();
		} catch(RemoteException re) {
			// The remote failure is rethrown as a system error, keeping the cause.
			throw new FareSystemException("RemoteException while getting site code", re);
		}
		String origin = element.getDeparture().getCity();
		String destination = element.getArrival().getCity();
		String officeId = FareDatabaseHandler.getStringParameter(m_siteContext, "SITE_OFFICE_ID");
		String ffShortName = element.getFareFamilyCS().getShortName();
		String currency = trip.getAmount().getCurrency();

		// get the current time in the origin city's timezone
		LocalToGMTDateService gmtDateService = new LocalToGMTDateService(false);
		Date currentDate = gmtDateService.getNowInCity(origin);
		// A new formatter is built on every call because SimpleDateFormat is not thread-safe. The
		// time is the current local time in the origin city.
		SimpleDateFormat theDBDateFormat = new SimpleDateFormat("yyyy'-'MM'-'dd HH:mm:ss.S");
        String modificationDate = theDBDateFormat.format(currentDate);
		
		// Determine the airline code: if multiple, ANY will be passed
		String airlineCode =element.getSegment(0).getAirline();
		
		// The element must have at least one segment. Airlines X, X, Y give "ANY", which then
		// stays "ANY" for every later segment.
		for (int j = 1; j < element.size(); j++) {
			Segment segment = element.getSegment(j);
			if (!segment.getAirline().equals(airlineCode)) {
				airlineCode = "ANY"; 
			}
		}
		
		// Determine the RBD and fare basis which applies to modified boundId in the booked trip: if several, ANY will be passed
		String rbdCode = "";
		String fareBasisCode = "";
		// Every segment data of every ticket in the trip is scanned, across all PnrTickets; only
		// those of the modified bound's segments count.
		List modifiedBoundSegments = Arrays.asList(element.getSegments());
		Recommendation.PnrTicketsIterator pnrTicketsIterator = trip.pnrTicketsIterator();
		while (pnrTicketsIterator.hasNext()) {
			PnrTickets thePnrTickets = pnrTicketsIterator.next();
			PnrTickets.TicketIterator ticketIterator = thePnrTickets.ticketIterator();
			while (ticketIterator.hasNext()) {
				Ticket theTicket = ticketIterator.next();
				Ticket.TicketSegmentDataIterator segmentDataIterator = theTicket.ticketSegmentDataIterator();
				while (segmentDataIterator.hasNext()) {
					TicketSegmentData theSegmentData = segmentDataIterator.next();
					if (!modifiedBoundSegments.contains(theSegmentData.getSegment())) {
						continue;
					}
					// the first segment data gives the reference values
					if (rbdCode.equals("")||fareBasisCode.equals("")) {
						rbdCode = theSegmentData.getRbd();
						fareBasisCode = theSegmentData.getFareBasis();
					} else {
						String segmentRbd = theSegmentData.getRbd();
						if (!rbdCode.equals(segmentRbd)) {
							rbdCode="ANY";
						}
						
						String segmentFareBasis = theSegmentData.getFareBasis();
						if (!fareBasisCode.equals(segmentFareBasis)) {
							fareBasisCode="ANY";
						}
					}
				}
			}
		}
		
		// A null or empty result is returned as it is, without validation.
		applicableFees = FareDatabaseHandler.callRebookingFeeSP(siteCode, origin, destination, airlineCode, officeId, currency,modificationDate,ffShortName, rbdCode, fareBasisCode);
		
		// the list of applicable fees must not contain any negative value
		if ((applicableFees != null)&&(applicableFees.size() > 0)) {
			validateApplicableFees(applicableFees);
		}
		
		return applicableFees;
	}

	/**
	 * Only the first value of type 0 (amount) and of type 1 (percentage) in each fee is checked.
	 * The first negative one stops the scan with an exception.
	 */
	public void validateApplicableFees(List applicableFees) throws InvalidRebookingFeeException {
		Iterator it = applicableFees.iterator();
		while (it.hasNext()) {
			ApplicableFee applicableFee = (ApplicableFee)it.next();
			ValueDescriptor amountValue = applicableFee.getFirstValueOfType(0);
			if ((amountValue != null)&&(amountValue.getFloatValue() < 0)) {
				throw new InvalidRebookingFeeException("Applicable Rebooking fee "+applicableFee+" defined with negative amount "+amountValue);
			}
			ValueDescriptor percentageValue = applicableFee.getFirstValueOfType(1);
			if ((percentageValue != null)&&(percentageValue.getFloatValue() < 0)) {
				throw new InvalidRebookingFeeException("Applicable Rebooking fee "+applicableFee+" defined with negative percentage "+percentageValue);
			}
		}
	}

}
