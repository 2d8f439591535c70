package com.dalrotia.ocg.standard.business.fare.filler;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.common.airlinefee.OBFeeHelper;
import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.fare.request.PriceRequest;
import com.dalrotia.ocg.standard.business.fare.request.Request;
import com.dalrotia.ocg.standard.business.fare.request.RequestFiller;
import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.business.farecommon.businessresponse.FlowSignature;
import com.dalrotia.ocg.standard.business.farecommon.entity.CarrierAgreement;
import com.dalrotia.ocg.standard.business.farecommon.entity.Element;
import com.dalrotia.ocg.standard.business.farecommon.entity.ElementAvailabilityContext;
import com.dalrotia.ocg.standard.business.farecommon.entity.Entity;
import com.dalrotia.ocg.standard.business.farecommon.entity.Itinerary;
import com.dalrotia.ocg.standard.business.farecommon.entity.PnrTickets;
import com.dalrotia.ocg.standard.business.farecommon.entity.Recommendation;
import com.dalrotia.ocg.standard.business.farecommon.entity.Segment;
import com.dalrotia.ocg.standard.business.farecommon.entity.Ticket;
import com.dalrotia.ocg.standard.business.farecommon.entity.TicketType;
import com.dalrotia.ocg.standard.business.farecommon.entity.TravellerGroup;
import com.dalrotia.ocg.standard.business.farecommon.entity.Trip;
import com.dalrotia.ocg.standard.business.farecommon.entity.TripList;
import com.dalrotia.ocg.standard.business.farecommon.entityhelper.TravellerGroupEntityHelper;
import com.dalrotia.ocg.standard.business.farecommon.filler.TripListPricingRequestFiller;
import com.dalrotia.ocg.standard.business.farecommon.todictionnary.CarrierAgreementsBuilder;
import com.dalrotia.ocg.standard.business.farecommon.todictionnary.DataMapBuilderContext;
import com.dalrotia.ocg.standard.business.farecommon.todictionnary.DataMapBuilderInterface;
import com.dalrotia.ocg.standard.business.farecommon.todictionnary.TicketTypeDataMapBuilder;
import com.dalrotia.ocg.standard.business.farecommon.util.FareDatabaseHandler;
import com.dalrotia.ocg.standard.business.farecommon.util.PTCTools;
import com.dalrotia.ocg.standard.business.farecommon.util.PricingOptionsHelper;
import com.dalrotia.ocg.standard.util.fare.extern.FlowSignatureConverter;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.exceptions.KeyNotFoundException;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * A price request filler provides a trip list content for a price request. It
 * delegates the populate request to trip filler and traveller group filler
 */
public class TripListPriceRequestFiller extends TripListPricingRequestFiller
{
    private static final Logger logger = LoggerFactory.getLogger(TripListPriceRequestFiller.class);
    private DataMapBuilderContext m_dataMapBuilderContext;
    private TravellerGroupPriceRequestFiller m_travellerGroupRequestFiller = TravellerGroupPriceRequestFiller.getInstanceOf();

    public TripListPriceRequestFiller(DataMapBuilderContext dataMapBuilderContext)
    {
        m_dataMapBuilderContext = dataMapBuilderContext;
    }

    public TripListPriceRequestFiller(int requestedSegmentIndex, List listRequestedSegment, DataMapBuilderContext dataMapBuilderContext)
    {
        super(requestedSegmentIndex, listRequestedSegment);
        m_dataMapBuilderContext = dataMapBuilderContext;
    }

    public TripListPriceRequestFiller(List listRequestedSegment, DataMapBuilderContext dataMapBuilderContext)
    {
        super(listRequestedSegment);
        m_dataMapBuilderContext = dataMapBuilderContext;
    }

    /** @see TripListPricingRequestFiller#getTravellerGroupFiller() */
    protected RequestFiller getTravellerGroupFiller()
    {
        return m_travellerGroupRequestFiller;
    }

    public void setTravellerGroupFiller(TravellerGroupPriceRequestFiller travellerGroupRequestFiller)
    {
        m_travellerGroupRequestFiller = travellerGroupRequestFiller;
    }

    /** @see TripListPricingRequestFiller#getTripFiller() */
    protected RequestFiller getTripFiller()
    {
        // Returns the shared instance on every call. Only the traveller group filler can be
        // replaced through the setter.
        return TripPriceRequestFiller.getInstanceOf();
    }

