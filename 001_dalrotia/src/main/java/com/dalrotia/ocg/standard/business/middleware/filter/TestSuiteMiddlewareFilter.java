/*
 * Groups the filter-package tests into one suite built as a TestSuiteMiddlewareFilter, so the
 * suite is of the ExtendedTestSuite type; filter-processor tests are added before the
 * number-of-stops tests.
 */
package com.dalrotia.ocg.standard.business.middleware.filter;

import com.dalrotia.ocg.standard.util.unittesting.ExtendedTestSuite;

import junit.framework.Test;
import junit.framework.TestSuite;

/**
 * TestSuite for the middleware.filter package
 */
public class TestSuiteMiddlewareFilter extends ExtendedTestSuite {

    public static Test suite() {

        TestSuite suite = new TestSuiteMiddlewareFilter();
        suite.addTest(new TestSuite(TestFilterProcessor.class));
        suite.addTest(new TestSuite(TestNumberOfStopsFilter.class));
        return suite;
    }
}
