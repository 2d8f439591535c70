/*
 * Tests that TicketForBackendRePriceFee reads a fee's type, sub-type, description, currency,
 * amount and status from a reprice reply built entirely from Mockito mocks. setUp wires one fee
 * breakdown at index 0 that holds two fee details: the first carries a description, a sub-type and
 * a currency, and the second carries the non-numeric amount "EXEMPTED". Tests that read the first
 * detail's stubs construct the fee with 0 as the second argument, and tests that read the second
 * detail's stubs pass 1. Some stubs are set inside a test after construction, so those assertions
 * depend on the values being read when the getter is called.
 */
package com.dalrotia.ocg.standard.access.webservices.oneaxml.repricebookeditinerary;

import com.dalrotia.jcp.access.oneaxml.fare.backendrepricepnr.reply.DataTypeInformationTypeI;
import com.dalrotia.jcp.access.oneaxml.fare.backendrepricepnr.reply.InteractiveFreeTextTypeI;
import com.dalrotia.jcp.access.oneaxml.fare.backendrepricepnr.reply.MonetaryInformationDetailsTypeI63727C;
import com.dalrotia.jcp.access.oneaxml.fare.backendrepricepnr.reply.MonetaryInformationTypeI39230S;
import com.dalrotia.jcp.access.oneaxml.fare.backendrepricepnr.reply.RepricePNRReply;
import com.dalrotia.jcp.access.oneaxml.fare.backendrepricepnr.reply.RepricePNRReply.FareList.FeeBreakdown.FeeDetails;
import com.dalrotia.jcp.access.oneaxml.fare.backendrepricepnr.reply.SelectionDetailsInformationTypeI;
import com.dalrotia.jcp.access.oneaxml.fare.backendrepricepnr.reply.SelectionDetailsTypeI;
import com.dalrotia.jcp.access.oneaxml.fare.backendrepricepnr.reply.SpecificDataInformationTypeI;
import com.dalrotia.ocg.objectmodel.common.price.OBFeeStateEnum;

import java.util.List;

import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;
import org.mockito.Mockito;

public class TestTicketForBackendRePriceFee {
	/**
	 * Reported as the size of the mocked detail list, and it matches the two details stubbed at
	 * indexes 0 and 1.
	 */
	private final static int NUM_SUB_FEE_TYPES = 2;

	/**
	 * A non-numeric amount string: with it, the tests expect getAmount to return null and
	 * getStatus to return EXEMPTED.
	 */
	private final static String FEE_TWO_AMOUNT = "EXEMPTED";

	private final static String FEE_ONE_CURRENCY = "EUR";

	private final static String FEE_ONE_SUBTYPE_STRING = "SUBTYPE";

	private final static String FEE_ONE_FREE_TEXT = "Free Text Descrption";

	private final static String FEE_ONE_TYPE = "OB";

	private RepricePNRReply.FareList m_ticket;

	private TicketForBackendRePriceFee ticketFee;

	/**
	 * Kept as fields, unlike the other mocks, because individual tests stub or re-stub their
	 * getters after setUp.
	 */
	MonetaryInformationDetailsTypeI63727C feeOneMonetaryDetail;

	MonetaryInformationDetailsTypeI63727C feeTwoMonetaryDetail;

	MonetaryInformationTypeI39230S feeTwoMonetaryInformation;

