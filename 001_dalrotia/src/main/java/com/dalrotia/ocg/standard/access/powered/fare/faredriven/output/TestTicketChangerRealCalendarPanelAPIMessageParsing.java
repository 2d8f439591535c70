package com.dalrotia.ocg.standard.access.powered.fare.faredriven.output;

/**
 * This test is not run by default.
 * To run this test, set the system property 'unit-test.run.long.testcases' to whatever value.
 */
public class TestTicketChangerRealCalendarPanelAPIMessageParsing extends TestFlexPricerCalendarPanelAPIMessageParsing {

    /**
     * @param testname the name of the testcase
     */
    public TestTicketChangerRealCalendarPanelAPIMessageParsing(String testname) {
        // Inherits the calendar root tag, sample file and property gate unchanged.
        super(testname);
    }

}
