/*
 * Builds a rebooking ticket from a data map. init first sets the traveller type and a fixed fare
 * type through the decode cache. It then attaches the ticket's travellers from its traveller group
 * and builds the ticket amount with its tax details. Finally it creates one TicketSegmentData per
 * LIST_SEGMENT entry, linked to the itinerary segment found by SEGMENT_ID. The traveller group and
 * itinerary are read from the ticket, so they must be in place before init is called.
 */
package com.dalrotia.ocg.standard.business.fare.rebooking.init;

import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.business.farecommon.entity.Amount;
import com.dalrotia.ocg.standard.business.farecommon.entity.CodeDescriptor;
import com.dalrotia.ocg.standard.business.farecommon.entity.Element;
import com.dalrotia.ocg.standard.business.farecommon.entity.Itinerary;
import com.dalrotia.ocg.standard.business.farecommon.entity.Segment;
import com.dalrotia.ocg.standard.business.farecommon.entity.Tax;
import com.dalrotia.ocg.standard.business.farecommon.entity.Ticket;
import com.dalrotia.ocg.standard.business.farecommon.entity.TicketSegmentData;
import com.dalrotia.ocg.standard.business.farecommon.entity.Traveller;
import com.dalrotia.ocg.standard.business.farecommon.entity.TravellerGroup;
import com.dalrotia.ocg.standard.business.farecommon.init.AmountInitImpl;
import com.dalrotia.ocg.standard.business.farecommon.init.InitInterface;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.log.FunctionalLogger;
import com.dalrotia.ocg.util.log.Log;

public class TicketRebookingInitImpl implements InitInterface<Ticket> {
    /**
     * The Ticket info stored in a data map.
     */
    private DataMap m_input;

    /**
     * Creates a new TicketRebookingInitImpl.
     * 
     * @param ticket
     *            the ticket in a data map
     */
    public TicketRebookingInitImpl(DataMap ticket) {
        m_input = ticket;
    }

