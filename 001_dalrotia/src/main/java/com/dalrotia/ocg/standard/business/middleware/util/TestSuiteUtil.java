/*
 * Collects the two util-package test classes into one suite named after this class, with the
 * fare-selection grouping tests added first.
 */
package com.dalrotia.ocg.standard.business.middleware.util;

import junit.framework.Test;
import junit.framework.TestSuite;

public class TestSuiteUtil {

    public static Test suite() {

        TestSuite suite = new TestSuite(TestSuiteUtil.class.getName());

        // $JUnit-BEGIN$
        suite.addTestSuite(TestFareSelectionGroupingHelper.class);
        suite.addTestSuite(TestRequestedElementSetHelper.class);
        // $JUnit-END$
        return suite;
    }

}
