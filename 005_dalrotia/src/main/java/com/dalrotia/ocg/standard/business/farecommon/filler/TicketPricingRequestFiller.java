/*
 * Fills a Ticket entity from a pricing trip-list response for the response's current traveller and
 * recommendation. updateFromResponse copies per-ticket attributes and free-text messages first. It
 * then builds one TicketSegmentData per priced flight segment, matching response segments to
 * itinerary segments by tattoo or by flight data with a positional fallback, and hands each one to
 * a segment-data filler. Fare calculation, raw fare calc, waiver, fare info and fare family
 * descriptions are added last through further fillers. The response works as a cursor: its current
 * element and flight-segment indexes are moved while segments are processed and stay moved
 * afterwards.
 */
package com.dalrotia.ocg.standard.business.farecommon.filler;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.objectmodel.common.pricing.AdditionalPricingInfoTypeEnum;
import com.dalrotia.ocg.standard.access.Response;
import com.dalrotia.ocg.standard.business.common.api.GDSTool;
import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.fare.FareMessages;
import com.dalrotia.ocg.standard.business.fare.check.UpsellDownsellCheck;
import com.dalrotia.ocg.standard.business.fare.filler.TicketSegmentDataPriceRequestFiller;
import com.dalrotia.ocg.standard.business.fare.rebooking.filler.FareCalculationRebookingInversedPricingRequestFiller;
import com.dalrotia.ocg.standard.business.fare.request.Request;
import com.dalrotia.ocg.standard.business.fare.request.RequestFiller;
import com.dalrotia.ocg.standard.business.fare.util.FareCalculationWalker;
import com.dalrotia.ocg.standard.business.farecommon.EventLogItem;
import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.business.farecommon.FareFunctionalException;
import com.dalrotia.ocg.standard.business.farecommon.FareSystemException;
import com.dalrotia.ocg.standard.business.farecommon.access.RebookTripListResponse;
import com.dalrotia.ocg.standard.business.farecommon.access.TripListResponse;
import com.dalrotia.ocg.standard.business.farecommon.access.ValuePricerTripResponse;
import com.dalrotia.ocg.standard.business.farecommon.businessresponse.FlowSignature;
import com.dalrotia.ocg.standard.business.farecommon.entity.Amount;
import com.dalrotia.ocg.standard.business.farecommon.entity.Cabin;
import com.dalrotia.ocg.standard.business.farecommon.entity.CodeDescriptor;
import com.dalrotia.ocg.standard.business.farecommon.entity.Element;
import com.dalrotia.ocg.standard.business.farecommon.entity.Entity;
import com.dalrotia.ocg.standard.business.farecommon.entity.FareCalculation;
import com.dalrotia.ocg.standard.business.farecommon.entity.FareCalculationRaw;
import com.dalrotia.ocg.standard.business.farecommon.entity.FareComponent;
import com.dalrotia.ocg.standard.business.farecommon.entity.FareInfo;
import com.dalrotia.ocg.standard.business.farecommon.entity.FreeTextMessage;
import com.dalrotia.ocg.standard.business.farecommon.entity.Itinerary;
import com.dalrotia.ocg.standard.business.farecommon.entity.MessageQualifyingInfo;
import com.dalrotia.ocg.standard.business.farecommon.entity.MessageSeverity;
import com.dalrotia.ocg.standard.business.farecommon.entity.Segment;
import com.dalrotia.ocg.standard.business.farecommon.entity.Ticket;
import com.dalrotia.ocg.standard.business.farecommon.entity.TicketSegmentData;
import com.dalrotia.ocg.standard.business.farecommon.entity.Traveller;
import com.dalrotia.ocg.standard.business.farecommon.entity.WaiverInformation;
import com.dalrotia.ocg.standard.business.farecommon.extern.util.FareDatabaseHandler;

import java.util.Arrays;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Abstract: concrete subclasses decide through mustCheckCabin when priced cabins are checked
 * against the itinerary for upsell/downsell, and may override the extractor methods and the
 * ticketSegmentDataExtraProcess hook.
 */
public abstract class TicketPricingRequestFiller extends RequestFiller
{
    protected static Logger s_logger = LoggerFactory.getLogger(TicketPricingRequestFiller.class);

    /**
     * Ordered text-to-type rules for free-text pricing messages, built once in the static
     * initializer; mapMessageUniversalType scans them in array order and stops at the first full
     * match.
     */
    private static final MessagePatternToTypeMapping[] patternMappings;

    /**
     * Selects the segment-data path in updateFromResponse: true builds segment data (reusing
     * pre-initialised entries) without touching the ticket amount, false first copies the highest
     * matching traveller amount onto the ticket.
     */
    private boolean m_useNewTicketAssociation;

    static
    {
        // Each row pairs a regular expression with its info type, and both rows give
        // FORM_OF_PAYMENT_FEES_ELIGIBLE. The first needs that exact sentence; the second a fee
        // notice such as "UP TO EUR 2.50 MAY APPLY PER CARD PAYMENT": three capital letters,
        // optional minus sign, digits with optional decimals.
        Object[][] patternToType = new Object[][] {
                { "FORM OF PAYMENT FEES MAY APPLY",
                        AdditionalPricingInfoTypeEnum.FORM_OF_PAYMENT_FEES_ELIGIBLE },
                { "UP TO\\s+[A-Z]{3}\\s+-?\\d+(\\.\\d*)?\\s+MAY APPLY PER CARD PAYMENT",
                        AdditionalPricingInfoTypeEnum.FORM_OF_PAYMENT_FEES_ELIGIBLE } };

        // Array sized to the row count, so a row failing the check below leaves a null slot at its
        // position.
        patternMappings = new MessagePatternToTypeMapping[patternToType.length];

        for (int mappingIdx = 0; mappingIdx < patternToType.length; mappingIdx++)
        {
            // A row is compiled only when a pattern is present and the second column really is the
            // enum, since the Object[][] table accepts any value in either column.
            if (patternToType[mappingIdx][0] != null
                    && patternToType[mappingIdx][1] instanceof AdditionalPricingInfoTypeEnum)
            {
                patternMappings[mappingIdx] = new MessagePatternToTypeMapping();

                patternMappings[mappingIdx].pattern = Pattern.compile(patternToType[mappingIdx][0].toString());
                patternMappings[mappingIdx].type = (AdditionalPricingInfoTypeEnum) patternToType[mappingIdx][1];
            }
        }
    }

    /**
     * @param useNewTicketAssociation true to associate tickets directly with the TST
     */
    public TicketPricingRequestFiller(boolean useNewTicketAssociation)
    {
        // The field is private and only assigned here, so the chosen association path is fixed for
        // the life of the filler.
        m_useNewTicketAssociation = useNewTicketAssociation;
    }

