package com.dalrotia.ocg.standard.business.fare.services.award;

import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.business.farecommon.entity.Element;
import com.dalrotia.ocg.standard.business.farecommon.entity.Itinerary;
import com.dalrotia.ocg.standard.business.farecommon.entity.MilesCostCatalog;
import com.dalrotia.ocg.standard.business.farecommon.entity.PnrTickets;
import com.dalrotia.ocg.standard.business.farecommon.entity.Trip;
import com.dalrotia.ocg.standard.business.farecommon.entity.TripList;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.TreeSet;

/**
 * Rebooking Open Connector SetterCommand: this class is invoked to
 * define elements as bounds and pass on the PNR creation date.
 * 
 */
public class RebookingOCSetterCommand extends OCSetterCommand {

    /** the date of the PNR creation. */
    private final Date m_PnrCreationDate;
    /** Only used in Rebooking with partial modification case. */
    private final boolean m_isPartialModificationRequested;
    private Element[] m_Elements;

    /**
     * Constructor for RebookingOCSetterCommand.
     * 
     * @param fareContext
     *            : the input parameter that is an entity gathering all
     *            contextual information
     * @param isPartialModificationRequested
     *            : in the case of Rebooking with partial modification, the
     *            elements to update are used.
     * @param creationDate
     *            : the date of the PnrCreation.
     */
    public RebookingOCSetterCommand(final FareContext fareContext,
            final boolean isPartialModificationRequested, final Date creationDate) {
        super(fareContext);
        m_isPartialModificationRequested = isPartialModificationRequested;
        m_PnrCreationDate = creationDate;

    }

    /**
     * @return m_PnrCreationDate
     */
    public Date getPnrCreationDate() {
        return m_PnrCreationDate;
    }

    /**
     * m_Elements is set before the facade is built because the facade constructor reads
     * getElements(). resolveRebookingItinerary also reads m_Elements, so this must run before
     * promotion codes are resolved with a null itinerary.
     */
    @Override
    protected MilesCostCatalog retrieveMilesCost(TripList tripList) throws FareBaseException {
        m_Elements = obtainElements(tripList);
        RebookingFareMilesExternalSystemFacade ocFacade = createRebookingFareOCMilesFacade(tripList);
        return ocFacade.getTripMiles();
    }

    /**
     * @return m_Elements
     */
    protected final Element[] getElements() {
        return m_Elements;
    }

    /**
     * Instantiates the Open Connector miles facade with all relevant
     * information.
     * 
     * @param tripList
     *            : the input parameter TripList
     * @return the RebookingFareMilesExternalSystemFacade
     * @throws FareBaseException
     *             the fare base exception
     */
    protected RebookingFareMilesExternalSystemFacade createRebookingFareOCMilesFacade(
            final TripList tripList) throws FareBaseException {
        RebookingFareMilesExternalSystemFacade ocFacade = new RebookingFareMilesExternalSystemFacade(
                getElements(), ocSiteParams(), tripList, obtainOfficeID(), externalIds());
        // The facade turns this date into the Calendar sent as the PNR creation date.
        ocFacade.setPnrCreationDate(m_PnrCreationDate);
        ocFacade.setMilesBreakDownValidator(MILES_BREAKDOWN_VALIDATOR);
        return ocFacade;
    }

    /**
     * Defines the elements in the case of Flights to update and only in the
     * case of Rebooking with partial modification.
     * 
     * @param tripList
     *            : the input parameter Trip List
     * @return : the elements on which the MilesOC will be called.
     */
    private Element[] obtainElements(final TripList tripList) {
        // Partial modification yields exactly one element per trip, in trip-list order. A trip
        // whose item id is among the elements to update contributes its first element; any other
        // trip contributes the element at its own position. Example: for trips T0, T1, T2 with
        // only T1 to update, the result is T0[0], T1[0], T2[2].
        List elementsToReturn;
        if (m_isPartialModificationRequested) {
            Iterator itineraryToUpdateIterator = tripList.getItineraryToUpdate()
                    .getElements().iterator();
            elementsToReturn = new ArrayList();
            Iterator tripElementIterator = tripList.getListTripElement()
                    .iterator();
            // Only membership matters, so duplicate item ids collapse to one entry. The ids must
            // be mutually comparable for the TreeSet.
            TreeSet itemIdElementSet = new TreeSet();
            int elementIndex = 0;
            while (itineraryToUpdateIterator.hasNext()) {
                Element element = (Element) itineraryToUpdateIterator.next();
                itemIdElementSet.add(element.getItemId());
                elementIndex++;
            }
            // From here the index is the trip's position in the trip list.
            elementIndex = 0;
            while (tripElementIterator.hasNext()) {
                Trip trip = (Trip) tripElementIterator.next();
                if (itemIdElementSet.contains(trip.getItemId())) {
                    elementsToReturn.add(trip.getItinerary()
                            .getElement(0));
                } else {
                    elementsToReturn.add(trip.getItinerary()
                            .getElement(elementIndex));
                }
                elementIndex++;
            }
        } else {
            // Without partial modification, all elements of the first trip's itinerary are used.
            Trip globalTrip = tripList.getFirstTrip();
            elementsToReturn = globalTrip.getItinerary()
                    .getElements();
        }
        return (Element[]) elementsToReturn
                .toArray(new Element[elementsToReturn
                        .size()]);
    }

    /**
     * Resolve promotion codes.
     * 
     * @param pnr
     *            the pnr
     * @param itinerary
     *            the itinerary
     * @param inputPromotionCodes
     *            the input promotion codes
     */
    @Override
    protected void resolvePromotionCodes(PnrTickets pnr, Itinerary itinerary,
            String[] inputPromotionCodes) {
        // Swapping a null itinerary for one built from the rebooking elements lets segment
        // promotion codes still be attached.
        super.resolvePromotionCodes(pnr, resolveRebookingItinerary(itinerary),
                inputPromotionCodes);
    }

    /**
     * Elements are added in m_Elements order. This needs retrieveMilesCost to have run first.
     */
    private Itinerary resolveRebookingItinerary(final Itinerary itinerary) {
        Itinerary resolvedItinerary;
        if (itinerary != null) {
            resolvedItinerary = itinerary;
        } else {
            resolvedItinerary = new Itinerary();
            for (int i = 0; i < m_Elements.length; i++) {
                resolvedItinerary.addElement(m_Elements[i]);
            }
        }
        return resolvedItinerary;
    }

}
