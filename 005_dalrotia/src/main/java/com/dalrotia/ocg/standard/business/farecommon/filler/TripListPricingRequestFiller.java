/*
 * Builds and reads fare pricing requests for a trip list. Before a request, helpers trim
 * LIST_ITINERARY in the input data map to the requested segments, add a ZAP_OFF entry for a
 * discount or a ticket designator override, copy first-issue fare options and list PNR documents.
 * After the response, updateFromResponse walks each returned recommendation, picks or creates a
 * Trip, delegates filling to the traveller group and trip fillers supplied by subclasses, and
 * attaches the trip to the trip list. Where the trip goes depends on the requested pricing index,
 * segment list and segment index held as instance state, so these must be set through the
 * constructors and setters before the response is read.
 */
package com.dalrotia.ocg.standard.business.farecommon.filler;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.access.Response;
import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.fare.pricingprocess.FareCommandsCommon;
import com.dalrotia.ocg.standard.business.fare.request.PriceRequest;
import com.dalrotia.ocg.standard.business.fare.request.RequestFiller;
import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.business.farecommon.access.PriceItineraryTripResponse;
import com.dalrotia.ocg.standard.business.farecommon.access.TripListResponse;
import com.dalrotia.ocg.standard.business.farecommon.entity.ApplicableFee;
import com.dalrotia.ocg.standard.business.farecommon.entity.Document;
import com.dalrotia.ocg.standard.business.farecommon.entity.Element;
import com.dalrotia.ocg.standard.business.farecommon.entity.Entity;
import com.dalrotia.ocg.standard.business.farecommon.entity.FareOptions;
import com.dalrotia.ocg.standard.business.farecommon.entity.Itinerary;
import com.dalrotia.ocg.standard.business.farecommon.entity.PnrInfo;
import com.dalrotia.ocg.standard.business.farecommon.entity.PricingCommandOutput;
import com.dalrotia.ocg.standard.business.farecommon.entity.PromotionDiscountAdditionalInfo;
import com.dalrotia.ocg.standard.business.farecommon.entity.Segment;
import com.dalrotia.ocg.standard.business.farecommon.entity.TicketType;
import com.dalrotia.ocg.standard.business.farecommon.entity.TravellerGroup;
import com.dalrotia.ocg.standard.business.farecommon.entity.Trip;
import com.dalrotia.ocg.standard.business.farecommon.entity.TripList;
import com.dalrotia.ocg.standard.business.farecommon.entity.ValueDescriptor;
import com.dalrotia.ocg.standard.business.farecommon.util.FareDatabaseHandler;
import com.dalrotia.ocg.standard.business.farecommon.util.FareTools;
import com.dalrotia.ocg.standard.business.farecommon.util.PTCTools;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.log.FunctionalLogger;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * RequestFiller to price every pricing in the tripList, by keeping References
 * to existing pricedTrips, if any.
 */
public abstract class TripListPricingRequestFiller extends RequestFiller {

    /**
     * -1 means no single requested element; otherwise updateFromResponse stores each trip with
     * addTripElement at this index and takes its item id from the requested itinerary element at
     * the same position.
     */
    protected int           m_requestedSegmentIndex           = -1;
    /**
     * Any value other than -1 makes updateFromResponse fill trips without adding them to the trip
     * list.
     */
    protected int           m_requestedPricingIndex           = -1;
    /**
     * When non-null, getTripToFill returns this same trip for every recommendation, ahead of every
     * other choice.
     */
    protected Trip          m_tripToPrice                     = null;
    /**
     * Only stored and returned by its accessors in this class.
     */
    protected int           m_requestedRuleIndex              = -1;
    /**
     * May hold Segment objects or segment ids, since both are tested with contains; null means the
     * whole requested itinerary is priced.
     */
    protected List          m_listRequestedSegment            = null;
    protected boolean       m_isAvailabilityContextDefined    = false;

    /** Logger */
    private static Logger   s_logger                          = LoggerFactory.getLogger(TripListPricingRequestFiller.class);

    /**
     * All indices stay at -1 and the segment list stays null, so updateFromResponse adds each trip
     * straight to the trip list.
     */
    public TripListPricingRequestFiller() {
        super();
    }

