/*
 * Unit tests that pin down how Destination.lightEquals and Destination.moderateEqual treat two
 * destinations that differ in a single field. Each test builds two default Destination objects. It
 * gives them Location objects or Date values that differ, match, or are null on one side, and
 * asserts the expected result after each change. The same Location and Date variables are reused
 * across the steps of a test, so each step sets both sides again before its assertion.
 */
package com.dalrotia.ocg.standard.business.farecommon.entity;

import java.util.Calendar;
import java.util.Date;

import org.junit.Assert;
import org.junit.Test;

public class DestinationTest {

    @Test
    public void testLightEquals_ViaFrom() {
        Destination destinationA;
        Destination destinationB;

        destinationA = new Destination();
        destinationB = new Destination();

        Location locationA = new Location();
        Location locationB = new Location();

        // Different city test
        locationA.setCity("A");
        locationB.setCity("B");
        destinationA.setFrom(locationA);
        destinationB.setFrom(locationB);
        // Only the from location is set on either destination, so a false result here can come
        // only from the differing cities.
        Assert.assertFalse("Different city test", destinationA
            .lightEquals(destinationB));

        // Same city test
        locationA.setCity("A");
        locationB.setCity("A");
        // setFrom is called again after the cities change, so the assertion holds whether
        // Destination keeps the Location reference or a copy of it.
        destinationA.setFrom(locationA);
        destinationB.setFrom(locationB);
        Assert.assertTrue("Same city test", destinationA
            .lightEquals(destinationB));

        // One null test
        destinationA.setFrom(locationA);
        destinationB.setFrom(null);
        // Expects false when only the other side's from location is null. The next step swaps the
        // sides, so the null handling must work in both directions.
        Assert.assertFalse("One null test", destinationA.lightEquals(destinationB));

        // One null test
        destinationA.setFrom(null);
        destinationB.setFrom(locationB);
        Assert.assertFalse("One null test", destinationA.lightEquals(destinationB));

    }

    @Test
    public void testLightEquals_ViaTo() {
        Destination destinationA;
        Destination destinationB;

        destinationA = new Destination();
        destinationB = new Destination();

        Location locationA = new Location();
        Location locationB = new Location();

        // Different city test
        locationA.setCity("A");
        locationB.setCity("B");
        destinationA.setTo(locationA);
        destinationB.setTo(locationB);
        // Mirrors the from tests for the to location; the from location stays unset on both sides.
        Assert.assertFalse("Different city test", destinationA
            .lightEquals(destinationB));

        // Same city test
        locationA.setCity("A");
        locationB.setCity("A");
        destinationA.setTo(locationA);
        destinationB.setTo(locationB);
        Assert.assertTrue("Same city test", destinationA
            .lightEquals(destinationB));

        // One null test
        destinationA.setTo(locationA);
        destinationB.setTo(null);
        // A null to location on either side must make the destinations unequal, as for the from
        // location.
        Assert.assertFalse("One null test", destinationA.lightEquals(destinationB));

        // One null test
        destinationA.setTo(null);
        destinationB.setTo(locationB);
        Assert.assertFalse("One null test", destinationA.lightEquals(destinationB));

    }

    @Test
    public void testLightEquals_ViaDepartureDate() {
        Destination destinationA;
        Destination destinationB;

        destinationA = new Destination();
        destinationB = new Destination();

        Location locationA = new Location();
        Location locationB = new Location();

        // Both destinations get a to location with city "A", so the departure date is the only
        // field left that differs.
        locationA.setCity("A");
        locationB.setCity("A");
        destinationA.setTo(locationA);
        destinationB.setTo(locationB);

        Calendar cal = Calendar.getInstance();

        // Different dates test
        cal.setTimeInMillis(0);
        Date dateA = cal.getTime();
        cal.setTimeInMillis(1);
        Date dateB = cal.getTime();
        destinationA.setDepartureDate(dateA);
        destinationB.setDepartureDate(dateB);
        Assert.assertFalse("Different dates test", destinationA
            .lightEquals(destinationB));

        // Same dates test
        cal.setTimeInMillis(0);
        dateA = cal.getTime();
        // Two separate getTime calls at the same instant return two distinct Date objects, so this
        // step checks equality by value, not by identity.
        cal.setTimeInMillis(0);
        dateB = cal.getTime();
        destinationA.setDepartureDate(dateA);
        destinationB.setDepartureDate(dateB);
        Assert.assertTrue("Same dates test", destinationA
            .lightEquals(destinationB));
    }

    @Test
    public void testModeratetEquals() {
        Destination destinationA;
        Destination destinationB;

        destinationA = new Destination();
        destinationB = new Destination();

        Location locationA = new Location();
        Location locationB = new Location();

        // Same setup as the departure date test, but only the original departure date varies; the
        // plain departure date stays unset on both sides.
        locationA.setCity("A");
        locationB.setCity("A");
        destinationA.setTo(locationA);
        destinationB.setTo(locationB);

        Calendar cal = Calendar.getInstance();

        // Different dates test
        cal.setTimeInMillis(0);
        Date dateA = cal.getTime();
        cal.setTimeInMillis(1);
        Date dateB = cal.getTime();
        destinationA.setOriginalDepartureDate(dateA);
        destinationB.setOriginalDepartureDate(dateB);
        // One millisecond apart (0 versus 1) must already make moderateEqual return false.
        Assert.assertFalse("Different dates test", destinationA.moderateEqual(destinationB));

        // Same dates test
        cal.setTimeInMillis(0);
        dateA = cal.getTime();
        cal.setTimeInMillis(0);
        dateB = cal.getTime();
        destinationA.setOriginalDepartureDate(dateA);
        destinationB.setOriginalDepartureDate(dateB);
        Assert.assertTrue("Same dates test", destinationA.moderateEqual(destinationB));

        // One null test
        destinationA.setOriginalDepartureDate(dateA);
        // Expects false when one original departure date is null, in either order, as the two
        // steps here check.
        destinationB.setOriginalDepartureDate(null);
        Assert.assertFalse("One null test", destinationA.moderateEqual(destinationB));

        // One null test
        destinationA.setOriginalDepartureDate(null);
        destinationB.setOriginalDepartureDate(dateB);
        Assert.assertFalse("One null test", destinationA.moderateEqual(destinationB));
    }
}
