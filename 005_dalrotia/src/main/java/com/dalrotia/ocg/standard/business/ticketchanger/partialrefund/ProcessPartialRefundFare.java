/*
 * Prices the removal of one bound from a two-bound booked itinerary. buildRequestedItinerary first
 * checks the inherited bookedItinerary and delta fields. It then copies the booking without the
 * elements whose delta action is "D", and recomputes the sold cabins of the copy. checkItinerary
 * later requires that result to be a single bound with a future departure, and only then stores it
 * in the trip list to update. The package-private setters fill the two inherited fields, which
 * must be set before buildRequestedItinerary runs.
 */
package com.dalrotia.ocg.standard.business.ticketchanger.partialrefund;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.standard.business.fare.ticketchanger.ProcessTicketChangerFare;
import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.business.farecommon.entity.Element;
import com.dalrotia.ocg.standard.business.farecommon.entity.Itinerary;
import com.dalrotia.ocg.standard.business.farecommon.entity.Segment;
import com.dalrotia.ocg.standard.business.farecommon.entity.TripList;
import com.dalrotia.ocg.standard.business.farecommon.init.InitInterface;
import com.dalrotia.ocg.standard.business.faredriven.FareDrivenMessages;
import com.dalrotia.ocg.standard.business.ticketchanger.model.TicketChangerElement;
import com.dalrotia.ocg.standard.business.ticketchanger.partialrefund.init.TripListPartialRefundFaringInitImpl;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;

public class ProcessPartialRefundFare extends ProcessTicketChangerFare {

    private static Logger s_logger = LoggerFactory
            .getLogger(ProcessPartialRefundFare.class);

    @Override
    protected Itinerary buildRequestedItinerary(Itinerary defaultItinerary)
            throws FareBaseException {
        s_logger.info("buildRequestedItinerary(Itinerary)");

        // Both checks run before any copying, so an invalid booking or delta throws without
        // building anything.
        checkBookedItinerary(bookedItinerary);
        checkDelta(delta);

        // The copy gets a fresh element list, so removing elements leaves the booked itinerary's
        // own list untouched; kept elements are the same objects.
        Itinerary itinerary = bookedItinerary.shallowClone();
        itinerary.setElements(new ArrayList<Element>());
        Element e;
        String action = null;

        for (Iterator<Element> i = bookedItinerary.elementIterator(); i
                .hasNext();) {
            e = i.next();

            action = getActionFor(e.getItemId(), delta);

            // An element with no matching delta entry has a null action and is kept; "D" is
            // compared case-sensitively.
            if (!"D".equals(action)) {
                itinerary.addElement(e);
            }
        }
        return setSoldCabin(itinerary);
    }

    /**
     * Sets a sold cabin on each segment that has exactly one input cabin, and rolls the cabins up
     * to the element and then the itinerary. Any difference gives "M", so segments Y and C give M,
     * while Y and Y give Y. Segments with zero or several input cabins are skipped. An element
     * with no such segment has a null cabin, which after a non-null itinerary cabin also gives
     * "M".
     */
    Itinerary setSoldCabin(Itinerary itinerary) {
        String iCabin = null; // Itinerary cabin
        String eCabin; // Element cabin
        String sCabin; // Segment Cabin

        Segment s;
        for (Element e : itinerary.getElements()) {
            eCabin = null;
            for (int i = 0; i < e.getNumberOfSegments(); i++) {
                s = e.getSegment(i);
                sCabin = null;
                if (s.getNumberOfInputCabin() == 1) {
                    sCabin = s.getInputCabinAt(0).getCabin();
                    s.setSoldCabin(sCabin);
                    eCabin = mixCabins(eCabin, sCabin);
                }
            }
            iCabin = mixCabins(iCabin, eCabin);
        }
        itinerary.setSoldCabin(iCabin);
        return itinerary;
    }

    /**
     * A null aggregate adopts the item cabin, which may itself be null; a non-null aggregate
     * against a different or null item becomes "M".
     */
    private String mixCabins(String aggregateCabin, String itemCabin) {
        if (aggregateCabin == null) {
            return itemCabin;
        } else if (!aggregateCabin.equals(itemCabin)) {
            return "M";
        } else
            return aggregateCabin;
    }

    @Override
    protected void checkItinerary(TripList tripList, Itinerary itinerary)
            throws FareBaseException {
        s_logger.info("checkItinerary(TripList, Itinerary)");
        // The trip list is updated only when the check passes, because any failure throws first.
        checkPartialRefundItinerary(itinerary);
        tripList.setItineraryToUpdate(itinerary);
    }

