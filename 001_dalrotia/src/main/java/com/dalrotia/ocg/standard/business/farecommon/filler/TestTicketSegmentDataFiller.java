/*
 * Tests how the singleton ticket segment data filler copies the fare family from a Mockito
 * FlightSegment. setUp puts the fare context in flex pricer flow and stubs every read getter of
 * the flight segment to return null. The single test fills the same TicketSegmentData twice. The
 * first time it expects a null fare family name, and after getFareFamily is restubbed to "PRO" it
 * expects "PRO".
 */
package com.dalrotia.ocg.standard.business.farecommon.filler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import com.dalrotia.ocg.standard.access.cryptic.fare.parser.FlightSegment;
import com.dalrotia.ocg.standard.business.fare.MockFareContext;
import com.dalrotia.ocg.standard.business.farecommon.Settings;
import com.dalrotia.ocg.standard.business.farecommon.businessresponse.FlowSignature;
import com.dalrotia.ocg.standard.business.farecommon.entity.TicketSegmentData;

import org.junit.Before;
import org.junit.Test;

public class TestTicketSegmentDataFiller {

    private MockFareContext            m_mockFareContext;
    private FlightSegment              m_accessFlightSegment;


    @Before
    public void setUp() throws Exception {
        // For flex pricer filling
        this.m_mockFareContext = new MockFareContext(); 
        this.m_mockFareContext.setFlowSignature(new FlowSignature());
        this.m_mockFareContext.setSettings(new Settings());
        this.m_mockFareContext.settings().setFlexPricerFlow(true);
        
       m_accessFlightSegment = mock(FlightSegment.class);
       // Each getter is stubbed to null so the first fill runs against a segment with no data at
       // all.
       when(m_accessFlightSegment.getFareBasis()).thenReturn(null);
       when(m_accessFlightSegment.getClassOfService()).thenReturn(null);
       when(m_accessFlightSegment.getNVB()).thenReturn(null);
       when(m_accessFlightSegment.getNvbDate()).thenReturn(null);
       when(m_accessFlightSegment.getNVA()).thenReturn(null);
       when(m_accessFlightSegment.getNvaDate()).thenReturn(null);
       when(m_accessFlightSegment.getBaggageAllowance()).thenReturn(null);
       when(m_accessFlightSegment.getIndicator()).thenReturn(null);
       when(m_accessFlightSegment.getFareFamily()).thenReturn(null);
       
    }

    @Test
    public void testFareFamilly(){
        TicketSegmentData ticketSegmentData = new TicketSegmentData();
        TicketSegmentDataFiller.getInstance().fillTicketSegmentData(ticketSegmentData, this.m_accessFlightSegment, m_mockFareContext);
        
        // test with null
        assertNull(ticketSegmentData.getFareFamilyName());
        
        // test with a value
        String ffName = "PRO";
        // A new stub on the same mock replaces the earlier null answer for getFareFamily only; the
        // other getters still return null.
        when(m_accessFlightSegment.getFareFamily()).thenReturn(ffName);
        // The same TicketSegmentData is reused, so this fill has to overwrite the value left by
        // the first one.
        TicketSegmentDataFiller.getInstance().fillTicketSegmentData(ticketSegmentData, this.m_accessFlightSegment, m_mockFareContext);
        assertNotNull(ticketSegmentData.getFareFamilyName());
        assertEquals(ffName, ticketSegmentData.getFareFamilyName());
        
    }
}
