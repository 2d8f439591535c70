/*
 * Builds a flight price request from an informative pricing request and wraps the reply in a
 * response object. buildRequest clears the reused FlightPriceRQ and fills it in a fixed order:
 * travellers, then origin-destinations built from the first requested itinerary, then sale,
 * ticketing and pricing info. It nests the result under the root tag chosen at construction.
 * buildResponse passes the response tag paired with that root tag to FlightPriceResponseImpl.
 * Because the request object is an instance field, one instance builds one request at a time.
 */
package com.dalrotia.ocg.standard.access.mgds.fare;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.standard.access.CommandException;
import com.dalrotia.ocg.standard.access.FunctionalException;
import com.dalrotia.ocg.standard.access.Request;
import com.dalrotia.ocg.standard.access.Response;
import com.dalrotia.ocg.standard.access.interfaces.fare.CreateNameElementRequestInterface;
import com.dalrotia.ocg.standard.access.interfaces.fare.PriceItineraryRequestInterface;
import com.dalrotia.ocg.standard.access.interfaces.fare.PriceItineraryResponse;
import com.dalrotia.ocg.standard.access.interfaces.informativepricing.InformativePricingCommand;
import com.dalrotia.ocg.standard.access.interfaces.informativepricing.InformativePricingRequestCommonInterface;
import com.dalrotia.ocg.standard.access.interfaces.informativepricing.itineraries.RequestedElement;
import com.dalrotia.ocg.standard.access.interfaces.informativepricing.itineraries.RequestedGroupOfItineraries;
import com.dalrotia.ocg.standard.access.interfaces.informativepricing.itineraries.RequestedItinerary;
import com.dalrotia.ocg.standard.access.interfaces.informativepricing.itineraries.RequestedSegment;
import com.dalrotia.ocg.standard.access.mgds.fare.input.flightprice.Arrival;
import com.dalrotia.ocg.standard.access.mgds.fare.input.flightprice.Departure;
import com.dalrotia.ocg.standard.access.mgds.fare.input.flightprice.Flight;
import com.dalrotia.ocg.standard.access.mgds.fare.input.flightprice.FlightPriceRQ;
import com.dalrotia.ocg.standard.access.mgds.fare.input.flightprice.OriginDestination;
import com.dalrotia.ocg.standard.access.mgds.fare.output.flightprice.FlightPriceResponseImpl;
import com.dalrotia.ocg.standard.access.mgds.util.FTravellerTool;
import com.dalrotia.ocg.util.api.VerbHandler;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.util.Date;

/**
 * Implements the FlightPrice service. <br>
 * <br>
 * (Request : FlightPriceRQ or FlightPriceSVRQ)
 *
 * @see AbstractMGDSPricingCommand
 * @see PriceItineraryRequestInterface
 *
 */

public class FlightPriceCommandImpl extends AbstractMGDSPricingCommand implements InformativePricingCommand {
    private static Logger s_logger = LoggerFactory.getLogger(FlightPriceCommandImpl.class);

    /**
     * Parallel to s_mappedResponseTags: the root tag at index i maps to the response tag at the
     * same index, so FlightPriceSVRQ (index 1) yields FlightPriceSVRS.
     */
    private static final String[] s_allowedRootTags = { "FlightPriceRQ", "FlightPriceSVRQ" };
    private static final String[] s_mappedResponseTags = { "FlightPriceRS", "FlightPriceSVRS" };
    /**
     * Index 0 makes FlightPriceRQ and FlightPriceRS the fallback pair.
     */
    private static final int s_defaultTagIndex = 0;

    private static final String s_defaultRootTag = s_allowedRootTags[s_defaultTagIndex];
    private static final String s_defaultResponseTag = s_mappedResponseTags[s_defaultTagIndex];

    /**
     * Case-sensitive linear search that returns -1 for an unknown or null tag, because
     * equals(null) is false.
     */
    private static int getRootTagIndex(final String rootTag) {
        int tagIndex = -1;
        for (int i = 0; i < s_allowedRootTags.length; i++) {
            if (s_allowedRootTags[i].equals(rootTag)) {
                tagIndex = i;
                break;
            }
        }
        return tagIndex;
    }

