package com.dalrotia.ocg.standard.business.air.availability.util;

import org.junit.runner.RunWith;
import org.junit.runners.Suite;

/**
 * Runs TestTransactionalContextUtil and then TestAvailUtil as one JUnit suite, in the order
 * listed.
 */
@RunWith( Suite.class )
@Suite.SuiteClasses( value =
               {
                  TestTransactionalContextUtil.class,
                  TestAvailUtil.class
               } )
public class TestSuiteAirAvailabilityUtil {

}
