/*
 * Assembles a PNRCreateRQ request. Travelers and other elements, and flights under Itinerary, are
 * appended inside CompletePNRElements, while the end of transaction goes at the top level.
 * getSubDataMap creates the nested maps on first use, so the add methods may be called in any
 * order, and whichever runs first creates CompletePNRElements.
 */
package com.dalrotia.jcp.standard.access.mgds.pnr.create;

import com.dalrotia.jcp.standard.access.mgds.pnr.air.Flight;
import com.dalrotia.ocg.standard.access.mgds.util.RequestDataMap;
import com.dalrotia.ocg.util.api.VerbHandler;
import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * The PNRCreateRQ request: the elements of the PNR to create (CompletePNRElements: travelers and
 * the flights of the itinerary) and the end of the transaction.
 */
public class PNRCreateRQ extends RequestDataMap
{
    private static final String PNR_CREATE_RQ = "PNRCreateRQ";
    private static final String COMPLETE_PNR_ELEMENTS = "CompletePNRElements";
    private static final String ITINERARY = "Itinerary";
    private static final String FLIGHT = "Flight";
    private static final String END_TRANSACTION = "EndTransaction";

    /**
     * An empty request.
     */
    public PNRCreateRQ()
    {
        super(PNR_CREATE_RQ);
    }

    /**
     * Adds an element (a Traveler for example) to the CompletePNRElements, after the elements of
     * the same name already added; its attributes go with it.
     * @param element the element
     */
    public void addCompletePNRElements(RequestDataMap element)
    {
        // The element is stored under its own root node name, so a Traveler lands inside
        // CompletePNRElements under the name Traveler.
        getSubDataMap(m_query, COMPLETE_PNR_ELEMENTS).add(element.getRootNodeName(), element.getDataMap());
    }

    /**
     * Adds a flight to the itinerary of the CompletePNRElements, after the flights already added;
     * its attributes go with it.
     * @param flight the flight
     */
    public void addCompletePNRElementsItinerary(Flight flight)
    {
        // Both levels go through getSubDataMap, so the first flight creates CompletePNRElements
        // and Itinerary when nothing was added before, and later flights reuse them.
        DataMap itinerary = getSubDataMap(getSubDataMap(m_query, COMPLETE_PNR_ELEMENTS), ITINERARY);
        itinerary.add(FLIGHT, flight.getDataMap());
    }

    /**
     * Sets how the transaction ends.
     * @param endTransaction the end of the transaction
     */
    public void addEndTransaction(EndTransaction endTransaction)
    {
        m_query.put(END_TRANSACTION, endTransaction.getDataMap());
    }

    /**
     * Returns the child map under tag, and creates and attaches an empty one when it is absent, so
     * repeated calls share one child instead of making siblings.
     */
    private static DataMap getSubDataMap(DataMap parent, String tag)
    {
        DataMap child = parent.getDataMap(tag);
        if (child == null)
        {
            child = VerbHandler.buildDataMap();
            parent.put(tag, child);
        }
        return child;
    }
}