    /**
     * @param requestedSegmentIndex
     * @param listRequestedSegment
     */
    public TripListPricingRequestFiller(int requestedSegmentIndex, List listRequestedSegment) {
        // With a segment index other than -1, priced trips are stored as trip elements at that
        // index.
        super();
        m_requestedSegmentIndex = requestedSegmentIndex;
        m_listRequestedSegment = listRequestedSegment;
    }

    /**
     * @param listRequestedSegment
     */
    public TripListPricingRequestFiller(List listRequestedSegment) {
        // The segment index stays -1, so priced trips are added with addPricingSolution.
        super();
        m_listRequestedSegment = listRequestedSegment;
    }

    /**
     * @param airPricingInputDataMap
     */
    protected void updateListItinerary(DataMap airPricingInputDataMap) {
        // Passes the stored segment index, which may be -1, to the shared helper.
        FareTools.updateListItinerary(airPricingInputDataMap, m_requestedSegmentIndex);
    }

    /**
     * Keeps in LIST_ITINERARY only the requested segments.
     * 
     * @param airPricingInputDataMap
     * @param itinerary
     */
    protected void updateListItinerary(DataMap airPricingInputDataMap, Itinerary itinerary) {

        // Needs m_listRequestedSegment to be non-null, and needs LIST_ITINERARY entries and their
        // LIST_SEGMENT entries to line up by position with the itinerary's elements and segments.
        s_logger.info("updateListItinerary(DataMap airPricingInputDataMap)");

        DataList listItinerary = airPricingInputDataMap.getDataList("LIST_ITINERARY");
        DataList newListItinerary = new DataList();

        int nbElements = itinerary.size();
        for (int elementIndex = 0; elementIndex < nbElements; elementIndex++) {
            Element element = itinerary.getElement(elementIndex);
            // The LIST_SEGMENT data is read by the same element index as the Itinerary, so the
            // data map and the entity must describe the same order.
            DataList dlSegment = listItinerary.getDataMapAt(elementIndex).getDataMap("ELEMENT").getDataList(
                    "LIST_SEGMENT");
            String validatingCarrier = listItinerary.getDataMapAt(elementIndex).getDataMap("ELEMENT").getString(
                    "VALIDATING_CARRIER");
            DataList dlNewSegment = null;

            DataMap dmNewItinerary = null;
            DataMap dmNewElement = null;

            int nbSegments = element.size();
            for (int segmentIndex = 0; segmentIndex < nbSegments; segmentIndex++) {
                Segment segment = element.getSegment(segmentIndex);
                if (m_listRequestedSegment.contains(segment) || m_listRequestedSegment.contains(segment.getId())) {
                    // The new element is created lazily, so an element with no requested segment
                    // leaves no entry at all; for example, elements [A,B] and [C] with only B
                    // requested give one element holding only B.
                    if (dmNewItinerary == null) {
                        dmNewItinerary = new DataMap();
                        dmNewElement = new DataMap();
                        dmNewItinerary.put("ELEMENT", dmNewElement);

                        dlNewSegment = new DataList();
                        dmNewElement.put("LIST_SEGMENT", dlNewSegment);
                    }

                    // Copies the data map at the same segment position, keeping the original
                    // segment data untouched.
                    dlNewSegment.add(dlSegment.getDataMapAt(segmentIndex));

                }
            }
            // The validating carrier is carried over only for elements that kept at least one
            // segment.
            if (dmNewElement != null) {
                if (validatingCarrier != null) {
                    dmNewElement.put("VALIDATING_CARRIER", validatingCarrier);
                }
            }
            if (dmNewItinerary != null) {
                newListItinerary.add(dmNewItinerary);
            }
        }
        // Replaces the list in the input map, so later request building sees only the requested
        // segments.
        airPricingInputDataMap.put("LIST_ITINERARY", newListItinerary);

    }

    /**
     * Supplies the filler that updateFromResponse uses to refill the traveller group once per
     * response.
     */
    protected abstract RequestFiller getTravellerGroupFiller();

