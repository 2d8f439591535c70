/*
 * Reads a traveller's past booked transportation elements from a stored procedure, one query per
 * requested bound, and rebuilds them as Element and Segment objects. The constructor reads the
 * site's month limit and fixes a cutoff date string once. retrieveTravellerContextualizationData
 * then works through the requested elements in order. For each one it turns the first origin and
 * destination locations into airport-or-city parameters and calls the procedure with the
 * traveller's site, the traveller ID and the cutoff. It then groups the returned rows into
 * elements made of segments. Columns are read by fixed 1-based positions, and callStoredProcedure
 * is the single point of database access.
 */
package com.dalrotia.ocg.standard.business.travelshopper.smartsearch.contextualizer.impl;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.objectmodel.common.CodeDescriptor;
import com.dalrotia.ocg.objectmodel.common.journey.Element;
import com.dalrotia.ocg.objectmodel.common.journey.RequestedElement;
import com.dalrotia.ocg.objectmodel.common.journey.RequestedTransportationElement;
import com.dalrotia.ocg.objectmodel.common.journey.Segment;
import com.dalrotia.ocg.objectmodel.common.journey.TransportationSegment;
import com.dalrotia.ocg.objectmodel.common.location.Location;
import com.dalrotia.ocg.objectmodel.common.location.TerminalLocation;
import com.dalrotia.ocg.objectmodel.common.smartsearch.ElementGroupContextualizationData;
import com.dalrotia.ocg.objectmodel.common.smartsearch.JourneyContextualizationData;
import com.dalrotia.ocg.objectmodel.common.smartsearch.SingleElementContextualizationData;
import com.dalrotia.ocg.objectmodel.common.traveller.AbstractTravellerMetaData;
import com.dalrotia.ocg.objectmodel.common.traveller.BookingTrackerTravellerIdentifierMetaData;
import com.dalrotia.ocg.objectmodel.helper.common.CodeDescriptorFactory;
import com.dalrotia.ocg.standard.business.farecommon.extern.util.DatabaseHandlerWrapper;
import com.dalrotia.ocg.standard.business.travelshopper.smartsearch.contextualizer.SmartSearchContextualizerInput;
import com.dalrotia.ocg.util.databasehandler.DatabaseFacade;
import com.dalrotia.ocg.util.databasehandler.Result;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * This class accesses to DB to look for the information that will help to
 * contextualizing the traveller.
 *
 * The information are retrieved per {@link RequestedElement}.
 *
 */
public class TravellerContextualizationDatabaseHandler {

	private static final String TRAVELLER_PAST_BOOKINGS_STORE_PROC = "PSGetBTTravelerBookedElements";
	/**
	 * 1-based column indexes into each row returned by the stored procedure; they must match the
	 * procedure's column order.
	 */
	private static final int POSITION_SRV_CODE = 1;
	private static final int POSITION_PNRID = 2;
	private static final int POSITION_ELEMENT_NUMBER = 3;
	private static final int POSITION_AIRLINE_CODE = 6;
	private static final int POSITION_FLIGHT_NUMBER = 7;
	private static final int POSITION_DEPARTURE_AIRPORT = 8;
	private static final int POSITION_DEPARTURE_DATE = 9;
	private static final int POSITION_ARRIVAL_AIRPORT = 10;
	private static final int POSITION_ARRIVAL_DATE = 11;
	private static final int POSITION_CREATION_DATE = 12;
	// Constants
	private static final String PAST_BOOKING_LIMIT = "SITE_SSCH_PAST_BKNG_LIMIT";
	/**
	 * Cutoff date in yyyy-MM-dd form, fixed at construction and passed as the last procedure
	 * parameter on every query this instance makes.
	 */
	private String m_pastBookingsLimitDate;


	public TravellerContextualizationDatabaseHandler(SiteContext siteContext) {
		init(siteContext);
	}

