/*
 * Collects five ticket-changer test classes into one JUnit 3 suite that a runner obtains through
 * the static suite method; each class is added as its own nested suite.
 */
package com.dalrotia.ocg.standard.business.farecommon.ticketchanger;

import com.dalrotia.ocg.standard.business.farecommon.ticketchanger.filler.TestBookedTravellerInfoRepriceRequestFiller;
import com.dalrotia.ocg.standard.business.farecommon.ticketchanger.filler.TestBookedTripListInformativeRepriceRequestFiller;
import com.dalrotia.ocg.standard.business.farecommon.ticketchanger.init.TestPnrInfoInitImpl;
import com.dalrotia.ocg.standard.business.farecommon.ticketchanger.utils.TestPricingEntryDecommissionUtility;
import com.dalrotia.ocg.standard.business.farecommon.ticketchanger.utils.TestTicketChangerUtility;

import junit.framework.Test;
import junit.framework.TestSuite;

public class TestSuiteBusinessCommonTicketChanger {

    public static Test suite() {
        // Naming the suite after this class labels its results with that name in runner output.
        TestSuite suite = new TestSuite(TestSuiteBusinessCommonTicketChanger.class.getName());
        
        // new TestSuite(Class) gathers the class's public test methods by reflection, and the
        // nested suites run in the order they are added.
        suite.addTest(new TestSuite(TestPnrInfoInitImpl.class));
        suite.addTest(new TestSuite(TestTicketChangerUtility.class));
        suite.addTest(new TestSuite(TestBookedTravellerInfoRepriceRequestFiller.class));
        suite.addTest(new TestSuite(TestBookedTripListInformativeRepriceRequestFiller.class));
        suite.addTest(new TestSuite(TestPricingEntryDecommissionUtility.class));
        
        return suite;
    }
}