    /**
     * Supplies the filler that updateFromResponse uses to fill each recommendation's trip.
     */
    protected abstract RequestFiller getTripFiller();

    /**
     * @param siteContext
     * @param airPricingInputDataMap
     * @param tripList
     */
    protected void addZapOff(SiteContext siteContext, DataMap airPricingInputDataMap, TripList tripList) {

        // Writes at most one ZAP_OFF map. It comes either from the trip list's first applicable
        // fee or, when there is none, from a valid ticket designator. It also resets the trip
        // list's ticket designator as a side effect.
        s_logger.info("addZapOff(SiteContext siteContext, DataMap airPricingInputDataMap, TripList tripList)");

        boolean hasApplicableFee = tripList.hasApplicableFee();
        if (hasApplicableFee) {
            // Only the first applicable fee and its first value are used.
            ApplicableFee applicableFee = tripList.getApplicableFeeAt(0);
            ValueDescriptor discountValue = applicableFee.getFirstValue();
            float value = discountValue.getFloatValue();
            int valueType = discountValue.getTypeCode();
            String ticketDesignatorOverride = null;

            int feeTypeCode = applicableFee.getTypeCode();
            // Only fee types 1 and 10 produce a ZAP_OFF; any other fee type adds nothing but still
            // clears the designator below.
            if ((feeTypeCode == 1) || (feeTypeCode == 10)) {

                // Type 1 takes its designator from the site parameter, trimmed; type 10 takes it
                // from the promotion's additional information.
                if (feeTypeCode == 1) {
                    ticketDesignatorOverride = FareDatabaseHandler.getStringParameter(siteContext,
                            "SITE_DISCOUNT_TKT_DESIGN");
                    if (ticketDesignatorOverride != null) {
                        ticketDesignatorOverride = ticketDesignatorOverride.trim();
                    }
                } else if (feeTypeCode == 10) {
                    PromotionDiscountAdditionalInfo additionalInfo = (PromotionDiscountAdditionalInfo) applicableFee
                            .getAdditionalInformation(0);
                    ticketDesignatorOverride = additionalInfo.getZapoffTicketDesignator();
                }

                // Value type 0 is handled as an amount, which is divided and rounded here; other
                // types pass through unchanged.
                if (valueType == 0) {
                    if (applicableFee.getPassengerGroupTypeApplicability() == 1) {
                        // In case of penny or dime discount : We simply divide
                        // the discount amount with the number of pax to apply
                        // them (NOT the percentage)
                        value = (value / tripList.getTravellerGroup().getNumberOfTravellers());
                        value = getFormattedValue(siteContext, value);
                    }
                    // When the fee is spread per traveller and has no amount in the initial
                    // currency, the value is rounded a second time with the same pattern.
                    if (!applicableFee.hasAmountInInitialCurrency()) {
                        value = getFormattedValue(siteContext, value);
                    }
                }

                DataMap zapOff = new DataMap();
                zapOff.put("VALUE", new Float(value));
                zapOff.put("TYPE", new Integer(valueType));
                // A type 10 promotion given as an amount also asks the pricing to force the base
                // fare.
                if ((feeTypeCode == 10) && (valueType == 0)) {
                    zapOff.put("FORCE_BASE_FARE", new Boolean(true));
                }
                // An empty or missing designator is left out, so the discount is sent without an
                // override.
                if (ticketDesignatorOverride != null && ticketDesignatorOverride.length() > 0) {
                    zapOff.put("ZO_TKT_DESIGNATOR_OVERRIDE", ticketDesignatorOverride);
                }
                airPricingInputDataMap.put("ZAP_OFF", zapOff);
            }
            // On this path the discount's own designator, if any, travels inside ZAP_OFF, so the
            // trip list's designator is always cleared and never copied to the priced trips.
            tripList.setTicketDesignator(null);
        } else {
            // Without a fee, the trip list's designator is tried first, then the site designator;
            // tdDefined records whether either was set at all, for logging.
            boolean tdDefined = false;
            String ticketDesignatorOverride = tripList.getTicketDesignator();
            if (ticketDesignatorOverride != null) {
                tdDefined = true;
            }
            // A site designator is only stored on the trip list when it passes the same
            // validation.
            if (!isTicketDesignatorValid(ticketDesignatorOverride, tripList)) {
                ticketDesignatorOverride = FareDatabaseHandler.getStringParameter(siteContext,
                        "SITE_TICKET_DESIGNATOR");
                if (isTicketDesignatorValid(ticketDesignatorOverride, tripList)) {
                    tripList.setTicketDesignator(ticketDesignatorOverride);
                } else {
                    if (ticketDesignatorOverride != null) {
                        tdDefined = true;
                    }
                    tripList.setTicketDesignator(null);
                    // A designator that was given but is invalid is logged; when none was given,
                    // the method returns silently, and in both cases no ZAP_OFF is written.
                    if (tdDefined) {
                        FunctionalLogger.log(this, 6, "Faring", -1, "Invalid Ticket Designator");
                    }
                    return;
                }
            }
            // A zero-value type 1 entry is written only to carry the designator override into the
            // request.
            DataMap TDOverride = new DataMap();
            TDOverride.put("VALUE", new Float(0.0F));
            TDOverride.put("TYPE", new Integer(1));
            TDOverride.put("ZO_TKT_DESIGNATOR_OVERRIDE", ticketDesignatorOverride);
            airPricingInputDataMap.put("ZAP_OFF", TDOverride);
        }
    }

