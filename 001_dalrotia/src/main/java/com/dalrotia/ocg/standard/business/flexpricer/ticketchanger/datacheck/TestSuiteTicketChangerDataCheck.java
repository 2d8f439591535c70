package com.dalrotia.ocg.standard.business.flexpricer.ticketchanger.datacheck;

import org.junit.runner.RunWith;
import org.junit.runners.Suite;

/**
 * Test suite that includes all data checks inherent to the Ticket Changer flow.
 */
@RunWith(Suite.class)
@Suite.SuiteClasses({TestTicketChangerCommercialFareFamilySetCheck.class,
    TestTicketChangerListTravellerSegmentOptionsCheck.class, TestTicketChangerOptionsCheck.class,
    TestTicketChangerOptionsFDCheck.class, TestTicketChangerOptionsPTCDiscountsCheck.class })
public class TestSuiteTicketChangerDataCheck {
}