    /**
     * Shared across calls and cleared at the start of each buildRequest.
     */
    protected FlightPriceRQ m_flightPriceRQ = new FlightPriceRQ();

    private String m_rootTag;
    private String m_responseTag;

    public FlightPriceCommandImpl() {
        m_rootTag = s_defaultRootTag;
        m_responseTag = s_defaultResponseTag;
    }

    /**
     * An unrecognised name does not fail: it logs a warning and falls back to the default pair, so
     * the tags always come from the same index.
     */
    public FlightPriceCommandImpl(final String rootTag) {
        final int rootTagIndex = getRootTagIndex(rootTag);
        if (rootTagIndex != -1) {
            m_rootTag = rootTag;
            m_responseTag = s_mappedResponseTags[rootTagIndex];
        } else {
            m_rootTag = s_defaultRootTag;
            m_responseTag = s_defaultResponseTag;
            s_logger.warn("Received unknown request name: '" + rootTag
                    + "', request will be built with default name ('" + s_defaultRootTag + "') instead");
        }
    }

    @Override
    public PriceItineraryResponse execute(InformativePricingRequestCommonInterface request, VerbHandler verbhandler)
            throws CommandException {
        // Narrows the superclass result; it throws ClassCastException if that result is not a
        // PriceItineraryResponse.
        return (PriceItineraryResponse) super.execute(request, verbhandler);
    }

    protected DataMap buildRequest(Request request, VerbHandler verbHandler) throws FunctionalException {
        // Clearing first keeps travellers and flights from an earlier call out of this request.
        m_flightPriceRQ.clear();
        addRequestInfo(request, verbHandler);

        DataMap requestDM = new DataMap();
        requestDM.put(m_rootTag, m_flightPriceRQ.getDataMap());

        return requestDM;
    }

	protected void addRequestInfo(Request request, VerbHandler verbHandler)
			throws FunctionalException {
		// The same cast object also serves as the traveller and itinerary source. Common info is
		// added last, after travellers and itinerary.
		InformativePricingRequestCommonInterface informativePricingRequest = (InformativePricingRequestCommonInterface) request;
		addTravellerInfo(informativePricingRequest);
		addItineraryInfo(informativePricingRequest, verbHandler);
		addCommonRequestInfo(informativePricingRequest, verbHandler);
	}

    protected Response buildResponse(DataMap dataMap, VerbHandler verbHandler) throws FunctionalException {
        return new FlightPriceResponseImpl(dataMap, m_provider, m_responseTag);
    }

    /**
     * Adds common CommandInterface request informations to FlightPriceRQ
     * object.
     *
     * @param request
     *            request
     */
	protected void addCommonRequestInfo(Request request, VerbHandler verbHandler)
			throws FunctionalException {
		// Fills m_saleInfo, m_ticketingInfo and m_pricingInfo, so it must run before they are
		// copied below.
		setCommonRequestInfo(request, verbHandler);

		// For provider 1W, sale and ticketing info are left out. Pricing info is set for every
		// provider. m_provider must be non-null here.
		if (!m_provider.equalsIgnoreCase("1W")) {
			m_flightPriceRQ.setSaleInfo(m_saleInfo);
			m_flightPriceRQ.setTicketingInfo(m_ticketingInfo);
		}

		m_flightPriceRQ.setPricingInfo(m_pricingInfo);
    }

    /**
     * Adds travellers and infants info.
     *
     * @param request
     *            request
     */
    protected void addTravellerInfo(CreateNameElementRequestInterface request) {
        // Each passenger adds one traveller of its type with count 1, plus one infant if flagged.
        // For example, two passengers where only the first has an infant give two addTraveller
        // calls and one addInfant.
        int nbPassenger = request.getNumberOfPassengers();
        for (int loop = 0; loop < nbPassenger; loop++) {
            final String passengerType = FTravellerTool.formatFromAPI(request.getPassengerType(loop));
            m_flightPriceRQ.addTraveller(passengerType, 1);
            if (request.hasInfant(loop)) {
                m_flightPriceRQ.addInfant(1);
            }
        }
    }

