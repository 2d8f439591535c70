package com.dalrotia.ocg.standard.business.fare.ticketchanger.request.access.impl;

import com.dalrotia.ocg.standard.access.Request;
import com.dalrotia.ocg.standard.access.implementation.ticketchanger.Passenger;
import com.dalrotia.ocg.standard.access.interfaces.ticketchanger.NameUpdateRequestInterface;
import com.dalrotia.ocg.standard.business.fare.ticketchanger.request.AutomaticTicketUpdateBusinessRequest;
import com.dalrotia.ocg.standard.business.farecommon.entity.Document;
import com.dalrotia.ocg.standard.business.farecommon.entity.Segment;

import java.util.ArrayList;
import java.util.List;

/**
 * This class is used to hold the name update request.
 */
public class NameUpdateRequestImpl implements NameUpdateRequestInterface, Request
{

    private List<Passenger> passengers;

    private List<String>    documentNumbers;

    private List<String>    segmentIDs;

    /**
     * This constructor is responsible for build the name update request
     * 
     * @param automaticTUbusinessRequest
     *                product holding information on passengers, tickets, and segments
     */
    public NameUpdateRequestImpl(AutomaticTicketUpdateBusinessRequest automaticTUbusinessRequest)
    {
        // The lists start empty, so a null request or one with no documents gives zero documents
        // and zero segments instead of failing.
        passengers = new ArrayList<Passenger>();
        documentNumbers = new ArrayList<String>();
        segmentIDs = new ArrayList<String>();
        if (automaticTUbusinessRequest != null && automaticTUbusinessRequest.getNumberOfDocuments() > 0)
        {
            // we handled only one document
            Document document = automaticTUbusinessRequest.getDocumentAt(0);
            // Only the document at index 0 is read and later documents are dropped. The passenger
            // and ticket getters therefore accept only index 0 and throw IndexOutOfBoundsException
            // for any other index.
            Passenger passenger = new Passenger();
            passenger.setPassengerProviderID(document.getDocumentPassengerReferenceTatoo());
            passenger.setPassengerType(document.getDocumentPassengerType());
            passengers.add(passenger);
            documentNumbers.add(document.getDocumentNumber());
            List<Segment> segments = document.getDocumentSegments();
            // A null or empty segment list leaves segmentIDs empty, so getNumberOfSelectedSegments
            // returns 0.
            if (segments != null && !segments.isEmpty())
            {
                for (int i = 0; i < segments.size(); i++)
                {
                    segmentIDs.add(segments.get(i).getTattooNumber());
                }
            }
        }
    }

    /**
     * This abstract method provides the number of selected segments.
     * 
     * @return number of selected segments
     */
    @Override
    public int getNumberOfSelectedSegments()
    {
        return segmentIDs.size();
    }

    /**
     * This abstract method returns segment Number identified by index passed as argument.
     * 
     * @param index
     *                of the segment for which number is asked.
     * @return the segment number of the segment specified by passed index.
     */
    @Override
    public int getSelectedSegmentNumberAt(int index)
    {
        // Segment tattoos are stored as strings and parsed on each call. A null or non-decimal
        // tattoo throws NumberFormatException here, not at construction.
        return Integer.parseInt(segmentIDs.get(index));
    }

    /**
     * This interface provides the number of documents contained in the class
     * 
     * @return number of contained documents
     **/
    @Override
    public int getNumberOfDocuments()
    {
        return documentNumbers == null ? 0 : documentNumbers.size();
    }

    /**
     * This interface provides the passenger type for the document referenced by the index.
     * 
     * @param index
     *                to know the document from the list for which passenger type is required.
     * @return passenger Type
     */
    @Override
    public String getPaxIndicatorAt(int index)
    {
        return (passengers.get(index)).getPassengerType();
    }

    /**
     * This interface provides the ticket number of document for which interest is asked.
     * 
     * @param index
     *                of the document to know its number.
     * @return document number.
     */
    @Override
    public String getTicketNumberAt(int index)
    {
        return documentNumbers.get(index);
    }

    /**
     * This interface provides the passenger tatoo for the document referenced by the index.
     * 
     * @param index
     *                to know the document from the list for which passenger tatoo is required.
     * @return passenger tatoo
     */
    @Override
    public String getTicketTravellerReferenceAt(int index)
    {
        return passengers.get(index).getPassengerProviderID();
    }

    /**
     * This interface provides the ticket type for the document referenced by the index.
     * 
     * @param index
     *                to know the document from the list for which ticket type is required.
     * 
     * @return ticket type as string, always ET
     */
    @Override
    public String getTicketType(int index)
    {
        // Constant for every index, even one beyond the single stored document.
        return "ET";
    }

    /**
     * This method tells whether the optional RFTO option is to be included for the given passenger tattoo. This request never includes it.
     * 
     * @param passengerTattoo
     *                Tattoo of the passenger
     * @return always false.
     **/
    public Boolean getRTFOptionWithPassengerTattoo(Integer passengerTattoo)
    {
        // Constant answer; the tattoo argument is never read.
        return Boolean.FALSE;
    }
}
