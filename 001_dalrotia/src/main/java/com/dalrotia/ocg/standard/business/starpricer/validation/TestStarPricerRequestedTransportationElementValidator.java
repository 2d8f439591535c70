/*
 * Checks that getInstance on the transportation element validator hands back a single shared
 * object: the results of two calls in a row are compared by reference with ==, so distinct but
 * equal instances would fail.
 */
package com.dalrotia.ocg.standard.business.starpricer.validation;

import com.dalrotia.ocg.standard.util.unittesting.ExtendedTestCase;

/**
 * Test StarPricerRequestedTransportationElementValidator class.
 */
public class TestStarPricerRequestedTransportationElementValidator
    extends ExtendedTestCase {

    /**
     * Test getInstance() method. 
     */
    public void testStarPricerRequestedTransportationElementValidator() {
        StarPricerRequestedTransportationElementValidator instance1 =
            StarPricerRequestedTransportationElementValidator.getInstance();
        StarPricerRequestedTransportationElementValidator instance2 =
            StarPricerRequestedTransportationElementValidator.getInstance();
        assertTrue(instance1 == instance2);
    }
}
