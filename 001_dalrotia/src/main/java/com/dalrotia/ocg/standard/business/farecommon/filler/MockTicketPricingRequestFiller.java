/*
 * Makes TicketPricingRequestFiller deterministic. The constructor only forwards the association
 * flag, the cabin check is off whatever that flag is, and the corporate code and fare type come
 * back as fixed strings without reading the response.
 */
package com.dalrotia.ocg.standard.business.farecommon.filler;

import com.dalrotia.ocg.standard.business.farecommon.access.TripListResponse;

/**
 * Mock class of TicketPricingRequestFiller.
 */
public class MockTicketPricingRequestFiller extends TicketPricingRequestFiller
{
    /**
     * Constructor.
     *
     * @param useNewTicketAssociation : true if the new ticket association should be used.
     */
    public MockTicketPricingRequestFiller (boolean useNewTicketAssociation)
    {
        super(useNewTicketAssociation);
    }

    @Override
    protected boolean mustCheckCabin(boolean newTicketAssociation)
    {
        return false;
    }

    @Override
    protected String getCorporateCode(TripListResponse tripListResponse)
    {
        return "PEP50";
    }

    @Override
    protected String getFareType(TripListResponse tripListResponse)
    {
        return "RP";
    }
}
