/*
 * Collects the timetable unit tests into one JUnit 3 suite: the response adaptor tests and the
 * input updater initializer tests run together under this suite.
 */
package com.dalrotia.ocg.standard.business.air.timetable;

import com.dalrotia.ocg.standard.business.air.timetable.adaptor.TestTimeTableAirToSEMResponseAdaptor;
import com.dalrotia.ocg.standard.business.air.timetable.preprocess.TestTimeTableInputUpdaterInitializer;
import com.dalrotia.ocg.standard.util.unittesting.ExtendedTestSuite;

import junit.framework.Test;
import junit.framework.TestSuite;

public class TestSuiteTimeTable extends ExtendedTestSuite {
    
public static Test suite() {
    
        // The suite is created as this ExtendedTestSuite subclass rather than a plain TestSuite; a
        // new test class joins the run only when added here.
        TestSuite test = new TestSuiteTimeTable();
        test.addTest(new TestSuite( TestTimeTableAirToSEMResponseAdaptor.class ));
        test.addTest(new TestSuite( TestTimeTableInputUpdaterInitializer.class ));
        
        return test;
      }
}
