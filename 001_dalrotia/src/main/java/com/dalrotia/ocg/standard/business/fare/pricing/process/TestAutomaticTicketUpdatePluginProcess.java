/*
 * Exercises AutomaticTicketUpdatePluginProcess, built with a true flag, against Mockito mocks,
 * using PowerMock to swap in mocks where its code constructs collaborators. Both tests build one
 * object graph: a request with no top-level segments, and one pricing command whose customer
 * option holds one customer document with a ticket and two indexed segments, plus one
 * hold-for-future-use entry naming one traveller. testATUPluginProcessNU feeds this graph to
 * processRequest with a mocked builder and context. testATUPluginProcessNU2 wraps the request in a
 * mocked AutomaticTicketUpdateInput, stubs construction of CommandContext and
 * ProcessAutomaticTicketUpdate, calls process, and checks the ticket document mappers that reach
 * the output.
 */
package com.dalrotia.ocg.standard.business.fare.pricing.process;

import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import com.dalrotia.ocg.framework.sitecontext.MockSiteContext;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.objectmodel.common.CodeDescriptor;
import com.dalrotia.ocg.objectmodel.common.document.NumberedDocument;
import com.dalrotia.ocg.objectmodel.common.journey.ServiceSegmentInfo;
import com.dalrotia.ocg.objectmodel.common.traveller.Traveller;
import com.dalrotia.ocg.objectmodel.middleware.ProviderContext;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.CustomerDocument;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.CustomerFutureUse;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.PricingCommandAndOption;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.PricingCustomerOption;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.PricingOption;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.PricingPreference;
import com.dalrotia.ocg.objectmodel.middleware.service.fare.bookeditinerarypricing.PricingRequest;
import com.dalrotia.ocg.objectmodel.middleware.service.fare.ticketchanger.AutomaticTicketUpdateInput;
import com.dalrotia.ocg.objectmodel.middleware.service.fare.ticketchanger.AutomaticTicketUpdateOutput;
import com.dalrotia.ocg.standard.business.fare.ResponseBuilder;
import com.dalrotia.ocg.standard.business.fare.validation.AutomaticTicketUpdateInputValidator;
import com.dalrotia.ocg.standard.business.farecommon.businessresponse.ATUBusinessResponse;
import com.dalrotia.ocg.standard.business.farecommon.context.CommandContext;
import com.dalrotia.ocg.standard.business.farecommon.entity.Ticket;
import com.dalrotia.ocg.standard.business.farecommon.entity.TicketDocumentMapper;
import com.dalrotia.ocg.standard.business.farecommon.entity.TravellerGroup;
import com.dalrotia.ocg.standard.business.farecommon.entity.TripList;
import com.dalrotia.ocg.standard.business.middleware.command.VerbHandlerMap;
import com.dalrotia.ocg.standard.business.middleware.decode.DecodeCache;
import com.dalrotia.ocg.standard.business.middleware.response.ServiceResponse;
import com.dalrotia.ocg.standard.business.middleware.response.fare.AutomaticTicketUpdateServiceResponseImpl;
import com.dalrotia.ocg.standard.business.middleware.validation.EntityValidatorInterface;
import com.dalrotia.ocg.standard.business.pnrpricing.ticketchanger.ProcessAutomaticTicketUpdate;
import com.dalrotia.ocg.standard.util.unittesting.ExtendedTestCase;
import com.dalrotia.ocg.util.api.AmadeusVerbHandler;
import com.dalrotia.ocg.util.api.VerbHandler;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.mockito.Mockito;
import org.powermock.api.mockito.PowerMockito;
import org.powermock.core.classloader.annotations.PrepareForTest;
import org.powermock.modules.junit4.PowerMockRunner;

/**
 * PowerMockRunner with PrepareForTest is needed because PowerMockito.whenNew only replaces
 * constructor calls made from inside classes listed here. AutomaticTicketUpdatePluginProcess is
 * listed so that constructions done in its code can be stubbed, and AmadeusVerbHandler is listed
 * alongside the static getSiteParameters call used in the stubs.
 */
@RunWith(PowerMockRunner.class)
@PrepareForTest({ProcessAutomaticTicketUpdate.class, AutomaticTicketUpdateInputValidator.class,
        AutomaticTicketUpdatePluginProcess.class, AmadeusVerbHandler.class, Process.class})
public class TestAutomaticTicketUpdatePluginProcess extends ExtendedTestCase {

