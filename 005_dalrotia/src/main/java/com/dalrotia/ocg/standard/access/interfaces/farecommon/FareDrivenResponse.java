/*
 * Exposes a fare-driven result as nested indexed getters. Recommendations hold requested segments,
 * which hold fare information entries, which hold per-passenger fare entries. Tickets hold
 * segments with fare details, break points and discount codes. Most levels have a count getter
 * that takes the parent indices, so a caller walks the data with nested loops. The two setResponse
 * overloads load the data, one from a FunctionalResponse and one with no argument. Because the
 * type is Serializable, an implementation's fields must be serializable or transient for
 * serialization to succeed.
 */
package com.dalrotia.ocg.standard.access.interfaces.farecommon;

import com.dalrotia.ocg.standard.access.powered.fare.faredriven.output.FunctionalResponse;

import java.io.Serializable;
import java.util.List;

public interface FareDrivenResponse extends CommonFareDrivenResponse,
        RecommendationItemNumberResponseElement, Serializable {

    public abstract int getNumberOfRecommendationRequestedSegments(
            int recommendationIndex);

    public abstract String getRecommendationRequestedSegmentRef(
            int recommendationIndex, int segmentIndex);

    public abstract int getNumberOfRecommendationRequestedSegmentFareInformation(
            int recommendationIndex, int requestedSegmentIndex);

    public abstract String getRecommendationRequestedSegmentAmountType(
            int recommendationIndex, int segmentIndex, int fareInfoIndex);

    /**
     * Returns a boxed Double, which can be null, unlike the int count getters.
     */
    public abstract Double getRecommendationRequestedSegmentAmount(
            int recommendationIndex, int segmentIndex, int fareInfoIndex);

    public abstract String getRecommendationRequestedSegmentCurrency(
            int recommendationIndex, int segmentIndex, int fareInfoIndex);

    public abstract int getNumberOfRecommendationRequestedSegmentPaxFareInformation(
            int recommendationIndex, int segmentIndex, int fareInformationIndex);

    public abstract String getRecommendationRequestedSegmentPaxAmountType(
            int recommendationIndex, int segmentIndex,
            int fareInformationIndex, int paxFareIndex);

    public abstract Double getRecommendationRequestedSegmentPaxAmount(
            int recommendationIndex, int segmentIndex,
            int fareInformationIndex, int paxFareIndex);

    public abstract String getRecommendationRequestedSegmentPaxCurrency(
            int recommendationIndex, int segmentIndex,
            int fareInformationIndex, int paxFareIndex);

    public abstract String getTicketSegmentBreakPoint(int ticketIndex,
            int segmentIndex, int fareDetailIndex, int breakPointIndex);

    public abstract int getNumberOfTicketFareDetails(int ticketIndex, int segmentIndex);

    public abstract String getTicketFareDetailsAmountType(int ticketIndex,
            int segmentIndex, int fareDetailIndex);

    public abstract Double getTicketFareDetailsAmount(int ticketIndex,
            int segmentIndex, int fareDetailIndex);

    public abstract void setResponse(FunctionalResponse response);

    public abstract void setResponse();

    /**
     * Returns a raw List, so elements come back as Object and must be cast by the caller.
     */
    public abstract List getValidatingCarrierList(int ticketIndex, int segmentIndex);

    /**
     * The discount index is the level just above the code index taken by
     * getTicketSegmentDiscountCode.
     */
    @Override
    public abstract int getNumberOfTicketSegmentDiscountCodes(int ticketIndex,
            int segmentIndex, int fareDetailIndex, int discountIndex);

    @Override
    public abstract String getTicketSegmentDiscountCode(int ticketIndex,
            int segmentIndex, int fareDetailIndex, int discountIndex,
            int discountCodeIndex);

    /**
     * Uses the same ticket, segment, fare detail and discount indices as the discount-code getters
     * and adds its own qualifier index.
     */
    @Override
    public abstract String getTicketSegmentFareQualifier(int ticketIndex,
            int segmentIndex, int fareDetailIndex, int discountIndex,
            int fareQualifierIndex);

}
