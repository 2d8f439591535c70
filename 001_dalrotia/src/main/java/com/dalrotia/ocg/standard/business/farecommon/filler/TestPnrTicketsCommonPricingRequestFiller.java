/*
 * Expects findAndUpdateTicketInPreinitializedEntity to throw NoPriceMatchingException when a
 * PnrTickets that already holds flex ADT and CHD tickets is matched against fare amounts for an
 * ADT and a CHD traveller. The filler is an anonymous subclass whose current traveller type is
 * always null. The FareContext is a Mockito mock that answers only the flow signature, site
 * context and settings. The test passes if either call throws; if the first one does, the second
 * never runs.
 */
package com.dalrotia.ocg.standard.business.farecommon.filler;

import com.dalrotia.ocg.framework.sitecontext.MockSiteContext;
import com.dalrotia.ocg.standard.access.FunctionalException;
import com.dalrotia.ocg.standard.access.Response;
import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.fare.onewaydisplay.NoPriceMatchingException;
import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.business.farecommon.Settings;
import com.dalrotia.ocg.standard.business.farecommon.access.MockTripListResponse;
import com.dalrotia.ocg.standard.business.farecommon.access.TripListResponse;
import com.dalrotia.ocg.standard.business.farecommon.businessresponse.FlowSignature;
import com.dalrotia.ocg.standard.business.farecommon.entity.Amount;
import com.dalrotia.ocg.standard.business.farecommon.entity.CodeDescriptor;
import com.dalrotia.ocg.standard.business.farecommon.entity.NonInfant;
import com.dalrotia.ocg.standard.business.farecommon.entity.PnrTickets;
import com.dalrotia.ocg.standard.business.farecommon.entity.Ticket;
import com.dalrotia.ocg.standard.business.farecommon.entity.Traveller;

import org.junit.Test;
import org.mockito.Mockito;

/**
 * Test the class PnrTicketsCommonPricingRequestFiller.
 */
public class TestPnrTicketsCommonPricingRequestFiller
{
    /**
     * Test findAndUpdateTicketInPreinitializedEntity method.
     *
     * @throws FareBaseException
     * @throws FunctionalException
     * @throws NoPriceMatchingException
     */
    @Test(expected = NoPriceMatchingException.class)
    public void testFindAndUpdateTicketInPreinitializedEntity() throws NoPriceMatchingException,
            FareBaseException, FunctionalException
    {
        PnrTicketsCommonPricingRequestFiller filler = new PnrTicketsCommonPricingRequestFiller(true)
        {
            @Override
            protected String getCurrentTravellerType(TripListResponse tripListResponse)
            {
                return null;
            }
        };
        Response response = new MockTripListResponse();

        // The ADT fare amount (40, 10) differs from the flex ADT ticket (80, 20) but equals the
        // flex CHD one, as does the CHD fare amount.
        Amount flexADTAmount = new Amount(80, 20, false);
        Amount flexCHDAmount = new Amount(40, 10, false);
        Amount fareADTAmount = new Amount(40, 10, false);
        Amount fareCHDAmount = new Amount(40, 10, false);
        Traveller aDTTraveller = new NonInfant();
        aDTTraveller.setType("ADT");
        Traveller cHDTraveller = new NonInfant();
        cHDTraveller.setType("CHD");

        FareContext fareContext = Mockito.mock(FareContext.class);
        FlowSignature flowSignature = new FlowSignature();
        // Only the one-way display feature is added to the flow signature that the context
        // returns.
        flowSignature.addFeature(FlowSignature.FEATURE_ONE_WAY_DISPLAY);
        Mockito.when(fareContext.getFlowSignature()).thenReturn(flowSignature);
        Mockito.when(fareContext.getSiteContext()).thenReturn(new MockSiteContext());
        // Any other getter on the mocked context returns null.
        Mockito.when(fareContext.settings()).thenReturn(new Settings());

        PnrTickets pnrTickets = new PnrTickets();

        // Each ticket is built with a CodeDescriptor holding the same type string, ADT or CHD,
        // that the matching traveller gets.
        Ticket flexADTTicket = new Ticket(flexADTAmount, new CodeDescriptor("ADT"));
        pnrTickets.addTicket(flexADTTicket);

        Ticket flexCHDTicket = new Ticket(flexCHDAmount, new CodeDescriptor("CHD"));
        pnrTickets.addTicket(flexCHDTicket);

        // The filler is passed both as the receiver and as an argument, and the same pnrTickets
        // and response are used for both travellers.
        filler.findAndUpdateTicketInPreinitializedEntity(
                pnrTickets, aDTTraveller, response, fareADTAmount, filler, fareContext);
        filler.findAndUpdateTicketInPreinitializedEntity(
                pnrTickets, cHDTraveller, response, fareCHDAmount, filler, fareContext);

    }
}
