/*
 * Builds the JUnit 3 suite for this sub-package as an instance of its own suite class, and adds
 * the fare display and informative quotation query builder test classes.
 */
package com.dalrotia.ocg.standard.access.webservices.oneaxml;

import com.dalrotia.ocg.standard.access.webservices.oneaxml.faredisplay.air.TestFareDisplayQueryBuilder;
import com.dalrotia.ocg.standard.access.webservices.oneaxml.itineraryinformativequotation.air.TestItineraryInformativeQuotationQueryBuilder;
import com.dalrotia.ocg.standard.util.unittesting.ExtendedTestSuite;

import junit.framework.Test;
import junit.framework.TestSuite;

public class FARTestSuiteStandardAccessWebServicesOneaAXml extends ExtendedTestSuite
{

    public static Test suite()
    {
        TestSuite suite = new FARTestSuiteStandardAccessWebServicesOneaAXml();

        // addTestSuite takes a TestCase class, and JUnit builds one test for each public test
        // method it declares.
        suite.addTestSuite(TestFareDisplayQueryBuilder.class);
        suite.addTestSuite(TestItineraryInformativeQuotationQueryBuilder.class);

        return suite;
    }

}
