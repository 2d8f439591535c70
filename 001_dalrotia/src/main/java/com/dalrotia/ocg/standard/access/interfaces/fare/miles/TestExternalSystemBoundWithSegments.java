/*
 * Checks the two-way mapping between ExternalSystemBoundWithSegments and the generated
 * BoundWithSegments. The same two segments are built on both sides with identical values.
 * toVerbHandlerObject must produce an object equal to the generated one, and fromVerbHandlerObject
 * must rebuild a bound that the base class's compare accepts as matching the original.
 */
package com.dalrotia.ocg.standard.access.interfaces.fare.miles;

import com.dalrotia.ocg.generated.openconnectors.miles.BoundWithSegments;
import com.dalrotia.ocg.generated.openconnectors.miles.Segment;

import java.util.Calendar;

public class TestExternalSystemBoundWithSegments extends AbstractTestMilesExternalSystemEntity
{

    public void testFromToVerbHandlerObject() throws Exception
    {
        ExternalSystemBoundWithSegments ocbound = new ExternalSystemBoundWithSegments();
        Calendar departureTime1 = Calendar.getInstance();
        // set(year, month, day) keeps the time of day from getInstance. Both sides reuse these
        // same Calendar objects, so their values still match exactly.
        departureTime1.set(2007, 9, 20);
        Calendar departureTime2 = Calendar.getInstance();
        departureTime2.set(2007, 10, 20);

        ocbound.setSegments(new ExternalSystemSegment[] {
                createExternalSystemSegment("CDG", "NCE", departureTime1, departureTime1, "QF", "Y", "QF54", "SEG_1",
                        Boolean.FALSE, "AF"),
                createExternalSystemSegment("NCE", "CDG", departureTime2, departureTime2, "QF", "Y", "QF45", "SEG_2",
                        Boolean.TRUE, "LH") });

        BoundWithSegments bound = new BoundWithSegments();
        bound.setSegment(new Segment[] {
                createSegment("CDG", "NCE", departureTime1, departureTime1, "QF", "Y", "QF54",
                        "SEG_1", Boolean.FALSE, "AF"),
                createSegment("NCE", "CDG", departureTime2, departureTime2, "QF", "Y", "QF45", "SEG_2",
                        Boolean.TRUE, "LH") });

        // The assertion depends on equals of the generated BoundWithSegments comparing the
        // segments by value.
        assertEquals(ocbound.toVerbHandlerObject(), bound);

        ExternalSystemBoundWithSegments ocBound2 = new ExternalSystemBoundWithSegments();
        ocBound2.fromVerbHandlerObject(bound);

        // The reverse direction is checked with the base class's compare helper rather than
        // equals.
        assertTrue(compare(ocBound2, ocbound));
    }
}
