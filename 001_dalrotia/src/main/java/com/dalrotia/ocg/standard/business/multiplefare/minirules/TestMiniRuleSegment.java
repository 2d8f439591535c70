package com.dalrotia.ocg.standard.business.multiplefare.minirules;

import com.dalrotia.ocg.standard.business.farecommon.entity.CodeDescriptor;
import com.dalrotia.ocg.standard.business.farecommon.entity.Segment;
import com.dalrotia.ocg.standard.business.multiplefares.minirules.MiniRuleSegment;
import com.dalrotia.ocg.standard.util.unittesting.ExtendedTestCase;

import java.util.HashSet;
import java.util.Set;

import junit.framework.Test;
import junit.framework.TestSuite;

/**
 * Unit tests for MiniRuleSegment class.
 */
public class TestMiniRuleSegment extends ExtendedTestCase {

    /**
     * Unique constructor.
     * 
     * @param name the name of the test.
     */
    public TestMiniRuleSegment(String name) {
        super(name);
    }

    /**
     * Get the test suite to run.
     * 
     * @return the test suite.
     */
    public static Test suite() {
        return new TestSuite(TestMiniRuleSegment.class);
    }

    /**
     * Test method for
     * {@link com.dalrotia.ocg.standard.business.multiplefares.minirules.MiniRuleSegment#equals(java.lang.Object)}.
     * and
     * {@link com.dalrotia.ocg.standard.business.multiplefares.minirules.MiniRuleSegment#hashCode()}.
     */
    public void testGetMiniRuleList() {

        String HAPPY = "HAPPY";
        Set ruleSegmentSet = new HashSet();

        CodeDescriptor airlineAF = new CodeDescriptor("AirFrance");
        // The two segments built with 0 stops come from separate calls, so any equality between
        // them must go by content, not identity.
        Segment segment1 = createSegment(airlineAF, 0);
        MiniRuleSegment miniRuleSegment1 = new MiniRuleSegment(segment1, HAPPY);
        ruleSegmentSet.add(miniRuleSegment1);
        assertEquals(1, ruleSegmentSet.size());
        // The segment is the same... therefore the size does not change
        Segment segment2 = createSegment(airlineAF, 0);
        MiniRuleSegment miniRuleSegment2 = new MiniRuleSegment(segment2, HAPPY);
        ruleSegmentSet.add(miniRuleSegment2);
        // Still 1: equals and hashCode of MiniRuleSegment treat two segments with identical fields
        // and the same rule text as one entry.
        assertEquals(1, ruleSegmentSet.size());
        // Now the segment is different because the number of stop overs is
        // altered... therefore the size changes
        Segment segment3 = createSegment(airlineAF, 2);
        MiniRuleSegment miniRuleSegment3 = new MiniRuleSegment(segment3, HAPPY);
        ruleSegmentSet.add(miniRuleSegment3);
        // Only the stop count differs (2 against 0), and that alone is enough to make a second
        // entry.
        assertEquals(2, ruleSegmentSet.size());
    }

    /**
     * Create an instance of segment for testing purposes.
     * 
     * @param airlineCd the airline code descriptor.
     * @param numberOfStops the number of stopovers.
     * @return the segment.
     */
    private Segment createSegment(CodeDescriptor airlineCd, int numberOfStops) {
        // TODO : maybe that this method should be in a kind of Entity Helper
        // class !
        CodeDescriptor descCd = new CodeDescriptor("DESC");
        Segment segment = new Segment();
        segment.setAccessLevel("A");
        segment.setAirline("AF");
        segment.setAirlineAttribute(airlineCd);
        segment.setCodeAndShareIndicator("II");
        segment.setFlightNumber("755");
        segment.setLastSeatAvailable("Y");
        segment.setSoldCabin("E");
        // This replaces the airlineCd set above, so every segment ends up with descCd as its
        // airline attribute whatever airlineCd is passed.
        segment.setAirlineAttribute(descCd);
        segment.setEquipmentAttribute(descCd);
        segment.setOtherAirlineAttribute(descCd);
        segment.setETicketIndicator(false);
        segment.setDisplayNumber(0);
        segment.setFakeDisplayNumber(0);
        segment.setFlightTime(1000);
        segment.setId(1);
        // The only field that changes between calls, which is what the set-size checks depend on.
        segment.setNumberOfStops(numberOfStops);
        return segment;
    }
}
