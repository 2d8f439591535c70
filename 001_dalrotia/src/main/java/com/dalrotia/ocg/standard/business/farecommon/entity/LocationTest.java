/*
 * Unit tests that pin down which Location fields Location.lightEquals compares: city, decoded
 * city, location, decoded location and location type. Each test sets one field on two default
 * Location objects and asserts the result when the values differ and when they match. The city,
 * decoded city and decoded location tests also put a null on either side. The same two objects are
 * reused, so each step sets both sides before its assertion.
 */
package com.dalrotia.ocg.standard.business.farecommon.entity;

import org.junit.Assert;
import org.junit.Test;

public class LocationTest {

    @Test
    public void testLightEquals_ViaCity() {
        Location locationA;
        Location locationB;

        locationA = new Location();
        locationB = new Location();

        // Different city test
        locationA.setCity("A");
        locationB.setCity("B");
        // Every other field stays at its default on both sides, so a false result here can come
        // only from the city.
        Assert.assertFalse("Different city test", locationA.lightEquals(locationB));

        // Same city test
        locationA.setCity("A");
        locationB.setCity("A");
        Assert.assertTrue("Same city test", locationA.lightEquals(locationB));

        // One null test
        locationA.setCity("A");
        locationB.setCity(null);
        // Expects false when one side's city is null. The next step swaps the sides, so the null
        // handling must hold both ways.
        Assert.assertFalse("One null test", locationA.lightEquals(locationB));

        // One null test
        locationA.setCity(null);
        locationB.setCity("B");
        Assert.assertFalse("One null test", locationA.lightEquals(locationB));
    }

    @Test
    public void testLightEquals_ViaCityDecoded() {
        Location locationA;
        Location locationB;

        locationA = new Location();
        locationB = new Location();

        // Different city test
        locationA.setCityDecoded("A");
        locationB.setCityDecoded("B");
        // Same pattern as the city test, applied to the decoded city alone.
        Assert.assertFalse("Different city test", locationA.lightEquals(locationB));

        // Same city test
        locationA.setCityDecoded("A");
        locationB.setCityDecoded("A");
        Assert.assertTrue("Same city test", locationA.lightEquals(locationB));

        // One null test
        locationA.setCityDecoded("A");
        locationB.setCityDecoded(null);
        Assert.assertFalse("One null test", locationA.lightEquals(locationB));

        // One null test
        locationA.setCityDecoded(null);
        locationB.setCityDecoded("B");
        Assert.assertFalse("One null test", locationA.lightEquals(locationB));
    }

    @Test
    public void testLightEquals_ViaLocation() {
        Location locationA;
        Location locationB;

        locationA = new Location();
        locationB = new Location();

        // Different location test
        locationA.setLocation("AAA");
        locationB.setLocation("BBB");
        // Differing location codes must alone make the objects unequal, and equal codes must make
        // them equal.
        Assert.assertFalse("Different location test", locationA.lightEquals(locationB));

        // Same location test
        locationA.setLocation("AAA");
        locationB.setLocation("AAA");
        Assert.assertTrue("Same location test", locationA.lightEquals(locationB));
    }

    @Test
    public void testLightEquals_ViaLocationDecoded() {
        Location locationA;
        Location locationB;

        locationA = new Location();
        locationB = new Location();

        // Different location test
        locationA.setLocationDecoded("A");
        locationB.setLocationDecoded("B");
        Assert.assertFalse("Different location test", locationA.lightEquals(locationB));

        // Same location test
        locationA.setLocationDecoded("A");
        locationB.setLocationDecoded("A");
        Assert.assertTrue("Same location test", locationA.lightEquals(locationB));

        // One null test
        locationA.setLocationDecoded("A");
        locationB.setLocationDecoded(null);
        // A null decoded location on either side must give false, as the two steps here check.
        Assert.assertFalse("One null test", locationA.lightEquals(locationB));

        // One null test
        locationA.setLocationDecoded(null);
        locationB.setLocationDecoded("B");
        Assert.assertFalse("One null test", locationA.lightEquals(locationB));
    }

    @Test
    public void testLightEquals_ViaLocationType() {
        Location locationA;
        Location locationB;

        locationA = new Location();
        locationB = new Location();

        // Different location type test
        locationA.setLocationType(2);
        locationB.setLocationType(1);
        // The types 2 and 1 are used only as two different values; the test relies on them
        // differing, not on what they mean.
        Assert.assertFalse("Different location type test", locationA.lightEquals(locationB));

        // Same location type test
        locationA.setLocationType(2);
        locationB.setLocationType(2);
        Assert.assertTrue("Same location type test", locationA.lightEquals(locationB));
    }
}