	@Before
	public void setUp() {
		// Root of the mock chain: ticket, then breakdown 0, then fee details, then fee info,
		// description and amounts; any unstubbed getter returns Mockito's default of null.
		m_ticket = Mockito.mock(RepricePNRReply.FareList.class);

		// Mock classes:
		RepricePNRReply.FareList.FeeBreakdown feeBreakdown = Mockito
				.mock(RepricePNRReply.FareList.FeeBreakdown.class);
		// The warning is suppressed because mocking the raw List class cannot produce a typed
		// List<FeeDetails> without an unchecked conversion.
		@SuppressWarnings("unchecked")
		List<FeeDetails> feeDetailsList = Mockito.mock(List.class);

		FeeDetails feeOneDetails = Mockito
				.mock(RepricePNRReply.FareList.FeeBreakdown.FeeDetails.class);
		FeeDetails feeTwoDetails = Mockito
				.mock(RepricePNRReply.FareList.FeeBreakdown.FeeDetails.class);

		SpecificDataInformationTypeI feeOneInfo = Mockito.mock(SpecificDataInformationTypeI.class);

		DataTypeInformationTypeI feeOneSubType = Mockito.mock(DataTypeInformationTypeI.class);
		InteractiveFreeTextTypeI feeOneDescription = Mockito.mock(InteractiveFreeTextTypeI.class);

		SelectionDetailsTypeI feeOneFee = Mockito.mock(SelectionDetailsTypeI.class);
		SelectionDetailsInformationTypeI feeOneSelectionDetails = Mockito
				.mock(SelectionDetailsInformationTypeI.class);

		MonetaryInformationTypeI39230S feeOneMonetaryInformation = Mockito
				.mock(MonetaryInformationTypeI39230S.class);
		feeTwoMonetaryInformation = Mockito
				.mock(MonetaryInformationTypeI39230S.class);

		feeOneMonetaryDetail = Mockito
				.mock(MonetaryInformationDetailsTypeI63727C.class);
		feeTwoMonetaryDetail = Mockito
				.mock(MonetaryInformationDetailsTypeI63727C.class);

		// Setup mock behavior:
		Mockito.when(feeOneSelectionDetails.getOption())
				.thenReturn(FEE_ONE_TYPE);
		Mockito.when(feeOneFee.getSelectionDetails()).thenReturn(
				feeOneSelectionDetails);
		// The fee type is reached through the breakdown's own fee selection details, not through a
		// fee detail, so it does not depend on which detail is selected.
		Mockito.when(feeBreakdown.getFee()).thenReturn(feeOneFee);

		Mockito.when(feeOneDescription.getFreeText()).thenReturn(
				FEE_ONE_FREE_TEXT);
		Mockito.when(feeOneDetails.getFeeDescription()).thenReturn(
				feeOneDescription);

		Mockito.when(feeOneSubType.getType()).thenReturn(FEE_ONE_SUBTYPE_STRING);
		Mockito.when(feeOneInfo.getDataTypeInformation()).thenReturn(
				feeOneSubType);
		Mockito.when(feeOneDetails.getFeeInfo()).thenReturn(feeOneInfo);

		// Only index 0 of each amounts object is stubbed, so a request for any other index returns
		// null.
		Mockito.when(feeOneMonetaryInformation.getMonetaryDetail(0))
				.thenReturn(feeOneMonetaryDetail);
		Mockito.when(feeTwoMonetaryInformation.getMonetaryDetail(0))
				.thenReturn(feeTwoMonetaryDetail);

		Mockito.when(feeOneDetails.getFeeAmounts()).thenReturn(
				feeOneMonetaryInformation);
		Mockito.when(feeTwoDetails.getFeeAmounts()).thenReturn(
				feeTwoMonetaryInformation);

		// Both the list view and the indexed getFeeDetail accessor are stubbed to return the same
		// two detail mocks, so either way of reaching a detail gives the same data.
		Mockito.when(feeDetailsList.get(0)).thenReturn(feeOneDetails);
		Mockito.when(feeDetailsList.get(1)).thenReturn(feeTwoDetails);
		Mockito.when(feeDetailsList.size()).thenReturn(NUM_SUB_FEE_TYPES);

		Mockito.when(feeBreakdown.getFeeDetails()).thenReturn(feeDetailsList);
		Mockito.when(feeBreakdown.getFeeDetail(0)).thenReturn(feeOneDetails);
		Mockito.when(feeBreakdown.getFeeDetail(1)).thenReturn(feeTwoDetails);

		// Only breakdown index 0 exists; any other index returns null from the mock.
		Mockito.when(m_ticket.getFeeBreakdown(0)).thenReturn(feeBreakdown);
	}

	@Test
	public void testGetAmount() {
		ticketFee = new TicketForBackendRePriceFee(0, 1, m_ticket);

		// Stubbed after construction, so the assertion relies on the amount being read when
		// getAmount is called.
		Mockito.when(feeTwoMonetaryDetail.getAmount()).thenReturn(
				FEE_TWO_AMOUNT);
		Assert.assertNull(ticketFee.getAmount());
	}

	@Test
	public void testGetStatus() {
		ticketFee = new TicketForBackendRePriceFee(0, 1, m_ticket);

		Mockito.when(feeTwoMonetaryDetail.getAmount()).thenReturn(
				FEE_TWO_AMOUNT);
		Assert.assertEquals(OBFeeStateEnum.EXEMPTED, ticketFee.getStatus());

		// Re-stubbing fee two's first monetary detail to null, the test still expects EXEMPTED, so
		// status must stay EXEMPTED when that detail is absent.
		Mockito.when(feeTwoMonetaryInformation.getMonetaryDetail(0)).thenReturn(null);
		Assert.assertEquals(OBFeeStateEnum.EXEMPTED, ticketFee.getStatus());
		
	}

	@Test
	public void testGetCurrencyCode() {
		ticketFee = new TicketForBackendRePriceFee(0, 0, m_ticket);

		Mockito.when(feeOneMonetaryDetail.getCurrency()).thenReturn(
				FEE_ONE_CURRENCY);
		Assert.assertEquals(FEE_ONE_CURRENCY, ticketFee.getCurrencyCode());
	}

	@Test
	public void testGetSubType() {
		ticketFee = new TicketForBackendRePriceFee(0, 0, m_ticket);

		// Expected value travels feeInfo, then dataTypeInformation, then type on the first detail.
		Assert.assertEquals(FEE_ONE_SUBTYPE_STRING, ticketFee.getSubType());
	}

	@Test
	public void testGetSubTypeDescriptor() {
		ticketFee = new TicketForBackendRePriceFee(0, 0, m_ticket);

		Assert.assertEquals(FEE_ONE_FREE_TEXT,
				ticketFee.getSubTypeDescriptor());
	}

	@Test
	public void testGetType() {
		ticketFee = new TicketForBackendRePriceFee(0, 0, m_ticket);

		// Expects "OB", the option stubbed on the breakdown-level selection details.
		Assert.assertEquals(FEE_ONE_TYPE, ticketFee.getType());
	}

}