    /**
     * @param airPricingInputDataMap DataMap to fill with specific informations
     * @param fareInputDataMap
     * @param tripList
     */
    private void addFareOptionsOverride(FareContext fareContext, DataMap airPricingInputDataMap, DataMap fareInputDataMap, TripList tripList)
    {
        logger.info("addFareOptionsOverride(FareContext fareContext, DataMap airPricingInputDataMap, DataMap fareInputDataMap, TripList tripList)");

        // check if the input is a PRICE_BY_INPUT or a LIST_PRICE_BY_INPUT
        DataMap priceByInput = fareInputDataMap.getDataMap("PRICE_BY_INPUT");
        // Only the first present input is used, in priority order: PRICE_BY_INPUT,
        // LIST_PRICE_BY_INPUT, LIST_RULE_COMPLIANT, then individual fare values. The later ones
        // are ignored even when present.
        if (priceByInput != null)
        {
            // addCabin writes CABIN into the input's own map, and that same map is then shared
            // with the request.
            addCabin(priceByInput, tripList);
            airPricingInputDataMap.put("PRICE_BY_INPUT", priceByInput);

            PricingOptionsHelper.addListPricingOptions(airPricingInputDataMap, fareInputDataMap);
        }
        else if (fareInputDataMap.containsKey("LIST_PRICE_BY_INPUT"))
        {
            DataList listPriceByInput = fareInputDataMap.getDataList("LIST_PRICE_BY_INPUT");
            DataMap listPriceByInputElement = null;
            // Index -1 means no pricing was requested. A shallow copy of the first entry is used,
            // so removing keys and adding CABIN leave the input untouched. With an index, the list
            // entry itself is edited.
            if (m_requestedPricingIndex == -1)
            {
                listPriceByInputElement = new DataMap();
                listPriceByInputElement.putAll(listPriceByInput.getDataMapAt(0));
            }
            else
            {
                listPriceByInputElement = listPriceByInput.getDataMapAt(m_requestedPricingIndex);
            }
            addCabin(listPriceByInputElement, tripList);

            // if the listPriceByInputElement contains a LIST_AIR_SEGMENT_DISPLAY_NUMBER,
            // we have to get the SEGMENT_ID to update the listRequestedSegment of the tripList
            if (listPriceByInputElement.isThere("LIST_AIR_SEGMENT_DISPLAY_NUMBER"))
            {
                List listRequestedSegment = new ArrayList();
                DataList listAirSegmentDisplayNumber = listPriceByInputElement.getAsDataList("LIST_AIR_SEGMENT_DISPLAY_NUMBER");
                Iterator iListAirSegmentDisplayNumber = listAirSegmentDisplayNumber.iterator();

                while (iListAirSegmentDisplayNumber.hasNext())
                {
                    DataMap airSegmentDisplayNumber = (DataMap) iListAirSegmentDisplayNumber.next();
                    if (airSegmentDisplayNumber.isThere("SEGMENT_ID"))
                    {
                        listRequestedSegment.add(airSegmentDisplayNumber.getInteger("SEGMENT_ID"));
                    }
                }

                // remove the LIST_AIR_SEGMENT_DISPLAY_NUMBER out of the dataMap (since it is already in the listRequestedSegment)
                listPriceByInputElement.remove("LIST_AIR_SEGMENT_DISPLAY_NUMBER");

                // The requested segments are replaced only when at least one SEGMENT_ID was found.
                // Otherwise the list given to the constructor stays.
                if (!listRequestedSegment.isEmpty())
                {
                    m_listRequestedSegment = listRequestedSegment;
                }
            }

            airPricingInputDataMap.put("PRICE_BY_INPUT", listPriceByInputElement);

            PricingOptionsHelper.addListPricingOptions(airPricingInputDataMap, fareInputDataMap);
        }
        else if (fareInputDataMap.containsKey("LIST_RULE_COMPLIANT") )
        {
            DataList listRules = fareInputDataMap.getDataList("LIST_RULE_COMPLIANT");
            // There is no -1 fallback here: both m_requestedRuleIndex and m_requestedPricingIndex
            // must be valid indexes into their lists.
            DataMap rule = listRules.getDataMapAt(m_requestedRuleIndex);
            DataList listPriceByInput_toclone = rule.getDataList("LIST_PRICE_BY_INPUT"); 
            DataList listPriceByInput = (DataList) listPriceByInput_toclone.clone(); // work on a copy of the rule's list
            DataMap listPriceByInputElement = listPriceByInput.getDataMapAt(m_requestedPricingIndex);

            addCabin(listPriceByInputElement, tripList);
            airPricingInputDataMap.put("PRICE_BY_INPUT", listPriceByInputElement);
            // Pricing options come from the selected rule, not from the top-level input.
            PricingOptionsHelper.addListPricingOptions(airPricingInputDataMap, rule);
        }
        else
        {
            // Without any price-by-input data, the fare command and its related options are copied
            // one by one.
            forwardValues(fareContext, airPricingInputDataMap, fareInputDataMap, tripList);

            PricingOptionsHelper.addListPricingOptions(airPricingInputDataMap, fareInputDataMap);
        }
    }

    /**
     * Copy from the DataMap dmFrom the value with the tag tag into DataMap dmTo if not null
     * 
     * @param tag
     * @param dmFrom
     * @param dmTo
     */
    private void forwardIntegerValue(String tag, DataMap dmFrom, DataMap dmTo)
    {
        // An absent or null value leaves dmTo unchanged, so an existing entry is never overwritten
        // with null.
        Integer fareCommandId = dmFrom.getInteger(tag);
        if (fareCommandId != null)
        {
            dmTo.put(tag, fareCommandId);
        }
    }

    /**
     * Copy from the DataMap dmFrom the value with the tag tag into DataMap dmTo if not null
     * 
     * @param tag
     * @param dmFrom
     * @param dmTo
     */
    private void forwardStringValue(String tag, DataMap dmFrom, DataMap dmTo)
    {
        // An absent or null value leaves dmTo unchanged, so an existing entry is never overwritten
        // with null.
        String fareCommandId = dmFrom.getString(tag);
        if (fareCommandId != null)
        {
            dmTo.put(tag, fareCommandId);
        }
    }

    public void fillRequest(FareContext fareContext, Request request, Entity entity) throws FareBaseException
    {
        logger.info("fillRequest(FareContext fareContext, Request request, Entity entity)");
        PriceRequest priceRequest = (PriceRequest) request;
        DataMap airPricingInputDataMap = fillRequestDelegate(fareContext, priceRequest, entity);

        priceRequest.setAirPricingInputDataMap(airPricingInputDataMap);

        // add the trip list to the request when it has segments per element
        TripList tripList = (TripList) entity;

        // The trip list is attached only when segments-per-element data exists. Otherwise the
        // request carries only the DataMap built above.
        if (tripList.getNumberOfSegmentsPerElementArray() != null)
        {
            priceRequest.setTripList(tripList);
        }

        // Sets m_isAvailabilityContextDefined when any requested element holds an availability
        // context, and tripExtraProcess reads it. This method only ever sets it to true, never
        // back to false.
        Itinerary requestedItinerary = tripList.getRequestedItinerary();
        if (requestedItinerary != null)
        {
            for (int elemIdx = 0; elemIdx < requestedItinerary.size(); elemIdx++)
            {
                if (requestedItinerary.getElement(elemIdx).getAvailContextsSize() > 0)
                {
                    m_isAvailabilityContextDefined = true;
                    // One element with a context is enough, so the scan stops here.
                    return;
                }
            }
        }
    }