	private void init(SiteContext siteContext) {
		Integer pastBookingLimitInMonths = DatabaseHandlerWrapper.getIntegerParameter(siteContext, PAST_BOOKING_LIMIT);
		//Calculate the limit between which we look for information
		Calendar calendar = Calendar.getInstance();
		// Moves the calendar back by the configured number of months from now; for example, a
		// limit of 6 gives the date six months before construction.
		calendar.add(Calendar.MONTH, -pastBookingLimitInMonths);
		//and format it the way the stored procedure expects it
		SimpleDateFormat formatDate = new SimpleDateFormat("yyyy-MM-dd");
		m_pastBookingsLimitDate = formatDate.format(calendar.getTime());
	}

	public JourneyContextualizationData retrieveTravellerContextualizationData(SmartSearchContextualizerInput input) {
		JourneyContextualizationData journeyContextualizationData = new JourneyContextualizationData();
		// Each requested element yields exactly one group, added in input order, even when the
		// query returns no rows.
		for (RequestedElement element: input.getElements()) {
			ElementGroupContextualizationData boundData = retrieveTravellerContextualizationDataForBound(
					element, input.getTravellerID());
			journeyContextualizationData.addElement(boundData);
		}
		// and return our information
		return journeyContextualizationData;
	}


	/**
	 * Retrieve all the information for one single {@link RequestedElement}
	 */
	private ElementGroupContextualizationData retrieveTravellerContextualizationDataForBound(
			RequestedElement requestedElement, AbstractTravellerMetaData travellerID) {

		//The object we are going to return
		ElementGroupContextualizationData boundData = new ElementGroupContextualizationData();
		boundData.setRequested(requestedElement);
		
		// For any other traveller type the group keeps only its requested element and has no past
		// elements.
		if (travellerID instanceof BookingTrackerTravellerIdentifierMetaData) {
			BookingTrackerTravellerIdentifierMetaData traveller = (BookingTrackerTravellerIdentifierMetaData) travellerID;
			// The requested element must be a RequestedTransportationElement; the cast throws
			// otherwise.
			RequestedTransportationElement requestedTransportationElement = (RequestedTransportationElement) requestedElement;
			// Only the first location of the origin and of the destination is used for the lookup.
			Location from = requestedTransportationElement.getFrom().getLocationAt(0);
			Location to = requestedTransportationElement.getTo().getLocationAt(0);
			try {
				Result result = getRawTravellerBookingFromDB(traveller, from, to);
				convertToSem(boundData, result);
			} catch (SQLException e) {
				// Wrapped unchecked, so a database failure aborts the whole retrieval rather than
				// yielding a partial journey.
				throw new RuntimeException(e);
			}
		}

		return boundData;
	}

	private Result getRawTravellerBookingFromDB(
			BookingTrackerTravellerIdentifierMetaData traveller, Location from, Location to) throws SQLException {
		//Calculate parameters
		boolean fromIsAirport = from.getLocationType().getCode().equals("A");
		String fromAirport = fromIsAirport? from.getLocation().getCode() : null;
		String fromCity = (!fromIsAirport)? from.getLocation().getCode() : null;
		boolean toIsAirport = to.getLocationType().getCode().equals("A");
		String toAirport = toIsAirport? to.getLocation().getCode() : null;
		String toCity = (!toIsAirport)? to.getLocation().getCode() : null;

		//Call the database
		return callStoredProcedure(traveller.getCoreSiteCode() + traveller.getSiteCode(),
				traveller.getTravellerID(),
				fromAirport, fromCity,
				toAirport, toCity,
				m_pastBookingsLimitDate);
	}

