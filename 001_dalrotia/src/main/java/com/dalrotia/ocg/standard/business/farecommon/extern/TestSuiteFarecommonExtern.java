package com.dalrotia.ocg.standard.business.farecommon.extern;

import com.dalrotia.ocg.standard.business.farecommon.extern.util.TestFareDiscountUtils;
import com.dalrotia.ocg.standard.util.unittesting.ExtendedTestSuite;

import junit.framework.Test;
import junit.framework.TestSuite;

/**
 * Tests suite for testing farecommon extern classes.
 *
 */
public class TestSuiteFarecommonExtern extends ExtendedTestSuite {

    /**
     * Returns the test suite for {@link TestSuiteFarecommonExtern}.
     * @return the TestSuite
     */
    public static Test suite() {
        // Built as this ExtendedTestSuite subclass rather than a plain TestSuite. Only
        // TestFareDiscountUtils is registered, so other extern test classes run with this suite
        // only if added here.
        TestSuite suite = new TestSuiteFarecommonExtern();

        suite.addTestSuite(TestFareDiscountUtils.class);

        return suite;
    }
}