    /**
     * Valid means non-empty, letters and digits only, at most 11 characters and, when a requested
     * recommendation has tickets, short enough to fit beside its first fare basis.
     */
    public boolean isTicketDesignatorValid(String ticketDesignatorOverride, TripList tripList) {
        if (ticketDesignatorOverride == null || ticketDesignatorOverride.length() == 0) {
            return false;
        }

        // alphanumeric condition
        boolean validCharacterSet = ticketDesignatorOverride.matches("\\p{Alnum}+");
        // max. length
        boolean validLength = false;
        if (ticketDesignatorOverride.length() <= 11) {
            validLength = true;
        }

        if (tripList.getRequestedRecommendation() != null) {
            Trip tripToPrice = tripList.getRequestedRecommendation();
            // Reads the first PNR tickets entry of the requested recommendation, so that
            // recommendation needs at least one such entry.
            if (tripToPrice.getPnrTicketsAt(0).getNumberOfTickets() > 0) {
                String fareBasis = tripToPrice.getPnrTicketsAt(0).getTicketAt(0).getTicketSegmentDataAt(0)
                        .getFareBasis();

                // check if total box size does not exceed 14
                if (fareBasis != null && fareBasis.length() > 0) {
                    // For example, a 6-character fare basis with an 8-character designator gives 6
                    // + 8 + 1 = 15, which exceeds 14 and fails.
                    if (fareBasis.length() + ticketDesignatorOverride.length() + 1 > 14) {
                        validLength = false;
                    }
                }
            }
        }

        return validCharacterSet && validLength;
    }

    /**
     * @param airPricingInputDataMap
     * @param fareOptions
     */
    public void addFareOptionsFromFirstIssue(DataMap airPricingInputDataMap, FareOptions fareOptions) {

        // A null fareOptions adds nothing; each helper writes its key only when the option has a
        // value.
        if (fareOptions != null) {
            addPTCDiscountCode(airPricingInputDataMap, fareOptions);
            addCorporateNumber(airPricingInputDataMap, fareOptions);
            addPointOfSale(airPricingInputDataMap, fareOptions);
            addPointOfTicketing(airPricingInputDataMap, fareOptions);
            addTypeOfFare(airPricingInputDataMap, fareOptions);
        }

    }

    private void addPointOfSale(DataMap airPricingInputDataMap, FareOptions fareOptions) {
        String pointOfSale = fareOptions.getPointOfSale();
        if (pointOfSale != null) {
            airPricingInputDataMap.put("POINT_OF_SALE", pointOfSale);
        }
    }

    private void addPointOfTicketing(DataMap airPricingInputDataMap, FareOptions fareOptions) {
        String pointOfTicketing = fareOptions.getPointOfTicketing();
        if (pointOfTicketing != null) {
            airPricingInputDataMap.put("POINT_OF_TICKETING", pointOfTicketing);
        }
    }

