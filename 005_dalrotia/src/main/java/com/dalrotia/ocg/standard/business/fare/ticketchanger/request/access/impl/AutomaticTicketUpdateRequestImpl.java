package com.dalrotia.ocg.standard.business.fare.ticketchanger.request.access.impl;

import com.dalrotia.ocg.standard.access.Request;
import com.dalrotia.ocg.standard.access.interfaces.farecommon.DiscountsRequestElement;
import com.dalrotia.ocg.standard.access.interfaces.farecommon.request.impl.DiscountsRequestImpl;
import com.dalrotia.ocg.standard.access.interfaces.farecommon.requestedsegment.RequestedSegmentRequestElement;
import com.dalrotia.ocg.standard.access.interfaces.farecommon.requestedsegment.impl.RequestedSegmentRequestImpl;
import com.dalrotia.ocg.standard.access.interfaces.ticketchanger.AutomaticTicketUpdateRequestInterface;
import com.dalrotia.ocg.standard.access.interfaces.ticketchanger.TicketDocumentListRequestInterface;
import com.dalrotia.ocg.standard.business.fare.ticketchanger.request.AutomaticTicketUpdateBusinessRequest;

/**
 * This class represents the request for the automatic ticket update that the business layer needs to pass to the access layer.
 * 
 */

public class AutomaticTicketUpdateRequestImpl implements AutomaticTicketUpdateRequestInterface, Request
{

    /**
     * Every getter below forwards to one of these three delegates, which are all built from the
     * same business request and so describe the same documents.
     */
    TicketDocumentListRequestInterface ticketDocumentListRequest;
    DiscountsRequestElement            discountsRequest;
    RequestedSegmentRequestElement     requestedSegmentRequest;

    /**
     * Constructor of the ticket list request.
     * 
     * @param businessRequest
     *                the business object that is needed to extract the list attributes on the ticket document list request.
     */
    public AutomaticTicketUpdateRequestImpl(AutomaticTicketUpdateBusinessRequest businessRequest)
    {
        // The business request must not be null, because TicketDocumentListRequestImpl reads its
        // document count straight away and would throw NullPointerException.
        ticketDocumentListRequest = new TicketDocumentListRequestImpl(businessRequest);
        discountsRequest = new DiscountsRequestImpl(businessRequest);
        requestedSegmentRequest = new RequestedSegmentRequestImpl(businessRequest);
    }

    /**
     * This method returns the discount at specified index.
     * 
     * @param index
     *                - of the discount to be returned
     * @return the discount identified by index given as input.
     */
    @Override
    public String getDiscountAt(int index)
    {
        // Valid indices and out-of-range behaviour are whatever the discounts delegate defines.
        return discountsRequest.getDiscountAt(index);
    }

    /**
     * This method returns the number of discounts in this request.
     * 
     * @return number of discounts in the request.
     */
    @Override
    public int getNumberOfDiscounts()
    {
        return discountsRequest.getNumberOfDiscounts();
    }

    /**
     * This abstract method provides the number of selected segments.
     * 
     * @return number of selected segments
     */
    @Override
    public int getNumberOfSelectedSegments()
    {
        return requestedSegmentRequest.getNumberOfSelectedSegments();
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
        // The meaning of the index and the parsing of segment numbers are left to
        // RequestedSegmentRequestImpl.
        return requestedSegmentRequest.getSelectedSegmentNumberAt(index);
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
        // Coupon indices run over one flat list built from the coupons of every ticket document in
        // turn. They are not document indices, so index 0 is the first kept coupon of the first
        // ticket document.
        return ticketDocumentListRequest.getCouponNumber(index);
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
        return ticketDocumentListRequest.getNumberOfCoupons();
    }

    /**
     * This interface provides the number of documents contained in the class
     * 
     * @return number of contained documents
     **/
    @Override
    public int getNumberOfDocuments()
    {
        // All documents are counted here, while coupons come only from TicketDocument instances.
        // This count and getNumberOfCoupons can therefore differ in either direction.
        return ticketDocumentListRequest.getNumberOfDocuments();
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
        return ticketDocumentListRequest.getPaxIndicatorAt(index);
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
        return ticketDocumentListRequest.getTicketNumberAt(index);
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
        return ticketDocumentListRequest.getTicketTravellerReferenceAt(index);
    }

    /**
     * This interface provides the ticket type for the document referenced by the index.
     * 
     * @param index
     *                to know the document from the list for which ticket type is required.
     * 
     * @return ticket type
     */
    @Override
    public String getTicketType(int index)
    {
        // The delegate ignores the index and always answers "ET".
        return ticketDocumentListRequest.getTicketType(index);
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
