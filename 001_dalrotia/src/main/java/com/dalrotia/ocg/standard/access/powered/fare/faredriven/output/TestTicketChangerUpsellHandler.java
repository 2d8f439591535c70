/*
 * Reuses the ticket-changer test flow for the upsell reply. setUp swaps in an upsell mock and a
 * TicketChangerFamilyPanelHandler, and checkResponseStructure adds a revalidation check after the
 * inherited amount checks.
 */
package com.dalrotia.ocg.standard.access.powered.fare.faredriven.output;

import com.dalrotia.ocg.standard.access.interfaces.flexpricer.MockTicketChangerUpsellResponse;

public class TestTicketChangerUpsellHandler extends TestTicketChangerCalendarHandler {

    /**
     * @see com.dalrotia.ocg.standard.access.powered.fare.faredriven.output.TestTicketChangerCalendarHandler#setUp()
     */
    public void setUp() {
        // init response
        m_response = new MockTicketChangerUpsellResponse();

        // init handler
        m_handler = new TicketChangerFamilyPanelHandler("PoweredTKTChangerFLX_ATCUpsellSearchReply");
    }

    /**
     * check response structure
     */
    protected void checkResponseStructure() {
        super.checkResponseStructure();

        // Runs after the amount checks, so an amount failure is reported first.
        checkRevalidationStatus();
    }

    /**
     * Test if revalidation status is default or not
     */
    protected void checkRevalidationStatus() {
        // The cast holds because setUp installs a MockTicketChangerUpsellResponse.
        MockTicketChangerUpsellResponse response = (MockTicketChangerUpsellResponse) m_response;
        // When the mock is not a revalidation, the flag is not checked at all.
        if (response.isRevalidation()) {
            try {

                boolean isReval = m_handler.getFunctionalResponse()
                    .recommendation[0].paxFareProduct[0].paxFareDetail.pricingTicketing.isPriceTicketingRevalidation();
                assertTrue(isReval);
            } catch (Exception ex) {
                // Any exception from walking the first recommendation and ticket, such as an empty
                // array or a null block, becomes a test failure carrying its message rather than
                // an error.
                fail("checkRevalidationStatus(): " + ex);
            }
        }
    }
}