    /**
     * return true if the cabin must be checked against the one issued
     *
     * @param isMultipleFares : are we in a multiple fares flow ?
     * @return boolean
     */
    protected abstract boolean mustCheckCabin(boolean isMultipleFares);

    /**
     * Endorsement text for the traveller currently selected in the response; unlike most
     * extractors here it does not depend on the recommendation index.
     */
    protected String getEndorseMessage(final TripListResponse response)
    {
        return response.getEndorseMessage(response.getCurrentTravellerIndex());
    }

    /** @return the request filler used to update ticketSegmentData */
    protected RequestFiller getTicketSegmentDataFiller()
    {
        // Overridable hook; each new or reused TicketSegmentData of both association paths is
        // filled by the filler returned here, by default the shared
        // TicketSegmentDataPriceRequestFiller instance.
        return TicketSegmentDataPriceRequestFiller.getInstanceOf();
    }

    // The following methods extract information from the response.

    /** return the fare type of the current pricing */
    protected String getFareType(final TripListResponse tripListResponse)
    {
        // Raw fare type code for the current traveller and recommendation; updateFromResponse
        // decodes it through the context's decode cache before storing it.
        return tripListResponse.getPassengerFareType(tripListResponse.getCurrentTravellerIndex(),
            tripListResponse.getCurrentRecommendationIndex());
    }

    /** get pseudo city code */
    protected String getPseudoCityCode(final ValuePricerTripResponse valuePricerTripResponse)
    {
        // Only called when the response is a ValuePricerTripResponse; a null result leaves the
        // ticket's pseudo city code untouched.
        return valuePricerTripResponse.getPassengerPrivateFaresOffice(
            valuePricerTripResponse.getCurrentTravellerIndex(), valuePricerTripResponse.getCurrentRecommendationIndex());
    }

    /** get corporate code */
    protected String getCorporateCode(final TripListResponse tripListResponse)
    {
        // The result, even null, is stored on the ticket by setCorporateId without a check.
        return tripListResponse.getPassengerCorporateCode(tripListResponse.getCurrentRecommendationIndex(),
            tripListResponse.getCurrentTravellerIndex());
    }

    /** get ticketIndicator value */
    protected String getTicketIndicator(final TripListResponse tripListResponse)
    {
        return tripListResponse.getPassengerSoldTicketedIndicator(tripListResponse.getCurrentTravellerIndex(),
            tripListResponse.getCurrentRecommendationIndex());
    }

    /** get eticketTariffIndicator value */
    protected Boolean getETicketFareIndicator(final TripListResponse tripListResponse)
    {
        return tripListResponse.getETicketFareIndicator(tripListResponse.getCurrentTravellerIndex());
    }

    /** is cancelable */
    protected Boolean isCancellable(final TripListResponse response)
    {
        // Read by updateFromResponse only while the ticket's cancellable flag is still null, so a
        // value already on the ticket wins over the response; isModifiable below follows the same
        // rule.
        return response.isCancellable(response.getCurrentTravellerIndex(), response.getCurrentRecommendationIndex());
    }

    /** is modifiable */
    protected Boolean isModifiable(final TripListResponse response)
    {
        return response.isModifiable(response.getCurrentTravellerIndex(), response.getCurrentRecommendationIndex());
    }

    /**
     * get ticket time limit.
     *
     * @param response the tripListResponse
     * @param timePrecision true if the time portion shall be used as well, otherwise false.
     * @return the time limit for ticketing.
     */
    protected Date getTicketingTimeLimit(final TripListResponse response, final boolean timePrecision)
    {
        // timePrecision comes from the site parameter SITE_USE_HOUR_IN_TTL_COMP read in
        // updateFromResponse; the result is stored without a null check, replacing any earlier
        // limit.
        return response.getPassengerLastTicketDate(response.getCurrentTravellerIndex(),
            response.getCurrentRecommendationIndex(), timePrecision);
    }

    /**
     * Not used by this filler.
     *
     * @param fareContext
     * @param request
     * @param entity the entity to put information into
     */
    @Override
    public void fillRequest(final FareContext fareContext, final Request request, final Entity entity)
    {
        // Fake method
    }

    /**
     * No-op; the pseudo city code is set in updateFromResponse.
     *
     * @param ticket
     */
    protected void setPseudoCityCode(final Ticket ticket, final TripListResponse tripListResponse)
    {
    }

    /**
     * Set corporate Id.
     *
     * @param ticket
     */
    protected void setCorporateId(final Ticket ticket, final TripListResponse tripListResponse)
    {
        // Overridable step; here the value always overwrites the ticket's corporate id, null
        // included.
        String corporateId = getCorporateCode(tripListResponse);
        ticket.setCorporateId(corporateId);
    }

