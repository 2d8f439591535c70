/*
 * Tests the static NameUpdateQueryBuilder.buildAPINameUpdateRequest, which maps a
 * NameUpdateRequestImpl onto the AutomaticNameUpdate query structure. The request wraps a mocked
 * business request with one document (number 1, passenger tattoo 1) holding one segment (tattoo
 * 2). It is built once in @BeforeClass and shared, since the builder only reads it. The test walks
 * the resulting tree field by field.
 */
package com.dalrotia.ocg.standard.access.webservices.oneaxml.ticketchanger.air;

import com.dalrotia.jcp.access.oneaxml.ticket.nameupdate.query.AutomaticNameUpdate;
import com.dalrotia.ocg.standard.access.implementation.ticketchanger.Passenger;
import com.dalrotia.ocg.standard.business.fare.ticketchanger.request.AutomaticTicketUpdateBusinessRequest;
import com.dalrotia.ocg.standard.business.fare.ticketchanger.request.access.impl.NameUpdateRequestImpl;
import com.dalrotia.ocg.standard.business.farecommon.entity.Document;
import com.dalrotia.ocg.standard.business.farecommon.entity.Segment;

import java.util.ArrayList;
import java.util.List;

import junit.framework.Assert;

import org.junit.BeforeClass;
import org.junit.Test;
import static org.mockito.Mockito.anyInt;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

public class TestNameUpdateQueryBuilder {

	private static NameUpdateRequestImpl nameUpdateRequestImpl;

	/**
	 * The segment tattoo 2 differs from the passenger tattoo 1, so the two reference details below
	 * can be told apart by value.
	 */
	@BeforeClass
	public static void initMocks() {
		AutomaticTicketUpdateBusinessRequest businessRequest = mock(AutomaticTicketUpdateBusinessRequest.class);
		Document document = mock(Document.class);
		Passenger passenger = mock(Passenger.class);
		Segment segment = mock(Segment.class);

		when(businessRequest.getNumberOfDocuments()).thenReturn(1);
		when(businessRequest.getDocumentAt(anyInt())).thenReturn(document);
		when(document.getDocumentPassengerReferenceTatoo()).thenReturn("1");
		when(document.getDocumentPassengerType()).thenReturn("ADT");
		when(document.getDocumentNumber()).thenReturn("1");
		List<Segment> segments = new ArrayList<Segment>();
		segments.add(segment);
		when(document.getDocumentSegments()).thenReturn(segments);
		when(segment.getTattooNumber()).thenReturn("2");

		nameUpdateRequestImpl = new NameUpdateRequestImpl(businessRequest);
	}

	@Test
	public void testBuildAPINameUpdateRequest() {
		AutomaticNameUpdate nameUpdateQuery = NameUpdateQueryBuilder
				.buildAPINameUpdateRequest(nameUpdateRequestImpl);

		// Wrapper
		Assert.assertNotNull(nameUpdateQuery);
		// With one document in the request, exactly one exchange information block is expected.
		Assert.assertEquals(nameUpdateQuery.sizeExchangeInformations(), 1);

		// ExchangeInformation
		Assert.assertNotNull(nameUpdateQuery.getExchangeInformation(0));

		// TransactionIdentifier
		Assert.assertEquals(nameUpdateQuery.getExchangeInformation(0)
				.getTransactionIdentifier().getItemNumberDetail(0).getNumber(),
				"1");

		// DocumentInfo
		Assert.assertEquals(nameUpdateQuery.getExchangeInformation(0)
				.sizeDocumentInfos(), 1);
		// The document number 1 comes from the mocked document.
		Assert.assertEquals(nameUpdateQuery.getExchangeInformation(0)
				.getDocumentInfo(0).getDocumentInfo().getDocumentDetails()
				.getNumber(), "1");
		// No stub supplies ET, so this checks a document type the builder sets on its own.
		Assert.assertEquals(nameUpdateQuery.getExchangeInformation(0)
				.getDocumentInfo(0).getDocumentInfo().getDocumentDetails()
				.getType(), "ET");

		// PassengerSegmentSelection
		Assert.assertEquals(nameUpdateQuery.getExchangeInformation(0)
				.getPassengerSegmentSelection().sizeReferenceDetails(), 2);
		// The passenger reference is expected first, typed PA and carrying the document's
		// passenger tattoo 1.
		Assert.assertEquals(nameUpdateQuery.getExchangeInformation(0)
				.getPassengerSegmentSelection().getReferenceDetail(0)
				.getType(), "PA");
		Assert.assertEquals(nameUpdateQuery.getExchangeInformation(0)
				.getPassengerSegmentSelection().getReferenceDetail(0)
				.getValue(), "1");
		// The segment reference is expected second, typed S and carrying the segment tattoo 2; two
		// references in all, one passenger plus one segment.
		Assert.assertEquals(nameUpdateQuery.getExchangeInformation(0)
				.getPassengerSegmentSelection().getReferenceDetail(1)
				.getType(), "S");
		Assert.assertEquals(nameUpdateQuery.getExchangeInformation(0)
				.getPassengerSegmentSelection().getReferenceDetail(1)
				.getValue(), "2");

	}
}
