/*
 * Stubs the current-segment hooks of TicketSegmentDataCommonPricingRequestFiller so that they all
 * return null, except the fixed corporate code and the fare basis, which is the only hook that
 * reads the response.
 */
package com.dalrotia.ocg.standard.business.farecommon.filler;

import com.dalrotia.ocg.standard.business.farecommon.access.TripListResponse;

public class MockTicketSegmentDataCommonPricingRequestFiller
        extends TicketSegmentDataCommonPricingRequestFiller
{
    @Override
    protected String getCurrentBaggageAllowance(TripListResponse tripListResponse)
    {
        return null;
    }

    @Override
    protected String getCurrentFareBasis(TripListResponse tripListResponse)
    {
        // Always reads index 0, whatever segment is current, so a test must stub getFareBasis(0);
        // a null response throws NullPointerException here.
        return tripListResponse.getFareBasis(0);
    }

    @Override
    protected String getCurrentRbd(TripListResponse tripListResponse)
    {
        return null;
    }

    @Override
    protected String getCurrentConnexionType(TripListResponse tripListResponse)
    {
        return null;
    }

    @Override
    protected String getCurrentTicketDesignator(TripListResponse tripListResponse)
    {
        return null;
    }

    @Override
    protected String getPseudoCityCode(TripListResponse tripListResponse)
    {
        return null;
    }

    @Override
    protected String getCorporateCode(TripListResponse tripListResponse)
    {
        return "PEP50";
    }

}
