/*
 * Checks that getStarPricerInstance returns one shared object: the results of two calls in a row
 * are compared with ==, so the test fails if the calls return separate objects, even equal ones.
 */
package com.dalrotia.ocg.standard.business.starpricer.validation;

import com.dalrotia.ocg.standard.util.unittesting.ExtendedTestCase;

/**
 * Test StarPricerFareSelectionValidationFactory class.
 */
public class TestStarPricerFareSelectionValidationFactory
    extends ExtendedTestCase {

    /**
     * Test getStarPricerInstance() method.
     */
    public void testGetStarPricerInstance() {
        StarPricerFareSelectionValidationFactory instance1 =
            StarPricerFareSelectionValidationFactory.getStarPricerInstance();
        StarPricerFareSelectionValidationFactory instance2 =
            StarPricerFareSelectionValidationFactory.getStarPricerInstance();
        assertTrue(instance1 == instance2);
    }
}
