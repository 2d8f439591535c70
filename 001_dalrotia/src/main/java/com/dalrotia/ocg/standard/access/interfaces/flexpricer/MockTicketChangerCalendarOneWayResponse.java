/*
 * Supplies the one-way fare breakdown XML fragments of a calendar response by overriding two hooks
 * of MockTicketChangerCalendarResponse, assembling the markup as strings.
 */
package com.dalrotia.ocg.standard.access.interfaces.flexpricer;

public class MockTicketChangerCalendarOneWayResponse extends MockTicketChangerCalendarResponse {
	
    /**
     * Wraps a single createMonetaryDetails(1) result in one psgSegMonetaryInformation element,
     * however many cities there are.
     */
    @Override
    protected String getXMLResponseOneWayPaxSegmentFareBreakDown() {
        StringBuffer paxSegmentFareBreakDown = new StringBuffer();
        paxSegmentFareBreakDown.append("<psgSegMonetaryInformation>");
        paxSegmentFareBreakDown.append(createMonetaryDetails(1));
        paxSegmentFareBreakDown.append("</psgSegMonetaryInformation>");
        return paxSegmentFareBreakDown.toString();
    }

    /**
     * Emits one recommandationSegmentsFareDetails block per entry of getCities(), numbering segRef
     * from 1; with three cities the refs are 1, 2, 3, and with none the result is an empty string.
     */
    @Override
    protected String getXMLResponseOneWaySegmentFareBreakDown() {
        String segmentBreakDown = "";
        for (int i = 0; i < getCities().length; i++) {
            segmentBreakDown += "<recommandationSegmentsFareDetails>" +
                    "<recommendationSegRef>" +
                    "<segRef>"
                    + (i + 1) + "</segRef>" +
                    "</recommendationSegRef>" +
                    "<segmentMonetaryInformation>" +
                    createMonetaryDetails(1) +
                    "</segmentMonetaryInformation>" +
                    "</recommandationSegmentsFareDetails>";
        }
        return segmentBreakDown;
    }
}
