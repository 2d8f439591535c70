/*
 * Tests that SegmentDataMapBuilder adds a FLIGHT_CONFIGURATION sub-map to a segment's dictionary
 * only when the segment carries an aircraft config version and a saleable config. setUp builds the
 * builder context through the test helper from a rebooking flow signature. createMockSegment
 * supplies an NCE to PAR segment with airline and equipment codes. Each test takes the builder
 * from getInstanceOf and builds the segment's map with the shared context.
 */
package com.dalrotia.ocg.standard.business.flexpricer.builders;

import com.dalrotia.ocg.standard.business.farecommon.businessresponse.FlowSignature;
import com.dalrotia.ocg.standard.business.farecommon.entity.Arrival;
import com.dalrotia.ocg.standard.business.farecommon.entity.CodeDescriptor;
import com.dalrotia.ocg.standard.business.farecommon.entity.Departure;
import com.dalrotia.ocg.standard.business.farecommon.entity.Location;
import com.dalrotia.ocg.standard.business.farecommon.entity.Segment;
import com.dalrotia.ocg.standard.business.farecommon.todictionnary.DataMapBuilderContext;
import com.dalrotia.ocg.standard.business.farecommon.todictionnary.DataMapBuilderTestHelper;
import com.dalrotia.ocg.standard.business.flexpricer.builders.datamapbuilders.SegmentDataMapBuilder;
import com.dalrotia.ocg.standard.util.unittesting.ExtendedTestCase;
import com.dalrotia.ocg.util.dictionary.DataMap;

import org.junit.Before;
import org.junit.Test;

public class TestSegmentDataMapBuilder extends ExtendedTestCase {

	private DataMapBuilderContext m_dmBuilderCtx;

	/**
	 * @see com.dalrotia.ocg.standard.util.unittesting.ExtendedTestCase#setUp()
	 */
	@Override
	@Before
	public void setUp() throws Exception {
		// The first and last arguments are passed as null; only the product schedule and booking
		// type are given.
		FlowSignature flowSignature = new FlowSignature(null, FlowSignature.INITIAL_PRODUCT_SCHEDULE, FlowSignature.BOOKING_TYPE_REBOOKING, null);
		m_dmBuilderCtx = DataMapBuilderTestHelper.createDefaultDataMapBuilderContext(flowSignature);
	}

	public Segment createMockSegment() {
		Segment segment = new Segment();
		Departure departure = new Departure();
		Location location = new Location();
		// The full Location objects stay empty; the departure and arrival codes are set separately
		// through setLocation.
		departure.setFullLocation(location);
		departure.setLocation("NCE");
		segment.setDeparture(departure);
		Arrival arrival = new Arrival();
		location = new Location();
		arrival.setFullLocation(location);
		arrival.setLocation("PAR");
		segment.setArrival(arrival);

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

		// getInstanceOf returns a more general type, so a cast is needed to call build with a
		// Segment.
		SegmentDataMapBuilder builder = (SegmentDataMapBuilder) SegmentDataMapBuilder.getInstanceOf();

		Segment segment = createMockSegment();
		segment.setACV(in_acv);
		segment.setSC(in_sc);

		DataMap segmentDM = builder.build(segment, m_dmBuilderCtx);
		// The input values must be copied unchanged: ACV into AIRCRAFT_CONFIG_VERSION and SC into
		// SALEABLE_CONFIG.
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
		SegmentDataMapBuilder builder = (SegmentDataMapBuilder) SegmentDataMapBuilder.getInstanceOf();

		Segment segment = createMockSegment();
		DataMap segmentDM = builder.build(segment, m_dmBuilderCtx);
		DataMap FG = segmentDM.getDataMap("FLIGHT_CONFIGURATION");
		// Without setACV or setSC, the builder must leave the whole sub-map out rather than add an
		// empty one.
		assertNull(FG);
	}

}
