/*
 * Subclass of the calendar mock whose conversion-rate override only delegates to the parent,
 * leaving output unchanged.
 */
package com.dalrotia.ocg.standard.access.interfaces.flexpricer;

/**
 * Mock TicketChanger Calendar response
 * 
 *
 */
public class MockTicketChangerCalendarResponseWithIssueAmount extends MockTicketChangerCalendarResponse {

    @Override
    protected String getXMLResponseConversionRate() {
        return super.getXMLResponseConversionRate();
    }
    
}