    protected DataMap fillRequestDelegate(FareContext fareContext, Request request, Entity entity) throws FareBaseException
    {
        logger.info("fillRequest(FareContext fareContext, Request request, Entity entity)");
        TripList tripList = (TripList) entity;
        PriceRequest priceRequest = (PriceRequest) request;
        DataMap airPricingInputDataMap = new DataMap();
        SiteContext siteContext = fareContext.getSiteContext();

        // Get the orignal FareEvt from the trip list
        DataMap fareInputDataMap = tripList.getProcessInputDataMap();

        // This must run first. It puts PRICE_BY_INPUT or the forwarded fare values, plus the list
        // pricing options that addControllingCarrier later appends to.
        addFareOptionsOverride(fareContext, airPricingInputDataMap, fareInputDataMap, tripList);

        // PRICE_BY_INPUT exists only when addFareOptionsOverride took one of its first three
        // branches, so this block requires one of them to have been taken.
        if (priceRequest.needUpdateFaringCommand())
        {
            // In the PRICE_BY_INPUT branch and the indexed LIST_PRICE_BY_INPUT branch, this is the
            // map held by the fare input itself, so the writes below also change the input.
            DataMap priceByInput = airPricingInputDataMap.getDataMap("PRICE_BY_INPUT");
            priceByInput.put("FARE_COMMAND_ID", Integer.valueOf(1));
            // addCabin has already run, so setting USE_CABIN_OPTION here does not add a CABIN
            // entry.
            priceByInput.put("USE_CABIN_OPTION", Boolean.TRUE);

            priceByInput.remove("MAX_CABIN_FOR_FXX");
        }

        // fill in the PASSENGER (or TRAVELLER) DataList from FareEvt DataMap to TripList
        airPricingInputDataMap.put("LIST_TRAVELLER", fareInputDataMap.getDataList("LIST_TRAVELLER"));

        // fill the creation mode (solicited/unsolicited) from FareEvt being copied inot tripList into AirPricingFare Input.
        Integer creationMode = fareInputDataMap.getInteger("CREATION_MODE");
        if (creationMode != null)
        {
            airPricingInputDataMap.put("CREATION_MODE", creationMode);
        }

        // add the flow signature in command from filter
        FlowSignature flowSignature = FlowSignatureConverter.fetchFlowSignature(fareInputDataMap);
        if (flowSignature != null)
        {
            airPricingInputDataMap.put("FLOW_SIGNATURE", flowSignature.toDataMap());
        }

        // put ZAP OFF command if required
        addZapOff(fareContext.getSiteContext(), airPricingInputDataMap, tripList);

        // Add the departure city or airport
        if (!isFlowWithoutItinerary(fareContext))
        {
            // Rebooking takes the first element's departure from the booked trip list. Prime
            // booking takes the first segment of the first requested element. Either way the
            // itinerary must not be empty.
            String departureCity = tripList.getBookedTripList() == null ? getPrimeBookingDepartureCity(tripList) : getRebookingDepartureCity(tripList);

            airPricingInputDataMap.put("DEPARTURE_CITY", departureCity);

        }

        // Add the departure airport unless the flow has no itinerary
        if (!isFlowWithoutItinerary(fareContext))
        {
            String departureAirport = tripList.getBookedTripList() == null ? getPrimeBookingDepartureAirport(tripList) : getRebookingDepartureAirport(tripList);
            airPricingInputDataMap.put("DEPARTURE_AIRPORT", departureAirport);
        }

        // Add the list itinerary
        DataList listItinerary = fareInputDataMap.getDataList("LIST_ITINERARY");

        airPricingInputDataMap.put("LIST_ITINERARY", listItinerary);
        if (m_listRequestedSegment != null)
        {
            // Runs only when a requested segment list exists, either from the constructor or from
            // LIST_AIR_SEGMENT_DISPLAY_NUMBER in addFareOptionsOverride.
            updateListItinerary(airPricingInputDataMap, tripList.getRequestedItinerary());
        }

        String ptcDiscountCode = PTCTools.getOverriddenPtcDiscountCode(tripList.getTravellerGroup());
        if (ptcDiscountCode != null)
        {
            airPricingInputDataMap.put("PTC_DISCOUNT_CODE", ptcDiscountCode);
        }

        // The database currency overwrites any FARE_SELECTION forwarded from the input by
        // forwardValues. When the lookup fails, the forwarded value stays.
        String fareSelectionCurrency = addFareSelectionCurrency(siteContext);
        if (fareSelectionCurrency != null)
        {
            airPricingInputDataMap.put("FARE_SELECTION", fareSelectionCurrency);
        }

        // Add the lst of Tax Exemption
        DataList taxExemption = fareInputDataMap.getAsDataList("LIST_TAX_EXEMPTION");
        if (taxExemption != null)
        {
            airPricingInputDataMap.put("LIST_TAX_EXEMPTION", taxExemption);
        }

        // Add ticket type
        DataMap ticketTypeDataMap = addTicketType(fareInputDataMap, tripList, fareContext);
        if (ticketTypeDataMap != null)
        {
            airPricingInputDataMap.put("TICKET_TYPE", ticketTypeDataMap);
        }

        // if LIST_PTC_DISCOUNT_CODE exists in fareInputDataMap, copy to AirPricingInput
        DataList listPtcDl = fareInputDataMap.getAsDataList("LIST_PTC_DISCOUNT_CODE");
        if (listPtcDl != null)
        {
            airPricingInputDataMap.put("LIST_PTC_DISCOUNT_CODE", listPtcDl);
        }

        // flags to not fare ADT and CNN when itinerary 100% domestic
        if (priceRequest.getFareCommandImplementation().isPriceOnlyPaxOnDomesticItinerary())
        {
            airPricingInputDataMap.put("PRICED_PAX_ONLY", Boolean.TRUE);
        }

        // Forward FARE_CONTEXT optional info
        DataMap fareInputFareContextDataMap = fareInputDataMap.getDataMap("FARE_CONTEXT");

        // Only FULLY_PROVIDER_SUPPORTED is forwarded from the input's FARE_CONTEXT. An existing
        // FARE_CONTEXT in the request is extended, not replaced.
        if (fareInputFareContextDataMap != null && !fareInputFareContextDataMap.isEmpty() && fareInputFareContextDataMap.isThere("FULLY_PROVIDER_SUPPORTED"))
        {
            DataMap airPricingInputFareContextDataMap = airPricingInputDataMap.getDataMap("FARE_CONTEXT");
            if (airPricingInputFareContextDataMap == null)
            {
                airPricingInputFareContextDataMap = new DataMap();
                airPricingInputDataMap.put("FARE_CONTEXT", airPricingInputFareContextDataMap);
            }
            airPricingInputFareContextDataMap.put("FULLY_PROVIDER_SUPPORTED", fareInputFareContextDataMap.get("FULLY_PROVIDER_SUPPORTED"));
        }

        // Add the overrides of OB fees
        addOBFeeOverrides(airPricingInputDataMap, fareInputDataMap);

        // The ATC variant reads the sponsor from BOOKED_TRIP instead of from the top level of the
        // input.
        if (m_dataMapBuilderContext.settings().isATCFlow())
        {
            addControllingCarrierATC(airPricingInputDataMap, fareInputDataMap);
        }
        else
        {
            addControllingCarrier(airPricingInputDataMap, fareInputDataMap);
        }

        return airPricingInputDataMap;
    }

