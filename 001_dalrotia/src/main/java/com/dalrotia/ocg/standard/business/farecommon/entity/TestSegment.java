/*
 * Checks which class code Segment.computeClassOfService returns from the cabins added to a
 * segment. Each test builds its own Segment, fills cabins with codes mapped to "9" or "L", and
 * asserts the code returned for given flag combinations, in one case with a sold cabin set.
 */
package com.dalrotia.ocg.standard.business.farecommon.entity;

import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.util.unittesting.ExtendedTestCase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Class to test segment.
 * 
 */
public class TestSegment extends ExtendedTestCase {

    /**
     * Left empty because every test builds its own Segment, so there is no shared fixture.
     */
    @Override
    @Before
    public void setUp() throws Exception {
    }

    @Override
    @After
    public void tearDown() throws Exception {
    }

    // Tests the Compute Class of Service Method with simple settings
    @Test
    public void testComputeClassOfServiceFrom1() throws FareBaseException {
        Segment s = new Segment();

        Cabin c1 = new Cabin("E");
        c1.addClassOfService("E1", "9");
        c1.addClassOfService("E2", "9");
        c1.addClassOfService("E3", "9");

        s.addInputCabin(c1);

        // With every class at "9", a false last flag yields the first code added (E1) and a true
        // one yields the last (E3).
        assertEquals(s.computeClassOfService(1, true, true, false), "E1");
        assertEquals(s.computeClassOfService(1, true, true, true), "E3");
    }

    // Test the Compute Class of Service Method, with 2 cabins
    @Test
    public void testComputeClassOfServiceFrom2() throws FareBaseException {
        Segment s = new Segment();

        Cabin c1 = new Cabin("E");
        c1.addClassOfService("E1", "L");
        c1.addClassOfService("E2", "9");
        c1.addClassOfService("E3", "9");

        Cabin c2 = new Cabin("R");
        c2.addClassOfService("R1", "9");
        c2.addClassOfService("R2", "9");
        c2.addClassOfService("R3", "L");

        s.addInputCabin(c1);
        s.addInputCabin(c2);

        // With the second and third flags true, E1 is returned despite its "L" value. With both
        // false, the next line expects E2, so the "L" entry is passed over.
        assertEquals(s.computeClassOfService(1, true, true, false), "E1");
        assertEquals(s.computeClassOfService(1, false, false, false), "E2");
        // A true last flag takes codes from the end of the last cabin added: R3 when the "L" entry
        // is accepted, R2 when it is skipped.
        assertEquals(s.computeClassOfService(1, true, true, true), "R3");
        assertEquals(s.computeClassOfService(1, false, false, true), "R2");

    }

    // Test the Compute Class of Service, with 3 cabins.
    public void testComputeClassOfServiceFrom3() throws FareBaseException {
        Segment s = new Segment();
        // The sold cabin "E" is the middle cabin added, and both expected codes below come from it
        // rather than from F or R.
        s.setSoldCabin("E");

        Cabin c1 = new Cabin("F");
        c1.addClassOfService("F1", "9");
        c1.addClassOfService("F2", "9");
        c1.addClassOfService("F3", "9");

        Cabin c2 = new Cabin("E");
        c2.addClassOfService("E1", "9");
        c2.addClassOfService("E2", "9");
        c2.addClassOfService("E3", "9");

        Cabin c3 = new Cabin("R");
        c3.addClassOfService("R1", "9");
        c3.addClassOfService("R2", "9");
        c3.addClassOfService("R3", "L");

        s.addInputCabin(c1);
        s.addInputCabin(c2);
        s.addInputCabin(c3);

        assertEquals(s.computeClassOfService(1, true, false, false), "E1");
        assertEquals(s.computeClassOfService(1, true, false, true), "E3");
    }
}
