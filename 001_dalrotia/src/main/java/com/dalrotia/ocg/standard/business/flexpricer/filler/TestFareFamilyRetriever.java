/*
 * Checks the static lookups of FareFamilyRetriever against a hand-built map that describes one
 * traveller type with two bounds of two segments each. setUp builds the nested map and places four
 * fare family objects into the segments. Each test then sets codes and hierarchical orders on
 * those same objects before calling the retriever, so the map sees the values through the shared
 * references. Every fare family gets a distinct order value, so each expected order points to
 * exactly one segment.
 */
package com.dalrotia.ocg.standard.business.flexpricer.filler;

import com.dalrotia.ocg.standard.business.farecommon.entity.Amount;
import com.dalrotia.ocg.standard.business.farecommon.entity.CodeDescriptor;
import com.dalrotia.ocg.standard.business.farecommon.entity.FareFamilyCS;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import junit.framework.TestCase;

public class TestFareFamilyRetriever extends TestCase {

	/**
	 * Keyed map for one traveller type, rebuilt before each test by setUp.
	 */
	private Map m_oneTravellerType;
	/**
	 * One fare family per segment, in the order 0-0, 0-1, 1-0, 1-1 in which they are added to the
	 * bound list.
	 */
	private FareFamilyCS m_fareFamily1;
	private FareFamilyCS m_fareFamily2;
	private FareFamilyCS m_fareFamily3;
	private FareFamilyCS m_fareFamily4;

	/**
	 * Constructor for TestFareFamilyRetriever
	 */
	public TestFareFamilyRetriever(String arg0) {
		super(arg0);
		// These are created in the constructor, but JUnit 3 builds a new instance for each test
		// method, so each test still starts with fresh objects. setUp, which runs later, must
		// store these same instances in the map.
		m_fareFamily1 = new FareFamilyCS();
		m_fareFamily2 = new FareFamilyCS();
		m_fareFamily3 = new FareFamilyCS();
		m_fareFamily4 = new FareFamilyCS();
	}

	protected void setUp() throws Exception {
		super.setUp();
		m_oneTravellerType = initTravellerType();
	}

	private Map initTravellerType() {
		Map travellerType = new HashMap();
		travellerType.put("NUMBER", new Integer(1));
		// The all-bounds amount is the sum of the two per-bound amounts: 2418 + 2852 = 5270 and
		// 868 + 752 = 1620.
		Amount amountOutbound = new Amount(Integer.toString(2418), Integer
				.toString(868), false);
		Amount amountInbound = new Amount(Integer.toString(2852), Integer
				.toString(752), false);
		Amount amountAllBounds = new Amount(Integer.toString(5270), Integer
				.toString(1620), false);
		amountAllBounds.addBoundAmount(amountOutbound);
		amountAllBounds.addBoundAmount(amountInbound);
		travellerType.put("LIST_TRAVELLER_TYPE_PRICE", amountAllBounds);

		// Exactly one traveller, with id 0, belongs to this traveller type.
		List listTraveller = new ArrayList();
		Map travellerId = new HashMap();
		listTraveller.add(travellerId);
		travellerId.put("TRAVELLER_ID", new Integer(0));
		travellerType.put("LIST_TRAVELLER", listTraveller);

		// All four segments sit in one flat list; the bound and segment indexes appear only in
		// TICKET_SEGMENT_DATA_ID, as "bound-segment".
		List listBound = new ArrayList();

		Map segment0_0 = new HashMap();
		segment0_0.put("FARE_FAMILY", m_fareFamily1);
		// This passenger type list instance is shared by all four segments.
		List listPTCSold = new ArrayList();
		listPTCSold.add("ADT");
		segment0_0.put("LIST_PTC_SOLD",
				listPTCSold);
		segment0_0.put("CORPORATE_ID",
				new ArrayList());
		// Every segment has booking class Z, no corporate ids and TYPE_OF_FARE 0, so only the fare
		// family tells the segments apart.
		segment0_0.put("RBD", "Z");
		segment0_0
				.put("TICKET_SEGMENT_DATA_ID",
						"0-0");
		segment0_0.put("TYPE_OF_FARE",
				new Integer(0));
		listBound.add(segment0_0);

		Map segment0_1 = new HashMap();
		segment0_1.put("FARE_FAMILY",
				m_fareFamily2);
		segment0_1.put("LIST_PTC_SOLD",
				listPTCSold);
		segment0_1.put("CORPORATE_ID",
				new ArrayList());
		segment0_1.put("RBD", "Z");
		segment0_1
				.put("TICKET_SEGMENT_DATA_ID",
						"0-1");
		segment0_1.put("TYPE_OF_FARE",
				new Integer(0));
		listBound.add(segment0_1);

		Map segment1_0 = new HashMap();
		segment1_0.put("FARE_FAMILY",
				m_fareFamily3);
		segment1_0.put("LIST_PTC_SOLD",
				listPTCSold);
		segment1_0.put("CORPORATE_ID",
				new ArrayList());
		segment1_0.put("RBD", "Z");
		segment1_0
				.put("TICKET_SEGMENT_DATA_ID",
						"1-0");
		segment1_0.put("TYPE_OF_FARE",
				new Integer(0));
		listBound.add(segment1_0);

		Map segment1_1 = new HashMap();
		segment1_1.put("FARE_FAMILY",
				m_fareFamily4);
		segment1_1.put("LIST_PTC_SOLD",
				listPTCSold);
		segment1_1.put("CORPORATE_ID",
				new ArrayList());
		segment1_1.put("RBD", "Z");
		segment1_1
				.put("TICKET_SEGMENT_DATA_ID",
						"1-1");
		segment1_1.put("TYPE_OF_FARE",
				new Integer(0));
		listBound.add(segment1_1);

		travellerType.put("LIST_BOUND",
				listBound);
		return travellerType;
	}