    /**
     * add controlling carrier to airPricingInputDataMap, for partner ticketing use case.
     * 
     * The FareEvt datamap will contain a DataMap named TRAVEL_SPONSOR, having an AWARD_ACCOUNT DataMap, which contains an AWARD_PROGRAM_AIRLINE
     * DataMap, which contains a CODE alphanumeric where the airline is specified. This code will be used as Booked Airline CarrierAgreement in the
     * pricing options. If these values are not specified, no Booked Airline CarrierAgreement is added.
     * 
     * @param airPricingInputDataMap - DataMap to fill with specific informations
     * @param fareInputDataMap - the fare input data
     */
    private void addControllingCarrier(DataMap airPricingInputDataMap, DataMap fareInputDataMap)
    {
        // Nothing is added unless the flag is TRUE and every level is present: TRAVEL_SPONSOR,
        // AWARD_ACCOUNT, AWARD_PROGRAM_AIRLINE and CODE.
        Boolean targetPartnerFlights = fareInputDataMap.getBoolean("TARGET_PARTNER_FLIGHTS");
        if (Boolean.TRUE.equals(targetPartnerFlights))
        {
            // Go through TRAVEL_SPONSOR DataMap to get Booked Airline AWARD_PROGRAM_AIRLINE
            if (fareInputDataMap.isThere("TRAVEL_SPONSOR"))
            {
                DataMap travelSponsor = fareInputDataMap.getDataMap("TRAVEL_SPONSOR");
                if (travelSponsor.isThere("AWARD_ACCOUNT"))
                {
                    DataMap awardAccount = travelSponsor.getDataMap("AWARD_ACCOUNT");

                    if (awardAccount.isThere("AWARD_PROGRAM_AIRLINE"))
                    {
                        DataMap awardProgramAirline = awardAccount.getDataMap("AWARD_PROGRAM_AIRLINE");
                        if (awardProgramAirline.isThere("CODE"))
                        {
                            String airlineCode = awardProgramAirline.getString("CODE");

                            List<CarrierAgreement> carrierAgreements = new ArrayList<CarrierAgreement>();
                            carrierAgreements.add(new CarrierAgreement(airlineCode));
                            DataList carrierAgreementsDataList = CarrierAgreementsBuilder.getInstance().build(carrierAgreements);

                            // Appends to the pricing options already placed by
                            // addListPricingOptions. Each call adds another wrapper, so calling
                            // twice gives two carrier agreements.
                            DataList listPricingOptions = airPricingInputDataMap.getAsDataList("LIST_PRICING_OPTIONS");

                            if (listPricingOptions == null)
                            {
                                listPricingOptions = new DataList();
                            }

                            DataMap carrierAgreementsWrapper = new DataMap();
                            carrierAgreementsWrapper.put("LIST_CARRIER_AGREEMENT", carrierAgreementsDataList);
                            listPricingOptions.add(carrierAgreementsWrapper);
                            airPricingInputDataMap.put("LIST_PRICING_OPTIONS", listPricingOptions);
                        }
                    }
                }
            }

        }
    }

