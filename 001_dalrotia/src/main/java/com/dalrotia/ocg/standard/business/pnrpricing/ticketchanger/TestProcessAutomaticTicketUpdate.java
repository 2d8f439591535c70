/*
 * Exercises ProcessAutomaticTicketUpdate.process for a name-update request, with its collaborators
 * replaced by mocks. PowerMock intercepts the static FlowSignatureConverter lookup and the
 * constructors of CommandContext and AutomaticTicketUpdateBusinessProcess, so process() receives
 * the mocks. The business process mock returns a response with one document/TST mapper. A nested
 * subclass skips trip-list initialization, so the mocked trip, PnrTickets and ticket are used as
 * configured. The test expects a response holding exactly one ticket document mapper with both its
 * document and its TST set.
 */
package com.dalrotia.ocg.standard.business.pnrpricing.ticketchanger;

import static org.mockito.Mockito.any;
import static org.mockito.Mockito.anyInt;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import com.dalrotia.ocg.framework.sitecontext.MockSiteContext;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.objectmodel.middleware.ProviderContext;
import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.fare.ticketchanger.pricingprocess.AutomaticTicketUpdateBusinessProcess;
import com.dalrotia.ocg.standard.business.fare.ticketchanger.request.AutomaticTicketUpdateBusinessRequest;
import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.business.farecommon.businessresponse.ATUBusinessResponse;
import com.dalrotia.ocg.standard.business.farecommon.businessresponse.FlowSignature;
import com.dalrotia.ocg.standard.business.farecommon.businessresponse.ticketchanger.AutomaticTicketUpdateBusinessResponse;
import com.dalrotia.ocg.standard.business.farecommon.context.CommandContext;
import com.dalrotia.ocg.standard.business.farecommon.entity.PnrTickets;
import com.dalrotia.ocg.standard.business.farecommon.entity.Ticket;
import com.dalrotia.ocg.standard.business.farecommon.entity.Trip;
import com.dalrotia.ocg.standard.business.farecommon.entity.TripList;
import com.dalrotia.ocg.standard.business.middleware.command.VerbHandlerMap;
import com.dalrotia.ocg.standard.business.middleware.decode.DecodeCache;
import com.dalrotia.ocg.standard.business.pnrpricing.ProcessPnrPricing;
import com.dalrotia.ocg.standard.util.fare.extern.FlowSignatureConverter;
import com.dalrotia.ocg.standard.util.unittesting.ExtendedTestCase;
import com.dalrotia.ocg.util.api.AmadeusVerbHandler;
import com.dalrotia.ocg.util.api.VerbHandler;
import com.dalrotia.ocg.util.dictionary.DataMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.powermock.api.mockito.PowerMockito;
import org.powermock.core.classloader.annotations.PrepareForTest;
import org.powermock.modules.junit4.PowerMockRunner;

/**
 * whenNew and mockStatic only intercept constructors and statics in classes named in
 * PrepareForTest, so ProcessAutomaticTicketUpdate must stay listed for its internal object
 * creation to be replaced.
 */
@RunWith(PowerMockRunner.class)
@PrepareForTest(
        { ProcessPnrPricing.class, AmadeusVerbHandler.class, FlowSignatureConverter.class, FlowSignature.class, Process.class, AutomaticTicketUpdateBusinessProcess.class, ProcessPnrPricing.class, ProcessAutomaticTicketUpdate.class })
public class TestProcessAutomaticTicketUpdate extends ExtendedTestCase {