    void checkPartialRefundItinerary(Itinerary itinerary)
            throws FareBaseException {
        if (itinerary == null || itinerary.size() == 0) {
            throw new PartialRefundFareException(
                    FareDrivenMessages.ERROR_CANNOT_REMOVE_AN_OW_ITINERARY,
                    "The resulting itinerary is empty and cannot be priced");
        } else if (itinerary.size() != 1) {
            throw new PartialRefundFareException(
                    FareDrivenMessages.ERROR_CANNOT_REMOVE_AN_OW_ITINERARY,
                    "The resulting itinerary is not an one-way trip");
        } else {
            Element e;
            for (Iterator<Element> i = itinerary.elementIterator(); i.hasNext();) {
                e = i.next();
                if (isInFuture(e)) {
                    return;
                }
            }
            // Reached when the remaining bound departs now or earlier, or has no usable departure
            // date.
            throw new PartialRefundFareException(
                    FareDrivenMessages.ERROR_CANNOT_REMOVE_A_BOUND_OF_PARTIALLY_FLOWN,
                    "The resulting itinerary must have at least one priceable bound");
        }
    }

    /**
     * Makes sure the booked itinerary is present and has two bounds.
     * 
     * @throws PartialRefundFareException
     *             , when the booked itinerary is missing or does not have two
     *             bounds.
     */
    private void checkBookedItinerary(Itinerary bookedItinerary)
            throws PartialRefundFareException {
        if (bookedItinerary == null) {
            throw new PartialRefundFareException(
                    FareDrivenMessages.ERROR_CANNOT_REMOVE_AN_OW_ITINERARY,
                    "Cannot find the itinerary to be changed");
        } else if (bookedItinerary.size() != 2) {
            throw new PartialRefundFareException(
                    FareDrivenMessages.ERROR_CANNOT_REMOVE_AN_OW_ITINERARY,
                    "Itinerary to be changed must have two bounds");
        }
    }

    private void checkDelta(List<TicketChangerElement> delta)
            throws PartialRefundFareException {
        if (delta == null || delta.isEmpty()) {
            throw new PartialRefundFareException(
                    FareDrivenMessages.ERROR_CANNOT_REMOVE_AN_OW_ITINERARY,
                    "Cannot find the changes to be performed to the itinerary");
        } else {
            String action = null;
            int nChanges = 0;
            for (TicketChangerElement e : delta) {
                action = e.getType();
                // A null type or "K", in any case, counts as no change; every other type counts,
                // so exactly one such entry must be present.
                if (action != null && !action.equalsIgnoreCase("K")) {
                    nChanges++;
                    if (!eligibleForChange(e)) {
                        throw new PartialRefundFareException(
                                FareDrivenMessages.ERROR_CANNOT_REMOVE_A_FLOWN_SEGMENT,
                                "Change requested on an itinerary element not eligible for change");
                    }
                }
            }
            if (nChanges == 0) {
                throw new PartialRefundFareException(
                        FareDrivenMessages.ERROR_CANNOT_REMOVE_A_RT_ITINERARY,
                        "At least one change must be performed");
            } else if (nChanges != 1) {
                throw new PartialRefundFareException(
                        FareDrivenMessages.ERROR_CANNOT_REMOVE_A_RT_ITINERARY,
                        "Only one bound can be removed from the itinerary");
            }
        }
    }

    private boolean isInFuture(Element e) {
        try {
            // Compares the departure date with the current time; a NullPointerException, for
            // example from a missing departure date, is treated as not in the future.
            return e.getDepartureDate().after(Calendar.getInstance().getTime());
        } catch (NullPointerException ex) {
            return false;
        }
    }

    private boolean eligibleForChange(TicketChangerElement e) {
        return true;
    }

    /**
     * Returns the type of the first delta entry whose item id matches and whose source is
     * "LIST_ITINERARY", ignoring case, or null when none matches.
     */
    private String getActionFor(int id, List<TicketChangerElement> delta) {
        for (TicketChangerElement e : delta) {
            if (e.getItemId() == id
                    && "LIST_ITINERARY".equalsIgnoreCase(e.getItemIdSource()))
                return e.getType();
        }
        return null;
    }

    void setBookedItinerary(Itinerary itinerary) {
        this.bookedItinerary = itinerary;
    }

    void setDelta(List<TicketChangerElement> list) {
        this.delta = list;
    }

    @Override
    protected InitInterface getTripListInitImpl(DataMap fareRequest) {
        // Supplies the partial-refund trip list initializer for this fare request.
        return new TripListPartialRefundFaringInitImpl(fareRequest);
    }
}
