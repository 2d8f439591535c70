/*
 * Tests the PNR itinerary-and-book pricing strategy: setUp builds a new strategy before each test
 * and tearDown drops it. The logger and requester tests use that shared instance. The two
 * doFinishPricing tests build their own strategy and drive it with Mockito mocks of the request,
 * filler, response and fare context. The first test covers the normal path: the request is
 * executed, and the filler is asked to fill it and later to update from its response, both for the
 * trip's first PnrTickets. The second test checks that a functional exception from the request
 * comes out as a FareBackendException.
 */
package com.dalrotia.ocg.standard.business.pnrpricing.command.price.strategy;

import com.dalrotia.jcp.util.unittesting.ExtendedTestCase;
import com.dalrotia.ocg.standard.access.CommandException;
import com.dalrotia.ocg.standard.access.FunctionalException;
import com.dalrotia.ocg.standard.access.Message;
import com.dalrotia.ocg.standard.access.Response;
import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.fare.FareMessages;
import com.dalrotia.ocg.standard.business.fare.MockFareContext;
import com.dalrotia.ocg.standard.business.fare.pricingprocess.BookedItineraryPricingRequester;
import com.dalrotia.ocg.standard.business.fare.pricingprocess.FareCommandsAndOptions;
import com.dalrotia.ocg.standard.business.fare.request.PriceRequest;
import com.dalrotia.ocg.standard.business.fare.request.Request;
import com.dalrotia.ocg.standard.business.fare.request.RequestFiller;
import com.dalrotia.ocg.standard.business.farecommon.FareBackendException;
import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.business.farecommon.entity.PnrTickets;
import com.dalrotia.ocg.standard.business.farecommon.entity.Trip;
import com.dalrotia.ocg.standard.business.farecommon.entity.TripList;
import com.dalrotia.ocg.standard.business.farecommon.request.CommonPricingRequest;

import org.mockito.Mockito;

public class TestPnrItineraryAndBookPricingStrategy extends ExtendedTestCase 
{

    /**
     * This is the shared instance for the logger and requester tests; the doFinishPricing tests
     * create their own strategy instead.
     */
    private PnrItineraryAndBookPricingStrategy m_instance;

    @Override
    public void setUp()
    {
        m_instance = new PnrItineraryAndBookPricingStrategy();
    }

    @Override
    public void tearDown()
    {
        m_instance = null;
    }


    /**
     * @see com.dalrotia.ocg.standard.business.pnrpricing.command.price.strategy.PnrItineraryAndBookPricingStrategy#getLogger()
     */
    public void testGetLogger()
    {
        assertNotNull(m_instance.getLogger());
    }

    /**
     * @see com.dalrotia.ocg.standard.business.pnrpricing.command.price.strategy.PnrItineraryAndBookPricingStrategy#createAirPricingRequester(com.dalrotia.ocg.standard.business.fare.FareContext, com.dalrotia.ocg.standard.business.fare.request.PriceRequest)
     */
    public void testCreateAirPricingRequester() 
    {
        // A mock fare context and a price request built from empty commands, an empty trip list
        // and false are enough to check the concrete requester type.
        CommonPricingRequest request = m_instance.createAirPricingRequester(new MockFareContext(), new PriceRequest(new FareCommandsAndOptions(), new TripList(), false));
        assertTrue(request instanceof BookedItineraryPricingRequester);
    }
    
    /**
     * @see com.dalrotia.ocg.standard.business.pnrpricing.command.price.strategy.PnrItineraryAndBookPricingStrategy#doFinishPricing
     */
    public void testFinishPricing() throws FareBaseException, CommandException 
    {    
        // One trip holding a single empty PnrTickets, so the filler calls verified below refer to
        // index 0 of that trip.
        TripList tripList = new TripList();
        Trip trip = new Trip();
        trip.addPnrTickets(new PnrTickets());
        tripList.addTrip(trip);    

        //GIVEN mocked request, filler, response and context
        Request request = Mockito.mock(Request.class);
        RequestFiller requestFiller = Mockito.mock(RequestFiller.class);
        Response response = Mockito.mock(Response.class);
        FareContext context = Mockito.mock(FareContext.class);
        
        //WHEN the service is called, some standard response object are sent
        Mockito.when(request.execute(context)).thenReturn(response);
        
        //no messages for status 2
        Message[] messages = {};
        // The response is stubbed to report an empty array of status-2 messages, so this test
        // takes the path without such messages.
        Mockito.when(response.getMessagesStatus(2)).thenReturn(messages);
        
        //WHEN the command is executed
        PnrItineraryAndBookPricingStrategy strategy = new PnrItineraryAndBookPricingStrategy();
        strategy.doFinishPricing(requestFiller, request, context, tripList);
        
        //THEN the service is called
        Mockito.verify(requestFiller).fillRequest(context, request, trip.getPnrTicketsAt(0));
        // Both verifications use the object from getPnrTicketsAt(0), so they pass only if the
        // strategy gives the filler that same PnrTickets for both the fill and the update.
        Mockito.verify(requestFiller).updateFromResponse(context, response, trip.getPnrTicketsAt(0));
    }

    /**
     * @see com.dalrotia.ocg.standard.business.pnrpricing.command.price.strategy.PnrItineraryAndBookPricingStrategy#doFinishPricing
     */
    public void testFinishPricingException_4002_9920() throws FareBaseException, CommandException 
    {    
        TripList tripList = new TripList();
        Trip trip = new Trip();
        trip.addPnrTickets(new PnrTickets());
        tripList.addTrip(trip);    

        //GIVEN that the service is called
        Request request = Mockito.mock(Request.class);
        RequestFiller requestFiller = Mockito.mock(RequestFiller.class);
        Response response = Mockito.mock(Response.class);
        FareContext context = Mockito.mock(FareContext.class);
        
        //WHEN the service is called, a functional exception is thrown
        FunctionalException ex = new FunctionalException(new Message(2, 10, "Central System error"));        
        // The message is built from 2, 10 and a text; the assertion below expects the 10 back as
        // the API sub-error code of the wrapped exception.
        Mockito.when(request.execute(context)).thenThrow(ex);

        //WHEN the command is executed
        PnrItineraryAndBookPricingStrategy strategy = new PnrItineraryAndBookPricingStrategy();
        try {
            strategy.doFinishPricing(requestFiller, request, context, tripList);
            // This line runs only when doFinishPricing returns normally. An exception of any other
            // type is not caught and also fails the test.
            this.fail("FareBackendException have been thrown");
        }
        catch(FareBackendException cex) 
        {
            //TAUTCQ error carrying the backend sub-error code
            assertEquals(new Integer(10), cex.getApiSubError().getCode());
            // The error id must be the TAUTCQ message, whatever text the backend message carried.
            assertEquals( FareMessages.ERROR_TAUTCQ,cex.getErrorId());
        }
    }

	

}
