/*
 * Unit tests for SegmentForBackendRePrice, which reads stop-over, reference and baggage data from
 * one segment of the reprice reply. Each test wraps a fresh Mockito mock of the segment and stubs
 * only the chain of getters that the method under test walks. Any getter left unstubbed returns
 * null, and the baggage tests use this to check the no-data case before they stub anything.
 */
package com.dalrotia.ocg.standard.access.webservices.oneaxml.repricebookeditinerary;

import com.dalrotia.jcp.access.oneaxml.fare.backendrepricepnr.reply.BaggageDetailsTypeI;
import com.dalrotia.jcp.access.oneaxml.fare.backendrepricepnr.reply.ConnectionDetailsTypeI;
import com.dalrotia.jcp.access.oneaxml.fare.backendrepricepnr.reply.ConnectionTypeI;
import com.dalrotia.jcp.access.oneaxml.fare.backendrepricepnr.reply.ExcessBaggageTypeI;
import com.dalrotia.jcp.access.oneaxml.fare.backendrepricepnr.reply.ReferenceInformationTypeI;
import com.dalrotia.jcp.access.oneaxml.fare.backendrepricepnr.reply.ReferencingDetailsTypeI;
import com.dalrotia.jcp.access.oneaxml.fare.backendrepricepnr.reply.RepricePNRReply.FareList.SegmentInformation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class TestSegmentForBackendRePrice {
	private SegmentInformation m_segment;
	private SegmentForBackendRePrice segmentForBackendRePrice;


	@Before
	public void setUp() {
		m_segment = mock(SegmentInformation.class);
		segmentForBackendRePrice = new SegmentForBackendRePrice(m_segment);
	}

	@Test
	public void testGetStopOverIndicator() {
		String stopOverIndicator = "S";

		ConnectionTypeI connectionType = mock(ConnectionTypeI.class);
		ConnectionDetailsTypeI connectionDetailsType = mock(ConnectionDetailsTypeI.class);

		// The indicator is read through connexInformation, then connecDetails, then connex, and is
		// returned unchanged.
		when(m_segment.getConnexInformation()).thenReturn(connectionType);
		when(connectionType.getConnecDetails()).thenReturn(connectionDetailsType);
		when(connectionDetailsType.getConnex()).thenReturn("S");
		assertEquals(stopOverIndicator, segmentForBackendRePrice.getStopOverIndicator());
	}

	@Test
	public void testGetReference() {
		Integer reference = new Integer(1);

		ReferenceInformationTypeI refInfo = mock(ReferenceInformationTypeI.class);
		ReferencingDetailsTypeI refDetails = mock(ReferencingDetailsTypeI.class);

		when(m_segment.getSegmentReference()).thenReturn(refInfo);
		// Only the first reference detail is read, and its Integer ref number 1 must come back as
		// the string "1".
		when(refInfo.getRefDetail(0)).thenReturn(refDetails);
		when(refDetails.getRefNumber()).thenReturn(reference);
		assertEquals(Integer.toString(reference.intValue()), segmentForBackendRePrice.getReference());
	}

	@Test
	public void testGetBaggageAllowanceNumberOfPieces() {
		Integer baggageQuantity = 1;

		// The first assert runs before getBagAllowanceInformation is stubbed, so it sees null, and
		// the getter must return null rather than fail.
		ExcessBaggageTypeI baggageInfo = mock(ExcessBaggageTypeI.class);
		BaggageDetailsTypeI baggageDetails = mock(BaggageDetailsTypeI.class);

		// test when there is no baggage allowance information
		assertNull(segmentForBackendRePrice.getBaggageAllowanceNumberOfPieces());

		// test with baggage allowance, not in weight
		when(m_segment.getBagAllowanceInformation()).thenReturn(baggageInfo);
		when(baggageInfo.getBagAllowanceDetails()).thenReturn(baggageDetails);
		// Baggage type "N" marks a count of pieces, so the quantity, 1 here, is returned as it is.
		when(baggageDetails.getBaggage()).thenReturn("N");
		when(baggageDetails.getBaggageQuantity()).thenReturn(baggageQuantity);
		assertEquals(baggageQuantity, segmentForBackendRePrice.getBaggageAllowanceNumberOfPieces());
	}

	@Test
	public void testGetBaggageAllowanceWeight() {
		Integer baggageWeight= new Integer(23);

		// As in the pieces test, the first assert covers a segment that has no baggage data.
		ExcessBaggageTypeI baggageInfo = mock(ExcessBaggageTypeI.class);
		BaggageDetailsTypeI baggageDetails = mock(BaggageDetailsTypeI.class);

		// test when there is no baggage allowance information
		assertNull(segmentForBackendRePrice.getBaggageAllowanceWeight());

		// test with baggage allowance, in weight
		when(m_segment.getBagAllowanceInformation()).thenReturn(baggageInfo);
		when(baggageInfo.getBagAllowanceDetails()).thenReturn(baggageDetails);
		// Type "W" marks a weight, so the Integer 23 must come back as the Float 23.0.
		when(baggageDetails.getBaggage()).thenReturn("W");
		when(baggageDetails.getBaggageWeight()).thenReturn(baggageWeight);
		assertEquals(new Float(baggageWeight.floatValue()), segmentForBackendRePrice.getBaggageAllowanceWeight());
	}

	@Test
	public void testGetBaggageAllowanceWeightUnit() {
		ExcessBaggageTypeI baggageInfo = mock(ExcessBaggageTypeI.class);
		BaggageDetailsTypeI baggageDetails = mock(BaggageDetailsTypeI.class);

		when(m_segment.getBagAllowanceInformation()).thenReturn(baggageInfo);
		when(baggageInfo.getBagAllowanceDetails()).thenReturn(baggageDetails);
		// The measure unit maps to a code: "K" gives 0 and "L" gives 1. getBaggage is not stubbed
		// here, so the unit is read without depending on the baggage type.
		when(baggageDetails.getMeasureUnit()).thenReturn("K");
		assertEquals(0L, segmentForBackendRePrice.getBaggageAllowanceWeightUnit());

		when(baggageDetails.getMeasureUnit()).thenReturn("L");
		assertEquals(1L, segmentForBackendRePrice.getBaggageAllowanceWeightUnit());
	}

	@After
	public void cleanUp() {
		m_segment = null;
		segmentForBackendRePrice = null;
	}
}
