/*
 * Tests that SegmentDataMapBuilder writes a FLIGHT_CONFIGURATION sub-map when a segment carries
 * ACV and SC values, and leaves it out when neither is set. setUp builds a default context around
 * a FlowSignature for an initial product schedule in a rebooking flow, with its other two
 * arguments null. createMockSegment returns an NCE to PAR segment with airline and equipment
 * descriptors. One test adds ACV "A38" and SC "A02" and expects them under AIRCRAFT_CONFIG_VERSION
 * and SALEABLE_CONFIG; the other adds neither and expects no sub-map.
 */
package com.dalrotia.ocg.standard.business.farecommon.todictionnary;

import com.dalrotia.ocg.standard.business.farecommon.businessresponse.FlowSignature;
import com.dalrotia.ocg.standard.business.farecommon.entity.Arrival;
import com.dalrotia.ocg.standard.business.farecommon.entity.CodeDescriptor;
import com.dalrotia.ocg.standard.business.farecommon.entity.Departure;
import com.dalrotia.ocg.standard.business.farecommon.entity.Location;
import com.dalrotia.ocg.standard.business.farecommon.entity.Segment;
import com.dalrotia.ocg.standard.util.unittesting.ExtendedTestCase;
import com.dalrotia.ocg.util.dictionary.DataMap;

import org.junit.Before;
import org.junit.Test;

public class TestSegmentDataMapBuilder extends ExtendedTestCase {

    private DataMapBuilderContext m_dmBuilderCtx;

    @Before
    @Override
    public void setUp() throws Exception {
        // Only the schedule and booking-type constants are given; the first and last constructor
        // arguments are left null.
        FlowSignature flowSignature = new FlowSignature(null,
                FlowSignature.INITIAL_PRODUCT_SCHEDULE,
                FlowSignature.BOOKING_TYPE_REBOOKING, null);

        m_dmBuilderCtx = DataMapBuilderTestHelper.createDefaultDataMapBuilderContext(flowSignature);
    }

    public Segment createMockSegment() {

        Segment segment = new Segment();

        // Each endpoint gets its own empty Location together with a location code.
        Departure departure = new Departure();
        Location location = new Location();
        departure.setFullLocation(location);
        departure.setLocation("NCE");
        segment.setDeparture(departure);

        Arrival arrival = new Arrival();
        // A new Location is created here so that the departure and the arrival do not share one
        // object.
        location = new Location();
        arrival.setFullLocation(location);
        arrival.setLocation("PAR");
        segment.setArrival(arrival);

        // These descriptors are built from string codes, unlike the numeric codes used in the
        // other builder tests.
        CodeDescriptor airlineCD = new CodeDescriptor("AF");
        segment.setAirlineAttribute(airlineCD);

        CodeDescriptor equipementCD = new CodeDescriptor("A380");
        segment.setEquipmentAttribute(equipementCD);

        return segment;

    }

    @Test
    public void testSomeAVCSCDataMapFilling() {
        String in_acv = "A38";
        String in_sc = "A02";

        SegmentDataMapBuilder builder = SegmentDataMapBuilder.getInstanceOf();

        Segment segment = createMockSegment();
        // Both values are set on the segment, so the builder has data for both fields of the
        // flight configuration.
        segment.setACV(in_acv);
        segment.setSC(in_sc);

        DataMap segmentDM = builder.build(segment, m_dmBuilderCtx);

        // FLIGHT_CONFIGURATION must be present when ACV and SC are set; the checks below read both
        // fields from it.
        DataMap FG = segmentDM.getDataMap("FLIGHT_CONFIGURATION");

        assertNotNull(FG);

        String ACV = FG.getString("AIRCRAFT_CONFIG_VERSION");

        assertNotNull(ACV);
        assertEquals(ACV, in_acv);

        String SC = FG.getString("SALEABLE_CONFIG");

        assertNotNull(SC);
        assertEquals(SC, in_sc);
    }

    @Test
    public void testNoAVCSCDataMapFilling() {

        SegmentDataMapBuilder builder = SegmentDataMapBuilder.getInstanceOf();

        Segment segment = createMockSegment();

        DataMap segmentDM = builder.build(segment, m_dmBuilderCtx);

        DataMap FG = segmentDM.getDataMap("FLIGHT_CONFIGURATION");

        // With neither ACV nor SC set, the key is absent rather than holding an empty sub-map, so
        // getDataMap returns null.
        assertNull(FG);
    }

}