    /**
     * Generates origin-destination list.
     *
     * @param requestedGroupOfItineraries
     *            request
     */
    protected void addItineraryInfo(RequestedGroupOfItineraries requestedGroupOfItineraries, VerbHandler verbHandler) {

        RequestedItinerary[] requestedItineraries = requestedGroupOfItineraries.getGroupOfItinerariesRequest();
        // Only the first itinerary is read; an empty group throws ArrayIndexOutOfBoundsException.
        RequestedElement[] requestedElements = requestedItineraries[0].getElements();

        OriginDestination originDestination = null;

        for (int elemIdx = 0; elemIdx < requestedElements.length; elemIdx++) {
            RequestedSegment[] requestedSegments = requestedElements[elemIdx].getSegments();

            int nbOfRequestedSegments = requestedSegments.length;
            for (int segIdx = 0; segIdx < nbOfRequestedSegments; segIdx++) {

                // A new origin-destination is started lazily, after the previous one was flushed.
                if (originDestination == null) {
                    originDestination = new OriginDestination();
                }
                RequestedSegment requestedSegment = requestedSegments[segIdx];

                Flight flight = createFlightInfo(requestedSegment, verbHandler);
                originDestination.addFlight(flight);

                // A segment closes the current origin-destination when it is the last in the array
                // or the next segment has a different element number. With element numbers 1, 1, 2
                // this yields one origin-destination with two flights, then one with a single
                // flight. The short-circuit stops the read of segIdx + 1 past the end.
                boolean isLastSegmentOfElement = (segIdx + 1) >= nbOfRequestedSegments
                        || requestedSegment.getElementNumber() != requestedSegments[segIdx + 1].getElementNumber();

                if (isLastSegmentOfElement) {
                    m_flightPriceRQ.addOriginDestination(originDestination);
                    originDestination = null;
                }
            }
        }
    }

    private Flight createFlightInfo(RequestedSegment requestedSegment, VerbHandler verbHandler) {
        Flight flight = new Flight();
        flight.setVerbHandler(verbHandler);
        // getFlightNumber() must not be null, since toString() is called on it.
        flight.setFlightNumber(requestedSegment.getFlightNumber().toString());
        flight.setAirlinceCode(requestedSegment.getMarketingCarrierCode());
        flight.setClassOfService(requestedSegment.getClassOfService());
        flight.setCabin(requestedSegment.getCabin());

        flight.setDeparture(createDepartureInfo(requestedSegment));
        flight.setArrival(createArrivalInfo(requestedSegment));

        return flight;
    }

    private Departure createDepartureInfo(RequestedSegment requestedSegment) {
        Departure departure = new Departure();

        departure.setAirportCode(requestedSegment.getDepartureLocationCode());
        // The inherited createFlightDate merges the separate date and time into one Date; arrival
        // uses the same path.
        Date departureDate = createFlightDate(requestedSegment.getDepartureDate(), requestedSegment.getDepartureTime());
        departure.setDateTime(departureDate);

        return departure;
    }

    private Arrival createArrivalInfo(RequestedSegment requestedSegment) {
        Arrival arrival = new Arrival();

        arrival.setAirportCode(requestedSegment.getArrivalLocationCode());
        Date arrivalDate = createFlightDate(requestedSegment.getArrivalDate(), requestedSegment.getArrivalTime());
        arrival.setDateTime(arrivalDate);

        return arrival;
    }

    /**
     * Sets the pricing options: price is not stored, best price qualifier
     * follows the best buy indicator, and classified fares are added for the
     * 1W provider.
     */
    @Override
    protected void setPricingInfo(PriceItineraryRequestInterface request) {
        super.setPricingInfo(request);
        // The price is requested without being stored, after the superclass defaults are applied.
        m_pricingInfo.setStorePriceOption(false);

        // The boolean best-buy flag is sent as the qualifier "Y" or "N".
        String bestPriceQualifier = request.getBestBuyIndicator() ? "Y" : "N";
        m_pricingInfo.setBestPrice(bestPriceQualifier);

        // Classified fares are added only for 1W, which mirrors the provider check in
        // addCommonRequestInfo.
        if (m_provider.equalsIgnoreCase("1W")) {

            addClassifiedFare(request);

        }
    }
}