    /**
     * Entity must be a Ticket and response a TripListResponse, otherwise the casts throw
     * ClassCastException. Steps run in a fixed order: scalar attributes, free-text messages,
     * segment data, fare calculation, fare info, fare family descriptions. Segment data must come
     * before the fare calculation because breakpoint flags are only written when the ticket
     * already has segment data.
     */
    @Override
    public void updateFromResponse(final FareContext fareContext, final Response response, final Entity entity)
        throws FareBaseException
    {
        s_logger.info("updateFromResponse()");

        Ticket ticket = (Ticket) entity;
        TripListResponse tripListResponse = (TripListResponse) response;

        // Recommendation index captured once and passed to the segment handlers and the traveller
        // amount lookup.
        int currentRecommendation = tripListResponse.getCurrentRecommendationIndex();

        // Only value-pricer responses carry a private-fares office; for other responses the pseudo
        // city code is left as it was.
        if (tripListResponse instanceof ValuePricerTripResponse)
        {
            String pcc = getPseudoCityCode(((ValuePricerTripResponse) tripListResponse));
            if (pcc != null)
            {
                ticket.setPseudoCityCode(pcc);
            }
        }

        // The raw code is turned into a CodeDescriptor by the decode cache, and the cache's answer
        // is what the ticket stores.
        CodeDescriptor fareTypeCD = fareContext.getDecodeCache().getFareType(getFareType(tripListResponse));
        ticket.setFareTypeAttribute(fareTypeCD);

        setCorporateId(ticket, tripListResponse);

        // Reads the response's current element and flight-segment indexes as they stand on entry;
        // the segment loops below move those indexes only later, so the flag reflects the position
        // set before this call.
        boolean currentTravellerFamilyFareIndicator = tripListResponse.getPassengerFamilyFareIndicator(tripListResponse
                .getCurrentTravellerIndex(), tripListResponse.getCurrentRecommendationIndex(), tripListResponse
                .getCurrentRecommendedSegmentIndex(), tripListResponse.getCurrentFlightSegmentIndex());
        ticket.setFamilyFareIndicator(currentTravellerFamilyFareIndicator);

        String ticketIndicator = getTicketIndicator(tripListResponse);
        // Null means the response has no value and the ticket keeps what it had; the e-ticket
        // indicator and endorsement below follow the same rule.
        if (ticketIndicator != null)
        {
            ticket.setTicketIndicator(ticketIndicator);
        }

        Boolean eTicketFareIndicator = getETicketFareIndicator(tripListResponse);
        if (eTicketFareIndicator != null)
        {
            ticket.setETicketDiscount(eTicketFareIndicator);
        }

        String endorseMessage = getEndorseMessage(tripListResponse);
        if (endorseMessage != null)
        {
            ticket.setEndorseMessage(endorseMessage);
        }

        // Cancellable and modifiable are filled only when still null on the ticket, so values from
        // a previous pass or pre-initialisation are not overwritten.
        if (ticket.isCancellable() == null)
        {
            Boolean isCancellable = isCancellable(tripListResponse);
            if (isCancellable != null)
            {
                ticket.setIsCancellable(isCancellable);
            }
        }

        if (ticket.isModifiable() == null)
        {
            Boolean isModifiable = isModifiable(tripListResponse);
            if (isModifiable != null)
            {
                ticket.setIsModifiable(isModifiable);
            }
        }

        // Site switch deciding whether the hour portion of the last ticketing date is kept.
        boolean timePrecision = FareDatabaseHandler.getBooleanParameter(fareContext.getSiteContext(),
            "SITE_USE_HOUR_IN_TTL_COMP");
        final Date ticketingTimeLimit = getTicketingTimeLimit(tripListResponse, timePrecision);
        ticket.setTicketingTimeLimit(ticketingTimeLimit);

        int currentTravellerIndex = tripListResponse.getCurrentTravellerIndex();
        // One FreeTextMessage per additional text message of the current traveller; each is added
        // to the ticket even when its text is null, in which case it stays empty.
        int totalTextMessage = tripListResponse.getNumberOfAdditionalTextMessages(currentTravellerIndex);
        for (int messageId = 0; messageId < totalTextMessage; messageId++)
        {
            FreeTextMessage freeTextMessage = new FreeTextMessage();
            updateFreeTextMessageFromResponse(fareContext, tripListResponse, freeTextMessage, messageId);
            ticket.addFreeTextAdditionalMessage(freeTextMessage);
        }

        // PTC discount comes from the current traveller of the ticket's traveller group, not from
        // the response.
        boolean isPTCDiscounted = ticket.getTravellerGroup().getCurrentTraveller().isPTCDiscounted();
        ticket.setPTCDiscounted(isPTCDiscounted);

        // New association: segment data is only built when the response carries ticket images, and
        // the ticket amount is not set in this branch.
        if (m_useNewTicketAssociation)
        {
            if (tripListResponse.hasTicketImagesInformation())
            {
                handleTicketSegmentDataNewTicketAssociation(fareContext, ticket, tripListResponse, currentRecommendation);
            }
        }
        else
        {
            // With the old ticket association, the ticket amount is taken from the matching travellers.
            setTicketAmountFromMatchingTravellers(ticket, currentRecommendation);

            // Reached only when at least one traveller shares the ticket signature; otherwise the
            // amount step above has already thrown.
            if (tripListResponse.hasTicketImagesInformation())
            {
                handleTicketSegmentDataOldTicketAssociation(fareContext, ticket, tripListResponse, currentRecommendation);
            }
        }

        // Fare calculation, raw fare calc and waiver are all skipped when the response reports no
        // fare calculation.
        if (tripListResponse.isFareCalculationAvailable())
        {
            handleFareCalculation(fareContext, ticket, tripListResponse);
        }

        addFareInfo(fareContext, response, ticket);

        addFareFamilyDescription(fareContext, ticket, tripListResponse);
    }

    /** Update the fare family description */
    private void addFareFamilyDescription(final FareContext fareContext, final Ticket ticket,
            final TripListResponse tripListResponse) throws FareBaseException
    {
        // Descriptions are built only when the current traveller has at least one fare component
        // details group; the FareFamilyDescriptionFiller writes straight onto the ticket.
        if (tripListResponse.getNumberFareComponentDetailsGroup(tripListResponse.getCurrentTravellerIndex()) > 0)
        {
            RequestFiller ffdFiller = new FareFamilyDescriptionFiller();
            ffdFiller.updateFromResponse(fareContext, tripListResponse, ticket);
        }
    }

    /** create and attach TicketSegmentData from OLD MIR chunk */
    protected void handleTicketSegmentDataOldTicketAssociation(final FareContext fareContext, final Ticket ticket,
            final TripListResponse tripListResponse, final int currentRecommendation) throws FareBaseException
    {
        // A ticket without an itinerary gets no segment data and no error.
        Itinerary itinerary = ticket.getItinerary();
        if (itinerary != null)
        {
            // Response layout is recommendation, then element, then flight segment; each flight
            // segment of each element of the current recommendation is visited once. Unlike the
            // new path, this one does not call createTicketSegmentDatas before adding entries.
            int nbElements = tripListResponse.getNumberOfRecommendedSegments(currentRecommendation);
            int nbSegments = 0;

            for (int elementIndex = 0; elementIndex < nbElements; elementIndex++)
            {
                nbSegments = tripListResponse.getNumberOfFlightSegments(currentRecommendation, elementIndex);

                for (int segmentIndex = 0; segmentIndex < nbSegments; segmentIndex++)
                {
                    Segment theSegment = null;

                    // Match by tattoo or flight data first; the positional fallback assumes
                    // itinerary and response list elements and segments in the same order.
                    theSegment = getAssociatedSegment(itinerary, tripListResponse, isFaring(fareContext),
                        currentRecommendation, elementIndex, segmentIndex);

                    if (theSegment == null) // Fallback - Exact segment flight data matching has failed
                    {
                        // use the segment at the same position in the itinerary
                        theSegment = ticket.getItinerary().getElement(elementIndex).getSegment(segmentIndex);
                    }

                    // Both the data match and the positional fallback gave no segment.
                    if (theSegment == null)
                    {
                        throw new FareSystemException("No Segment entity found for these indexes");
                    }

                    // Moves the response cursor to this element and segment before the
                    // segment-data filler runs, so data read from the response during that call
                    // refers to this segment; the cursor stays on the last segment afterwards.
                    tripListResponse.setCurrentRecommendedSegmentIndex(elementIndex);
                    tripListResponse.setCurrentFlightSegmentIndex(segmentIndex);
                    addTicketSegmentDataOldTicketAssociation(fareContext, itinerary, ticket, theSegment, tripListResponse);
                }
            }
        }
    }