    /* (non-Javadoc)
     * @see com.dalrotia.ocg.standard.business.farecommon.init.InitInterface#init(com.dalrotia.ocg.standard.business.fare.FareContext, com.dalrotia.ocg.standard.business.farecommon.entity.Entity)
     */
    @Override
    public void init(FareContext fareContext, Ticket ticket) throws FareBaseException {
        Log.info(this, "init(FareContext fareContext, Entity ticketEntity)");

        CodeDescriptor travellerTypeCD;
        CodeDescriptor fareTypeCD;

        // The ticket-level traveller type code is kept because it also decides, below, which
        // traveller pool every listed traveller is looked up in.
        DataMap travellerType = m_input.getDataMap("TRAVELLER_TYPE");
        String travellerTypeCode = travellerType.getString("CODE");
        travellerTypeCD = fareContext.getDecodeCache().getTravellerType(travellerTypeCode);
        ticket.setTravellerTypeAttribute(travellerTypeCD);

        // The fare type is not taken from the input; it is always looked up with the literal code
        // N/A.
        fareTypeCD = fareContext.getDecodeCache().getFareType("N/A");
        ticket.setFareTypeAttribute(fareTypeCD);
        
        
        // Get the list of travellers
        DataList listTraveller = m_input.getAsDataList("LIST_TRAVELLER");

        // Search for the traveller in the traveller group
        TravellerGroup travellerGroup = ticket.getTravellerGroup();
        DataMap travellerDataMap = null;
        int travellerId = 0;
        Traveller traveller = null;
        // Each TRAVELLER_ID is resolved in the traveller group and added in list order. Example:
        // with type code ADT and TRAVELLER_ID 2 the ticket gets getNonInfant(2), while type INF or
        // inf, compared case-insensitively, uses getInfant(2).
        for (int travellerIndex = 0; travellerIndex < listTraveller.size(); travellerIndex++) {
            travellerDataMap = listTraveller.getDataMapAt(travellerIndex);
            travellerId = travellerDataMap.getInteger("TRAVELLER_ID");

            // The type can be different for the traveller (for example a child can
            // be treated as an adult) therefore we have to check the type before
            // searching the traveller
            if (travellerTypeCode.equalsIgnoreCase("INF")) {
                traveller = travellerGroup.getInfant(travellerId);
            } else {
                traveller = travellerGroup.getNonInfant(travellerId);
            }

            ticket.addTraveler(traveller);
        }

        DataMap travellerPrice = m_input.getDataMap("TRAVELLER_PRICE");
        // The amount initializer comes from an overridable factory method, so a subclass can
        // change how TRAVELLER_PRICE is read without changing this flow.
        InitInterface<Amount> amountInitImpl = getAmountInitImpl(travellerPrice);
        Amount ticketAmount = new Amount();
        ticketAmount.init(amountInitImpl, fareContext);

        ticket.setAmount(ticketAmount);

        // Get the list of taxes
        DataList listTax = m_input.getAsDataList("LIST_TAX");
        // Without LIST_TAX no tax details are added; otherwise each CODE and VALUE pair becomes
        // one Tax added to the amount built above, in list order.
        if (listTax != null) {
            for (int taxIndex = 0; taxIndex < listTax.size(); taxIndex++) {
                DataMap taxMap = listTax.getDataMapAt(taxIndex);
                String taxCode = taxMap.getString("CODE");
                float taxValue = taxMap.getFloat("VALUE");
                Tax tax = new Tax(taxCode, taxValue);
                ticketAmount.addTaxDetail(tax);
            }
        }

        // Get the ticket segment datas
        DataList listSegmentData = m_input.getAsDataList("LIST_SEGMENT");
        if (listSegmentData != null) {
            int nbTicketSegmentData = listSegmentData.size();
            // The ticket is told the segment count before the entries are added one by one.
            ticket.createTicketSegmentDatas(nbTicketSegmentData);

            for (int segmentIndex = 0; segmentIndex < nbTicketSegmentData; segmentIndex++) {
                DataMap segmentData = listSegmentData.getDataMapAt(segmentIndex);

                // A new initializer is made for each entry because it holds that entry's map.
                InitInterface<TicketSegmentData> ticketSegmentDataInitImpl = new TicketSegmentDataRebookingInitImpl(segmentData);

                TicketSegmentData ticketSegmentData = null;
                int segmentId = segmentData.getInteger("SEGMENT_ID");
                Itinerary itinerary = ticket.getItinerary();
                Segment segment = getSegment(itinerary, segmentId);

                // When no segment matches, the message is logged through the functional logger and
                // the loop carries on to build the entry.
                if (segment == null) {
                    FunctionalLogger.log(this, 6, "Rebooking", -1,
                            "TicketRebookingInitImpl: No segment found with SEGMENT_ID = " + segmentId);
                }
                ticketSegmentData = new TicketSegmentData(segment);
                ticketSegmentData.init(ticketSegmentDataInitImpl, fareContext);
                ticket.addTicketSegmentData(ticketSegmentData);
            }
        }
    }

    /**
     * Scans every element of the itinerary, and every segment within each element, in order. It
     * returns the first segment whose id equals segmentId, or null when none does. Example: for id
     * 3 with elements holding segments 1, 2 and 3, the first element is checked fully before
     * segment 3 is found in the second.
     */
    private Segment getSegment(Itinerary itinerary, int segmentId) {
        Log.info(this, "getSegment(Itinerary itinerary, int segmentId)");

        Element element = null;
        Segment segment = null;

        //Loop for all elements
        for (int elementIndex = 0; elementIndex < itinerary.size(); elementIndex++) {
            element = itinerary.getElement(elementIndex);
            //Loop for all segments
            for (int segmentIndex = 0; segmentIndex < element.size(); segmentIndex++) {
                segment = element.getSegment(segmentIndex);
                if (segmentId == segment.getId()) {
                    return segment;
                }
            }
        }

        return null;
    }


    /**
     * Get the amount implementation.
     * @param travelerPrice Traveler price
     * @return Amount implementation
     */
    protected InitInterface<Amount> getAmountInitImpl(DataMap travelerPrice) {
        // Default amount initializer that reads the traveller price map; overriding this method is
        // the way to supply a different one.
        return new AmountInitImpl(travelerPrice);
    }
}
