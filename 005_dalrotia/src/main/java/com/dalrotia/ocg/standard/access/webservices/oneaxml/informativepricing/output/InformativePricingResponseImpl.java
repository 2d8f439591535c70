/*
 * Adapts informative pricing groups to PriceItineraryResponse on top of
 * PriceBookedItineraryResponseAdaptor, which receives the functional response and its traveller
 * mapper. An optional array of segment counts per element changes how the flat list of reply
 * segments is split into recommended segments; without it, the adaptor's own split applies. The
 * free text accessors read straight from the ticket image at the given index.
 */
package com.dalrotia.ocg.standard.access.webservices.oneaxml.informativepricing.output;

import com.dalrotia.ocg.standard.access.interfaces.farecommon.ticket.TicketInterface;
import com.dalrotia.ocg.standard.access.interfaces.informativepricing.InformativePricingRequestCommonInterface;
import com.dalrotia.ocg.standard.access.webservices.oneaxml.pricebookeditinerary.adaptor.PriceBookedItineraryResponseAdaptor;
import com.dalrotia.ocg.util.api.VerbHandler;

import java.math.BigDecimal;

/**
 * Exposes the pricing groups of an informative pricing reply through PriceItineraryResponse, one
 * ticket image per pricing group; a traveller's line number finds the group that names its
 * reference (tattoo) in the query. The groups are read from the functional response on each call,
 * so a filter applied to it later shows here.
 */
public class InformativePricingResponseImpl extends PriceBookedItineraryResponseAdaptor {

    private static final long serialVersionUID = 1L;

    /** The number of flight segments of each element of the priced itinerary, null if not given. */
    private int[] m_numberOfSegmentsPerElement;

    /**
     * @param request
     *            the priced request
     * @param functionalResponse
     *            the pricing groups of the reply
     * @param verbHandler
     *            the verb handler the request went through; no subsequent request is made
     */
    public InformativePricingResponseImpl(InformativePricingRequestCommonInterface request,
            InformativePricingFunctionalResponse functionalResponse, VerbHandler verbHandler) {
        super(functionalResponse, functionalResponse.getTravellers());
    }

    /**
     * @param numberOfSegmentsPerElementArray
     *            the number of flight segments of each element of the priced itinerary: the
     *            segments of the reply, in itinerary order, are split into recommended segments
     */
    @Override
    public void setNumberOfSegmentsPerElement(int[] numberOfSegmentsPerElementArray) {
        // The array is kept by reference, not copied, so later changes the caller makes to it
        // change the split too.
        m_numberOfSegmentsPerElement = numberOfSegmentsPerElementArray;
    }

    @Override
    public int getNumberOfRecommendedSegments() {
        // Null means no split was set and the adaptor's count applies; otherwise there is one
        // recommended segment per array entry.
        return m_numberOfSegmentsPerElement == null ? super.getNumberOfRecommendedSegments()
                : m_numberOfSegmentsPerElement.length;
    }

    @Override
    public int getNumberOfFlightSegments(int recommendedSegmentIndex) {
        // Once an array is set, an index past its end throws ArrayIndexOutOfBoundsException
        // instead of reaching the adaptor.
        return m_numberOfSegmentsPerElement == null ? super.getNumberOfFlightSegments(recommendedSegmentIndex)
                : m_numberOfSegmentsPerElement[recommendedSegmentIndex];
    }

    @Override
    protected int getSegmentIndex(int recommendedSegmentIndex, int flightSegmentIndex) {
        // Turns a position inside a recommended segment into a position in the flat segment list
        // by adding the counts of all earlier elements. For example, with counts {2, 3},
        // recommended segment 1 and flight segment 1 give 2 + 1 = 3. With no array, the flight
        // segment index is returned unchanged.
        int index = flightSegmentIndex;
        for (int i = 0; m_numberOfSegmentsPerElement != null && i < recommendedSegmentIndex; i++) {
            index += m_numberOfSegmentsPerElement[i];
        }
        return index;
    }

    /**
     * @return true when the reply carries no error
     */
    public boolean isSuccess() {
        return !hasMessage(2);
    }

    /**
     * @return the base fare of the first ticket image, or null
     */
    @Override
    public Double getBaseFareAmount() {
        BigDecimal amount = getPassengerBaseFareAmount(0);
        // The amount goes through doubleValue, so a base fare with more digits than a double holds
        // is rounded.
        return amount == null ? null : Double.valueOf(amount.doubleValue());
    }

    /**
     * @param ticketImageIndex
     *            the ticket image
     * @return the number of its messages, 0 for an unknown image
     */
    public int getNumberOfFreeTextMessages(int ticketImageIndex) {
        TicketInterface ticket = getTicket(ticketImageIndex);
        // A null ticket image gives 0 here, so callers can loop over the messages without first
        // checking the image.
        return ticket == null ? 0 : ticket.getNumberOfMessages();
    }

    /**
     * @param ticketImageIndex
     *            the ticket image
     * @param messageIndex
     *            the message
     * @return the text of the message
     */
    public String getFreeTextMessagesText(int ticketImageIndex, int messageIndex) {
        return getTicket(ticketImageIndex).getMessage(messageIndex);
    }

    /**
     * @param ticketImageIndex
     *            the ticket image
     * @param messageIndex
     *            the message
     * @return the type of the message, as a number
     */
    public String getFreeTextMessagesType(int ticketImageIndex, int messageIndex) {
        return String.valueOf(getTicket(ticketImageIndex).getMessageType(messageIndex));
    }

    /**
     * @return null: the reply gives no message qualifier
     */
    public String getFreeTextMessagesQualifier(int ticketImageIndex, int messageIndex) {
        return null;
    }
}