    /**
     * @return the segment matching the tattoo when not faring and the itinerary is tattooed, otherwise the segment
     *         matching the flight data
     */
    private Segment getAssociatedSegment(final Itinerary itinerary, final TripListResponse tripListResponse,
            final boolean isFaring, final int currentRecommendation, final int elementIndex, final int segmentIndex)
    {
        Segment theSegment = null;
        boolean isTattooed = false;
        try
        {
            // Tattooing is decided once from the first segment of the first element; any exception
            // here, such as an itinerary with no element or segment, is swallowed and counts as
            // not tattooed.
            String tattoo = itinerary.getElement(0).getSegment(0).getTattooNumber();

            if ((tattoo != null) && (tattoo.length() > 0))
            {
                isTattooed = true;
            }
        }
        catch (Exception e)
        {
        }
        // if not Faring and Tattoo-ed
        if ((!isFaring) && isTattooed)
        {
            // Outside faring (process other than 0) a tattooed itinerary is matched by tattoo
            // number; in faring, or without tattoos, by flight data.
            theSegment = getAssociatedSegment(itinerary, tripListResponse.getTattooNumber(currentRecommendation,
                elementIndex, segmentIndex));
        }
        else
        {
            theSegment = getAssociatedSegment(itinerary, tripListResponse.getFlightNumber(currentRecommendation,
                elementIndex, segmentIndex), tripListResponse.getAirline(currentRecommendation, elementIndex,
                segmentIndex), tripListResponse.getDepartureAirport(currentRecommendation, elementIndex, segmentIndex),
                tripListResponse.getDepartureDate(currentRecommendation, elementIndex, segmentIndex), tripListResponse
                        .getArrivalAirport(currentRecommendation, elementIndex, segmentIndex), tripListResponse
                        .getArrivalDate(currentRecommendation, elementIndex, segmentIndex));
        }
        return theSegment;
    }

    /** @return the segment with this flight number otherwise null */
    private Segment getAssociatedSegment(final Itinerary itinerary, final String flightNo, final String airline,
            final String departureLocation, final Date departureDate, final String arrivalLocation, final Date arrivalDate)
    {
        // Returns the first segment in itinerary order that matches either rule; a later segment
        // with the same data is never reached.
        Iterator iElement = itinerary.elementIterator();

        while (iElement.hasNext())
        {
            Element element = (Element) iElement.next();
            Iterator iSegmentList = Arrays.asList(element.getSegments()).iterator();

            while (iSegmentList.hasNext())
            {
                Segment segment = (Segment) iSegmentList.next();
                // Regular flight rule: flight numbers compared as integers, airline and departure
                // date non-null and equal; departure and arrival locations and arrival date are
                // not compared. E.g. response flight "0123" matches segment flight "123" when
                // airline and date agree.
                if (equalFlightNumber(flightNo, segment.getFlightNumber()) && (airline != null)
                        && airline.equals(segment.getAirline()) && (departureDate != null)
                        && departureDate.equals(segment.getDepartureDate()))
                {
                    return segment;
                }
                // Shuttle flight is the flight equivalent to Surface for air lines,
                // can be a train, a car, etc.

                if (Boolean.TRUE.equals(segment.isShuttleFlight()) && (flightNo == null) && (airline != null)
                        && airline.equals(segment.getAirline()) && (departureLocation != null)
                        && departureLocation.equals(segment.getDeparture().getLocation()) && (arrivalLocation != null)
                        && arrivalLocation.equals(segment.getArrival().getLocation()))
                {
                    // Shuttle rule, tried only when the response has no flight number: airline,
                    // departure and arrival locations must match and dates are ignored; a segment
                    // whose isShuttleFlight is null counts as not a shuttle.
                    return segment;
                }

            }
        }

        // Null sends the caller to its positional fallback.
        return null;
    }

    /** @return the segment with this tattoo */
    private Segment getAssociatedSegment(final Itinerary itinerary, final String tattooNr)
    {
        // Each visited segment's tattoo is dereferenced, so every segment before a match must
        // carry one; a null tattooNr never matches.
        Iterator<Element> iElement = itinerary.elementIterator();

        while (iElement.hasNext())
        {
            Element element = iElement.next();
            Iterator<Segment> iSegmentList = Arrays.asList(element.getSegments()).iterator();

            while (iSegmentList.hasNext())
            {
                Segment segment = iSegmentList.next();

                if (segment.getTattooNumber().equals(tattooNr))
                {
                    return segment;
                }
            }
        }

        return null;
    }

    /** @return true if flightNo is not null and both flight numbers are equal as Integers */
    private static boolean equalFlightNumber(final String flightNo, final String segmentFlightNumber)
    {
        // Integer comparison ignores leading zeros, so "0042" equals "42". When flightNo is
        // non-null both strings must parse as decimal integers, otherwise Integer.valueOf throws
        // NumberFormatException out of the segment search.
        if ((flightNo != null) && Integer.valueOf(flightNo).equals(Integer.valueOf(segmentFlightNumber)))
        {
            return true;
        }

        return false;
    }

    /** add a ticketSegmentData to the ticket */
    protected void addTicketSegmentDataOldTicketAssociation(final FareContext fareContext, final Itinerary itinerary,
            final Ticket ticket, final Segment segment, final TripListResponse tripListResponse)
        throws FareBaseException
    {
        // Always a new entry, added whether or not the ticket already holds segment data for this
        // segment.
        TicketSegmentData newTicketSegmentData = new TicketSegmentData(segment);
        RequestFiller filler = getTicketSegmentDataFiller();
        filler.updateFromResponse(fareContext, tripListResponse, newTicketSegmentData);
        ticket.addTicketSegmentData(newTicketSegmentData);

        // check for upsell/downsell
        if (mustCheckCabin(fareContext.settings().isMultipleFaresEnabled()) && fareContext.settings().isFamilyPricerFlow())
        {
            // In this path the upsell/downsell check needs the family pricer flow plus the
            // subclass's cabin rule, independent of faring; the cabin of the new segment data must
            // be non-null here.
            String pricedCabin = newTicketSegmentData.getCabin().getCode();
            UpsellDownsellCheck upsellDownsellCheck = new UpsellDownsellCheck(fareContext);
            upsellDownsellCheck.checkPricedCabin(itinerary, pricedCabin);
        }
        // Subclass hook runs last, after the segment data has been filled and added to the ticket.
        ticketSegmentDataExtraProcess(fareContext, ticket, newTicketSegmentData);
    }