    // Runs processRequest on a mocked request with mocked collaborators; the trailing
    // assertTrue(true) means this test fails only if processRequest throws.
    @Test
    public void testATUPluginProcessNU() throws Exception {
        
        // The true argument is the flag that the ATUNUPluginProcess constructor below names
        // isNameUpdate.
        AutomaticTicketUpdatePluginProcess aTUPluginProcess = new AutomaticTicketUpdatePluginProcess(true);
        
        // Any getter left unstubbed on these Mockito mocks returns null, zero, false or an empty
        // collection, so only the stubbed paths carry data.
        PricingRequest request        = mock(PricingRequest.class);
        Iterator voidIterator         = mock(Iterator.class);
        // The top-level segments iterator answers hasNext false on every call, so the request
        // exposes no segments directly.
        when(request.getSegmentsIterator()).thenReturn(voidIterator);
        when(voidIterator.hasNext()).thenReturn(Boolean.valueOf(false));
        
        PricingPreference requestPreference =  mock(PricingPreference.class);
        when(request.getPricingPreference()).thenReturn(requestPreference);
        
        Iterator pricingCommandAndOptionListIterator = mock(Iterator.class);
        when(requestPreference.getPricingCommandAndOptionListIterator()).thenReturn(pricingCommandAndOptionListIterator);
        // Consecutive stubbing gives true on the first hasNext call and false on every later one,
        // because Mockito repeats the last stubbed value; the iterator therefore yields exactly
        // one PricingCommandAndOption.
        when(pricingCommandAndOptionListIterator.hasNext()).thenReturn(Boolean.valueOf(true)).thenReturn(Boolean.valueOf(false));
        
        PricingCommandAndOption priCommAndOpt = mock(PricingCommandAndOption.class);
        when(pricingCommandAndOptionListIterator.next()).thenReturn(priCommAndOpt);
        
        PricingOption priOpt = mock(PricingOption.class);
        when(priCommAndOpt.getPricingOption()).thenReturn(priOpt);
        
        PricingCustomerOption priCusOption = mock(PricingCustomerOption.class);
        when(priOpt.getPricingCustomerOption()).thenReturn(priCusOption);
        
        Iterator customerDocumentsIterator = mock(Iterator.class);
        // Same one-element pattern: next hands out a single CustomerDocument.
        when(customerDocumentsIterator.hasNext()).thenReturn(Boolean.valueOf(true)).thenReturn(Boolean.valueOf(false));
        
        CustomerDocument customerDocument = mock(CustomerDocument.class);
        
        Iterator<ServiceSegmentInfo> segmentIterator = mock(Iterator.class);
        when(segmentIterator.hasNext()).thenReturn(Boolean.valueOf(true)).thenReturn(Boolean.valueOf(true)).thenReturn(Boolean.valueOf(false));
        
        ServiceSegmentInfo segmentInfo = mock(ServiceSegmentInfo.class);
        ProviderContext providerContext = mock(ProviderContext.class);
        // The backend ids 122 and 130 tell the two segments' provider contexts apart; 122
        // reappears in the second test's assertions.
        when(providerContext.getBackendId()).thenReturn("122");
        when(segmentInfo.getProviderContext()).thenReturn(providerContext);
        
        ProviderContext providerContext2 = mock(ProviderContext.class);
        when(providerContext2.getBackendId()).thenReturn("130");
        ServiceSegmentInfo segmentInfo2 = mock(ServiceSegmentInfo.class);
        when(segmentInfo2.getProviderContext()).thenReturn(providerContext2);
        
        when(segmentIterator.next()).thenReturn(segmentInfo).thenReturn(segmentInfo2);
        
        Traveller mockedTraveller = mock(Traveller.class);
        // The document's first customer is the same Traveller mock that the traveller iterators
        // return, so every path to a traveller reaches one object.
        when(customerDocument.getCustomerAt(0)).thenReturn(mockedTraveller);
        

        NumberedDocument ticket = mock(NumberedDocument.class);
        when(ticket.getDocumentNumber()).thenReturn("AAXF");
        when(customerDocument.getTicket()).thenReturn(ticket);
        // The segment count is 2, with getSegmentAt stubbed for indexes 0 and 1; asking for any
        // other index returns null.
        when(customerDocument.getSegmentsSize()).thenReturn(Integer.valueOf(2));
        when(customerDocument.getSegmentAt(0)).thenReturn(segmentInfo);
        when(customerDocument.getSegmentAt(1)).thenReturn(segmentInfo2);
        when(customerDocumentsIterator.next()).thenReturn(customerDocument);
        when(priCusOption.getCustomerDocumentsIterator()).thenReturn(customerDocumentsIterator);
        
        CustomerFutureUse mockedCusFutureUse = mock(CustomerFutureUse.class);
        Iterator  <CustomerFutureUse>mockedIterator = mock(Iterator.class);
        Iterator <Traveller>mockedIteratorTraveller = mock(Iterator.class);
        // One hold-for-future-use entry, flagged true, that lists one traveller.
        when (priCusOption.getCustomerHoldFutureUsesSize()).thenReturn(Integer.valueOf(1));
        when (priCusOption.getCustomerHoldFutureUsesIterator()).thenReturn(mockedIterator);
        when (mockedIterator.hasNext()).thenReturn(Boolean.valueOf(true)).thenReturn(Boolean.valueOf(false));
        when (mockedIterator.next()).thenReturn(mockedCusFutureUse);
        when (mockedCusFutureUse.getHoldForFutureUse()).thenReturn(Boolean.valueOf(true));
        // getCustomersSize answers 1 on its first call and 0 on every later call, so code that
        // asks for the size twice sees the list as empty the second time.
        when (mockedCusFutureUse.getCustomersSize()).thenReturn(Integer.valueOf(1)).thenReturn(Integer.valueOf(0));
        when (mockedCusFutureUse.getCustomersIterator()).thenReturn(mockedIteratorTraveller);
        when (mockedIteratorTraveller.hasNext()).thenReturn(Boolean.valueOf(true)).thenReturn(Boolean.valueOf(false));
        when (mockedIteratorTraveller.next()).thenReturn(mockedTraveller);
        // The traveller has id 1, is not primary, has type code INF, and shares the first
        // segment's provider context with backend id 122.
        when (mockedTraveller.getId()).thenReturn(Integer.valueOf(1));
        when (mockedTraveller.getIsPrimary()).thenReturn(Boolean.valueOf(false));
        CodeDescriptor codeDescriptor = mock(CodeDescriptor.class);
        when (codeDescriptor.getCode()).thenReturn("INF");
        when (mockedTraveller.getType()).thenReturn(codeDescriptor);
        when (mockedTraveller.getProviderContext()).thenReturn(providerContext);
        
        // getTravellersIterator returns the very iterator instance already given to
        // getCustomersIterator, so both share one hasNext sequence: the first caller to iterate
        // gets the single traveller, and any later caller sees hasNext false at once.
        when (request.getTravellersIterator()).thenReturn(mockedIteratorTraveller);
        
        ResponseBuilder responseBuilder  = mock(ResponseBuilder.class);
        CommandContext commandCtx = mock(CommandContext.class);
        
        // Site parameters are stored with putParameter on a MockSiteContext instance rather than
        // stubbed on a Mockito mock.
        MockSiteContext mockSiteContext = new MockSiteContext();
        mockSiteContext.putParameter("SITE_GDS_USED", "1A");
        mockSiteContext.putParameter("SITE_CURRENCY_FORMAT_JAVA", "USD");
        
        when (commandCtx.getSiteContext()).thenReturn(mockSiteContext);
        
        VerbHandler verbHandler = mock(VerbHandler.class);

        // Mockito matches these arguments by equality, so the verb handler mock comes back only
        // when the plugin asks with the AmadeusVerbHandler simple class name and equal site
        // parameters; any other lookup returns null.
        when(commandCtx.getVerbHandler(AmadeusVerbHandler.class.getSimpleName(), AmadeusVerbHandler.getSiteParameters())).thenReturn(verbHandler);
        
        // ResponseBuilder is a bare mock, so nothing the plugin writes to it is checked.
        aTUPluginProcess.processRequest(request, responseBuilder, commandCtx);
        
        assertTrue(true);
    }
    