    private void addTypeOfFare(DataMap airPricingInputDataMap, FareOptions fareOptions) {

        // -1 marks an unset type of fare, so no TYPE_OF_FARE key is written.
        if (fareOptions.getTypeOfFare() != -1) {
            airPricingInputDataMap.put("TYPE_OF_FARE", new Integer(fareOptions.getTypeOfFare()));
        }

    }

    private void addPTCDiscountCode(DataMap airPricingInputDataMap, FareOptions fareOptions) {
        // Only the first PTC discount code found is sent.
        String ptcDiscountCode = PTCTools.getFirstPtcDiscountCode(fareOptions);
        if (ptcDiscountCode != null) {
            airPricingInputDataMap.put("PTC_DISCOUNT_CODE", ptcDiscountCode);
        }
    }

    private void addCorporateNumber(DataMap airPricingInputDataMap, FareOptions fareOptions) {

        List corporateNumberList = fareOptions.getCorporateNumberList();
        // Only the first corporate number is used; a null first entry adds nothing, not even the
        // corporate fare type.
        if ((corporateNumberList != null) && !corporateNumberList.isEmpty()) {
            String corporateNumber = (String) corporateNumberList.get(0);
            if (corporateNumber != null) {
                // "2" is sent for a corporate unifare and "0" otherwise, always together with the
                // number.
                if (fareOptions.isCorporateUnifare()) {
                    airPricingInputDataMap.put("TYPE_OF_CORPORATE_FARE", "2");
                } else {
                    airPricingInputDataMap.put("TYPE_OF_CORPORATE_FARE", "0");
                }
                airPricingInputDataMap.put("CORPORATE_NUMBER", corporateNumber);
            }
        }

    }

    /**
     * @param fareContext
     * @param tripList
     * @return the trip to fill: the trip to price, the first trip of the list,
     *         or a new trip
     */
    private Trip getTripToFill(FareContext fareContext, TripList tripList) {
        // Priority is the explicit trip to price, then the trip list's first trip when any listed
        // setting or site parameter allows it, else a fresh Trip. Since && binds tighter than ||,
        // the rebook case needs the first trip to have a price-by-input, and the ATC upgrade case
        // needs its site parameter.
        Trip aTrip = null;
        if (m_tripToPrice != null) {
            aTrip = m_tripToPrice;
        }
        else if (tripList.hasTrip()
                && (fareContext.settings().isMultipleFaringByMOD() || fareContext.settings().isEntityPreInitialized()
                        || fareContext.settings().isUnusedTicketWithATC() || tripList.getFirstTrip()
                        .isInitializedFromInput() || Boolean.TRUE.equals(FareDatabaseHandler.getBooleanParameter(
                        fareContext.getSiteContext(), "SITE_SPLIT_PRICIN_PER_PAX"))
                        || fareContext.settings().isRebookFlow() && tripList.getFirstTrip().getPriceByInput() != null || fareContext
                        .settings().isATCUpgradeFlow()
                        && FareDatabaseHandler.getBooleanParameter(fareContext.getSiteContext(),
                                "SITE_UPG_SPLIT_PRICIN_PAX"))) {
            // Reusing the first trip means every recommendation in one response fills that same
            // trip.
            aTrip = tripList.getFirstTrip();
        } else {
            aTrip = new Trip();
        }
        return aTrip;
    }

