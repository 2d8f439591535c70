package com.dalrotia.ocg.standard.business.farecommon.init.buyup;

import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.business.farecommon.FareSystemException;
import com.dalrotia.ocg.standard.business.farecommon.entity.AlternateTrip;
import com.dalrotia.ocg.standard.business.farecommon.entity.Amount;
import com.dalrotia.ocg.standard.business.farecommon.entity.CodeDescriptor;
import com.dalrotia.ocg.standard.business.farecommon.entity.Element;
import com.dalrotia.ocg.standard.business.farecommon.entity.FareFamilyCS;
import com.dalrotia.ocg.standard.business.farecommon.entity.Itinerary;
import com.dalrotia.ocg.standard.business.farecommon.entity.NonInfant;
import com.dalrotia.ocg.standard.business.farecommon.entity.PnrTickets;
import com.dalrotia.ocg.standard.business.farecommon.entity.RecommendationFlightGroup;
import com.dalrotia.ocg.standard.business.farecommon.entity.Segment;
import com.dalrotia.ocg.standard.business.farecommon.entity.Ticket;
import com.dalrotia.ocg.standard.business.farecommon.entity.TicketSegmentData;
import com.dalrotia.ocg.standard.business.farecommon.entity.Traveller;
import com.dalrotia.ocg.standard.business.farecommon.entity.Trip;
import com.dalrotia.ocg.standard.business.farecommon.entity.TripList;
import com.dalrotia.ocg.standard.business.farecommon.init.InitInterface;
import com.dalrotia.ocg.standard.business.farecommon.util.MilesHelper;
import com.dalrotia.ocg.standard.util.fare.IdentityHashSet;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.util.Iterator;

/**
 * Initializes an AlternateTrip from a BuyUp recommendation.
 */
public class TripBuyUpInitImpl implements InitInterface<AlternateTrip>
{
    // N.B. : We are supposed to receive only one TPrice per TRecommendation

    // N.B. : fareContext may be useless
    FareContext m_fareContext;

    /**
     * The recommendation map read by init. It is expected to hold LIST_TRIP_PRICE, FARE_FAMILY,
     * RECOMMENDATION_ID and LIST_PNR.
     */
    DataMap m_currentReco;

    /**
     * Source of the requested itinerary and traveller group that BuyUp data is matched against.
     */
    TripList m_tripList;

    /**
     * The constructor requires the Reco from the Price response
     * @param currentReco
     * @param tripList 
     */
    public TripBuyUpInitImpl(final DataMap currentReco, TripList tripList)
    {
        m_currentReco = currentReco;
        m_tripList = tripList;
    }