    /**
     * add controlling carrier to airPricingInputDataMap, for partner ticketing use case in the ATC flow.
     * 
     * The BOOKED_TRIP DataMap of the FareEvt will contain a DataMap named TRAVEL_SPONSOR, having an AWARD_ACCOUNT DataMap, which contains an
     * AWARD_PROGRAM_AIRLINE DataMap, which contains a CODE alphanumeric where the airline is specified. This code will be used as Booked Airline
     * CarrierAgreement in the pricing options. If these values are not specified, no Booked Airline CarrierAgreement is added.
     * 
     * @param airPricingInputDataMap - DataMap to fill with specific informations
     * @param fareInputDataMap - the fare input data
     */
    private void addControllingCarrierATC(DataMap airPricingInputDataMap, DataMap fareInputDataMap)
    {
        Boolean targetPartnerFlights = fareInputDataMap.getBoolean("TARGET_PARTNER_FLIGHTS");
        // This is read before the flag check, so BOOKED_TRIP must be present whenever the flag is
        // TRUE.
        DataMap bookedTrip = fareInputDataMap.getDataMap("BOOKED_TRIP");
        if (Boolean.TRUE.equals(targetPartnerFlights))
        {
            // Go through TRAVEL_SPONSOR DataMap to get Booked Airline AWARD_PROGRAM_AIRLINE
            if (bookedTrip.isThere("TRAVEL_SPONSOR"))
            {
                DataMap travelSponsor = bookedTrip.getDataMap("TRAVEL_SPONSOR");
                if (travelSponsor.isThere("AWARD_ACCOUNT"))
                {
                    DataMap awardAccount = travelSponsor.getDataMap("AWARD_ACCOUNT");

                    if (awardAccount.isThere("AWARD_PROGRAM_AIRLINE"))
                    {
                        DataMap awardProgramAirline = awardAccount.getDataMap("AWARD_PROGRAM_AIRLINE");
                        if (awardProgramAirline.isThere("CODE"))
                        {
                            String airlineCode = awardProgramAirline.getString("CODE");

                            List<CarrierAgreement> carrierAgreements = new ArrayList<CarrierAgreement>();
                            carrierAgreements.add(new CarrierAgreement(airlineCode));
                            DataList carrierAgreementsDataList = CarrierAgreementsBuilder.getInstance().build(carrierAgreements);

                            // Same appending rule as the non-ATC variant: the existing options
                            // list is extended in place.
                            DataList listPricingOptions = airPricingInputDataMap.getAsDataList("LIST_PRICING_OPTIONS");

                            if (listPricingOptions == null)
                            {
                                listPricingOptions = new DataList();
                            }

                            DataMap carrierAgreementsWrapper = new DataMap();
                            carrierAgreementsWrapper.put("LIST_CARRIER_AGREEMENT", carrierAgreementsDataList);
                            listPricingOptions.add(carrierAgreementsWrapper);
                            airPricingInputDataMap.put("LIST_PRICING_OPTIONS", listPricingOptions);
                        }
                    }
                }
            }

        }
    }

    /**
     * Check if the flow is a flow without itinerary
     * 
     * @param ctx
     * @return boolean
     */
    private boolean isFlowWithoutItinerary(FareContext ctx)
    {
        return ctx.settings().isFakePricingFlow();
    }

    /**
     * return the departure city from the option of the rebooking trip
     * 
     * @return String
     */
    private String getRebookingDepartureCity(TripList tripList)
    {

        Itinerary itinerary = tripList.getBookedTripList().getRequestedItinerary();
        return itinerary.getElement(0).getDeparture().getCity();
    }

    /**
     * return the departure airport from the option of the rebooking trip
     * 
     * @return String
     */
    private String getRebookingDepartureAirport(TripList tripList)
    {
        Itinerary itinerary = tripList.getBookedTripList().getRequestedItinerary();
        return itinerary.getElement(0).getDeparture().getLocation();
    }

    /**
     * return the departure city from the option of the prime booking trip
     * 
     * @return String
     */
    private String getPrimeBookingDepartureCity(TripList tripList)
    {

        Itinerary itinerary = tripList.getRequestedItinerary();
        return itinerary.getElement(0).getSegment(0).getDeparture().getCity();
    }

    /**
     * return the departure airport from the option of the prime booking trip
     * 
     * @return String
     */
    private String getPrimeBookingDepartureAirport(TripList tripList)
    {
        Itinerary itinerary = tripList.getRequestedItinerary();
        return itinerary.getElement(0).getSegment(0).getDeparture().getLocation();
    }

    /**
     * Add the ticket type to a DataMap
     * 
     * @param fareInputDataMap
     * @param tripList
     * @return DataMap
     */
    private DataMap addTicketType(DataMap fareInputDataMap, TripList tripList, FareContext fareContext)
    {
        // Award flows never get a ticket type, and null is returned.
        if (!fareContext.settings().isAwardFlow())
        {
            DataMap ticketTypeDataMap = null;

            // If the fareEvt contains a TICKET_TYPE datamap, put it in airPricingInput datamap
            ticketTypeDataMap = fareInputDataMap.getDataMap("TICKET_TYPE");
            // A TICKET_TYPE given in the input wins over one built from a trip.
            if (ticketTypeDataMap != null)
            {
                return ticketTypeDataMap;
            }

            // Else, search in trip list
            Trip trip = null;
            // The requested recommendation is preferred over the first trip. With neither, null is
            // returned.
            if (tripList.getRequestedRecommendation() != null)
            {
                trip = tripList.getRequestedRecommendation();
            }
            else if (tripList.getNumberOfTrips() > 0)
            {
                trip = tripList.getFirstTrip();
            }

            if (trip != null)
            {
                TicketType ticketType = trip.getTicketType();
                if (ticketType != null)
                {
                    DataMapBuilderInterface ticketTypeBuilder = TicketTypeDataMapBuilder.getInstanceOf();
                    return ticketTypeBuilder.build(ticketType, m_dataMapBuilderContext);
                }
            }
        }
        return null;
    }

    /**
     * return the fare selection currency
     * 
     * @param siteContext
     * @return a fare selection currency
     */
    private String addFareSelectionCurrency(SiteContext siteContext) throws FareBaseException
    {
        String fareSelection = null;

        // Every failure is logged and swallowed, and null is returned, so the caller leaves
        // FARE_SELECTION as it was.
        try
        {
            fareSelection = FareDatabaseHandler.addFareSelectionCurrency(siteContext);
        }
        catch (KeyNotFoundException keyException)
        {
            logger.error("KeyNotFoundException in FareDatabaseHandler.addFareSelectionCurrency()", keyException);
        }
        catch (RemoteException remoteException)
        {
            logger.error("RemoteException in FareDatabaseHandler.addFareSelectionCurrency()", remoteException);
        }
        catch (Exception exc)
        {
            logger.error("Unexpected exception in FareDatabaseHandler.addFareSelectionCurrency()", exc);
        }

        return fareSelection;
    }

