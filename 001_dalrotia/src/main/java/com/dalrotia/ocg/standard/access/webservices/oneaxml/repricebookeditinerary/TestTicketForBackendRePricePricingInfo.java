/*
 * Unit tests for TicketForBackendRePricePricingInfo, which derives fare type, tour code and
 * pricing response type from one fare list entry of a reprice reply. The entry, its pricing
 * section and its corporate section are Mockito mocks, rebuilt before every test. The wrapper is
 * constructed before any stubbing, so each getter is checked against whatever the mocks return at
 * the moment it is called. Each test then restubs a single field several times and checks the
 * derived value after each change.
 */
package com.dalrotia.ocg.standard.access.webservices.oneaxml.repricebookeditinerary;

import com.dalrotia.jcp.access.oneaxml.fare.backendrepricepnr.reply.CodedAttribute;
import com.dalrotia.jcp.access.oneaxml.fare.backendrepricepnr.reply.CodedAttributeInformation;
import com.dalrotia.jcp.access.oneaxml.fare.backendrepricepnr.reply.CorporateFareIdentifiersTypeI;
import com.dalrotia.jcp.access.oneaxml.fare.backendrepricepnr.reply.CorporateFareInformation;
import com.dalrotia.jcp.access.oneaxml.fare.backendrepricepnr.reply.PricingTicketingSubsequentTypeI;
import com.dalrotia.jcp.access.oneaxml.fare.backendrepricepnr.reply.RepricePNRReply;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.PricingResponseTypeEnum;

import static org.junit.Assert.assertEquals;
import org.junit.Before;
import org.junit.Test;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

/**
 * Test our model class for pricing and ticket information
 */
public class TestTicketForBackendRePricePricingInfo {
    /**
     * Fare list mock that every getter under test reads from; a new one is created for each test.
     */
    private RepricePNRReply.FareList m_ticket;
    private TicketForBackendRePricePricingInfo ticketPricingInfo;
    private PricingTicketingSubsequentTypeI pricingInformation;
    private CorporateFareInformation corporateInformation;
    private CorporateFareIdentifiersTypeI corporateFareIdentifier;

    /**
     * Runs before each test. The default corporate section holds exactly one identifier with zero
     * corporate IDs, so fare type expectations fall back to the fcmi-based codes until a test adds
     * an ID.
     */
    @Before
    public void setUp() {
    	m_ticket = mock(RepricePNRReply.FareList.class);
    	ticketPricingInfo = new TicketForBackendRePricePricingInfo(m_ticket);
        pricingInformation = mock(PricingTicketingSubsequentTypeI.class);
        corporateInformation = mock(CorporateFareInformation.class);
        corporateFareIdentifier = mock(CorporateFareIdentifiersTypeI.class);

        when(m_ticket.getPricingInformation()).thenReturn(pricingInformation);
        when(m_ticket.getCorporateInfo()).thenReturn(corporateInformation);
        // One identifier, reachable at index 0, gives the wrapper an entry to inspect for
        // corporate IDs.
        when(corporateInformation.sizeCorporateFareIdentifiers()).thenReturn(1);
        when(corporateInformation.getCorporateFareIdentifier(0)).thenReturn(corporateFareIdentifier);
        when(corporateFareIdentifier.sizeCorporateIDs()).thenReturn(0);
    }

    @Test
    public void testFareTypeFromFcmi() {
        // A later stub on the same call replaces the earlier one, so one wrapper instance is
        // checked in sequence: I, M and N all expect RN; F expects RV; G expects DF; R expects RA.
        when(pricingInformation.getFcmi()).thenReturn("I");
        assertEquals("RN", ticketPricingInfo.getFareType());
        when(pricingInformation.getFcmi()).thenReturn("M");
        assertEquals("RN", ticketPricingInfo.getFareType());
        when(pricingInformation.getFcmi()).thenReturn("N");
        assertEquals("RN", ticketPricingInfo.getFareType());
        when(pricingInformation.getFcmi()).thenReturn("F");
        assertEquals("RV", ticketPricingInfo.getFareType());
        when(pricingInformation.getFcmi()).thenReturn("G");
        assertEquals("DF", ticketPricingInfo.getFareType());
        when(pricingInformation.getFcmi()).thenReturn("R");
        assertEquals("RA", ticketPricingInfo.getFareType());
        // With fcmi still R but one corporate ID present, the expected type changes from RA to RC,
        // so corporate IDs take precedence over the fcmi mapping.
        when(corporateFareIdentifier.sizeCorporateIDs()).thenReturn(1);
        assertEquals("RC", ticketPricingInfo.getFareType());
    }
    
    /**
     * Uses real CodedAttribute objects rather than mocks: one detail keyed TOU whose description
     * is the expected tour code.
     */
    @Test
    public void testGetTourCode() {
        String tourCodeKey = "TOU";
        String tourCodeValue = "ABCDEFG";
    	
        CodedAttribute attribute = new CodedAttribute();
        CodedAttributeInformation attributeInformation = new CodedAttributeInformation();
        attribute.addAttributeDetail(attributeInformation);
        attributeInformation.setAttribute(tourCodeKey);
        attributeInformation.setAttributeDescription(tourCodeValue);

        // The fare list reports a single other-pricing-info entry and serves the attribute at
        // index 0.
        when(m_ticket.sizeOtherPricingInfos()).thenReturn(1);
        when(m_ticket.getOtherPricingInfo(0)).thenReturn(attribute);
        assertEquals(tourCodeValue, ticketPricingInfo.getTourCode());
    }
    
    /**
     * Best fare LA expects LOWEST_AVAILABLE_FARE and LP expects LOWEST_FARE, checked in sequence
     * on the same wrapper.
     */
    @Test
    public void testGetPricingResponseType() {
    	
    	when(pricingInformation.getBestFare()).thenReturn("LA");
    	assertEquals(PricingResponseTypeEnum.LOWEST_AVAILABLE_FARE, ticketPricingInfo.getPricingResponseType());
    	when(pricingInformation.getBestFare()).thenReturn("LP");
    	assertEquals(PricingResponseTypeEnum.LOWEST_FARE, ticketPricingInfo.getPricingResponseType());
    }
    
}