    @Override
    public void updateFromResponse(FareContext fareContext, Response response, Entity entity)
            throws FareBaseException {

        // For each recommendation this fills one trip, places it in the trip list and then applies
        // fallbacks from the requested recommendation; price info and travellers are filled once
        // before the loop.
        s_logger.info("updateFromResponse()");

        TripList tripList = (TripList) entity;
        TripListResponse tripListResponse = (TripListResponse) response;

        PriceInfoRequestFiller priceInfoFiller = PriceInfoRequestFiller.getInstanceOf();
        priceInfoFiller.updateFromResponse(fareContext, tripListResponse, tripList);

        // fill TG again
        TravellerGroup travellers = tripList.getTravellerGroup();
        RequestFiller travellerGroupfiller = getTravellerGroupFiller();
        // The traveller group is filled once and the same object is then set on every trip in the
        // loop.
        travellerGroupfiller.updateFromResponse(fareContext, tripListResponse, travellers);

        // This loop goes through all recommendations returned by server
        int numberOfRecommendations = tripListResponse.getNumberOfRecommendations();
        for (int recommendationIndex = 0; recommendationIndex < numberOfRecommendations; recommendationIndex++) {
            // Wrap the payload to read the data for a specific recommendation
            tripListResponse.setCurrentRecommendationIndex(recommendationIndex);

            Trip aTrip = getTripToFill(fareContext, tripList);
            // the ticket designator of the triplist, if any, is set on the trip
            String ticketDesignator = tripList.getTicketDesignator();

            // An empty trip list designator is ignored, so it never overwrites the trip's own
            // value.
            if (!(ticketDesignator == null || ticketDesignator.length() == 0)) {
                aTrip.setTicketDesignator(ticketDesignator);
            }

            if (response instanceof PriceItineraryTripResponse
                    && ((PriceItineraryTripResponse) response).getAirPricingInputDataMap() != null) {
                if (((PriceItineraryTripResponse) response).getAirPricingInputDataMap().containsKey("PRICE_BY_INPUT")) {
                    // The request's price-by-input map is copied only when the trip has none, so a
                    // value already on a reused trip wins.
                    if (aTrip.getPriceByInput() == null) {
                        aTrip.setPriceByInput(((PriceItineraryTripResponse) response).getAirPricingInputDataMap()
                                .getDataMap("PRICE_BY_INPUT"));
                    }
                }
            }
            
            if(tripList.getPricingSource()!=null){
                aTrip.setPricingSource(tripList.getPricingSource());
            }

            // So we preserve all attributes of travellerGroup
            aTrip.setTravellerGroup(travellers);
            // if the priced itinerary is not available, and we filtered on
            // segments, set it.
            if (aTrip.getItinerary() == null || fareContext.settings().isUnusedTicketWithATC()) {
                Itinerary pricedItinerary = getPricedItinerary(tripList);
                aTrip.setItinerary(pricedItinerary);
            }

            FareCommandsCommon fareCommands = tripList.getFareCommandsImplementation();
            int zapOffType = fareCommands.getZapOffType();
            float zapOffValue = fareCommands.getZapOffValue();
            // In the pricer flows, a positive type 1 zap-off turns off entity pre-initialization;
            // this setting is also read by getTripToFill, so it can change the trip chosen for
            // later recommendations.
            if ((fareContext.settings().isFlexPricerFlow() || fareContext.settings().isOldMasterPricerFlow() || fareContext
                    .settings().isMasterPricerFlow())
                    && zapOffValue > 0 && zapOffType == 1) {
                fareContext.settings().setEntityPreInitialized(false);
            }
            RequestFiller tripFiller = getTripFiller();
            tripFiller.updateFromResponse(fareContext, tripListResponse, aTrip);

            // Runs after the trip filler so the amount is built from the freshly filled fares.
            aTrip.determineTripAmount(fareContext);

            TicketType ticketType;
            if (tripList.getRequestedRecommendation() != null) {
                ticketType = tripList.getRequestedRecommendation().getTicketType();
            } else {
                ticketType = null;
            }
            if (ticketType != null) {
                aTrip.setTicketType(ticketType);
            }

            // A requested pricing index only forwards host command data; with no segment filter
            // the trip is added once to the trip list, and with a filter it goes to a trip element
            // or a pricing solution.
            if (m_requestedPricingIndex != -1) {
                aTrip.forwardFareHostCommandDataListToPnrs(tripList.getFareHostCommandDataList());
            } else if (m_listRequestedSegment == null) {
                aTrip.forwardFareHostCommandDataListToPnrs(tripList.getFareHostCommandDataList());
                if (!tripList.containsTrip(aTrip)) {
                    tripList.addTrip(aTrip);
                }
            } else {
                if (m_requestedSegmentIndex != -1) {
                    // The item id comes from the requested itinerary element at the requested
                    // index, so that index must be in range.
                    int itemId = tripList.getRequestedItinerary().getElement(m_requestedSegmentIndex).getItemId();

                    aTrip.setItemId(itemId);

                    tripList.addTripElement(m_requestedSegmentIndex, aTrip);
                } else {
                    tripList.addPricingSolution(aTrip);
                }
            }

            // Re-applies the global indicator option to every trip after each placement, so it
            // covers the trip just added.
            if (tripList.getGlobalIndicatorPricingOption() != null) {
                tripList.updateTripsWithGlobalIndicatorPricingOption();
            }

            aTrip.updatePnrsPricedPaxOnlyStatus(tripList.getFareCommandsImplementation()
                    .isPriceOnlyPaxOnDomesticItinerary());

            // attach the recent pricing command outputs to the trip
            Iterator pricingCommandOutputs = tripList.getRecentPricingCommandOutputs().iterator();
            while(pricingCommandOutputs.hasNext()){
                PricingCommandOutput commandOutput=(PricingCommandOutput)pricingCommandOutputs.next();
                if(commandOutput.getTrip()==null){
                    commandOutput.setTrip(aTrip);
                }                
                aTrip.getListPricingCommandOutputs().add(commandOutput);
            }
            
            // Runs before the fallbacks, so values a subclass sets here are not replaced by the
            // requested recommendation's values.
            tripExtraProcess(fareContext, tripList, aTrip);

            // fall back on the values of the requested recommendation
            if (aTrip.getServiceLevel() == null && tripList.getRequestedRecommendation() != null) {
                aTrip.setServiceLevel(tripList.getRequestedRecommendation().getServiceLevel());
            }
            if (aTrip.isServiceLevelDictionaryEmpty() && tripList.getRequestedRecommendation() != null) {
                aTrip.setServiceLevelDictionary(tripList.getRequestedRecommendation().getServiceLevelDictionary());
            }
            if (aTrip.getResultingFareFamily() == null && tripList.getRequestedRecommendation() != null) {
                aTrip.setResultingFareFamily(tripList.getRequestedRecommendation().getResultingFareFamily());
            }
        }
    }