    /** @see TripListPricingRequestFiller#tripExtraProcess(FareContext, TripList, Trip) */
    protected void tripExtraProcess(FareContext fareContext, TripList tripList, Trip trip)
    {
        // A refundable trip marks every ticket of every PNR ticket group as both cancellable and
        // modifiable.
        if (trip.isRefundable())
        {
            Recommendation.PnrTicketsIterator pnrTicketsIterator = trip.pnrTicketsIterator();
            while (pnrTicketsIterator.hasNext())
            {
                PnrTickets pnrTicket = pnrTicketsIterator.next();
                PnrTickets.TicketIterator ticketIterator = pnrTicket.ticketIterator();
                while (ticketIterator.hasNext())
                {
                    Ticket ticket = ticketIterator.next();
                    ticket.setIsCancellable(Boolean.TRUE);
                    ticket.setIsModifiable(Boolean.TRUE);
                }
            }
        }

        // Reuse flags are computed only when fillRequest found an availability context in the
        // requested itinerary.
        if (m_isAvailabilityContextDefined)
        {
            for (int pnrTktIdx = 0; pnrTktIdx < trip.getNumberOfPnrTickets(); pnrTktIdx++)
            {
                updatePnrTicketWithAvailContextInformation(trip.getPnrTicketsAt(pnrTktIdx));
            }
        }
    }

    /** Updates the PnrTickets objects in a Trip object to provide flags indicating which availability contexts can be reused with which PnrTicket objects. */
    public static void updatePnrTicketWithAvailContextInformation(PnrTickets pnrTicket)
    {
        // Marks, for each itinerary element this ticket covers, whether its availability context
        // can be reused. The value is TRUE when a context exists and its booking classes match the
        // PNR signature, FALSE when any class differs, and null otherwise. Elements the ticket
        // does not touch get no map entry.
        Itinerary pnrTicketItinerary = pnrTicket.getItinerary();

        Set[] segmentsPerElementIndex = createSegmentsPerElementIndexArray(pnrTicketItinerary);

        int[] usedSegmentCountPerElementIndex = createPnrTicketSegmentCountPerElementIndexArray(pnrTicket, segmentsPerElementIndex);
        // The signature is read as one booking-class character per covered segment, in itinerary
        // order. pnrSigOffset walks it element by element.
        char[] pnrSignature = pnrTicket.getPnrSignature().toCharArray();

        int pnrSigOffset = 0;
        boolean availContextFound = false;
        boolean splitFare = false;

        Map isAvailabilityContextUsedMap = new HashMap();

        for (int elemIdx = 0; elemIdx < pnrTicketItinerary.size(); elemIdx++)
        {
            // Reset for each element, so a mismatch marks only its own element FALSE.
            boolean rbdChange = false;
            availContextFound = false;

            // Elements with no segment on this ticket are skipped and do not move pnrSigOffset, so
            // signature positions count only covered segments.
            if (usedSegmentCountPerElementIndex[elemIdx] != 0)
            {
                // A ticket covering only part of an element's segments stops the whole scan. That
                // element and every later one get no map entry, while entries already put are
                // kept.
                if (usedSegmentCountPerElementIndex[elemIdx] < segmentsPerElementIndex[elemIdx].size())
                {
                    splitFare = true;
                    break;
                }
                Element anElement = pnrTicketItinerary.getElement(elemIdx);

                if (anElement.getAvailContextsSize() > 0)
                {
                    availContextFound = true;

                    ElementAvailabilityContext availContext = anElement.getAvailContextAt(0);

                    // If the context lists more classes than signature characters remain, the scan
                    // stops. Neither this element nor any later one gets an entry.
                    if ((pnrSigOffset + availContext.getRbdCodesSize()) > pnrSignature.length)
                    {
                        availContextFound = false;
                        break;
                    }

                    // Compares case-insensitively. The number of characters checked comes from the
                    // context's class count, not from the element size.
                    for (int rbdIdx = 0; rbdIdx < availContext.getRbdCodesSize(); rbdIdx++)
                    {
                        String faredRbd = Character.toString(pnrSignature[rbdIdx + pnrSigOffset]);

                        if (!faredRbd.equalsIgnoreCase(availContext.getRbdCodeAt(rbdIdx)))
                        {
                            rbdChange = true;
                            break;
                        }
                    }
                }
                // The offset moves by the element's segment count. For example, with elements of 2
                // and 1 segments and signature "YMB", the first element is checked at positions
                // 0-1 and the second at position 2.
                pnrSigOffset = pnrSigOffset + anElement.size();

                Boolean isAvailContextUsed = null;

                //availability context from parser is not null, and rbds are the same for this element from itinerary and pnr signature, and the fares are not from split, then it is usable
                if (availContextFound && !rbdChange && !splitFare)
                {
                    isAvailContextUsed = Boolean.TRUE;
                }
                else if (rbdChange)
                {
                    isAvailContextUsed = Boolean.FALSE;
                }

                //is not usable if no availability context has been specified, or rbds are changed, or same fare splitted for different elements.
                isAvailabilityContextUsedMap.put(anElement, isAvailContextUsed);
            }
        }

        pnrTicket.setIsAvailabilityContextUsed(isAvailabilityContextUsedMap);
    }

