/*
 * Groups the AvailabilityValidator tests into one suite: suite() creates this ExtendedTestSuite
 * subclass and adds a JUnit TestSuite built by reflection from TestAvailabilityValidator, which
 * picks up its test-prefixed methods.
 */
package com.dalrotia.ocg.standard.business.travelshopper.service.availability.process.validate;

import com.dalrotia.ocg.standard.util.unittesting.ExtendedTestSuite;

import junit.framework.Test;
import junit.framework.TestSuite;

/**
 * @class TestSuiteAvailabilityValidator
 * Unit tests suite class for {@link AvailabilityValidator} 
 */
public class TestSuiteAvailabilityValidator extends ExtendedTestSuite {

    public static Test suite() {
        TestSuiteAvailabilityValidator suite = new TestSuiteAvailabilityValidator();
        
        // Test for AvailabilityValidator 
        suite.addTest(new TestSuite(TestAvailabilityValidator.class));
        
        return suite;
    }
}
