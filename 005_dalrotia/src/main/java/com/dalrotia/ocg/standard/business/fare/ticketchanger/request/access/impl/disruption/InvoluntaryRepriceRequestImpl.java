package com.dalrotia.ocg.standard.business.fare.ticketchanger.request.access.impl.disruption;

import com.dalrotia.ocg.standard.access.implementation.ticketchanger.Passenger;
import com.dalrotia.ocg.standard.access.interfaces.ticketchanger.disruption.AutomaticTicketUpdateRequestInterface;
import com.dalrotia.ocg.standard.business.fare.ticketchanger.request.AutomaticTicketUpdateBusinessRequest;
import com.dalrotia.ocg.standard.business.farecommon.entity.Document;
import com.dalrotia.ocg.standard.business.farecommon.entity.Segment;

import java.util.ArrayList;
import java.util.List;

/**
 * This class holds the AutomaticTicketUpdateRequest for an Involuntary Reprice request.
 * 
 * 
 */
public class InvoluntaryRepriceRequestImpl implements AutomaticTicketUpdateRequestInterface
{
    /**
     * PassengersList and documentNumbersList hold at most one entry each. SegmentIDsList holds
     * every segment of that one document.
     */
    private List<Passenger> passengersList;

    private List<String>    documentNumbersList;

    private List<String>    segmentIDsList;

    /**
     * This constructor is responsible for build the automatic ticket update for Involuntary Reprice request. During the request construction, we only get
     * information for a single document and the segment list of that document.
     * 
     * @param atuBusinessRequest
     *                Automatic TU business request object
     */
    public InvoluntaryRepriceRequestImpl(final AutomaticTicketUpdateBusinessRequest atuBusinessRequest)
    {
        // The lists start empty, so a null request or one without documents gives zero counts
        // instead of an exception.
        passengersList = new ArrayList<Passenger>();
        documentNumbersList = new ArrayList<String>();
        segmentIDsList = new ArrayList<String>();

        if (atuBusinessRequest != null && atuBusinessRequest.getNumberOfDocuments() > 0)
        {
            // We handle only one document
            Document document = atuBusinessRequest.getDocumentAt(0);
            // Only the first document is read. Indices other than 0 on the passenger and ticket
            // getters throw IndexOutOfBoundsException.
            Passenger pax = new Passenger();
            pax.setPassengerProviderID(document.getDocumentPassengerReferenceTatoo());
            pax.setPassengerType(document.getDocumentPassengerType());
            passengersList.add(pax);
            documentNumbersList.add(document.getDocumentNumber());

            List<Segment> segmentsList = document.getDocumentSegments();
            // A null or empty segment list leaves no selected segments.
            if (segmentsList != null && !segmentsList.isEmpty())
            {
                for (int i = 0; i < segmentsList.size(); i++)
                {
                    // Tattoos are stored unparsed, so a bad value is only detected when
                    // getSelectedSegmentNumberAt reads it.
                    segmentIDsList.add(segmentsList.get(i).getTattooNumber());
                }
            }
        }
    }

    /**
     * This method provides the number of selected segments
     * 
     * @return size of the segment list
     */
    public int getNumberOfSelectedSegments()
    {
        return segmentIDsList.size();
    }

    /**
     * This method returns segment Number identified by index passed as argument.
     * 
     * @param index
     *                of the segment for which number is asked.
     * @return the segment number of the segment specified by passed index.
     */
    public int getSelectedSegmentNumberAt(int index)
    {
        // The tattoo string is parsed on every call; null or non-decimal text throws
        // NumberFormatException.
        return Integer.parseInt(segmentIDsList.get(index));
    }

    /**
     * This method provides the number of documents contained in the list.
     * 
     * @return number of contained documents
     */
    public int getNumberOfDocuments()
    {
        return documentNumbersList == null ? 0 : documentNumbersList.size();
    }

    /**
     * This method provides the passenger type for the document referenced by the index.
     * 
     * @param index
     *                to know the document from the list for which passenger type is required.
     * @return passenger Type
     */
    public String getPaxIndicatorAt(int index)
    {
        return (passengersList.get(index)).getPassengerType();
    }

    /**
     * This method provides the ticket number of document for which interest is asked.
     * 
     * @param index
     *                of the document to know its number.
     * @return document number.
     */
    public String getTicketNumberAt(int index)
    {
        return documentNumbersList.get(index);
    }

    /**
     * This method provides the passenger tattoo for the document referenced by the index.
     * 
     * @param index
     *                to know the document from the list for which passenger tattoo is required.
     * @return passenger tattoo
     */
    public String getTicketTravellerReferenceAt(int index)
    {
        return passengersList.get(index).getPassengerProviderID();
    }

    /**
     * This method provides the ticket type for the document referenced by the index.
     * 
     * @param i
     *                to know the document from the list for which ticket type is required.
     * 
     * @return ticket type as string, always ET
     */
    public String getTicketType(int i)
    {
        // Constant for any index, including one beyond the stored document.
        return "ET";
    }

    /**
     * This method tells whether the optional RFTO option is to be included for the given passenger tattoo. This request never includes it.
     * 
     * @param paxTattoo
     *                Tattoo of the passenger
     * @return always false.
     */
    public Boolean getRTFOptionWithPassengerTattoo(Integer paxTattoo)
    {
        // Autoboxed to Boolean.FALSE; the tattoo argument is not read.
        return false;
    }
}