    protected static Set[] createSegmentsPerElementIndexArray(Itinerary itinerary)
    {
        // Holds one set per element index, in itinerary order. Each set's size is the element's
        // distinct segment count, which the caller compares with the ticket's count to detect a
        // split fare.
        Set[] segmentsPerElementIndexArray = new Set[itinerary.size()];

        for (int elemIdx = 0; elemIdx < itinerary.size(); elemIdx++)
        {
            Element elem = itinerary.getElement(elemIdx);

            Set segmentsForElemIdx = new HashSet(elem.size());
            segmentsPerElementIndexArray[elemIdx] = segmentsForElemIdx;

            for (int segIdx = 0; segIdx < elem.size(); segIdx++)
            {
                segmentsForElemIdx.add(elem.getSegment(segIdx));
            }
        }
        return segmentsPerElementIndexArray;
    }

    protected static int[] createPnrTicketSegmentCountPerElementIndexArray(PnrTickets pnrTicket, Set[] segmentsPerElementIndex)
    {
        // Holds one counter per element index. Counts come only from the first ticket's segment
        // data; other tickets in the group are not inspected.
        int[] pnrTicketSegmentCountPerElementIndexArray = new int[segmentsPerElementIndex.length];

        for (int i = 0; i < pnrTicketSegmentCountPerElementIndexArray.length; i++)
        {
            pnrTicketSegmentCountPerElementIndexArray[i] = 0;
        }

        // With no tickets every count stays 0, so the caller puts no map entries at all.
        if (pnrTicket.getNumberOfTickets() > 0)
        {
            Ticket firstTicket = pnrTicket.getTicketAt(0);

            for (int tktSegDataIdx = 0; tktSegDataIdx < firstTicket.getNumberOfTicketSegmentData(); tktSegDataIdx++)
            {
                Segment ticketSegment = firstTicket.getTicketSegmentDataAt(tktSegDataIdx).getSegment();

                // Segment data without a segment is not counted.
                if (ticketSegment != null)
                {
                    for (int segsPerElemIdx = 0; segsPerElemIdx < segmentsPerElementIndex.length; segsPerElemIdx++)
                    {
                        // The lookup relies on Segment equality and hashing. A segment is counted
                        // only for the first element that contains it.
                        if (segmentsPerElementIndex[segsPerElemIdx].contains(ticketSegment))
                        {
                            pnrTicketSegmentCountPerElementIndexArray[segsPerElemIdx]++;
                            break;
                        }
                    }
                }
            }
        }

        return pnrTicketSegmentCountPerElementIndexArray;
    }

    /** Updates the properties derived from or including the traveller group in a PriceRequest object. */
    public void updatePriceRequestTravellerGroup(PriceRequest priceRequest, TravellerGroup travellerGroup)
    {
        // Replaces only the traveller group part of the request. The DataMap built by
        // fillRequestDelegate is not touched here.
        DataMap airPricingInputTravellerGroupDM = TravellerGroupEntityHelper.toPricingInputDictionary(travellerGroup, m_dataMapBuilderContext);
        priceRequest.setAirPricingInputTravellerGroupDataMap(airPricingInputTravellerGroupDM);
    }

    /**
     * Add the overrides of OB fees to the pricing request, if any.
     * 
     * @param airPricingInputDataMap the airPricingInput DataMap to which the overrides will be added if any
     * @param fareInputDataMap the dataMap coming from site with the fee information
     */
    protected static void addOBFeeOverrides(DataMap airPricingInputDataMap, DataMap fareInputDataMap)
    {
        // Only fees that OBFeeHelper reports as OB fees are copied. The same DataMap instances are
        // shared with the input.
        DataList feeDL = fareInputDataMap.getAsDataList("LIST_FEE");
        DataList airPricingFeeDL;
        DataMap feeDM;
        if (feeDL != null && !feeDL.isEmpty())
        {
            for (int feeIdx = 0; feeIdx < feeDL.size(); feeIdx++)
            {
                feeDM = feeDL.getDataMapAt(feeIdx);
                if (OBFeeHelper.isOBFee(feeDM) == true)
                {
                    airPricingFeeDL = airPricingInputDataMap.getAsDataList("LIST_FEE");
                    // LIST_FEE is created lazily, so the key is absent when the input has no OB
                    // fee.
                    if (airPricingFeeDL == null)
                    {
                        airPricingFeeDL = new DataList();
                        airPricingInputDataMap.put("LIST_FEE", airPricingFeeDL);
                    }
                    airPricingFeeDL.add(feeDM); // add the OB fee to be overridden
                }
            }
        }
    }

    /**
     * Add the common cabin of the requested itinerary.
     * 
     * @param inputDM
     * @param tripList
     */
    private void addCabin(DataMap inputDM, TripList tripList)
    {
        // CABIN is set whenever the USE_CABIN_OPTION key is present, whatever its value. The
        // common cabin of the requested itinerary is used.
        if (inputDM.isThere("USE_CABIN_OPTION"))
        {
            Itinerary itinerary = tripList.getRequestedItinerary();
            inputDM.put("CABIN", itinerary.getCommonCabin());
        }
    }

