package com.dalrotia.ocg.objectmodel.helper.common.journey;

import com.dalrotia.ocg.objectmodel.common.journey.RequestedDate;
import com.dalrotia.ocg.objectmodel.common.journey.RequestedElement;
import com.dalrotia.ocg.objectmodel.common.journey.RequestedLocation;
import com.dalrotia.ocg.objectmodel.common.journey.RequestedTransportationElement;
import com.dalrotia.ocg.objectmodel.common.journey.TransportationSegment;
import com.dalrotia.ocg.objectmodel.common.location.Location;
import com.dalrotia.ocg.objectmodel.helper.common.location.LocationHelper;
import com.dalrotia.ocg.objectmodel.helper.common.location.TerminalLocationHelper;

import java.util.Date;

/**
 * The class <code>RequestedTransportationElementHelper</code> gives utility
 * methods to deal with {@link RequestedTransportationElement} objects
 */
public abstract class RequestedTransportationElementHelper {

	/**
	 * Converts a RequestedTransportationElement object to a
	 * TransportationSegment object.
	 * 
	 * @param requestedTransportationElement
	 *            the requested transportation element to convert
	 * 
	 * @return the converted RequestedTransportationElement object as a
	 *         TransportationSegment object
	 * 
	 * @see RequestedTransportationElement
	 * @see TransportationSegment
	 */
	public static TransportationSegment convertRequestedTransportationElementToTransportationSegment(
			RequestedTransportationElement requestedTransportationElement) {
		// A null element gives null instead of a segment.
		TransportationSegment transportationSegment = null;
		if (requestedTransportationElement != null) {
			transportationSegment = new TransportationSegment();

			// Only the requested date becomes the start date, and the end date stays unset.
			transportationSegment
					.setStartDate(RequestedDateHelper
							.convertRequestedDateToDate(requestedTransportationElement
									.getDate()));

			// Only the first requested location of each side is carried over, and it may be null
			// when none is present.
			transportationSegment.setFrom(TerminalLocationHelper
					.createTerminalLocation(RequestedLocationHelper
							.convertRequestedLocationToLocation(requestedTransportationElement
									.getFrom())));

			transportationSegment.setTo(TerminalLocationHelper
					.createTerminalLocation(RequestedLocationHelper
							.convertRequestedLocationToLocation(requestedTransportationElement
									.getTo())));
		}
		return transportationSegment;

	}

	/**
	 * Creates a RequestedElement object from a given Date and the
	 * pickup/delivery locations.
	 * 
	 * @param requestedDate
	 *            the date
	 * 
	 * @param isAnyTime
	 *            the anyTime information given in the RequestedDate
	 * @param timeWindow
	 *            the time window of the RequestedDate object
	 * @param from
	 *            the pickup location
	 * @param to
	 *            the delivery (to) location
	 * 
	 * @return the created RequestedElement (in fact, an object from
	 *         RequestedTransportationElement object)
	 * 
	 * @see Date
	 * @see RequestedElement
	 * @see RequestedTransportationElement
	 */
	public static RequestedElement createRequestedTransportationElement(
			Date requestedDate, boolean isAnyTime, byte timeWindow,
			String from, String to) {
		// possible to have a null date, be carefull
		RequestedTransportationElement element = new RequestedTransportationElement();
		RequestedDate newRequestedDate = RequestedDateHelper
				.createRequestedDate(requestedDate, isAnyTime, timeWindow);
		// Each side gets a new RequestedLocation holding one location at index 0.
		RequestedLocation fromLocation = new RequestedLocation();
		Location flocation = LocationHelper.createLocation(from);
		fromLocation.addLocationAt(0, flocation);

		RequestedLocation toLocation = new RequestedLocation();
		Location tLocation = LocationHelper.createLocation(to);
		toLocation.addLocationAt(0, tLocation);

		// The element carries no isDepartureDate setting, unlike the JourneyObjectHelper builders.
		element.setFrom(fromLocation);
		element.setTo(toLocation);
		element.setDate(newRequestedDate);

		return element;

	}
}