    @Test
    public void testProcessForNameUpdate() throws Exception {
        PowerMockito.mockStatic(FlowSignatureConverter.class);

        PowerMockito.mockStatic(FlowSignature.class);
        FlowSignature flowSignature = mock(FlowSignature.class);
        // Any DataMap passed to fetchFlowSignature yields the same FlowSignature mock, so the test
        // does not depend on request content for that lookup.
        PowerMockito.when(FlowSignatureConverter.fetchFlowSignature((DataMap) any(DataMap.class))).thenReturn(flowSignature);
        MockSiteContext mockSiteContext = new MockSiteContext();
        mockSiteContext.putParameter("SITE_GDS_USED", "1A");
        mockSiteContext.putParameter("SITE_CURRENCY_FORMAT_JAVA",
                                     "USD");

        CommandContext commandCtx = mock(CommandContext.class);
        VerbHandler verbHandler = mock(VerbHandler.class);
        // This stub matches only a call with exactly this handler name and an equal site-parameter
        // value; any other call gets Mockito's default of null.
        when(commandCtx.getVerbHandler("AmadeusVerbHandler", AmadeusVerbHandler.getSiteParameters())).thenReturn(verbHandler);

        VerbHandlerMap verbHandlermap = mock(VerbHandlerMap.class);
        when(commandCtx.getVerbHandlers()).thenReturn(verbHandlermap);

        // Any CommandContext built from a site context, handler map and decode cache becomes
        // commandCtx, which hands back the handler map and site context stubbed here.
        PowerMockito.whenNew(CommandContext.class)
                .withArguments(any(SiteContext.class), any(VerbHandlerMap.class), any(DecodeCache.class))
                .thenReturn(commandCtx);
        when(commandCtx.getSiteContext()).thenReturn(mockSiteContext);

        DataMap automaticTicketUpdateRequest = new DataMap();
        
        // The request carries only the IS_NAME_UPDATE flag set to true, so every other key read
        // from it is absent.
        automaticTicketUpdateRequest.put("IS_NAME_UPDATE", true);

        TripList tripList = mock(TripList.class);
        Trip trip = mock(Trip.class);

        // Only index 0 is stubbed, so any other trip index returns null from the mock.
        when(tripList.getTripAt(0)).thenReturn(trip);

        PnrTickets pnrTickets = mock(PnrTickets.class);
        // One ticket here and one mapper in the response below are the setup that the final size
        // assertion of 1 relies on.
        when(pnrTickets.getNumberOfTickets()).thenReturn(1);
        Ticket ticket = mock(Ticket.class);
        when(pnrTickets.getTicketAt(0)).thenReturn(ticket);
        when(trip.getPnrTicketsAt(0)).thenReturn(pnrTickets);
        AutomaticTicketUpdateBusinessResponse atuBusinessResponseMock = mock(AutomaticTicketUpdateBusinessResponse.class);
        AutomaticTicketUpdateBusinessProcess atuBusinessProcess = mock(AutomaticTicketUpdateBusinessProcess.class);
        when(atuBusinessResponseMock.getNumberOfDocumentTSTMappers()).thenReturn(Integer.valueOf(1));
        AutomaticTicketUpdateBusinessResponse.DocumentTSTMapper documentTSTMapper = mock(AutomaticTicketUpdateBusinessResponse.DocumentTSTMapper.class);
        ProviderContext providerContext = mock(ProviderContext.class);
        when(documentTSTMapper.getDocumentProviderContext()).thenReturn(providerContext);
        // anyInt() makes every index return the same mapper, so a loop up to the mapper count of 1
        // sees that single mapper.
        when(atuBusinessResponseMock.getDocumentTSTMapper(anyInt())).thenReturn(documentTSTMapper);
        PowerMockito.when(atuBusinessProcess.processRequest(any(AutomaticTicketUpdateBusinessRequest.class), any(FareContext.class))).thenReturn(atuBusinessResponseMock);
        // The no-argument constructor is intercepted, so process() calls processRequest on
        // atuBusinessProcess and gets atuBusinessResponseMock for any request and context.
        PowerMockito.whenNew(AutomaticTicketUpdateBusinessProcess.class).withNoArguments().thenReturn(atuBusinessProcess);
        // The subclass is used instead of ProcessAutomaticTicketUpdate so that initializeTripList
        // does nothing and the mocked trip list is left unchanged.
        ProcessAutomaticTicketUpdate processAutomaticTicketUpdate = new ProcessAutomaticTicketUpdateNU();
        ATUBusinessResponse atuBusinessResponse = processAutomaticTicketUpdate.process(verbHandler,
                                                                                       automaticTicketUpdateRequest,
                                                                                       tripList,
                                                                                       mockSiteContext);
        assertNotNull(atuBusinessResponse);
        assertNotNull(atuBusinessResponse.getTicketDocumentMappers());
        assertEquals(1, atuBusinessResponse.getTicketDocumentMappers().size());

        // Both the document and the TST must be set on the single mapper, which checks that data
        // from the mocked response reached the result.
        assertNotNull(atuBusinessResponse.getTicketDocumentMappers().get(0).getDocument());
        assertNotNull(atuBusinessResponse.getTicketDocumentMappers().get(0).getTst());
    }

    /**
     * Stubs out initializeTripList().
     */
    private class ProcessAutomaticTicketUpdateNU extends ProcessAutomaticTicketUpdate {
        /**
         * The empty body skips trip-list setup from the pricing request and keeps the stubs on the
         * trip, PnrTickets and ticket mocks in effect.
         */
        @Override
        protected void initializeTripList(DataMap pricingRequest,
                                          TripList theTripList,
                                          FareContext fareContext) throws FareBaseException {
        }
    }
}
