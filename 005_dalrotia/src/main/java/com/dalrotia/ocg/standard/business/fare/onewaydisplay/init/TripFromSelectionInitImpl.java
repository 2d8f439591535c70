/*
 * Builds a Trip from a selection DataMap: a fare family per bound, the trip price, and one
 * PnrTickets per PNR entry, then places the trip's travellers on tickets. init fills the trip in a
 * fixed order and ends with postInit. postInit needs the PnrTickets added first, because it reads
 * the trip's first one together with the first LIST_PNR entry. Traveller placement uses a map from
 * traveller to a Boolean. The value starts true and turns false once the traveller is put on a
 * ticket, so a matched traveller is not handed out twice.
 */
package com.dalrotia.ocg.standard.business.fare.onewaydisplay.init;

import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.business.farecommon.entity.Amount;
import com.dalrotia.ocg.standard.business.farecommon.entity.FareFamilyCS;
import com.dalrotia.ocg.standard.business.farecommon.entity.PnrTickets;
import com.dalrotia.ocg.standard.business.farecommon.entity.Ticket;
import com.dalrotia.ocg.standard.business.farecommon.entity.Traveller;
import com.dalrotia.ocg.standard.business.farecommon.entity.TravellerGroup;
import com.dalrotia.ocg.standard.business.farecommon.entity.Trip;
import com.dalrotia.ocg.standard.business.farecommon.factory.AmountComparatorFactory;
import com.dalrotia.ocg.standard.business.farecommon.init.AmountInitImpl;
import com.dalrotia.ocg.standard.business.farecommon.init.InitInterface;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.log.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class TripFromSelectionInitImpl implements InitInterface<Trip> {

    /**
     * Selection input given at construction; every key read by init and postInit (LIST_BOUND,
     * LIST_TRIP_PRICE, LIST_PNR) comes from this map.
     */
    protected DataMap m_input;

    /**
     * Constructor of TripFromSelectionInitImpl
     * 
     * @param fareInput
     *            Fare Input in DataMap
     */
    public TripFromSelectionInitImpl(final DataMap fareInput) {
        m_input = fareInput;
    }

    /**
     * Fills the trip in three stages: fare families, trip amount, then PNR tickets. Each stage is
     * skipped when its list is absent from the input; postInit then runs in every case.
     */
    @Override
    public void init(final FareContext fareContext, final Trip trip) throws FareBaseException {
        Log.info(this, "init(FareContext fareContext, Entity tripEntity)");
        final TravellerGroup travellerGroup = trip.getTravellerGroup();
        final DataList listBound = m_input.getDataList("LIST_BOUND");
        int i = 0;
        if (listBound != null) {
            final int nbOfBounds = listBound.size();
            for (i = 0; i < nbOfBounds; i++) {
                // Bounds without a FARE_FAMILY map are skipped, so the trip's fare-family list can
                // be shorter than LIST_BOUND and its positions need not match bound indexes.
                final DataMap fareFamilyDataMap = listBound.getDataMapAt(i).getDataMap("FARE_FAMILY");
                if (fareFamilyDataMap != null) {
                    final FareFamilyCS fareFamily = new FareFamilyCS();
                    fareFamily.setShortName(fareFamilyDataMap.getString("SHORT_NAME"));
                    fareFamily.setBrandName(fareFamilyDataMap.getString("BRAND_NAME"));
                    fareFamily.setHierarchicalOrder(fareFamilyDataMap.getInteger("HIERARCHY"));
                    fareFamily.setColor(fareFamilyDataMap.getString("COLOR"));
                    fareFamily.setCondition(fareFamilyDataMap.getString("CONDITIONS"));
                    trip.addBoundFareFamily(fareFamily);
                }
            }
        }
        // When LIST_TRIP_PRICE is absent, setAmount is never called on the trip.
        Amount tripAmount = null;
        final DataList listTripPrice = m_input.getDataList("LIST_TRIP_PRICE");
        if (listTripPrice != null) {
            // Only the first entry of LIST_TRIP_PRICE sets the trip amount; later entries are
            // ignored.
            final DataMap tripPrice = listTripPrice.getDataMapAt(0);
            final InitInterface<Amount> amountInitImpl = new AmountInitImpl(tripPrice);
            tripAmount = new Amount();
            tripAmount.init(amountInitImpl, fareContext);
            trip.setAmount(tripAmount);
        }

        // call PnrTicketsFromSelectionInitImpl and PnrTickets.init()
        final DataList listPnr = m_input.getDataList("LIST_PNR");
        if (listPnr != null) {
            final int nbOfPnr = listPnr.size();
            for (int pnrIndex = 0; pnrIndex < nbOfPnr; pnrIndex++) {
                final DataMap pnrDataMap = listPnr.getDataMapAt(pnrIndex);
                final InitInterface<PnrTickets> pnrTicketsInitImpl = new PnrTicketsFromSelectionInitImpl(pnrDataMap);
                final PnrTickets pnrTickets = new PnrTickets();
                // Each PnrTickets is given the trip's traveller group before its init runs, so
                // every PNR shares the same group object.
                pnrTickets.setTravellerGroup(travellerGroup);
                pnrTickets.init(pnrTicketsInitImpl, fareContext);
                trip.addPnrTickets(pnrTickets);
            }
        }
        // call post Init
        postInit(trip, fareContext);
    }

    /**
     * This method is to be called at the end of the init() call. It will
     * associate travelers with tickets.
     * 
     * @param trip
     * @param fareContext
     * @throws FareBaseException
     */
    private void postInit(final Trip trip, final FareContext fareContext) throws FareBaseException {
        final TravellerGroup travellerGroup = trip.getTravellerGroup();
        // Only the first PnrTickets receives travellers here, paired with the first LIST_PNR entry
        // read below.
        final PnrTickets pnrTickets = trip.getPnrTicketsAt(0);
        String travellerTypeCode;
        final Map travellersMap = new HashMap();
        final List listTravellers = (ArrayList) travellerGroup.getTravellers();
        Traveller traveller;
        for (final Iterator travellerIterator = listTravellers.iterator(); travellerIterator.hasNext();) {
            traveller = (Traveller) travellerIterator.next();
            // TRUE marks a traveller still free to be placed on a ticket.
            travellersMap.put(traveller, new Boolean(true));
        }
        final DataMap pnrDataMap = m_input.getDataList("LIST_PNR").getDataMapAt(0);
        final DataList listTicket = pnrDataMap.getDataList("LIST_TRAVELLER_TYPE");
        if (listTicket != null) {
            final int nbOfTickets = listTicket.size();
            for (int ticketIndex = 0; ticketIndex < nbOfTickets; ticketIndex++) {
                final DataMap ticketDataMap = listTicket.getDataMapAt(ticketIndex);
                // NUMBER is a decimal string giving how many travellers of this type share the
                // ticket; Integer.parseInt throws NumberFormatException for anything else.
                final int nbOfTravellerInTicket = Integer.parseInt(ticketDataMap.getString("NUMBER"));
                DataMap travellerType = ticketDataMap.getDataMap("TRAVELLER_TYPE");
                travellerTypeCode = travellerType.getString("CODE");
                // Only the first traveller price builds the amount that identifies the ticket.
                final DataMap travellerPriceDataMap = ticketDataMap.getDataList("LIST_TRAVELLER_PRICE").getDataMapAt(0);
                final InitInterface<Amount> amountInitImpl = new AmountInitImpl(travellerPriceDataMap);
                final Amount travellerPriceAmount = new Amount();
                travellerPriceAmount.init(amountInitImpl, fareContext);
                // The ticket is looked up by amount and traveller type code, with amounts compared
                // through the comparator chosen for this fare context.
                final Ticket ticket = pnrTickets.getTicket(travellerPriceAmount, travellerTypeCode,
                    AmountComparatorFactory.getAmountComparatorInstance(fareContext));
                // Example: for NUMBER "2", code "ADT" and travellers [ADT a, CHD b, ADT c], the
                // two passes take a then c, leaving b free for a CHD entry.
                for (int i = 0; i < nbOfTravellerInTicket; i++) {
                    traveller = getNotTaggedTraveller(travellerTypeCode, travellersMap, listTravellers);
                    ticket.addTraveler(traveller);
                }
            }
        }
    }

    /**
     * Scans travellers in list order for the first one still marked true whose getType equals the
     * code, ignoring case. It flips that traveller to FALSE so later calls pass over it.
     */
    private Traveller getNotTaggedTraveller(final String travellerTypeCode, final Map travellersMap,
        final List listTravellers) {
        boolean isNotTaggedTraveller;
        Traveller traveller;
        String travellerTypeCodeFromTraveller;
        Traveller notTaggedTraveler = null;
        for (final Iterator travellerIterator = listTravellers.iterator(); travellerIterator.hasNext();) {
            isNotTaggedTraveller = true;
            traveller = (Traveller) travellerIterator.next();
            notTaggedTraveler = traveller;
            isNotTaggedTraveller = ((Boolean) travellersMap.get(traveller)).booleanValue();
            travellerTypeCodeFromTraveller = traveller.getType();
            if (isNotTaggedTraveller && travellerTypeCode.equalsIgnoreCase(travellerTypeCodeFromTraveller)) {
                travellersMap.put(traveller, Boolean.FALSE);
                break;
            }
        }
        return notTaggedTraveler;
    }
}