    /**
     * @param tripList
     * @return the requested itinerary restricted to the requested segments
     */
    protected Itinerary getPricedItinerary(TripList tripList) {
        // With no segment filter the requested itinerary itself is returned, not a copy, so
        // changes to the trip's itinerary reach the trip list.
        s_logger.info("getPricedItinerary(TripList tripList)");
        Itinerary requestedItinerary = tripList.getRequestedItinerary();
        if (m_listRequestedSegment == null) {
            return requestedItinerary;
        }

        // Shallow clones keep the itinerary and element attributes while their element and segment
        // lists are replaced below.
        Itinerary pricedItinerary = requestedItinerary.shallowClone();
        List elements = new ArrayList();

        List segments = null;

        for (Iterator elementIterator = requestedItinerary.elementIterator(); elementIterator.hasNext();) {
            Element element = (Element) elementIterator.next();
            Element pricedElement = null;

            for (Element.SegmentIterator segmentIterator = element.segmentIterator(); segmentIterator.hasNext();) {
                Segment segment = segmentIterator.next();
                if (m_listRequestedSegment.contains(segment) || m_listRequestedSegment.contains(segment.getId())) {
                    // As in updateListItinerary, an element is cloned only on its first requested
                    // segment, so elements with no requested segment are dropped.
                    if (pricedElement == null) {
                        pricedElement = element.shallowClone();
                        segments = new ArrayList();
                    }

                    segments.add(segment);
                }
            }

            if (pricedElement != null) {
                // The clone gets its own list of the original Segment objects, so the requested
                // itinerary's segment lists are not changed.
                pricedElement.setSegments(segments);
                elements.add(pricedElement);
            }
        }
        pricedItinerary.setElements(elements);
        return pricedItinerary;
    }

    /**
     * Sets the requestedPricingIndex.
     * 
     * @param tripIndex The requestedPricingIndex to set
     */
    public void setRequestedPricingIndex(int tripIndex) {
        // Passing -1 restores the default placement of trips in the trip list.
        m_requestedPricingIndex = tripIndex;
    }