    // Runs the full process entry point through ATUNUPluginProcess and checks the output built
    // from the stubbed ticket document mappers.
    @Test
    public void testATUPluginProcessNU2() throws Exception {
        // setupPricingRequest must run before process, because it registers the whenNew stub for
        // ProcessAutomaticTicketUpdate and the business response that stub returns.
        PricingRequest request= setupPricingRequest();
        AutomaticTicketUpdateInput entity = mock(AutomaticTicketUpdateInput.class);
       
        // The input entity carries the name-update flag and exactly one pricing request, the one
        // built by setupPricingRequest.
        when(entity.getIsNameUpdate()).thenReturn(Boolean.valueOf(true));
        when(entity.getPricingRequestsSize()).thenReturn(Integer.valueOf(1));
        Iterator <PricingRequest> prIT = (Iterator <PricingRequest>)mock(Iterator.class);
         when(entity.getPricingRequestsIterator()).thenReturn(prIT);
         when(prIT.hasNext()).thenReturn(Boolean.valueOf(true)).thenReturn(Boolean.valueOf(false));
         when(prIT.next()).thenReturn(request);
         
         MockSiteContext mockSiteContext = new MockSiteContext();
         mockSiteContext.putParameter("SITE_GDS_USED", "1A");
         mockSiteContext.putParameter("SITE_CURRENCY_FORMAT_JAVA", "USD");
         CommandContext commandCtx = mock(CommandContext.class);
         VerbHandler verbHandler = mock(VerbHandler.class);
         
         // Same equality-matched verb handler stub as in the first test, written with fully
         // qualified class names.
         when(commandCtx.getVerbHandler(com.dalrotia.ocg.util.api.AmadeusVerbHandler.class.getSimpleName(), com.dalrotia.ocg.util.api.AmadeusVerbHandler.getSiteParameters())).thenReturn(verbHandler);
         VerbHandlerMap verbHandlermap = mock(VerbHandlerMap.class);
         when(commandCtx.getVerbHandlers()).thenReturn(verbHandlermap);
         // Any new CommandContext built from a site context, verb handler map and decode cache
         // becomes commandCtx, which supplies the verb handler map, the stubbed Amadeus verb
         // handler and the site context.
         PowerMockito.whenNew(CommandContext.class).withArguments(Mockito.any(SiteContext.class), Mockito.any(VerbHandlerMap.class), Mockito.any(DecodeCache.class)).thenReturn(commandCtx);
       
         when (commandCtx.getSiteContext()).thenReturn(mockSiteContext);
         
        AutomaticTicketUpdatePluginProcess aTUPluginProcess= new ATUNUPluginProcess(true);
        // The second argument is null. The cast to AutomaticTicketUpdateServiceResponseImpl also
        // makes the test fail with ClassCastException if a different response type comes back.
        ServiceResponse rs = (AutomaticTicketUpdateServiceResponseImpl) aTUPluginProcess.process(entity, null, mockSiteContext);
        AutomaticTicketUpdateOutput atuOutput = (AutomaticTicketUpdateOutput) rs.getOutput();
        assertNotNull(atuOutput);
        assertNotNull(atuOutput.getTicketUpdateResponseAt(0));
        // Two mappers are expected because setupPricingRequest put two into the business response
        // returned by the ProcessAutomaticTicketUpdate mock.
        assertEquals(2, atuOutput.getTicketUpdateResponseAt(0).getTicketDocumentMapperSize());
       
        assertNotNull(atuOutput.getTicketUpdateResponseAt(0).getTicketDocumentMapperAt(0).getDocument());
        assertNotNull(atuOutput.getTicketUpdateResponseAt(0).getTicketDocumentMapperAt(1).getDocument());

        // Only the first mapper was given a Ticket through setTst, and these checks expect
        // getTicket to be non-null for it and null for the second.
        assertNotNull(atuOutput.getTicketUpdateResponseAt(0).getTicketDocumentMapperAt(0).getTicket());
        assertNull(atuOutput.getTicketUpdateResponseAt(0).getTicketDocumentMapperAt(1).getTicket());
        
        // 122 is the backend id of providerContext, which was set as the first mapper's document,
        // and the expected 2 equals the passenger tattoo reference number stubbed on the traveller
        // in that mapper's ticket.
        assertEquals("122", atuOutput.getTicketUpdateResponseAt(0).getTicketDocumentMapperAt(0).getDocument().getDocumentNumber());
        assertEquals("2", atuOutput.getTicketUpdateResponseAt(0).getTicketDocumentMapperAt(0).getDocument().getTravellerProviderContext().getBackendId());
     }
    
    
    // Builds the same request graph as the first test. It then registers stubs so that
    // constructing ProcessAutomaticTicketUpdate yields a mock whose process returns two prepared
    // TicketDocumentMapper objects.
    private PricingRequest setupPricingRequest() throws Exception{
        PricingRequest request        = mock(PricingRequest.class);
        Iterator voidIterator         = mock(Iterator.class);
        when(request.getSegmentsIterator()).thenReturn(voidIterator);
        when(voidIterator.hasNext()).thenReturn(Boolean.valueOf(false));
        
        PricingPreference requestPreference =  mock(PricingPreference.class);
        when(request.getPricingPreference()).thenReturn(requestPreference);
        
        Iterator pricingCommandAndOptionListIterator = mock(Iterator.class);
        when(requestPreference.getPricingCommandAndOptionListIterator()).thenReturn(pricingCommandAndOptionListIterator);
        when(pricingCommandAndOptionListIterator.hasNext()).thenReturn(Boolean.valueOf(true)).thenReturn(Boolean.valueOf(false));
        
        PricingCommandAndOption priCommAndOpt = mock(PricingCommandAndOption.class);
        when(pricingCommandAndOptionListIterator.next()).thenReturn(priCommAndOpt);
        
        PricingOption priOpt = mock(PricingOption.class);
        when(priCommAndOpt.getPricingOption()).thenReturn(priOpt);
        
        PricingCustomerOption priCusOption = mock(PricingCustomerOption.class);
        when(priOpt.getPricingCustomerOption()).thenReturn(priCusOption);
        
        Iterator customerDocumentsIterator = mock(Iterator.class);
        when(customerDocumentsIterator.hasNext()).thenReturn(Boolean.valueOf(true)).thenReturn(Boolean.valueOf(false));
        
        CustomerDocument customerDocument = mock(CustomerDocument.class);
        
        Iterator<ServiceSegmentInfo> segmentIterator = mock(Iterator.class);
        when(segmentIterator.hasNext()).thenReturn(Boolean.valueOf(true)).thenReturn(Boolean.valueOf(true)).thenReturn(Boolean.valueOf(false));
        
        ServiceSegmentInfo segmentInfo = mock(ServiceSegmentInfo.class);
        ProviderContext providerContext = mock(ProviderContext.class);
        when(providerContext.getBackendId()).thenReturn("122");
        when(segmentInfo.getProviderContext()).thenReturn(providerContext);
        
        ProviderContext providerContext2 = mock(ProviderContext.class);
        when(providerContext2.getBackendId()).thenReturn("130");
        ServiceSegmentInfo segmentInfo2 = mock(ServiceSegmentInfo.class);
        when(segmentInfo2.getProviderContext()).thenReturn(providerContext2);
        
        when(segmentIterator.next()).thenReturn(segmentInfo).thenReturn(segmentInfo2);
        
        Traveller mockedTraveller = mock(Traveller.class);
        when(customerDocument.getCustomerAt(0)).thenReturn(mockedTraveller);
        

        NumberedDocument ticket = mock(NumberedDocument.class);
        when(ticket.getDocumentNumber()).thenReturn("AAXF");
        when(customerDocument.getTicket()).thenReturn(ticket);
        when(customerDocument.getSegmentsSize()).thenReturn(Integer.valueOf(2));
        when(customerDocument.getSegmentAt(0)).thenReturn(segmentInfo);
        when(customerDocument.getSegmentAt(1)).thenReturn(segmentInfo2);
        when(customerDocumentsIterator.next()).thenReturn(customerDocument);
        when(priCusOption.getCustomerDocumentsIterator()).thenReturn(customerDocumentsIterator);
        
        CustomerFutureUse mockedCusFutureUse = mock(CustomerFutureUse.class);
        Iterator  <CustomerFutureUse>mockedIterator = mock(Iterator.class);
        Iterator <Traveller>mockedIteratorTraveller = mock(Iterator.class);
        when (priCusOption.getCustomerHoldFutureUsesSize()).thenReturn(Integer.valueOf(1));
        when (priCusOption.getCustomerHoldFutureUsesIterator()).thenReturn(mockedIterator);
        when (mockedIterator.hasNext()).thenReturn(Boolean.valueOf(true)).thenReturn(Boolean.valueOf(false));
        when (mockedIterator.next()).thenReturn(mockedCusFutureUse);
        when (mockedCusFutureUse.getHoldForFutureUse()).thenReturn(Boolean.valueOf(true));
        when (mockedCusFutureUse.getCustomersSize()).thenReturn(Integer.valueOf(1)).thenReturn(Integer.valueOf(0));
        when (mockedCusFutureUse.getCustomersIterator()).thenReturn(mockedIteratorTraveller);
        when (mockedIteratorTraveller.hasNext()).thenReturn(Boolean.valueOf(true)).thenReturn(Boolean.valueOf(false));
        when (mockedIteratorTraveller.next()).thenReturn(mockedTraveller);
        when (mockedTraveller.getId()).thenReturn(Integer.valueOf(1));
        when (mockedTraveller.getIsPrimary()).thenReturn(Boolean.valueOf(false));
        CodeDescriptor codeDescriptor = mock(CodeDescriptor.class);
        when (codeDescriptor.getCode()).thenReturn("INF");
        when (mockedTraveller.getType()).thenReturn(codeDescriptor);
        when (mockedTraveller.getProviderContext()).thenReturn(providerContext);
        
        when (request.getTravellersIterator()).thenReturn(mockedIteratorTraveller);
        
        ProcessAutomaticTicketUpdate processATU = mock(ProcessAutomaticTicketUpdate.class);
        // whenNew intercepts no-argument construction of ProcessAutomaticTicketUpdate inside
        // prepared classes. The registration stays active for the rest of the test, which is why
        // the method needs to return only the request.
        PowerMockito.whenNew(ProcessAutomaticTicketUpdate.class).withNoArguments().thenReturn(processATU);
        ATUBusinessResponse atuBusinessResponse = mock(ATUBusinessResponse.class);
        List <TicketDocumentMapper>ticketDocMappers = new ArrayList<TicketDocumentMapper>();
        // TicketDocumentMapper and Ticket are real instances rather than mocks, so their setters
        // run instead of being stubbed.
        TicketDocumentMapper ticketDocMapper = new TicketDocumentMapper();
        TicketDocumentMapper ticketDocMapper2 = new TicketDocumentMapper();
        // The provider contexts serve as the documents: the first mapper's document has backend id
        // 122 and the second's has 130.
        ticketDocMapper.setDocument(providerContext);
        ticketDocMapper2.setDocument(providerContext2);
        Ticket tstTicket =new Ticket();
        TravellerGroup travellerGroup = mock(TravellerGroup.class);
        // The travellers list is a Mockito mock of ArrayList. get(0) is stubbed to return the
        // traveller, and its other methods answer defaults, such as size 0.
        ArrayList<com.dalrotia.ocg.standard.business.farecommon.entity.Traveller>travellers= mock(ArrayList.class);
        com.dalrotia.ocg.standard.business.farecommon.entity.Traveller traveller= mock(com.dalrotia.ocg.standard.business.farecommon.entity.Traveller.class);
        when(travellerGroup.getTravellers()).thenReturn(travellers);
       
        // travellerIterator yields the same traveller once, so code that walks the group by
        // iterator and code that reads index 0 of the list reach one object.
        Iterator travellerIterator = mock(Iterator.class);
        when(travellerIterator.hasNext()).thenReturn(Boolean.valueOf(true)).thenReturn(Boolean.valueOf(false));
        when(travellerIterator.next()).thenReturn(traveller);
        when(travellerGroup.travellerIterator()).thenReturn(travellerIterator);
       
        when(travellers.get(0)).thenReturn(traveller);
        // Tattoo reference 2 is the value the second test expects as the backend id of the first
        // document's traveller provider context.
        when(traveller.getPassengerTatooReferenceNumber()).thenReturn(Integer.valueOf(2));
        
        // Only the first mapper receives this ticket; the second mapper is left without a tst.
        tstTicket.setTravellerGroup(travellerGroup);
        ticketDocMapper.setTst(tstTicket);
        ticketDocMappers.add(ticketDocMapper);
        ticketDocMappers.add(ticketDocMapper2);

        when(atuBusinessResponse.getTicketDocumentMappers()).thenReturn(ticketDocMappers);
        // The any matchers make process return atuBusinessResponse whatever verb handler, data
        // map, trip list and site context it is called with.
        when (processATU.process( Mockito.any(VerbHandler.class), Mockito.any(DataMap.class), Mockito.any(TripList.class),
                Mockito.any(SiteContext.class))).thenReturn(atuBusinessResponse);
        return request;    
        
    }
    
    // Test subclass used by the second test so that the root validator can be replaced.
    class ATUNUPluginProcess extends AutomaticTicketUpdatePluginProcess{

        public ATUNUPluginProcess(boolean isNameUpdate) {
            super(isNameUpdate);
        }

        @Override
        protected EntityValidatorInterface getRootValidator() {
            return null;
        }
        
    }

}
