/*
 * Turns a single-element sell request into one itineraryDetails block. The origin is written once,
 * from segment 0, and then one segmentInformation entry follows for each segment index, each with
 * date, points, carrier, flight number, class, seat count and need status. The response keeps no
 * link to the request: BundleLongSellResponseImpl reads only the reply map. Requests that cover
 * several elements go to the second execute overload, which always throws.
 */
package com.dalrotia.ocg.standard.access.powered.air.sell;

import java.text.SimpleDateFormat;

import com.dalrotia.jcp.standard.access.interfaces.pnr.air.sell.bundle.BundleLongSellCommand;
import com.dalrotia.jcp.standard.access.interfaces.pnr.air.sell.bundle.BundleLongSellRequest;
import com.dalrotia.jcp.standard.access.interfaces.pnr.air.sell.bundle.BundleLongSellResponse;
import com.dalrotia.jcp.standard.access.interfaces.pnr.air.sell.bundle.GlobalBundleLongSellRequest;
import com.dalrotia.ocg.standard.access.CommandException;
import com.dalrotia.ocg.standard.access.FunctionalException;
import com.dalrotia.ocg.standard.access.Request;
import com.dalrotia.ocg.standard.access.Response;
import com.dalrotia.ocg.standard.access.powered.PoweredCommand;
import com.dalrotia.ocg.util.api.VerbHandler;
import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * Sells the segments of one element in the reservation system (PoweredAir_SellFromRecommendation):
 * one segment information a segment, in its class of service, for the number of seats of the
 * request, with the need status NN.
 */
public class BundleLongSellCommandImpl extends PoweredCommand implements BundleLongSellCommand {

	/** The reservation system's dates. */
	private static final String DATE_PATTERN = "ddMMyy";

	protected DataMap buildRequest(Request request, VerbHandler verbHandler) throws FunctionalException {
		BundleLongSellRequest sellRequest = (BundleLongSellRequest) request;
		// A new formatter on each call; the pattern is day, month and two-digit year with no
		// separators.
		SimpleDateFormat dateFormat = new SimpleDateFormat(DATE_PATTERN);
		DataMap dmRequest = VerbHandler.buildDataMap();
		DataMap sell = dmRequest.putSubDataMap("PoweredAir_SellFromRecommendation");
		// The message function is always the fixed code "183".
		sell.putSubDataMap("messageActionDetails").putSubDataMap("messageFunctionDetails").put("messageFunction", "183");
		// Only one itineraryDetails entry is ever added, so the whole request is one element.
		DataMap itinerary = sell.addSubDataMap("itineraryDetails");
		// The origin is read from segment 0 even when there are no segments, and no destination is
		// written.
		itinerary.putSubDataMap("originDestinationDetails").put("origin", sellRequest.getDepartureCityOfSegment(0));
		// Indexes run from 0 to getNbSegmentsOfElement minus 1; zero segments gives an itinerary
		// with an origin and no segment.
		for (int i = 0; i < sellRequest.getNbSegmentsOfElement(); i++) {
			DataMap segment = itinerary.addSubDataMap("segmentInformation");
			DataMap product = segment.putSubDataMap("travelProductInformation");
			// Each segment's date must not be null, because DateFormat.format throws on null.
			product.putSubDataMap("flightDate").put("departureDate", dateFormat.format(sellRequest.getDepartureDateOfSegment(i)));
			product.putSubDataMap("boardPointDetails").put("trueLocationId", sellRequest.getDepartureCityOfSegment(i));
			product.putSubDataMap("offpointDetails").put("trueLocationId", sellRequest.getArrivalCityOfSegment(i));
			product.putSubDataMap("companyDetails").put("marketingCompany", sellRequest.getAirlineOfSegment(i));
			DataMap flight = product.putSubDataMap("flightIdentification");
			flight.put("flightNumber", sellRequest.getFlightNumberOfSegment(i));
			flight.put("bookingClass", sellRequest.getClassOfServiceOfSegment(i));
			DataMap related = segment.putSubDataMap("relatedproductInformation");
			// Every segment asks for the same request-wide seat count: 3 seats on a two-segment
			// element asks for 3 on each segment.
			related.put("quantity", String.valueOf(sellRequest.getNumberOfSeats()));
			// Always NN here; unlike the rebook, no cancel status can be sent.
			related.put("statusCode", "NN");
		}
		return dmRequest;
	}

	protected Response buildResponse(DataMap dataMap, VerbHandler verbHandler) throws FunctionalException {
		// The reply is wrapped without the request.
		return new BundleLongSellResponseImpl(dataMap);
	}

	/**
	 * Nothing is checked before the map is built.
	 */
	public void checkAllMandatoryTags(Request request) throws FunctionalException {
	}

	/**
	 * Sells the segments of one element.
	 */
	public BundleLongSellResponse execute(BundleLongSellRequest request, VerbHandler verbHandler) throws CommandException {
		// The cast relies on buildResponse returning a BundleLongSellResponseImpl.
		return (BundleLongSellResponse) super.execute(request, verbHandler);
	}

	/**
	 * The reservation system sells the segments of one element a request: a request of several
	 * elements holds none of them.
	 */
	public BundleLongSellResponse execute(GlobalBundleLongSellRequest request, VerbHandler verbHandler) throws CommandException {
		// Throws whatever the input, and throws an unchecked exception rather than a
		// CommandException, so a caller catching only CommandException will not catch it.
		throw new UnsupportedOperationException("The segments are sold one element a request");
	}
}
