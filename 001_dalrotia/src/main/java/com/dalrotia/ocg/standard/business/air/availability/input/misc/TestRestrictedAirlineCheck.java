/*
 * Holds a single JUnit test method whose empty body makes no assertions.
 */
package com.dalrotia.ocg.standard.business.air.availability.input.misc;

import org.junit.Test;

public class TestRestrictedAirlineCheck {

    @Test
    public void testDoCheck() {
    }
}
