/*
 * A JUnit 3 test case holding one test method that makes no calls or assertions.
 */
package com.dalrotia.ocg.standard.business.fare.services.award;

import com.dalrotia.ocg.standard.util.unittesting.ExtendedTestCase;

public class TestItineraryMilesCostService extends ExtendedTestCase {

    public void testPostProcessWithUnusedPromotionCode() throws Exception
    {
    }
 
}