    /** handle TST image */
    protected void handleTicketSegmentDataNewTicketAssociationForTicketChanger(final FareContext fareContext,
            final Ticket ticket, final TripListResponse tripListResponse, final int currentRecommendation)
        throws FareBaseException
    {
        // Rebooking variant: the response must be a RebookTripListResponse or the cast below
        // throws ClassCastException. Segments are found by the tattoo reference the response gives
        // for each flight segment, not by flight data, and there is no positional fallback.
        Itinerary itinerary = ticket.getItinerary();

        if (itinerary != null)
        {
            // Only one recommendation is returned
            // this recommendationIndex is now a reference number

            int nbSegments = tripListResponse.getNumberOfFlightSegments(currentRecommendation, 0);
            // Past-dated entries are added before the loop, so they precede the priced segments,
            // which follow in response order.
            ticket.createTicketSegmentDatas();

            // Add tsd for past dated segments if any

            if (itinerary.hasPastDatedElements())
            {
                addTicketSegmentDataForPastDatedSegments(ticket, itinerary);
            }

            // Segment index is again the global indexing
            for (int segmentIndex = 0; segmentIndex < nbSegments; segmentIndex++)
            {
                // Only element 0 is counted and its flight-segment index runs across the whole
                // recommendation; the response's current element index is not changed here.
                tripListResponse.setCurrentFlightSegmentIndex(segmentIndex);

                Segment theSegment = null;

                int segmentTattooRef = ((RebookTripListResponse) tripListResponse).getSegmentReferenceTattoo(
                    currentRecommendation, segmentIndex);
                // Looks the segment up in the itinerary by the tattoo number the response returns
                // for this position.
                theSegment = ticket.getItinerary().getSegment(segmentTattooRef);

                if (theSegment == null)
                {
                    throw new FareSystemException("No Segment entity found for these indexes");
                }

                addTicketSegmentDataNewTicketAssociation(fareContext, itinerary, ticket, theSegment, tripListResponse);
            }
        }
    }

    /** add ticket segment data for past dated dated segment (on MIR) */
    private void addTicketSegmentDataForPastDatedSegments(final Ticket ticket, final Itinerary itinerary)
    {
        // Rebook tst image has all inbound activated segments, but
        // the inbound elements with flown flight segments has the flown segments as the first
        // segments

        Iterator elementIterator = itinerary.elementIterator();

        while (elementIterator.hasNext())
        {
            Element element = (Element) elementIterator.next();

            // Stops at the first element without past-dated segments, so only a leading run of
            // elements contributes; past-dated segments in any later element are not added.
            if (!element.hasPastDatedSegments())
            {
                break;
            }

            Iterator pastDatedSegmentIterator = element.pastDatedSegmentIterator();

            while (pastDatedSegmentIterator.hasNext())
            {
                Segment segment = (Segment) pastDatedSegmentIterator.next();

                // Cabin and RBD come from the itinerary segment's first input cabin and that
                // cabin's first class of service, not from the response, so each such segment
                // needs at least one of each.
                TicketSegmentData ticketSegmentData = new TicketSegmentData(segment);

                // Set Cabin and RBD from the first input cabin
                Cabin cabin = segment.getInputCabinAt(0);
                ticketSegmentData.setCabin(cabin);
                ticketSegmentData.setRbd(cabin.getClassOfServiceAt(0).getRbdCode());

                ticket.addTicketSegmentData(ticketSegmentData);
            }
        }
    }

    /** update the ticket amount with the highest amount of all applicable travellers */
    private void setTicketAmountFromMatchingTravellers(final Ticket ticket, final int currentRecommendation)
        throws FareSystemException
    {
        // Only the amount of matching travellers (same docref) will be used.
        // If no amount was initialized into ticket, or a matching traveller has a higher amount,
        // the ticket amount is replaced by the traveller amount.
        String ticketSignature = ticket.getTicketSignature();
        // Keeps the largest amount among travellers sharing the ticket signature for the current
        // recommendation, comparing numeric values only, not currencies. E.g. amounts 100 and 120
        // leave 120; an amount already on the ticket is replaced only by a strictly larger one.
        Iterator ticketSignatureIterator = ticket.getTravellerGroup().ticketSignatureIterator(ticketSignature);
        boolean foundATraveller = false;
        while (ticketSignatureIterator.hasNext())
        {
            foundATraveller = true;
            Traveller traveller = (Traveller) ticketSignatureIterator.next();
            Amount travellerAmount = traveller.getAmount(currentRecommendation);
            if (ticket.getAmount() == null || ticket.getAmount().getAmount() < travellerAmount.getAmount())
            {
                ticket.setAmount(travellerAmount);
            }
        }
        // No traveller shares the signature: an error rather than a ticket without amount.
        if (!foundATraveller)
        {
            throw new FareSystemException("No traveller found with this ticketSignature: " + ticketSignature);
        }
    }

    /** create and attach TicketSegmentData from NEW MIR chunk */
    protected void handleTicketSegmentDataNewTicketAssociation(final FareContext fareContext, final Ticket ticket,
            final TripListResponse tripListResponse, final int currentRecommendation) throws FareBaseException
    {
        Itinerary itinerary = ticket.getItinerary();
        if (itinerary != null)
        {
            // Same element and segment traversal and matching as the old path, but the segment
            // data list is created first and each entry may be reused when entities are
            // pre-initialised.
            int nbElements = tripListResponse.getNumberOfRecommendedSegments(currentRecommendation);
            int nbSegments = 0;
            ticket.createTicketSegmentDatas();

            for (int elementIndex = 0; elementIndex < nbElements; elementIndex++)
            {
                nbSegments = tripListResponse.getNumberOfFlightSegments(currentRecommendation, elementIndex);

                for (int segmentIndex = 0; segmentIndex < nbSegments; segmentIndex++)
                {
                    Segment theSegment = null;
                    theSegment = getAssociatedSegment(itinerary, tripListResponse, isFaring(fareContext),
                        currentRecommendation, elementIndex, segmentIndex);
                    if (theSegment == null) // Fallback
                    {
                        // use the segment at the same position in the itinerary
                        theSegment = ticket.getItinerary().getElement(elementIndex).getSegment(segmentIndex);
                    }
                    if (theSegment == null)
                    {
                        throw new FareSystemException("No Segment entity found for these indexes");
                    }
                    // Only the element index is set here; the flight-segment index depends on
                    // inversion below.
                    tripListResponse.setCurrentRecommendedSegmentIndex(elementIndex);

                    // update pricing entity with continuous flight segment index numbering from MIR
                    // while flight segments on Itinerary are reversed for international inverted

                    if (isInvertedSegmentRequired(ticket, fareContext))
                    {
                        // For an inverted inbound itinerary the response index is mirrored within
                        // the element: with 3 segments, positions 0, 1, 2 read response segments
                        // 2, 1, 0.
                        tripListResponse.setCurrentFlightSegmentIndex(nbSegments - segmentIndex - 1);
                    }
                    else
                    {
                        tripListResponse.setCurrentFlightSegmentIndex(segmentIndex);
                    }

                    addTicketSegmentDataNewTicketAssociation(fareContext, itinerary, ticket, theSegment, tripListResponse);
                }
            }
        }
    }

