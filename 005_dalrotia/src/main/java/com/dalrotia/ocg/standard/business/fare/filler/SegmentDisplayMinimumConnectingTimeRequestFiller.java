/*
 * Fills one side of a minimum connecting time display request from a segment entity, choosing the
 * side from the bound already set on the request. Bound 0 takes the inbound leg's arrival data and
 * the search start date, and any other bound takes the outbound leg's departure data. Which side
 * is filled depends only on the bound the caller set beforehand, and the response needs no
 * processing.
 */
package com.dalrotia.ocg.standard.business.fare.filler;

import com.dalrotia.ocg.standard.access.Response;
import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.fare.request.DisplayMinimumConnectingTimeRequest;
import com.dalrotia.ocg.standard.business.fare.request.Request;
import com.dalrotia.ocg.standard.business.fare.request.RequestFiller;
import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.business.farecommon.entity.Entity;
import com.dalrotia.ocg.standard.business.farecommon.entity.Segment;
import com.dalrotia.ocg.standard.util.fare.MonthConverter;
import com.dalrotia.ocg.util.log.Log;

import java.util.Calendar;
import java.util.Date;

/**
 * Fills the members of an DisplayMinimumConnectingTimeRequest.
 */
public class SegmentDisplayMinimumConnectingTimeRequestFiller extends RequestFiller {

	/**
	 * Holds the singleton reference for the SegmentDisplayMinimumConnectingTimeRequestFiller factory.
	 */
	private static final SegmentDisplayMinimumConnectingTimeRequestFiller m_instance =
	    new SegmentDisplayMinimumConnectingTimeRequestFiller();

	/**
	 * Private constructor for the Singleton design pattern.
	 */
	private SegmentDisplayMinimumConnectingTimeRequestFiller() {

		super();
	}

	/**
	 * Retrieves the singleton instance of the SegmentDisplayMinimumConnectingTimeRequestFiller.
	 * 
	 * @return the singleton fare factory instance.
	 */
	public static SegmentDisplayMinimumConnectingTimeRequestFiller getInstanceOf() {

		return m_instance;
	}

	/** {@inheritDoc} **/
	@Override
	public void fillRequest(
							FareContext fareContext, Request request,
	                        Entity entity)
	throws FareBaseException {
		Log.info(this, "fillRequest(FareContext fareContext, Request request, Entity entity)");
		Segment aSegment = (Segment) entity;
		DisplayMinimumConnectingTimeRequest connectingTimeRequest = (DisplayMinimumConnectingTimeRequest) request;
		// bound 0 is the inbound segment
		if (connectingTimeRequest.getBound() == 0) {
			connectingTimeRequest.setInboundArrivalPoint(aSegment.getArrivalPoint());
			// Airline code and flight number are joined with no separator, so airline "XY" with
			// flight "123" gives "XY123"; the outbound side below does the same.
			connectingTimeRequest.setInboundAirline(aSegment.getAirline() + aSegment.getFlightNumber());
			connectingTimeRequest.setInboundArrivalTerminal(aSegment.getArrivalTerminal());
			connectingTimeRequest.setInboundOriginCity(aSegment.getDeparture().getLocation());
			connectingTimeRequest.setInboundEquipment(aSegment.getEquipment());
			// The search date comes from the inbound arrival date, the point where the connection
			// starts.
			Date theDate = aSegment.getArrivalDate();
			Calendar cal = Calendar.getInstance();
			cal.setTime(theDate);
			String year = String.valueOf(cal.get(Calendar.YEAR));
			String day = String.valueOf(cal.get(Calendar.DAY_OF_MONTH));
			// Builds a day, month, two-digit year string: day 5 becomes "05", the zero-based
			// Calendar.MONTH goes to MonthConverter as is, and a four-digit year keeps only its
			// last two digits, so a year ending in 31 gives "31"; a year of any other length is
			// used whole.
			String flightDate =
			    ((day.length() == 1) ? "0" + day : day) + MonthConverter.convert(cal.get(Calendar.MONTH))
			        + ((year.length() == 4) ? year.substring(2, 4) : year);
			connectingTimeRequest.setStartSearchingDate(flightDate);
		} else {
			// Any bound other than 0, negative ones included, fills the outbound side, which sets
			// no date.
			connectingTimeRequest.setOutboundDeparturePoint(aSegment.getDeparturePoint());
			connectingTimeRequest.setOutboundAirline(aSegment.getAirline() + aSegment.getFlightNumber());
			connectingTimeRequest.setOutboundDepartureTerminal(aSegment.getDepartureTerminal());
			connectingTimeRequest.setOutboundDestinationCity(aSegment.getArrival().getLocation());
			connectingTimeRequest.setOutboundEquipment(aSegment.getEquipment());
		}
	}

	/** {@inheritDoc} **/
	@Override
	public void updateFromResponse(FareContext fareContext, Response response, Entity entity) throws FareBaseException {

		// Nothing to do
	}
}