    /**
     * The element match must run before both addFlightGroupsToTrip and
     * addTicketsAndItineraryToTrip. Both read lCurrentElementFromNormalReco, and null there means
     * whole-trip mode.
     */
    @Override
    public void init(final FareContext fareContext, AlternateTrip lCurrentTrip) throws FareBaseException
    {
        // fareContext kept, may be useless
        m_fareContext = fareContext;

        //
        // AlternateTrip
        //

        // Amount in the container
        DataList lTPriceDataList = m_currentReco.getAsDataList("LIST_TRIP_PRICE");
        // Get the first DataMap item as TPrice
        DataMap lTPriceDataMap = lTPriceDataList.getDataMapAt(0);

        // Set the Amount of the trip
        lCurrentTrip.setAmount(createAmountFromPriceDataMap(lTPriceDataMap));

        // Initial amount
        DataMap initialAmountDataMap = m_currentReco.getDataMap("INITIAL_AMOUNT");
        // INITIAL_AMOUNT is optional. Without it the trip's initial amount is not touched.
        if(initialAmountDataMap != null){
            lCurrentTrip.setInitialAmount(createAmountFromPriceDataMap(initialAmountDataMap));
        }
        // Check if we have a BuyUp for one element or for the entire Trip
        // List of Bound containing a single Bound with ItemId 65535 => Price for the entire trip
        // List of Bound containing a single Bound with ItemId myId => Price for element myId from the trip

        // Bound List
        DataList lBoundsDataList = m_currentReco.getAsDataList("LIST_BOUND");
        // Local variables used to compute the matching between the TPrice and the original Trip
        Element lCurrentElementFromNormalReco = null;

        //
        // Now onto the FlightGroups
        //
        if ((lBoundsDataList != null) && (lBoundsDataList.getElementCount() == 1))
        {
            // We have a single Bound, we take the ItemId
            // 65535 means we have a Price for the entire trip
            // otherwise, we need to build the FlightGroup used to compute the Price
            int lItemId = lBoundsDataList.getDataMapAt(0).getInteger("ITEM_ID");

            // Any other ItemId switches to single-element mode: the trip then carries only that
            // requested element. A missing or multi-entry LIST_BOUND leaves the element null,
            // which is treated like the whole trip.
            if (lItemId != 65535)
            {
                // Unique Present element
                boolean lFoundFlight = false;
                // The first requested element whose id equals the ItemId wins, and the loop stops
                // there.
                for (int lI = 0; (lFoundFlight == false) && (lI < m_tripList.getRequestedItinerary().size()); lI++)
                {
                    Element lElement = m_tripList.getRequestedItinerary().getElement(lI);
                    if (lElement.getId() == lItemId)
                    {
                        lCurrentElementFromNormalReco = lElement;
                        lFoundFlight = true;
                    }// end if current element is the one
                }// end for requestedItinerary's elements
                // A BuyUp for an element absent from the requested itinerary cannot be placed, so
                // init fails instead of building a trip with no flight group.
                if (lFoundFlight == false)
                {
                    throw new FareSystemException("Unable to match proposed BuyUp Element in current faring");
                }
            }
        }

        // Now, we create the FlightGroups and add them to the first Trip.
        addFlightGroupsToTrip(lCurrentTrip, lCurrentElementFromNormalReco);

        // FareFamily
        DataMap lFFDataMap = m_currentReco.getDataMap("FARE_FAMILY");
        // This trip-level fare family comes from the reco's top-level FARE_FAMILY. Per-segment
        // fare families are set separately on each TicketSegmentData.
        lCurrentTrip.setFareFamily(createFFCSFromFFDataMap(lFFDataMap));

        // Id
        lCurrentTrip.setId(m_currentReco.getInteger("RECOMMENDATION_ID"));
        //
        // And now Tickets
        //

        // PnrTickets
        // If we have something after the bound list , we have at least one PnrTicket to add to the first trip.
        DataList lListPNRDataList = m_currentReco.getAsDataList("LIST_PNR");

        // Filling the Itinerary and Tickets
        addTicketsAndItineraryToTrip(lCurrentTrip, lListPNRDataList, lCurrentElementFromNormalReco);

    }

    // helpers
    private Amount createAmountFromPriceDataMap(final DataMap pTPriceDataMap)
    {
        // Shared by trip, initial, PNR, traveller and bound amounts, so every price map is
        // expected to carry AMOUNT, TAX and a CURRENCY map with CODE and NAME.
        Amount lAmount = new Amount();
        // Amount (float)
        lAmount.setAmount(pTPriceDataMap.getFloat("AMOUNT"));

        // CodeDescriptor Currency
        DataMap lTPCurrencyDataMap = pTPriceDataMap.getDataMap("CURRENCY");
        CodeDescriptor lCurrency = new CodeDescriptor(lTPCurrencyDataMap.getString("CODE"));
        lCurrency.decode(lTPCurrencyDataMap.getString("NAME"));
        lAmount.setCurrencyAttribute(lCurrency);

        // Tax (float)
        lAmount.setTax(pTPriceDataMap.getFloat("TAX"));

        // Surcharges (Optional float)
        if (pTPriceDataMap.isThere("SURCHARGES"))
        {
            lAmount.setSurcharges(pTPriceDataMap.getFloat("SURCHARGES"));
        }
        else
        {
            // A missing SURCHARGES reads as 0, so surcharges are always set.
            lAmount.setSurcharges(0.00f);
        }

        // Miles
        Integer milesCost = pTPriceDataMap.getInteger("MILES_COST");
        // Miles are set only when MILES_COST is present, and otherwise left as Amount's default.
        if (milesCost != null) {
            lAmount.setMiles(MilesHelper.create(milesCost));
        }

        // BoundAmounts
        if (pTPriceDataMap.isThere("LIST_BOUND_PRICE"))
        {
            // Each bound price is parsed with this same method, so a bound price may carry its own
            // LIST_BOUND_PRICE, parsed recursively.
            DataList listBoundPrice = pTPriceDataMap
                    .getAsDataList("LIST_BOUND_PRICE");

            // Parsing of the bound price container
            Iterator boundPriceIndex = listBoundPrice.iterator();
            while (boundPriceIndex.hasNext())
            {
                DataMap boundPrice = (DataMap) boundPriceIndex.next();
                Amount boundAmount = createAmountFromPriceDataMap(boundPrice);
                lAmount.addBoundAmount(boundAmount);
            }
        }

        return lAmount;
    }

