/*
 * Builds the top-level JUnit 3 suite for this package as an instance of its own suite class, and
 * nests the suite that the sub-package's static suite() method returns.
 */
package com.dalrotia.ocg.standard.access.webservices;

import com.dalrotia.ocg.standard.access.webservices.oneaxml.FARTestSuiteStandardAccessWebServicesOneaAXml;
import com.dalrotia.ocg.standard.util.unittesting.ExtendedTestSuite;

import junit.framework.Test;
import junit.framework.TestSuite;

public class FARTestSuiteStandardAccessWebServices extends ExtendedTestSuite
{

    public static Test suite()
    {
        TestSuite suite = new FARTestSuiteStandardAccessWebServices();

        suite.addTest( FARTestSuiteStandardAccessWebServicesOneaAXml.suite() );

        return suite;
    }

}