    /** add a ticketSegmentData to the ticket */
    protected void addTicketSegmentDataNewTicketAssociation(final FareContext fareContext, final Itinerary itinerary,
            final Ticket ticket, final Segment segment, final TripListResponse tripListResponse)
        throws FareBaseException
    {
        // Faring means process 0; in this path it gates the upsell/downsell check.
        boolean isFaring = isFaring(fareContext);

        TicketSegmentData newTicketSegmentData = null;

        // With pre-initialised entities, existing segment data for the same segment id is
        // refreshed instead of adding a second entry; otherwise, or when none is found, a new
        // entry is created, filled and added.
        if (fareContext.settings().isEntityPreInitialized())
        {
            newTicketSegmentData = ticket.findTicketSegmentDataBySegmentID(segment.getId());
        }
        RequestFiller ticketSegmentDataFiller = getTicketSegmentDataFiller();
        if (newTicketSegmentData == null)
        {
            newTicketSegmentData = new TicketSegmentData(segment);
            ticketSegmentDataFiller.updateFromResponse(fareContext, tripListResponse, newTicketSegmentData);
            ticket.addTicketSegmentData(newTicketSegmentData);
        }
        else
        {
            ticketSegmentDataFiller.updateFromResponse(fareContext, tripListResponse, newTicketSegmentData);
        }
        // Element id is set on both new and reused entries; -1 when the segment belongs to no
        // element.
        newTicketSegmentData.setElementId(getElementID(itinerary, segment));

        // check for upsell/downsell
        if (isFaring && mustCheckCabin(fareContext.settings().isMultipleFaresEnabled()))
        {
            String pricedCabin = newTicketSegmentData.getCabin().getCode();
            UpsellDownsellCheck upsellDownsellCheck = new UpsellDownsellCheck(fareContext);
            upsellDownsellCheck.checkPricedCabin(itinerary, pricedCabin);
        }

        ticketSegmentDataExtraProcess(fareContext, ticket, newTicketSegmentData);
    }

    /**
     * method : getElementID Purpose : Getting the element ID of given segment given segment.
     *
     * @param p_itinerary
     * @param p_segment
     * @return element ID
     */
    private int getElementID(final Itinerary p_itinerary, final Segment p_segment)
    {
        // Scans elements in order and returns the id of the first one containing the segment id;
        // -1 for a null argument or no match.
        if (p_itinerary == null || p_segment == null)
        {
            return -1;
        }
        List listElement = p_itinerary.getElements();
        for (int indexEmenet = 0; indexEmenet < listElement.size(); indexEmenet++)
        {
            Element element = p_itinerary.getElement(indexEmenet);
            if (element.containsSegment(p_segment.getId()))
            {
                return element.getId();
            }
        }
        return -1;
    }

    protected static boolean isInboundItinerary(final Itinerary itinerary)
    {
        // A round trip is never treated as inbound; otherwise the direction of the first element
        // decides, so the itinerary needs at least one element.
        if (itinerary.isRoundTrip())
        {
            return false;
        }
        else
        {
            return itinerary.getElement(0).isInbound();
        }
    }

    /** create and attach fareInfo to the ticket */
    private void addFareInfo(final FareContext fareContext, final Response response, final Ticket ticket)
        throws FareBaseException
    {
        // Count and indexes refer to the current traveller and recommendation; each FareInfo gets
        // its own filler bound to its index and is added in index order.
        TripListResponse tripListResponse = (TripListResponse) response;
        int numberOfFareInfo = tripListResponse.getNumberOfFareInfo(tripListResponse.getCurrentTravellerIndex(),
            tripListResponse.getCurrentRecommendationIndex());
        for (int fareInfoIndex = 0; fareInfoIndex < numberOfFareInfo; fareInfoIndex++)
        {
            FareInfo fareInfo = new FareInfo();
            RequestFiller filler = new FareInfoPricingRequestFiller(fareInfoIndex);
            filler.updateFromResponse(fareContext, response, fareInfo);
            ticket.addFareInfo(fareInfo);
        }
    }

    /** create and attach fare calculation to the ticket */
    protected void handleFareCalculation(final FareContext fareContext, final Ticket ticket,
            final TripListResponse tripListResponse) throws FareBaseException
    {
        // A FareCalculation is built when output, flex pricer or fare program needs it and the
        // current traveller has fare components. Building does not imply output: it is attached to
        // the ticket only when output is required, but can still drive the breakpoint flags.
        if ((isFareCalculationToBeProvidedInOutput(fareContext) || fareContext.settings().isFlexPricerFlow()
                || fareContext.settings().isFareProgramActivated())
                && (tripListResponse.getNumberOfFareComponents(tripListResponse.getCurrentTravellerIndex()) > 0))
        {
            FareCalculation fareCalculation = new FareCalculation();
            FareCalculationPricingRequestFiller filler = createFareCalculationFiller(fareContext, ticket);
            filler.updateFromResponse(fareContext, tripListResponse, fareCalculation);

            if (isFareCalculationToBeProvidedInOutput(fareContext))
            {
                ticket.setFareCalculation(fareCalculation);
                // Surcharges go onto the ticket amount only together with an output fare
                // calculation.
                applySurcharge(ticket.getAmount(), fareCalculation);
            }

            if (isFareClassBreakPointNeeded(fareContext) && ticket.hasTicketSegmentData())
            {
                updateFareClassWithBreakPoints(fareCalculation, ticket, fareContext);
            }
        }
        // Raw fare calc and waiver are independent of the block above and of each other.
        if ((fareContext.settings().mustSupplyRawFareCalc() || fareContext.settings().mustSupplyHorFareCalc())
                && (tripListResponse.getFareCalculationRawResponse(tripListResponse.getCurrentTravellerIndex()) != null))
        {
            FareCalculationRaw fareCalculationRaw = createFareCalculationRaw(fareContext, tripListResponse);
            ticket.setFareCalculationRaw(fareCalculationRaw);
        }

        if (fareContext.settings().isATCFlow() && null != tripListResponse.getWaiverRawResponse(tripListResponse.getCurrentTravellerIndex()))
        {
            WaiverInformation waiverInformation = createWaiverInformation(fareContext, tripListResponse);
            ticket.setWaiverInformation(waiverInformation);
        }
    }

    /**
     * Check if fare class breakpoints are needed for the given flow Set.
     *
     * @param fareContext
     * @return boolean
     */
    protected boolean isFareClassBreakPointNeeded(final FareContext fareContext)
    {
        // Any one of four conditions enables breakpoints; updateFareClassWithBreakPoints still
        // skips inverted itineraries.
        return fareContext.settings().isPricingByFareClass() || isMultipleFaresFlow(fareContext)
                || fareContext.settings().isFlexPricerFlow() || fareContext.settings().isFareProgramActivated();
    }