    private void forwardValues(FareContext fareContext, DataMap airPricingInputDataMap, DataMap fareInputDataMap, TripList tripList)
    {
        // Fill he FARE_COMMAND
        Integer fareCommand = fareInputDataMap.getInteger("FARE_COMMAND");
        // When the input has no FARE_COMMAND, the trip list determines one. The value put below is
        // whatever the trip list holds after that call.
        if (fareCommand == null)
        {
            tripList.determinePriceFareCommand(fareContext.getSiteContext());

            // Now that determinePriceFareCommand has executed, we should have
            // a non-null FareCommand in the TripList
            fareCommand = tripList.getFareCommand();
        }
        airPricingInputDataMap.put("FARE_COMMAND", fareCommand);

        // Fill in FARE_COMMAND_ID
        forwardIntegerValue("FARE_COMMAND_ID", fareInputDataMap, airPricingInputDataMap);

        forwardIntegerValue("TYPE_OF_FARE", fareInputDataMap, airPricingInputDataMap);

        // Fill FARE_COMMAND_OPTIONS_ID
        forwardIntegerValue("FARE_COMMAND_OPTIONS_ID", fareInputDataMap, airPricingInputDataMap);

        // Fill LIST_FARE_PARAMETER
        DataList listFareParameter = fareInputDataMap.getDataList("LIST_FARE_PARAMETER");
        if (listFareParameter != null)
        {
            airPricingInputDataMap.put("LIST_FARE_PARAMETER", listFareParameter);
        }

        // Fill BACKUP_FARE_COMMAND_ID
        forwardIntegerValue("BACKUP_FARE_COMMAND_ID", fareInputDataMap, airPricingInputDataMap);

        // Fill TYPE_OF_BACKUP_FARE
        forwardIntegerValue("TYPE_OF_BACKUP_FARE", fareInputDataMap, airPricingInputDataMap);

        // Fill LIST_FARE_BACKUP_PARAMETER
        DataList listFareBackupParameter = fareInputDataMap.getDataList("LIST_FARE_BACKUP_PARAMETER");
        if (listFareBackupParameter != null)
        {
            airPricingInputDataMap.put("LIST_FARE_BACKUP_PARAMETER", listFareBackupParameter);
        }

        // Fill FORCE_PTC
        Boolean forcePtc = fareInputDataMap.getBoolean("FORCE_PTC");
        if (forcePtc != null)
        {
            airPricingInputDataMap.put("FORCE_PTC", forcePtc);
        }

        // Fill USE_CABIN_OPTION
        Boolean useCabinOption = fareInputDataMap.getBoolean("USE_CABIN_OPTION");

        if (useCabinOption != null)
        {
            airPricingInputDataMap.put("USE_CABIN_OPTION", useCabinOption);
        }

        Boolean useBackupCabinOption = fareInputDataMap.getBoolean("USE_BACKUP_CABIN_OPTION");

        if (useBackupCabinOption != null)
        {
            airPricingInputDataMap.put("USE_BACKUP_CABIN_OPTION", useBackupCabinOption);
        }

        // Fill CABIN_OPTION_VALUE
        String cabinOptionValue = fareInputDataMap.getString("CABIN_OPTION_VALUE");
        if (cabinOptionValue != null)
        {
            airPricingInputDataMap.put("CABIN_OPTION_VALUE", cabinOptionValue);
        }

        String backupCabinOptionValue = fareInputDataMap.getString("BACKUP_CABIN_OPTION_VALUE");
        if (backupCabinOptionValue != null)
        {
            airPricingInputDataMap.put("BACKUP_CABIN_OPTION_VALUE", backupCabinOptionValue);
        }

        // Fill USE_CROSS_CABIN
        Boolean useCrossCabin = fareInputDataMap.getBoolean("USE_CROSS_CABIN");
        if (useCrossCabin != null)
        {
            airPricingInputDataMap.put("USE_CROSS_CABIN", useCrossCabin);
        }

        // Fill USE_BACKUP_CROSS_CABIN
        Boolean useBackupCrossCabin = fareInputDataMap.getBoolean("USE_BACKUP_CROSS_CABIN");
        if (useBackupCrossCabin != null)
        {
            airPricingInputDataMap.put("USE_BACKUP_CROSS_CABIN", useBackupCrossCabin);
        }

        // POINT_OF_SALE.
        String pointOfSale = fareInputDataMap.getString("POINT_OF_SALE");
        if (pointOfSale != null)
        {
            airPricingInputDataMap.put("POINT_OF_SALE", pointOfSale);
        }

        // POINT_OF_TICKETTING.
        String pointOfTicketing = fareInputDataMap.getString("POINT_OF_TICKETING");
        if (pointOfTicketing != null)
        {
            airPricingInputDataMap.put("POINT_OF_TICKETING", pointOfTicketing);
        }

        // TYPE_OF_CORPORATE_FARE.
        String corporateFareType = fareInputDataMap.getString("TYPE_OF_CORPORATE_FARE");

        if (corporateFareType != null)
        {
            airPricingInputDataMap.put("TYPE_OF_CORPORATE_FARE", corporateFareType);
        }

        // LIST_CORPORATE_NUMBER
        DataList corporateList = fareInputDataMap.getAsDataList("LIST_CORPORATE_NUMBER");
        if (corporateList != null)
        {
            airPricingInputDataMap.put("LIST_CORPORATE_NUMBER", corporateList);
        }

        // BACKUP_LIST_CORPORATE_NUMBER
        DataList backupListCorporateNumberDataList = fareInputDataMap.getAsDataList("BACKUP_LIST_CORPORATE_NUMBER");

        if (backupListCorporateNumberDataList != null)
        {
            airPricingInputDataMap.put("BACKUP_LIST_CORPORATE_NUMBER", backupListCorporateNumberDataList);

        }

        // GLOBAL_INDICATOR_PRICING_OPTION
        String globalIndicatorPricingOption = fareInputDataMap.getString("GLOBAL_INDICATOR_PRICING_OPTION");
        if (globalIndicatorPricingOption != null)
        {
            airPricingInputDataMap.put("GLOBAL_INDICATOR_PRICING_OPTION", globalIndicatorPricingOption);
        }

        // A missing tag leaves the request without that key. FARE_SELECTION may still be replaced
        // later by the database currency.
        forwardStringValue("FARE_CONVERSION", fareInputDataMap, airPricingInputDataMap);
        forwardStringValue("FARE_SELECTION", fareInputDataMap, airPricingInputDataMap);
        forwardStringValue("VALIDATING_CARRIER", fareInputDataMap, airPricingInputDataMap);
    }
}
