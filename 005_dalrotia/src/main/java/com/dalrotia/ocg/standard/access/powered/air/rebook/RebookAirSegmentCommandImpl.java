/*
 * Builds the rebooking tree from the request's elements and segments. The request is kept in a
 * field so that buildResponse can pair the reply's itinerary entries with the segments sent, by
 * position. The field ties the response to the latest buildRequest call on this instance: building
 * one request and then another on the same object pairs replies with the later request's segments.
 * checkAllMandatoryTags does nothing, so no value is checked before the map is built.
 */
package com.dalrotia.ocg.standard.access.powered.air.rebook;

import java.text.SimpleDateFormat;

import com.dalrotia.jcp.standard.access.interfaces.pnr.air.rebookairelement.AirElement;
import com.dalrotia.jcp.standard.access.interfaces.pnr.air.rebookairsegment.AirSegment;
import com.dalrotia.jcp.standard.access.interfaces.pnr.air.rebookairsegment.RebookAirSegmentCommand;
import com.dalrotia.jcp.standard.access.interfaces.pnr.air.rebookairsegment.RebookAirSegmentRequest;
import com.dalrotia.jcp.standard.access.interfaces.pnr.air.rebookairsegment.RebookAirSegmentResponse;
import com.dalrotia.ocg.standard.access.CommandException;
import com.dalrotia.ocg.standard.access.FunctionalException;
import com.dalrotia.ocg.standard.access.Request;
import com.dalrotia.ocg.standard.access.Response;
import com.dalrotia.ocg.standard.access.powered.PoweredCommand;
import com.dalrotia.ocg.standard.access.powered.TagsAPI;
import com.dalrotia.ocg.util.api.VerbHandler;
import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * Rebooks air segments of the PNR of the conversation (PoweredAir_RebookAirSegment): one
 * origin and destination an element, one itinerary information a segment, with its flight, its
 * class, its tattoo and the action on it (cancel XX for the status code C, need NN for B) for the
 * number of seats of the segment; the best pricer recommendation the rebooking applies, if the
 * request names one.
 */
public class RebookAirSegmentCommandImpl extends PoweredCommand implements RebookAirSegmentCommand {

	/** The reservation system's dates. */
	private static final String DATE_PATTERN = "ddMMyy";

	/** The request sent, whose segments the reply answers in the same order. */
	private RebookAirSegmentRequest m_request;

	protected DataMap buildRequest(Request request, VerbHandler verbHandler) throws FunctionalException {
		// Stored for buildResponse, which needs the segments in the same order as they are written
		// here.
		m_request = (RebookAirSegmentRequest) request;
		// A new formatter on each call; the pattern is day, month and two-digit year with no
		// separators.
		SimpleDateFormat dateFormat = new SimpleDateFormat(DATE_PATTERN);
		DataMap dmRequest = VerbHandler.buildDataMap();
		DataMap rebook = dmRequest.putSubDataMap(TagsAPI.PoweredAir_RebookAirSegment);
		// The recommendation block is added only when an id is given; otherwise the tree has no
		// bestPricerRecommendation entry.
		if (m_request.getBestPricerRecommendationId() != null) {
			rebook.putSubDataMap(TagsAPI.bestPricerRecommendation).putSubDataMap(TagsAPI.documentDetails)
				.put("number", m_request.getBestPricerRecommendationId());
		}
		// Each element opens its own originDestinationDetails entry through addSubDataMap, so two
		// elements give two entries, which the response reads back as a list.
		for (AirElement element : m_request.getListAirELement()) {
			DataMap details = rebook.addSubDataMap("originDestinationDetails");
			// Origin and destination come from the element itself, not from its first and last
			// segments.
			DataMap originDestination = details.putSubDataMap("originDestination");
			originDestination.put("origin", element.getDepartureLocation());
			originDestination.put("destination", element.getArrivalLocation());
			for (AirSegment segment : element.getListAirSegments()) {
				// Segments are appended under their element's details in request order; the
				// response counts them in that same order across all elements.
				DataMap itinerary = details.addSubDataMap("itineraryInfo");
				DataMap flight = itinerary.putSubDataMap("flightDetails");
				// getDepartureDate must not return null, because DateFormat.format throws on null.
				flight.putSubDataMap("flightDate").put("departureDate", dateFormat.format(segment.getDepartureDate()));
				flight.putSubDataMap("boardPointDetails").put("trueLocationId", segment.getDepartureLocation());
				flight.putSubDataMap(TagsAPI.offpointDetails).put("trueLocationId", segment.getArrivalLocation());
				flight.putSubDataMap("companyDetails").put("marketingCompany", segment.getAirlineCode());
				DataMap identification = flight.putSubDataMap("flightIdentification");
				identification.put("flightNumber", segment.getFlightNumber());
				identification.put(TagsAPI.bookingClass, segment.getBookingClass());
				DataMap related = itinerary.putSubDataMap(TagsAPI.relatedFlightInfo);
				// The seat count is sent as text, so 2 becomes "2".
				related.put("quantity", String.valueOf(segment.getNumberOfSeats()));
				// Only a status code of exactly "C" cancels (XX); any other value, including null
				// or lowercase "c", asks for the seats (NN).
				related.put("statusCode", "C".equals(segment.getStatusCode()) ? "XX" : "NN");
				// The segment is identified by its tattoo with qualifier "S"; tattoo 4 gives
				// refQualifier "S" and refNumber "4".
				DataMap reference = itinerary.putSubDataMap("segmentReference").putSubDataMap("refDetails");
				reference.put("refQualifier", "S");
				reference.put("refNumber", String.valueOf(segment.getTattooNumber()));
			}
		}
		return dmRequest;
	}

	protected Response buildResponse(DataMap dataMap, VerbHandler verbHandler) throws FunctionalException {
		// Reads m_request, so buildRequest must have run on this instance first.
		return new RebookAirSegmentResponseImpl(m_request, dataMap);
	}

	/**
	 * Nothing is validated; the request is used as given.
	 */
	public void checkAllMandatoryTags(Request request) throws FunctionalException {
	}

	/**
	 * Rebooks the segments of the elements of the request.
	 */
	public RebookAirSegmentResponse execute(RebookAirSegmentRequest request, VerbHandler verbHandler) throws CommandException {
		// The cast relies on buildResponse returning a RebookAirSegmentResponseImpl.
		return (RebookAirSegmentResponse) super.execute(request, verbHandler);
	}
}