	/**
	 * Inbound is expected to come from bound 1, and the order 4301 rather than 4300 pins it to
	 * segment 1-1, the second segment of that bound.
	 */
	public void testGetInboundFFFromFirstTraveller() {
		m_fareFamily1.setCodeDescriptor(new CodeDescriptor("1ECO5000"));
		m_fareFamily1.setHierarchicalOrder(8050);
		m_fareFamily2.setCodeDescriptor(new CodeDescriptor("1ECO5000"));
		m_fareFamily2.setHierarchicalOrder(8051);
		m_fareFamily3.setCodeDescriptor(new CodeDescriptor("1ECO1560"));
		m_fareFamily3.setHierarchicalOrder(4300);
		m_fareFamily4.setCodeDescriptor(new CodeDescriptor("1ECO1560"));
		m_fareFamily4.setHierarchicalOrder(4301);
		FareFamilyCS inboundFF = FareFamilyRetriever
				.getInboundFFFromFirstTraveller(m_oneTravellerType);
		assertNotNull(inboundFF);
		// The short name is expected to equal the code passed to the CodeDescriptor.
		assertEquals("1ECO1560", inboundFF.getShortName());
		assertEquals(inboundFF.getHierarchicalOrder(), 4301);
	}

	public void testGetOutboundFFFromFirstTraveller() {
		m_fareFamily1.setCodeDescriptor(new CodeDescriptor("1ECO5000"));
		m_fareFamily1.setHierarchicalOrder(8050);
		m_fareFamily2.setCodeDescriptor(new CodeDescriptor("1ECO5000"));
		m_fareFamily2.setHierarchicalOrder(8051);
		m_fareFamily3.setCodeDescriptor(new CodeDescriptor("1ECO1560"));
		m_fareFamily3.setHierarchicalOrder(4300);
		m_fareFamily4.setCodeDescriptor(new CodeDescriptor("1ECO1560"));
		m_fareFamily4.setHierarchicalOrder(4301);
		FareFamilyCS outboundFF = FareFamilyRetriever
				.getOutboundFFFromFirstTraveller(m_oneTravellerType);
		assertNotNull(outboundFF);
		assertEquals("1ECO5000", outboundFF.getShortName());
		// 8051 belongs to m_fareFamily2 on segment 0-1, so the outbound lookup is expected to take
		// the second segment of bound 0, not the first.
		assertEquals(outboundFF.getHierarchicalOrder(), 8051);
	}

	public void testGetBoundFFFromFirstTraveller() {
		m_fareFamily1.setCodeDescriptor(new CodeDescriptor("1ECO5000"));
		m_fareFamily1.setHierarchicalOrder(8050);
		m_fareFamily2.setCodeDescriptor(new CodeDescriptor("1ECO5000"));
		m_fareFamily2.setHierarchicalOrder(8051);
		m_fareFamily3.setCodeDescriptor(new CodeDescriptor("1ECO1560"));
		m_fareFamily3.setHierarchicalOrder(4300);
		m_fareFamily4.setCodeDescriptor(new CodeDescriptor("1ECO1560"));
		m_fareFamily4.setHierarchicalOrder(4301);
		// Arguments 1 and 0 ask for bound 1, segment 0, which holds m_fareFamily3 (1ECO1560, order
		// 4300).
		FareFamilyCS outboundFF = FareFamilyRetriever
				.getBoundFFFromFirstTraveller(m_oneTravellerType, 1, 0);
		assertNotNull(outboundFF);
		assertEquals("1ECO1560", outboundFF.getShortName());
		assertEquals(outboundFF.getHierarchicalOrder(), 4300);
	}

}