    /**
     * Sets the requestedRuleIndex.
     * 
     * @param ruleIndex The requestedRuleIndex to set
     */
    public void setRequestedRuleIndex(int ruleIndex) {
        // Stored only; nothing in this class reads it apart from the getter.
        m_requestedRuleIndex = ruleIndex;
    }

    /**
     * Returns the requestedRuleIndex.
     * 
     * @return int
     */
    public int getRequestedRuleIndex() {
        return m_requestedRuleIndex;
    }

    /**
     * Sets the tripToPrice.
     * 
     * @param t The tripToPrice to set
     */
    public void setTripToPrice(Trip t) {
        // Passing null lets getTripToFill fall back to the trip list's first trip or a new one.
        m_tripToPrice = t;
    }

    /**
     * Method that can be overriden by sub-classes to perform additional tasks
     * on trip produced from request answer. Does nothing in this implementation.
     * 
     * @param fareContext the fare context
     * @param tripList the TripList to fill
     * @param trip the trip for which additional tasks can be performed
     */
    protected void tripExtraProcess(FareContext fareContext, TripList tripList, Trip trip) {

        // Do nothing in implementation but could be overriden in subclasses.
    }

    /**
     * Create Dlist with Document Using First Issue command
     * 
     * @param tripList
     * @return the list of documents
     */
    protected DataList computeListDocumentForAirPricing(TripList tripList) {

        // Returns an empty list, never null, when there is no PNR info or it has no document.
        s_logger.info("computeListDocumentForAirPricing(TripList tripList)");

        DataList dlListDocument = new DataList();
        PnrInfo pnrInfo = tripList.getPnrInfo();
        if (pnrInfo != null) {
            if (pnrInfo.hasDocument()) {
                for (Iterator<Document> documentIterator = pnrInfo.documentIterator(); documentIterator.hasNext();) {
                    Document document = documentIterator.next();
                    DataMap documentDataMap = new DataMap();
                    documentDataMap.put("NUMBER", document.getDocumentNumber());
                    documentDataMap.put("PAX_INDICATOR", document.getDocumentType());
                    // Each entry pairs the document number and type with its passenger tattoo.
                    documentDataMap.put("ASSOCIATED_PASSENGERS", document.getDocumentPassengerTatoo());
                    dlListDocument.add(documentDataMap);
                }

            }
        }

        return dlListDocument;
    }

    /**
     * Rounds by formatting with the site's DecimalFormat pattern and parsing the text back, so the
     * pattern must give text that Float can parse; for example, pattern "0.00" turns 33.333 into
     * "33.33" and then 33.33.
     */
    private float getFormattedValue(SiteContext siteContext, float value) {
        // format value with the site currency format
        String currencyFormat = FareDatabaseHandler.getStringParameter(siteContext,
                "SITE_CURRENCY_FORMAT_JAVA");
        DecimalFormat currencyFormater = new DecimalFormat(currencyFormat);
        value = new Float(currencyFormater.format(value));
        return value;
    }

    public void updatePriceRequestSegmentDisplayNumber(FareContext fareContext, DataMap fareInputDataMap,
            PriceRequest priceRequest, TripList tripList, List listRequestedSegment, int requestedSegmentIndex,
            boolean nonIntegratedPricing) throws FareBaseException {
        // Delegates to the price request, passing the segment filter and index the caller supplies
        // rather than this filler's fields.
        priceRequest.updateAirPricingWithSegmentDisplayNumberForInformativePricing(fareContext, fareInputDataMap,
                tripList, listRequestedSegment, requestedSegmentIndex, nonIntegratedPricing);
    }

    public void updatePriceRequestFirstSegmentDisplayNumber(PriceRequest priceRequest, Itinerary itinerary) {
        // Delegates to the price request for the first segment of the given itinerary.
        priceRequest.updateAirPricingWithFirstSegmentDisplayNumber(itinerary);
    }

    /**
     * @return the m_listRequestedSegment
     */
    public List getListRequestedSegment() {
        return m_listRequestedSegment;
    }

    /**
     * @return the m_tripToPrice
     */
    public Trip getTripToPrice() {
        return m_tripToPrice;
    }

}
