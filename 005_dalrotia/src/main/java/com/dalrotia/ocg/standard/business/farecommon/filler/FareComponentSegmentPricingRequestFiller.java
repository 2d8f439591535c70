/*
 * Fills one FareComponentSegment from a TripListResponse, addressed by a fare component index and
 * a segment index of the response's current traveller. FareComponentPricingRequestFiller creates
 * one of these fillers per segment and calls updateFromResponse on it with a fresh segment entity.
 * The filler copies locations, airline code, an optional side trip indicator and all surcharges.
 * It leaves the segment indicator to its caller. Request filling is a final no-op.
 */
package com.dalrotia.ocg.standard.business.farecommon.filler;

import com.dalrotia.ocg.standard.access.Response;
import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.fare.request.Request;
import com.dalrotia.ocg.standard.business.fare.request.RequestFiller;
import com.dalrotia.ocg.standard.business.farecommon.access.TripListResponse;
import com.dalrotia.ocg.standard.business.farecommon.entity.Entity;
import com.dalrotia.ocg.standard.business.farecommon.entity.FareComponentSegment;
import com.dalrotia.ocg.util.log.Log;

public class FareComponentSegmentPricingRequestFiller extends RequestFiller {

    /**
     * Index of the owning fare component within the current traveller's list.
     */
    protected int m_fareComponentIndex;

    /**
     * Position of this segment within that fare component.
     */
    protected int m_segmentIndex;

    public FareComponentSegmentPricingRequestFiller(int fareComponentIndex, int segmentIndex) {
        m_fareComponentIndex = fareComponentIndex;
        m_segmentIndex = segmentIndex;
    }

    protected String getLocationFrom(TripListResponse tripListResponse) {
        return tripListResponse.getFareComponentSegmentLocationFrom(tripListResponse.getCurrentTravellerIndex(), m_fareComponentIndex, m_segmentIndex);
    }

    protected String getLocationTo(TripListResponse tripListResponse) {
        return tripListResponse.getFareComponentSegmentLocationTo(tripListResponse.getCurrentTravellerIndex(), m_fareComponentIndex, m_segmentIndex);
    }

    private String getAirlineCode(TripListResponse tripListResponse) {
        return tripListResponse.getFareComponentSegmentAirlineCode(tripListResponse.getCurrentTravellerIndex(), m_fareComponentIndex, m_segmentIndex);
    }

    private String getSurchargeAmount(TripListResponse tripListResponse, int surchargeIndex) {
        return tripListResponse.getFareComponentSegmentSurchargeAmount(tripListResponse.getCurrentTravellerIndex(), m_fareComponentIndex, m_segmentIndex, surchargeIndex);
    }

    private int getNumberOfSurchargeAmount(TripListResponse tripListResponse) {
        return tripListResponse.getNumberOfFareComponentSegmentSurcharges(tripListResponse.getCurrentTravellerIndex(), m_fareComponentIndex, m_segmentIndex);
    }

    protected String getFareComponentSegmentIndicator(TripListResponse tripListResponse) {
        return tripListResponse.getFareComponentSegmentIndicator(tripListResponse.getCurrentTravellerIndex(), m_fareComponentIndex, m_segmentIndex);
    }

    protected String getFareComponentSegmentSideTripIndicator(TripListResponse tripListResponse) {
        return tripListResponse.getFareComponentSegmentSideTripIndicator(tripListResponse.getCurrentTravellerIndex(), m_fareComponentIndex, m_segmentIndex);

    }

    /**
     * Final and empty: segment data is only ever read from the response.
     */
    public final void fillRequest(FareContext fareContext, Request request, Entity entity) {
        // No information to fill in
    }

    /**
     * The entity must be a FareComponentSegment and the response a TripListResponse; any other
     * type causes a ClassCastException.
     */
    public final void updateFromResponse(FareContext fareContext, Response response, Entity entity) {
        Log.info(this, "updateFromResponse()");
        FareComponentSegment segment = (FareComponentSegment) entity;
        TripListResponse tripListResponse = (TripListResponse) response;

        segment.setLocationFrom(getLocationFrom(tripListResponse));
        segment.setLocationTo(getLocationTo(tripListResponse));
        // The airline code is stored as the response gives it, with no decode cache lookup.
        segment.setAirlineCode(getAirlineCode(tripListResponse));
        String sideTripIndicator = getFareComponentSegmentSideTripIndicator(tripListResponse);
        // A null side trip indicator leaves the segment's current value unchanged.
        if (sideTripIndicator != null) {
            segment.setSideTripIndicator(sideTripIndicator);
        }
        // Surcharge amounts are appended in index order. The count is read again from the response
        // on every iteration, so zero surcharges adds nothing.
        for (int surchargeIndex = 0; surchargeIndex < getNumberOfSurchargeAmount(tripListResponse); surchargeIndex++) {
            segment.addSurcharge(getSurchargeAmount(tripListResponse, surchargeIndex));
        }
    }

}