    private FareCalculationPricingRequestFiller createFareCalculationFiller(final FareContext fareContext, final Ticket ticket)
    {
        FareCalculationPricingRequestFiller filler = null;
        // Same condition that mirrors flight-segment indexes in
        // handleTicketSegmentDataNewTicketAssociation selects the inversed rebooking filler.
        if (isInvertedSegmentRequired(ticket, fareContext))
        {
            filler = FareCalculationRebookingInversedPricingRequestFiller.getInstanceOf();
        }
        else
        {
            filler = FareCalculationPricingRequestFiller.getInstanceOf();
        }
        return filler;
    }

    /**
     * When must we fill the fare calculation in the output of pricers?<br>
     *
     * <ul>
     * <li>In "restricted" pricing amount policy with Amadeus as GDS</li>
     * <li>For Multiple fares</li>
     * <li>when it is wanted by the site</li>
     * </ul>
     *
     * @param fareContext
     */
    private boolean isFareCalculationToBeProvidedInOutput(final FareContext fareContext)
    {
        // True for by-fare-class pricing when the current GDS code is 1A, when the site requires
        // fare calculations, or in a multiple-fares flow.
        return (fareContext.settings().isPricingByFareClass() && isAmadeusGDS(fareContext))
                || fareContext.settings().mustSupplyFareCalc() || isMultipleFaresFlow(fareContext);
    }

    /** @return true if we use Amadeus as GDS for the current request. */
    private boolean isAmadeusGDS(final FareContext fareContext)
    {
        // Constant-first equals gives false for a null GDS code.
        return "1A".equals(GDSTool.getCurrentGDS(fareContext.getSiteContext()));
    }

    /** create and attach fare calculation raw to the ticket */
    public static FareCalculationRaw createFareCalculationRaw(final FareContext fareContext,
            final TripListResponse tripListResponse)
    {
        // Filled by the shared raw filler instance and returned; the caller attaches it.
        FareCalculationRaw fareCalculationRaw = new FareCalculationRaw();
        FareCalculationRawPricingRequestFiller.getInstanceOf().updateFromResponse(fareContext, tripListResponse,
            fareCalculationRaw);
        return fareCalculationRaw;
    }

    /** Set the fare break point flag of each ticket segment data from the fare calculation components */
    private static void updateFareClassWithBreakPoints(final FareCalculation fareCalculation, final Ticket ticket,
            final FareContext fareContext) throws FareBaseException
    {
        // Inverted itineraries are skipped and keep whatever breakpoint flags their segment data
        // already has.
        if (isInvertedSegmentRequired(ticket, fareContext))
        {
            return;
        }

        Ticket.TicketSegmentDataIterator tsdIter = ticket.ticketSegmentDataIterator();
        FareCalculationWalker fcw = new FareCalculationWalker(fareCalculation);
        TicketSegmentData previous = null;
        while (tsdIter.hasNext())
        {
            TicketSegmentData tsd = tsdIter.next();
            Segment seg = tsd.getSegment();
            // Segment data is walked in ticket order while the walker seeks each segment in the
            // fare calculation; a segment it cannot find raises a functional fare-breakpoint
            // error.
            if (!fcw.seek(seg))
            {
                throw new FareFunctionalException(FareMessages.FAREBREAKPOINT_RESOLUTION_FAILURE,
                        "cannot find segment in fare calc", new EventLogItem(7, "FARE CALC RESOLUTION"));
            }
            // An entry's flag is written only once the next entry is sought: a component change
            // reported on reaching the next segment marks the previous one as a break point. E.g.
            // A, B, C with a change only at C gives A false and B true.
            if (previous != null)
            {
                previous.setFareBreakPoint(fcw.hasChangedOfFareComponent() ? Boolean.TRUE : Boolean.FALSE);
            }
            previous = tsd;
        }
        if (previous != null)
        {
            // The last entry always ends a fare component.
            previous.setFareBreakPoint(Boolean.TRUE);
        }
    }

    /**
     * @return true for an inbound itinerary priced in international mode with inverted pricing
     */
    private static boolean isInvertedSegmentRequired(final Ticket ticket, final FareContext fareContext)
    {
        return fareContext.settings().isUseInternationalMode() && fareContext.settings().isUseInvertedPricing()
                && isInboundItinerary(ticket.getItinerary());
    }

    /**
     * Apply surcharge only once. The surcharges seem to belong to the itinerary, not to any passenger nor fare
     * calculation.
     */
    private void applySurcharge(final Amount ticketAmount, final FareCalculation fareCalc)
    {
        // Currencies are compared after trimming; a null on either side or equal codes keep the
        // factor at 1.
        String amountCurrency = ticketAmount.getCurrency();
        if (amountCurrency != null)
        {
            amountCurrency = amountCurrency.trim();
        }

        String fareCalcCurrency = fareCalc.getCurrency();
        if (fareCalcCurrency != null)
        {
            fareCalcCurrency = fareCalcCurrency.trim();
        }

        double fullROE = 1.0d;

        if ((amountCurrency != null) && (fareCalcCurrency != null) && !amountCurrency.equals(fareCalcCurrency))
        {
            // Factor is the fare calculation's rate of exchange times its first bank selling rate,
            // each 1 when absent. E.g. ROE "1.5" and BSR "0.8" give 1.2. Non-numeric text throws
            // NumberFormatException.
            String roeStr = fareCalc.getRateOfExchange();
            double roe = (roeStr != null ? Double.parseDouble(roeStr) : 1d);

            double bsr = (fareCalc.getNumberOfBankSellingRates() > 0 ? Double.parseDouble(fareCalc
                    .getBankSellingRateAt(0)) : 1d);

            fullROE = roe * bsr;
        }

        double sum = 0;
        boolean someSurcharges = false;

        // Every surcharge string of every segment of every component is summed. E.g. "10" and "5"
        // with factor 1.2 store 18.0 as a float.
        int numberOfFareComponents = fareCalc.getNumberOfFareComponents();
        for (int i = 0; i < numberOfFareComponents; i++)
        {
            FareComponent fc = fareCalc.getFareComponentAt(i);
            int numberOfSegment = fc.getNumberOfFareComponentSegments();
            for (int j = 0; j < numberOfSegment; j++)
            {
                if (fc.getFareComponentSegmentAt(j).hasSurcharges())
                {
                    Iterator segmentSurchargeIterator = fc.getFareComponentSegmentAt(j).surchargeIterator();
                    while (segmentSurchargeIterator.hasNext())
                    {
                        String segmentSurcharge = (String) segmentSurchargeIterator.next();
                        sum += Double.parseDouble(segmentSurcharge);
                    }
                    someSurcharges = true;
                }
            }
        }

        // Without any surcharge the ticket amount's surcharges are left unchanged rather than set
        // to 0.
        if (someSurcharges)
        {
            sum = fullROE * sum;
            ticketAmount.setSurcharges((new Double(sum)).floatValue());
        }

    }

