/*
 * Three JUnit tests feed an AutomaticTicketUpdateBusinessResponseImpl and then check the provider
 * contexts held by its first document/TST mapper. Two tests build Mockito mocks of access
 * responses, one for name update and one for automatic ticket update. Each reports two TSTs backed
 * by one shared TSTInfo mock with two segment references and one passenger, and is handed to
 * appendAccessResponse. The third test appends a failed document by ticket number alone. Each test
 * builds its own response object, so no state passes between them.
 */
package com.dalrotia.ocg.standard.business.farecommon.businessresponse.ticketchanger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import com.dalrotia.ocg.standard.access.implementation.ticketchanger.Passenger;
import com.dalrotia.ocg.standard.access.interfaces.ticketchanger.AutomaticTicketUpdateResponseInterface;
import com.dalrotia.ocg.standard.access.interfaces.ticketchanger.NameUpdateResponseInterface;
import com.dalrotia.ocg.standard.access.interfaces.ticketchanger.TSTInfo;
import com.dalrotia.ocg.standard.access.webservices.oneaxml.ticketchanger.air.AutomaticTicketUpdateResponseImpl;
import com.dalrotia.ocg.standard.access.webservices.oneaxml.ticketchanger.air.NameUpdateResponseImpl;

import org.junit.Test;

/**
 * Test case for ATU business response
 */
@SuppressWarnings("boxing") 
public class TestAutomaticTicketUpdateBusinessResponseImpl {

    /**
     * Tests the interaction of ATU business response with Name update response
     */
    @Test
  public void testATUBusinessResponseImplForNameUpdate() {
    //Initialize the ATU business responses
    final AutomaticTicketUpdateBusinessResponseImpl aTUBusinessResponseImpl = new AutomaticTicketUpdateBusinessResponseImpl();
    
    //Initialize the name update response mock and set expectations to return TST info
    final NameUpdateResponseInterface nameUpdateResponseImpl = mock(NameUpdateResponseImpl.class);
    // The count of two must agree with the indices stubbed below, 0 and 1; an unstubbed String
    // getter on a Mockito mock returns null.
    when(nameUpdateResponseImpl.getNumberOfTSTs()).thenReturn(2);
    // Ticket numbers are what this name-update mock supplies beyond the TST data, and the ATU mock
    // below does not stub them.
    when(nameUpdateResponseImpl.getTicketNumberAt(0)).thenReturn("AWER123");
    when(nameUpdateResponseImpl.getTicketNumberAt(1)).thenReturn("AWER124");
    final TSTInfo tSTInfo = mock(TSTInfo.class);
    when(tSTInfo.getTSTReferenceID()).thenReturn("1222");
    when(tSTInfo.getNumberOfSegmentReferences()).thenReturn(2);
    when(tSTInfo.getSegmentReference(0)).thenReturn("333");
    when(tSTInfo.getSegmentReference(1)).thenReturn("334");
    when(tSTInfo.getNumberOfPassengerReferences()).thenReturn(1);
    Passenger passenger = mock(Passenger.class);
    when(passenger.getPassengerProviderID()).thenReturn("NUI12");
    when(tSTInfo.getPassengerReference(0)).thenReturn(passenger);
    when(nameUpdateResponseImpl.getTSTInfo(0)).thenReturn(tSTInfo);
    // Both indices return the same TSTInfo, so both TSTs carry reference 1222, segments 333 and
    // 334, and passenger NUI12.
    when(nameUpdateResponseImpl.getTSTInfo(1)).thenReturn(tSTInfo);
    
    aTUBusinessResponseImpl.appendAccessResponse(nameUpdateResponseImpl);
    
    // With ticket numbers available, mapper 0 is expected to have both a TST context and a
    // document context.
    assertNotNull(aTUBusinessResponseImpl.getDocumentTSTMapper(0).getTSTProviderContext());
    assertNotNull(aTUBusinessResponseImpl.getDocumentTSTMapper(0).getDocumentProviderContext());
  }
    
    /**
     * Same TST data as the name-update test, but given as an automatic ticket update response with
     * no ticket numbers stubbed.
     */
    @Test
    public void testATUBusinessResponseImpl() {
      //Initialize the ATU business responses
      final AutomaticTicketUpdateBusinessResponseImpl aTUBusinessResponseImpl = new AutomaticTicketUpdateBusinessResponseImpl();
      
      //Initialize the ATU response mock and set expectations to return TST info
      final AutomaticTicketUpdateResponseInterface atuResponseImpl = mock(AutomaticTicketUpdateResponseImpl.class);
      when(atuResponseImpl.getNumberOfTSTs()).thenReturn(2);
      final TSTInfo tSTInfo = mock(TSTInfo.class);
      when(tSTInfo.getTSTReferenceID()).thenReturn("1222");
      when(tSTInfo.getNumberOfSegmentReferences()).thenReturn(2);
      when(tSTInfo.getSegmentReference(0)).thenReturn("333");
      when(tSTInfo.getSegmentReference(1)).thenReturn("334");
      when(tSTInfo.getNumberOfPassengerReferences()).thenReturn(1);
      Passenger passenger = mock(Passenger.class);
      when(passenger.getPassengerProviderID()).thenReturn("NUI12");
      when(tSTInfo.getPassengerReference(0)).thenReturn(passenger);
      when(atuResponseImpl.getTSTInfo(0)).thenReturn(tSTInfo);
      when(atuResponseImpl.getTSTInfo(1)).thenReturn(tSTInfo);
      
      aTUBusinessResponseImpl.appendAccessResponse(atuResponseImpl);
      
      // Unlike the name-update case, mapper 0 is expected to have no document context here, only a
      // TST context.
      assertNull(aTUBusinessResponseImpl.getDocumentTSTMapper(0).getDocumentProviderContext());
      assertNotNull(aTUBusinessResponseImpl.getDocumentTSTMapper(0).getTSTProviderContext());
      
    }
    
    /**
     * A failed document is appended by ticket number alone, without any access response or TST
     * data.
     */
    @Test
    public void testATUBusinessResponseForFailedDocument() {
        final AutomaticTicketUpdateBusinessResponseImpl aTUBusinessResponseImpl = new AutomaticTicketUpdateBusinessResponseImpl();
        
        aTUBusinessResponseImpl.appendFailedDocument("AWER123");
        
        // No TST is tied to a failed document, so its TST context is expected to be null.
        assertNull(aTUBusinessResponseImpl.getDocumentTSTMapper(0).getTSTProviderContext());
        assertNotNull(aTUBusinessResponseImpl.getDocumentTSTMapper(0).getDocumentProviderContext());
        // The document context's backend id is expected to equal the ticket number passed to
        // appendFailedDocument.
        assertEquals("AWER123", aTUBusinessResponseImpl.getDocumentTSTMapper(0).getDocumentProviderContext().getBackendId());
    }
}