    /**
     * Copies the four fields as read, with no defaults for missing values.
     */
    private FareFamilyCS createFFCSFromFFDataMap(final DataMap lFFDataMap)
    {
        FareFamilyCS lFareFamilyCS = new FareFamilyCS();

        lFareFamilyCS.setShortName(lFFDataMap.getString("SHORT_NAME"));
        lFareFamilyCS.setHierarchicalOrder(lFFDataMap.getInteger("HIERARCHY"));
        lFareFamilyCS.setBrandName(lFFDataMap.getString("BRAND_NAME"));
        lFareFamilyCS.setColor(lFFDataMap.getString("COLOR"));

        return lFareFamilyCS;
    }

    /**
     * Gives one flight group per element: a single group in single-element mode, otherwise one per
     * requested element in itinerary order.
     */
    private void addFlightGroupsToTrip(final Trip pTrip, final Element pCurrentElementFromNormalReco)
    {
        // FlightGroups
        pTrip.createFlightGroups();

        // If we need to memorize only one element from the original itinerary
        // we will create a list containing this element.
        // If we need to keep all elements, we create one FlightGroup per element

        if (pCurrentElementFromNormalReco != null)
        {
            RecommendationFlightGroup lFlightGroup = new RecommendationFlightGroup();
            lFlightGroup.createFlightList();

            lFlightGroup.addFlight(pCurrentElementFromNormalReco);

            pTrip.addFlightGroup(lFlightGroup);
        }
        else
        {
            // From requested itinerary
            Itinerary lRequestedItinerary = m_tripList.getRequestedItinerary();

            for (int lI = 0; lI < lRequestedItinerary.size(); lI++)
            {
                Element lElement = lRequestedItinerary.getElement(lI);

                RecommendationFlightGroup lFlightGroup = new RecommendationFlightGroup();
                lFlightGroup.createFlightList();

                lFlightGroup.addFlight(lElement);

                pTrip.addFlightGroup(lFlightGroup);

            }// end for each element in requestedItinerary
        }
    }

