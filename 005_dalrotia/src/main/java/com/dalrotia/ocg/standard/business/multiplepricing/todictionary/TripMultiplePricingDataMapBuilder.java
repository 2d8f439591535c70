/*
 * Builds the output data map for one priced trip. It starts from the parent's map without the
 * itinerary list, then adds identifiers, per-segment info carrying cabins and at most one fare
 * rule, fare-type flags and the list of trip prices. Mini rules are looked up only when the trip
 * has air info: segments are gathered from every ticket's segment data, sent to
 * ProcessMultipleFare in one call, and the result is matched back to itinerary segments by segment
 * id. updateCabinWithWaitList separately copies the wait-listed flag from the air info's input
 * cabins onto a given cabin.
 */
package com.dalrotia.ocg.standard.business.multiplepricing.todictionary;

import com.dalrotia.ocg.standard.business.farecommon.entity.AirInfo;
import com.dalrotia.ocg.standard.business.farecommon.entity.Amount;
import com.dalrotia.ocg.standard.business.farecommon.entity.Cabin;
import com.dalrotia.ocg.standard.business.farecommon.entity.Element;
import com.dalrotia.ocg.standard.business.farecommon.entity.ExchangeRate;
import com.dalrotia.ocg.standard.business.farecommon.entity.Itinerary;
import com.dalrotia.ocg.standard.business.farecommon.entity.PnrTickets;
import com.dalrotia.ocg.standard.business.farecommon.entity.Recommendation;
import com.dalrotia.ocg.standard.business.farecommon.entity.Segment;
import com.dalrotia.ocg.standard.business.farecommon.entity.Ticket;
import com.dalrotia.ocg.standard.business.farecommon.entity.TicketSegmentData;
import com.dalrotia.ocg.standard.business.farecommon.entity.Trip;
import com.dalrotia.ocg.standard.business.farecommon.todictionnary.AmountDataMapBuilder;
import com.dalrotia.ocg.standard.business.farecommon.todictionnary.DataMapBuilderContext;
import com.dalrotia.ocg.standard.business.farecommon.todictionnary.DataMapBuilderInterface;
import com.dalrotia.ocg.standard.business.farecommon.todictionnary.TripDataMapBuilder;
import com.dalrotia.ocg.standard.business.farecommon.todictionnary.util.DataMapBuilderUtilities;
import com.dalrotia.ocg.standard.business.multiplefares.ProcessMultipleFare;
import com.dalrotia.ocg.standard.business.multiplefares.minirules.MiniRuleSegment;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.log.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * TripMultiplePricingDataMapBuilder builds the output data map according to the
 * single fare reply dictionary format
 * 
 */
public class TripMultiplePricingDataMapBuilder extends TripDataMapBuilder {
    /**
     * Object instance
     */
    private static final DataMapBuilderInterface<Trip> m_instance = new TripMultiplePricingDataMapBuilder();

    /**
     * Map used to process more easily the cabin for segment
     */
    protected Map segmentListCabinMap;

    /**
     * Default constructor
     */
    protected TripMultiplePricingDataMapBuilder() {
    }