	/**
	 * Groups rows by the consecutive triple (service code, PNR id, element number). Example rows
	 * (A,10,1), (A,10,1), (A,10,2) give two elements: the first with two segments, the second with
	 * one. Rows of one element must arrive next to each other, or they are split into separate
	 * elements.
	 */
	private void convertToSem(ElementGroupContextualizationData boundData, Result result) throws SQLException {
		//Fill the object

		//Consecutive rows with the same service code, PNR and element index form one element
		char srvCode = ' '; //any character that never exists in DB
		// The space sentinel and the zero ids make the first row always start a new element, given
		// that the database never holds a space service code.
		char newSrvCode = ' ';
		int pnrId = 0;
		int newPnrId = 0;
		int newElementIndex = 0;
		int elementIndex = 0;
		SingleElementContextualizationData singleElementContextualizationData = null;
		Element element = null;
		Segment segment = null;

		while (result.next()) {
			// Only the first character of the service code takes part in the comparison.
			newSrvCode = result.getString(POSITION_SRV_CODE).charAt(0);
			newPnrId = result.getInteger(POSITION_PNRID);
			newElementIndex = result.getInteger(POSITION_ELEMENT_NUMBER);
			if (newSrvCode != srvCode ||
				newPnrId != pnrId ||
				newElementIndex != elementIndex) {
				//We are starting a new element
				singleElementContextualizationData = new SingleElementContextualizationData();

				element = new Element();
				singleElementContextualizationData.setElement(element);
				boundData.addElement(singleElementContextualizationData);

				// The creation date comes from the first row of each element; later rows of the
				// same element do not change it.
				singleElementContextualizationData.setCreationDate((Timestamp) result.getObject(POSITION_CREATION_DATE));
			}
			//Another segment to fill
			segment = createSegment(result);
			// Every row, including the first of a new element, contributes one segment to the
			// current element.
			element.addSegment(segment);

			//iterate
			srvCode = newSrvCode;
			pnrId = newPnrId;
			elementIndex = newElementIndex;
		}
	}

	private Segment createSegment(Result result) throws SQLException {
		TransportationSegment segment = new TransportationSegment();
		// Airline and airport codes are trimmed of padding before they become code descriptors.
		segment.setMarketingSupplier(CodeDescriptorFactory.getCodeDescriptor(result.getString(POSITION_AIRLINE_CODE).trim()));
		segment.setTransportNumber(filterFlightData(result.getString(POSITION_FLIGHT_NUMBER)));
		segment.setFrom(getLocation(result, POSITION_DEPARTURE_AIRPORT));
		segment.setTo(getLocation(result, POSITION_ARRIVAL_AIRPORT));
		segment.setStartDate((Timestamp) result.getObject(POSITION_DEPARTURE_DATE));
		segment.setEndDate((Timestamp) result.getObject(POSITION_ARRIVAL_DATE));
		return segment;
	}

	/**
	 * Builds a terminal location that holds only a code, with no location type.
	 */
	private TerminalLocation getLocation(Result result, int resultPosition) throws SQLException {
		TerminalLocation terminalLocation = new TerminalLocation();
		Location location = new Location();
		CodeDescriptor locationCode = CodeDescriptorFactory.getCodeDescriptor(result.getString(resultPosition).trim());
		location.setLocation(locationCode);
		terminalLocation.setLocation(location);
		return terminalLocation;
	}



	/**
	 * Call the stored procedure of DB with given parameters
	 */
	protected Result callStoredProcedure(String... parameters) throws SQLException {
		return DatabaseFacade.callProcedure(TRAVELLER_PAST_BOOKINGS_STORE_PROC, parameters);
	}



    /**
     * Trims the value and drops leading zeros, for example " 0042 " → "0042" → "42". Public and
     * static, so it can be used without a handler instance.
     */
    public static String filterFlightData(String flightNumber) throws SQLException {
	    flightNumber = flightNumber.trim();
	    int i = 0;
		// The length check stops the scan when every remaining character is a zero.
		while (i < flightNumber.length() && flightNumber.charAt(i) == '0') {
			i++;
		}
		if (i > 0) {
			flightNumber = flightNumber.substring(i);
		}
		return flightNumber;
    }

}