    /**
     * Builds one PnrTickets per LIST_PNR entry and one Ticket per traveller type inside it. Each
     * Ticket gets one TicketSegmentData per segment over all its bounds. PNR and ticket amounts
     * come from the first entry of LIST_PNR_PRICE and LIST_TRAVELLER_PRICE.
     */
    private void addTicketsAndItineraryToTrip(final Trip pTrip, final DataList pListPNRDataList, final Element pCurrentElementFromNormalReco) throws FareSystemException
    {
        final String lListBoundTag = "LIST_BOUND";
        // Travellers are copied into an identity set, and each one is removed once matched. A
        // traveller can therefore be assigned to only one ticket across all PNRs and traveller
        // types. Identity is used rather than equality, so two travellers with equal fields stay
        // separate entries.
        IdentityHashSet lTravellersHashSet = new IdentityHashSet();
        // The set is built once per call, so matching is shared by every LIST_PNR entry, not reset
        // per PNR.
        Iterator lTravellerIterator = m_tripList.getTravellerGroup().iterator();
        while (lTravellerIterator.hasNext())
        {
            Traveller lTraveller = (Traveller) lTravellerIterator.next();
            lTravellersHashSet.add(lTraveller);
        }
        // LIST_PNR
        for (int lPNRIndex = 0; lPNRIndex < pListPNRDataList.getElementCount(); lPNRIndex++)
        {
            // PNR
            PnrTickets lPnrTickets = new PnrTickets();

            // Itinerary (one per LIST_PNR)
            Itinerary lTripItinerary = new Itinerary();
            lPnrTickets.setItinerary(lTripItinerary);

            // DataMap for the current PNR
            DataMap lPNRDataMap = pListPNRDataList.getDataMapAt(lPNRIndex);

            // LIST_PNR_PRICE
            DataList lListPNRPriceDataList = lPNRDataMap
                    .getAsDataList("LIST_PNR_PRICE");

            // Set the PnrAmount
            Amount lPNRAmount = createAmountFromPriceDataMap(lListPNRPriceDataList
                    .getFirstDataMap());
            lPnrTickets.setAmount(lPNRAmount);

            // LIST_TRAVELLER_TYPE to be parsed
            DataList lListTravTypeDataList = lPNRDataMap
                    .getAsDataList("LIST_TRAVELLER_TYPE");

            for (int lI = 0; lI < lListTravTypeDataList.getElementCount(); lI++)
            {

                // Ticket
                Ticket lTicket = new Ticket();

                // Ticket Segment Datas
                lTicket.createTicketSegmentDatas();

                // DataMap of the current traveller type
                DataMap lTravTypeDataMap = lListTravTypeDataList
                        .getDataMapAt(lI);

                // Setting ticket attributes
                DataList lBoundDataList = lTravTypeDataMap
                        .getAsDataList(lListBoundTag);

                // For each current bound
                for (int lJ = 0; lJ < lBoundDataList.getElementCount(); lJ++)
                {
                    // Current bound
                    DataMap lBoundDataMap = lBoundDataList.getDataMapAt(lJ);

                    // Bound DataList
                    // Segments
                    DataList lSegmentDataList = lBoundDataMap.getAsDataList("LIST_SEGMENT");
                    // Now we have the Element
                    // Attention behavior depends on the fact we recovered only one Element or the entire Element list from the previous response
                    Element lCurrentElement = null;
                    // In whole-trip mode, bound lJ is paired with requested element lJ. With
                    // bounds [B0, B1] and elements [E0, E1], B1 reads its segments from E1. This
                    // depends on both lists being in the same order.
                    if (pCurrentElementFromNormalReco == null)
                    {
                        // Take the next Element in the normal Trip
                        lCurrentElement = m_tripList.getRequestedItinerary().getElement(lJ); // trust that the bounds order is the same than the "general reco" (original itinerary)
                    }
                    else
                    {
                        // In single-element mode every bound maps to the one matched element.
                        lCurrentElement = pCurrentElementFromNormalReco;
                    }

                    // Only the first traveller type fills the itinerary
                    if (lI == 0)
                    {
                        // Every traveller type repeats the same bounds. Adding elements only on
                        // the first pass keeps one itinerary entry per bound rather than one per
                        // bound per type.
                        lTripItinerary.addElement(lCurrentElement);
                    }

                    // For each current segment
                    for (int lK = 0; lK < lSegmentDataList.getElementCount(); lK++)
                    {
                        // Current SegmentDataMap
                        DataMap lSegmentDataMap = lSegmentDataList
                                .getDataMapAt(lK);

                        int lSegmentId = lSegmentDataMap.getInteger("SEGMENT_ID");
                        // SEGMENT_ID is resolved inside the element chosen for this bound, not
                        // across the whole itinerary.
                        Segment lSegment = lCurrentElement.getSegment(lSegmentId);

                        // Create the current TicketSegmentData
                        TicketSegmentData lTicketSegmentData = new TicketSegmentData(
                                lSegment);

                        lTicketSegmentData.setRbd(lSegmentDataMap
                                .getString("RBD"));

                        DataMap lFFDataMap = lSegmentDataMap.getDataMap("FARE_FAMILY");
                        lTicketSegmentData
                                .setFareFamily(createFFCSFromFFDataMap(lFFDataMap));

                        // Add the TicketSegmentData to the current Ticket
                        lTicket.addTicketSegmentData(lTicketSegmentData);
                        
                    }// end for TicketSegmentDatas

                }// end for Bounds

                // Traveller
                DataList lTravellersDataList = lTravTypeDataMap
                        .getAsDataList("LIST_TRAVELLER");
                String lCurrentTravCode;
                Traveller lCurrentTraveller;
                for (int lJ = 0; lJ < lTravellersDataList.getElementCount(); lJ++)
                {
                    DataMap lTravellerDataMap = lTravellersDataList
                            .getDataMapAt(lJ);
                    DataMap lReqTavTypeDataMap = lTravellerDataMap
                            .getDataMap("REQUESTED_TRAVELLER_TYPE");
                    lCurrentTravCode = lReqTavTypeDataMap.getString("CODE");
                    boolean lhasInfant = lTravellerDataMap.getBoolean("HAS_INFANT");

                    Iterator lTravellerHashSetIterator = lTravellersHashSet.iterator();
                    boolean lIsTravellerFound = false;
                    // Reset for each listed traveller so a match from the previous entry is not
                    // reused.
                    lCurrentTraveller = null;

                    // The first remaining traveller of the requested type is taken. For a
                    // NonInfant the HAS_INFANT flag must also match, so an adult with an infant is
                    // not given an adult-alone slot. Other travellers match on type alone. After a
                    // removal the loop ends at once, so the iterator is not advanced again.
                    while ((lIsTravellerFound == false)
                            && (lTravellerHashSetIterator.hasNext()))
                    {
                        lCurrentTraveller = (Traveller) lTravellerHashSetIterator.next();
                        // Is it traveller we are currently looking for ?
                        if (lCurrentTraveller.getType().equals(lCurrentTravCode))
                        {
                            if (lCurrentTraveller instanceof NonInfant)
                            {
                                NonInfant lNonInfantTraveller = (NonInfant) lCurrentTraveller;
                                if (lNonInfantTraveller.hasInfant() == lhasInfant)
                                {
                                    // Found !
                                    lIsTravellerFound = true;
                                    // remove this traveller from the HashSet
                                    lTravellersHashSet.remove(lCurrentTraveller);
                                }
                            }
                            else
                            {
                                // Found !
                                lIsTravellerFound = true;
                                // remove this traveller from the HashSet
                                lTravellersHashSet.remove(lCurrentTraveller);
                            }
                        }
                    }// end while searching for the current traveller

                    // First traveller is the "Traveller representative", we set the traveller type of the ticket to his traveller type (same if multiple travellers).
                    if (lJ == 0)
                    {
                        // The ticket's traveller type is taken from the first traveller listed for
                        // this type.
                        lTicket.setTravellerTypeAttribute(lCurrentTraveller.getTypeAttribute());
                    }

                    if (lIsTravellerFound == true)
                    {
                        lTicket.addTraveler(lCurrentTraveller);
                    }
                    else
                    {
                        throw new FareSystemException("Pb in BuyUp init - traveller not found");
                    }
                }// end for travellers

                // All traveller of this type are matched, now we can set the Amount
                // LIST_TRAVELLER_PRICE,
                // Set the TravellerAmount
                // Only first element is supposed to be present
                DataMap lTravPriceDM = lTravTypeDataMap
                        .getAsDataList("LIST_TRAVELLER_PRICE").getFirstDataMap();
                Amount lTravAmount = createAmountFromPriceDataMap(lTravPriceDM);
                lTicket.setAmount(lTravAmount);

                lPnrTickets.addTicket(lTicket);

            }// end for each Traveller Type
            // Added only after all of its tickets are built.
            pTrip.addPnrTickets(lPnrTickets);

        }// end for each LIST_PNR
    }
}