    /**
     * used in subclass to process ticketSegmentData fare information
     *
     * @param fareContext
     * @param ticketSegmentData
     */
    protected void ticketSegmentDataExtraProcess(final FareContext fareContext, final Ticket ticket,
            final TicketSegmentData ticketSegmentData)
    {

    }

    /**
     * Checks if the flow is a multiplefares flow.
     *
     * @param fareContext
     */
    protected boolean isMultipleFaresFlow(final FareContext fareContext)
    {
        // A null flow signature counts as not multiple fares.
        boolean isMultipleFares = false;
        FlowSignature flowSignature = fareContext.getFlowSignature();
        if (flowSignature != null)
        {
            isMultipleFares = flowSignature.containsFeature(FlowSignature.FEATURE_MULTIPLE_FARE);
        }
        return isMultipleFares;
    }

    /**
     * Returns the type of additional text msg
     *
     * @param tripListResponse
     * @param messageIdx
     */
    protected String getAdditionalTextMessageType(final TripListResponse tripListResponse, final int messageIdx)
    {
        // All four message accessors read the current traveller's message at messageIdx and can be
        // overridden to change where message data comes from.
        return tripListResponse.getAdditionalTextMessageType(tripListResponse.getCurrentTravellerIndex(), messageIdx);
    }

    /**
     * Returns the qualifier of additional text msg
     *
     * @param tripListResponse
     * @param messageIdx
     */
    protected String getAdditionalTextMessageQualifier(final TripListResponse tripListResponse, final int messageIdx)
    {
        return tripListResponse.getAdditionalTextMessageQualifier(tripListResponse.getCurrentTravellerIndex(),
            messageIdx);
    }

    /**
     * Returns the responsible entity of additional text msg
     *
     * @param tripListResponse
     * @param messageIdx
     */
    protected String getAdditionalTextMessageResponsibleEntity(final TripListResponse tripListResponse,
            final int messageIdx)
    {
        return tripListResponse.getAdditionalTextMessageResponsibleEntity(tripListResponse.getCurrentTravellerIndex(),
            messageIdx);
    }

    /**
     * Returns the text of additional text msg
     *
     * @param tripListResponse
     * @param messageIdx
     */
    protected String getAdditionalTextMessageText(final TripListResponse tripListResponse, final int messageIdx)
    {
        return tripListResponse.getAdditionalTextMessageText(tripListResponse.getCurrentTravellerIndex(), messageIdx);
    }

    /**
     * Create and return the waiverInformation object.
     *
     * @param fareContext
     * @param tripListResponse
     */
    protected static WaiverInformation createWaiverInformation(final FareContext fareContext,
        final TripListResponse tripListResponse)
    {
        // Filled by the shared waiver filler and returned; handleFareCalculation attaches it only
        // in ATC flows with a waiver response.
        WaiverInformation waiverInformation = new WaiverInformation();
        WaiverInformationPricingRequestFiller.getInstanceOf().updateFromResponse(fareContext, tripListResponse,
            waiverInformation);
        return waiverInformation;
    }

    // process 0 is faring
    private static boolean isFaring(final FareContext fareContext)
    {
        return (fareContext.getProcess() == 0);
    }

    /**
     * @param context
     * @param response
     * @param freeTextMessage
     * @param messageIndex
     */
    protected void updateFreeTextMessageFromResponse(final FareContext context, final TripListResponse response,
        final FreeTextMessage freeTextMessage, final int messageIndex)
    {
        // Null text leaves both the message and its qualifying info unset, though the caller still
        // adds the empty message to the ticket.
        String freeTextMsg = getAdditionalTextMessageText(response, messageIndex);
        if (freeTextMsg != null)
        {
            // Created lazily on the first attribute found, so a message with no universal type,
            // responsible entity, type or severity carries no qualifying info.
            MessageQualifyingInfo qualifyingInfo = null;

            freeTextMessage.setMessage(freeTextMsg);

            AdditionalPricingInfoTypeEnum messageUniversalType = mapMessageUniversalType(freeTextMsg);
            if (messageUniversalType != null)
            {
                qualifyingInfo = new MessageQualifyingInfo();
                qualifyingInfo.setUniversalType(messageUniversalType);
            }

            String responsibleEntity = getAdditionalTextMessageResponsibleEntity(response, messageIndex);
            if (responsibleEntity != null)
            {
                if (qualifyingInfo == null)
                {
                    qualifyingInfo = new MessageQualifyingInfo();
                }

                qualifyingInfo.setResponsibleEntity(responsibleEntity);
            }

            String msgTypeString = getAdditionalTextMessageType(response, messageIndex);
            if (msgTypeString != null)
            {
                if (qualifyingInfo == null)
                {
                    qualifyingInfo = new MessageQualifyingInfo();
                }

                qualifyingInfo.setTypeOfMessage(msgTypeString);
            }

            // An unknown qualifier throws out of mapMessageQualifier and on through
            // updateFromResponse, after the ticket attributes set earlier in that call.
            String msgQualifierString = getAdditionalTextMessageQualifier(response, messageIndex);
            MessageSeverity messageSeverity = mapMessageQualifier(msgQualifierString);
            if (messageSeverity != null)
            {
                if (qualifyingInfo == null)
                {
                    qualifyingInfo = new MessageQualifyingInfo();
                }

                qualifyingInfo.setMessageSeverity(messageSeverity);

            }

            if (qualifyingInfo != null)
            {
                freeTextMessage.setMessageQualifyingInfo(qualifyingInfo);
            }

        }

    }

    private MessageSeverity mapMessageQualifier(final String msgTypeString)
    {
        // The qualifier must be the exact name of a MessageSeverity constant; any other text
        // throws IllegalArgumentException. A null qualifier gives no severity.
        if (msgTypeString == null)
        {
            return null;
        }
        return MessageSeverity.valueOf(msgTypeString);
    }

    AdditionalPricingInfoTypeEnum mapMessageUniversalType(final String freeTextMsg)
    {
        AdditionalPricingInfoTypeEnum messageUniversalType = null;

        for (MessagePatternToTypeMapping mapping : patternMappings)
        {
            // matches() needs the whole text to fit the pattern, so extra text before or after a
            // fee notice gives no type; null is returned when no rule matches.
            Matcher matcher = mapping.pattern.matcher(freeTextMsg);
            if (matcher.matches())
            {
                messageUniversalType = mapping.type;
                break;
            }
        }
        return messageUniversalType;
    }

    /**
     * Plain holder pairing a compiled pattern with the info type it yields.
     */
    private static class MessagePatternToTypeMapping
    {
        public Pattern pattern;
        public AdditionalPricingInfoTypeEnum type;
    }
}
