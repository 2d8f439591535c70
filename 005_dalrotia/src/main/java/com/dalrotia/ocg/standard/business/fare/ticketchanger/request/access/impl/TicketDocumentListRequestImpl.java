package com.dalrotia.ocg.standard.business.fare.ticketchanger.request.access.impl;

import com.dalrotia.ocg.standard.access.implementation.ticketchanger.Passenger;
import com.dalrotia.ocg.standard.access.interfaces.ticketchanger.TicketDocumentListRequestInterface;
import com.dalrotia.ocg.standard.business.farecommon.entity.Coupon;
import com.dalrotia.ocg.standard.business.farecommon.entity.Document;
import com.dalrotia.ocg.standard.business.farecommon.entity.TicketDocument;
import com.dalrotia.ocg.standard.business.farecommon.entityinterface.DocumentList;

import java.util.LinkedList;
import java.util.List;

/**
 * This class is used to hold the ticket document list
 * 
 */

public class TicketDocumentListRequestImpl implements TicketDocumentListRequestInterface
{
    /**
     * Passengers and documentNumbers gain one entry per document in the same step, so one index
     * names the same document in both. CouponIDs is a separate flat list.
     */
    List<Passenger> passengers;

    List<String>    documentNumbers;

    List<String>    couponIDs;

    /**
     * Constructor of the ticket list request.
     * 
     * @param businessRequest
     *                the business object that is needed to extract the ticket document list attributes.
     */
    public TicketDocumentListRequestImpl(DocumentList businessRequest)
    {
        // The request must not be null; its document count is read before anything else.
        int numDocs = businessRequest.getNumberOfDocuments();
        // initializing
        passengers = new LinkedList<Passenger>();
        // LinkedList.get walks from one end, so each indexed getter costs time linear in the
        // index.
        documentNumbers = new LinkedList<String>();
        couponIDs = new LinkedList<String>();

        // getting passengers, documents, and coupons
        for (int i = 0; i < numDocs; i++)
        {
            Document document = businessRequest.getDocumentAt(i);
            Passenger passenger = new Passenger();
            passenger.setPassengerProviderID(document.getDocumentPassengerReferenceTatoo());
            passenger.setPassengerType(document.getDocumentPassengerType());
            passengers.add(passenger);
            documentNumbers.add(document.getDocumentNumber());
            // Only TicketDocument instances add coupons. Other documents still add a passenger and
            // a document number.
            if (document instanceof TicketDocument)
            {
                TicketDocument ticketDocument = (TicketDocument) document;
                int numCoupons = ticketDocument.getNumberOfCoupons();
                for (int j = 0; j < numCoupons; j++)
                {
                    Coupon cpn = ticketDocument.getCouponAt(j);
                    String cpnID = cpn.getDocumentNumber();
                    // Coupons with a null document number are skipped, which shifts later indices.
                    // For example, coupons [A, null, C] give couponIDs [A, C], so index 1 returns
                    // C and the count is 2.
                    if (cpnID != null)
                    {
                        couponIDs.add(cpnID);
                    }
                }
            }
        }
    }

    /**
     * This method returns the coupon number at the given index
     * 
     * @param index
     *                Index of coupon number to be returned
     * @return Coupon number
     * 
     **/
    @Override
    public String getCouponNumber(int index)
    {
        // The index must lie in 0 to getNumberOfCoupons() - 1, otherwise IndexOutOfBoundsException
        // is thrown.
        return couponIDs.get(index);
    }

    /**
     * This method returns the number of coupons passed in request
     * 
     * @return Number of coupons
     * 
     **/
    @Override
    public int getNumberOfCoupons()
    {
        return couponIDs.size();
    }

    /**
     * This interface provides the number of documents contained in the class
     * 
     * @return number of contained documents
     **/
    @Override
    public int getNumberOfDocuments()
    {
        return documentNumbers.size();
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
        Passenger pax = passengers.get(index);
        return pax.getPassengerType();
    }

    /**
     * This interface provides the document number for which interest is asked.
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
        Passenger pax = passengers.get(index);
        return pax.getPassengerProviderID();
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
        return Boolean.FALSE;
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
        // Constant for every index; the document's real type is not consulted.
        return "ET";
    }
}