    /**
     * Get instance of TripMultiplePricingDataMapBuilder
     * 
     * @return object TripMultiplePricingDataMapBuilder
     */
    public static DataMapBuilderInterface<Trip> getInstanceOf() {
        return m_instance;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public DataMap build(Trip trip, DataMapBuilderContext dataMapBuilderContext) {

        // Get the trip without ELEMENT (i.e. the itinerary)
        DataMap tripOutput = super.buildWithoutListItinerary(trip, dataMapBuilderContext);

        // --- Add FareId data?
        int fareId = trip.getFareId();
        // -1 means the trip has no fare id; the id is written as a string, so 12 becomes "12".
        if (fareId != -1) {

            // --- Encode and write the id
            tripOutput.put("FARE_ID", Integer.toString(fareId));
        }

        // --- Add PassCorporatedFareId data?
        int passCorporateId = trip.getPassCorporateId();
        // Same -1 sentinel as the fare id, and also stored as a string.
        if (passCorporateId != -1) {

            tripOutput.put("PASS_CORPORATE_ID", Integer.toString(passCorporateId));
        }

        // --- Add airInfo data?
        AirInfo airInfo = trip.getAirInfo();
        if (airInfo != null) {
            // Stored as a string, like the other ids taken from the trip above.
            tripOutput.put("AIR_RULE_ID", Integer.toString(airInfo.getAirRuleId()));
        }

        // Find mini rule for the trip
        Set segmentSet = new HashSet();

        // Receives only segments that have cabins; see the check at the end of the segment loop.
        DataList listSegmentInfo = new DataList();
        
        // Walks every pnr tickets, ticket and ticket segment data, making one MiniRuleSegment per
        // segment and fare basis; the HashSet keeps equal keys once.
        if (airInfo != null) {
            // iterator over PnrTicket
            Recommendation.PnrTicketsIterator iterPnrTickets = trip.pnrTicketsIterator();
            while (iterPnrTickets.hasNext()) {
                PnrTickets pnrTickets = iterPnrTickets.next();
                // iterator over ticket
                PnrTickets.TicketIterator iterTicket = pnrTickets.ticketIterator();
                while (iterTicket.hasNext()) {
                    Ticket ticket = iterTicket.next();
                    // iterator over ticketSegmentData
                    Ticket.TicketSegmentDataIterator iterTicketSegmentData = ticket.ticketSegmentDataIterator();
                    while (iterTicketSegmentData.hasNext()) {
                        TicketSegmentData ticketSegmentData = iterTicketSegmentData.next();
                        MiniRuleSegment miniRuleSegment = new MiniRuleSegment(ticketSegmentData.getSegment(),
                                                                              ticketSegmentData.getFareBasis());
                        segmentSet.add(miniRuleSegment);
                    }
                }
            }
        }

        // Stays null when there is no air info or the lookup throws; the error is logged and the
        // trip is still built, just without fare rules.
        HashMap miniRuleMap = null;
        if (airInfo != null) {
            try {
                // A ClassCastException from this cast falls into the same catch as any lookup
                // failure.
                miniRuleMap = (HashMap) ProcessMultipleFare.getMiniRuleList(segmentSet, trip.getCommunity(), trip
                        .getLanguage());
            } catch (Exception e) {
                Log.error(this, "Impossible to get mini-rule for the current Trip", e);
            }
        }

        // Create list cabin map
        Map segmentListCabinMap = DataMapBuilderUtilities.createListCabinMap(trip);

        // iterator over elements
        Itinerary itinerary = trip.getItinerary();
        // Each segment of each itinerary element gets a candidate SEGMENT_INFO entry keyed by its
        // segment id.
        Iterator elementIterator = itinerary.elementIterator();
        while (elementIterator.hasNext()) {
            Element element = (Element) elementIterator.next();
            Element.SegmentIterator segmentIterator = element.segmentIterator();
            // iterator over segments
            while (segmentIterator.hasNext()) {
                Segment segment = segmentIterator.next();
                Integer segmentId = segment.getId();
                DataMap aSegmentInfoData = new DataMap();
                aSegmentInfoData.put("SEGMENT_ID", segmentId);
                // cabins of the segment, if any
                ArrayList segmentListCabin = (ArrayList) segmentListCabinMap.get(segmentId);
                // Cabins come from the map built from the trip and are converted to dictionary
                // form with the builder context.
                if (segmentListCabin != null) {
                    aSegmentInfoData.put("LIST_CABIN", DataMapBuilderUtilities
                            .toListCabinDictionary(segmentListCabin, dataMapBuilderContext));
                }

                // retrieve mini Rule
                if (miniRuleMap != null && !miniRuleMap.isEmpty()) {

                    // Linear scan over the mini-rule map for a key whose segment id equals this
                    // segment's id; the break keeps only the first match met in the map's
                    // iteration order, so one LIST_FARE_RULE with a single rule at most.
                    Iterator miniRuleIterator = miniRuleMap.entrySet().iterator();
                    while (miniRuleIterator.hasNext()) {
                        Map.Entry e = (Map.Entry) miniRuleIterator.next();
                        MiniRuleSegment miniRuleSegment = (MiniRuleSegment) e.getKey();
                        if (miniRuleSegment.getSegment().getId() == segmentId.intValue()) {
                            DataList listFareRule = new DataList();
                            DataMap fareRule = new DataMap();
                            // The value list is read by position: index 0 is the code, 1 the name,
                            // 2 the rule community; a list shorter than three throws here, outside
                            // the try above.
                            ArrayList miniRuleInfo = (ArrayList) e.getValue();
                            fareRule.put("CODE", miniRuleInfo.get(0));
                            fareRule.put("NAME", miniRuleInfo.get(1));
                            fareRule.put("RULE_COMMUNITY", miniRuleInfo.get(2));
                            listFareRule.add(fareRule);
                            aSegmentInfoData.put("LIST_FARE_RULE", listFareRule);
                            break;
                        }
                    }
                }

                // Segments without cabins are dropped even when a fare rule was found for them.
                if (segmentListCabin != null) {
                    listSegmentInfo.add(aSegmentInfoData);
                }
            }
        }
        
        // Always present, possibly empty when no segment has cabins.
        tripOutput.put("LIST_SEGMENT_INFO", listSegmentInfo);
        
        // check Type Of Fare is available or not
        int typeOfFare = trip.getTypeOfFare();
        // -2 is the value for which TYPE_OF_FARE_AIR is omitted, unlike the -1 used for the ids
        // above.
        if (typeOfFare != -2) {
            tripOutput.put("TYPE_OF_FARE_AIR", Integer.valueOf(typeOfFare));
        }

        // check Fare By Bound is available or not
        String fareByBound = trip.getFareByBound();
        if (fareByBound != null) {
            tripOutput.put("FARE_BY_BOUND", fareByBound);
        }
        
        // Store the item id
        int itemId = trip.getItemId();
        // -1 skips it; unlike FARE_ID, the item id is stored as an Integer.
        if (itemId != -1) {
            tripOutput.put("ITEM_ID", Integer.valueOf(itemId));
        }
        // Build the list of trip prices
        DataList listTripPrice = new DataList();
        // The first price entry is always the trip amount in its own currency.
        DataMapBuilderInterface<Amount> amountDataMapBuilder = AmountDataMapBuilder.getInstanceOf();

        // add normal trip
        Amount tripAmount = trip.getAmount();
        DataMap tripAmountDM = amountDataMapBuilder.build(tripAmount, dataMapBuilderContext);
        listTripPrice.add(tripAmountDM);

        /* add currency converted trip */
        ExchangeRate exchangeRate = dataMapBuilderContext.getExchangeRate();
        // A converted price is added only when the context's exchange rate starts from the trip's
        // currency; for example a trip in EUR with a rate whose source is EUR gives two entries,
        // any other source gives one.
        if (exchangeRate != null && tripAmount.getCurrency().equals(exchangeRate.getSourceCurrency())) {
            Amount tripConvertedAmount = (Amount) tripAmount.createConvertedInstance(exchangeRate);
            tripAmountDM = amountDataMapBuilder.build(tripConvertedAmount, dataMapBuilderContext);
            listTripPrice.add(tripAmountDM);
        }

        tripOutput.put("LIST_TRIP_PRICE", listTripPrice);

        // The caller adds trip-list-level entries such as TRIP_FARE_ID or PRICING_SOLUTION_ID to
        // this map.
        return tripOutput;
    }

    /**
     * Marks the cabin as wait listed when the matching input cabin of the segment is wait listed
     * 
     * @param cabin the cabin to update
     * @param trip the trip holding the air info
     * @param segment the segment of the cabin
     */
    public void updateCabinWithWaitList(Cabin cabin, Trip trip, com.dalrotia.ocg.standard.business.farecommon.entity.Segment segment) {
        // Without air info the cabin is left unchanged.
        AirInfo airInfo = trip.getAirInfo();
        if (airInfo != null) {

            int segmentId = segment.getId();
            // The air info's segment infos are looked up with the segment's own id as the index.
            Iterator segmentInputCabinIterator = airInfo.getSegmentInfoAt(segmentId).cabinIterator();
            while (segmentInputCabinIterator.hasNext()) {
                Cabin inputCabin = (Cabin) segmentInputCabinIterator.next();
                String inputCabinCode = inputCabin.getCabin();
                // Cabin codes match case-insensitively; the flag is only ever set to true, so a
                // cabin already wait listed stays so.
                if (inputCabinCode.equalsIgnoreCase(cabin.getCabin())) {
                    if (inputCabin.isWaitListed()) {
                        cabin.setWaitListed(true);
                    }
                }
            }
        }
    }

}
