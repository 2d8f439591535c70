/*
 * Tests TicketForBackendRePriceMilesAndCashAmounts, which derives points, cash, tax and converted
 * amounts from fare-data entries that each carry a qualifier, an amount and sometimes a currency.
 * setUp constructs the object over a mocked ticket and then stubs getFareDataInformation to return
 * a real entry list that starts with one base-fare entry tagged "B". Each test first asserts the
 * empty case, then retags that entry in place or appends extra entries and checks the derived
 * result. Because everything changes after construction, the assertions rely on the entries being
 * read again on each getter call.
 */
package com.dalrotia.ocg.standard.access.webservices.oneaxml.repricebookeditinerary;

import com.dalrotia.jcp.access.oneaxml.fare.backendrepricepnr.reply.MonetaryInformationDetailsType209991C;
import com.dalrotia.jcp.access.oneaxml.fare.backendrepricepnr.reply.MonetaryInformationType145416S;
import com.dalrotia.jcp.access.oneaxml.fare.backendrepricepnr.reply.RepricePNRReply;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;
import org.mockito.Mockito;

public class TestTicketForBackendRePriceMilesAndCashAmounts {
	/**
	 * "B" matches none of the qualifiers the tests later set, so the opening assertions in every
	 * test expect null results.
	 */
	private static final String fareDataQualifier = "B";
	private static final Float fareAmount = new Float(201.0f);
	private static final String fareCurrencyCode = "GBP";
	
	private static final Float totalPointsAmount = new Float(20000.0f);
	private static final Float remainingCashToPayWOTaxes = new Float(150.0f);
	private static final String remainingCashToPayWOTaxesCurrency = "GBP";
	private static final Float totalTaxesToBePaidInCash = new Float(10.0f);
	private static final String totalTaxesToBePaidInCashCurrency = "GBP";
	private static final Float totalAmountToBePaidInCash = new Float(50.0f);
	private static final String totalAmountToBePaidInCashCurrency = "GBP";
	private static final Float convertedTotalAmount = new Float(300.0f);
	private static final String convertedTotalAmountCurrency = "EUR";
	private static final Float totalTaxesAmount = new Float(55.0f);
	/**
	 * A different currency from the "ACC" entry's EUR lets the tax test show that the tax currency
	 * comes from the "TTX" entry.
	 */
	private static final String totalTaxesCurrency = "BGN";
	/**
	 * The "TTC" entry built from this amount never gets a currency, so only its amount can affect
	 * results.
	 */
	private static final Float taxesNotConvertedAmount = new Float(42.0f);
	
	private RepricePNRReply.FareList m_ticket;
	private TicketForBackendRePriceMilesAndCashAmounts ticketMilesAndCashAmounts;
	private List<MonetaryInformationDetailsType209991C> fareInfoList;
	private MonetaryInformationType145416S fareDataInfo;
	private MonetaryInformationDetailsType209991C fareDetails;
	private MonetaryInformationDetailsType209991C totalTaxesDetails;
	MonetaryInformationDetailsType209991C taxesNotConvertedDetails;

	@Before
	public void setUp() {
		//Mocks:
		m_ticket = Mockito.mock(RepricePNRReply.FareList.class);
		// Constructed before any fare data exists or the ticket is stubbed, so it cannot have read
		// the data at construction time.
		ticketMilesAndCashAmounts = new TicketForBackendRePriceMilesAndCashAmounts(m_ticket);

		//Usual objects:
		fareDetails = new MonetaryInformationDetailsType209991C();
		fareDataInfo = new MonetaryInformationType145416S();
		fareInfoList = new ArrayList<MonetaryInformationDetailsType209991C>();
		totalTaxesDetails = new MonetaryInformationDetailsType209991C();
		taxesNotConvertedDetails = new MonetaryInformationDetailsType209991C();

		//Assign infos, qualifier, etc.to each other:
		fareInfoList.add(fareDetails);
		fareDataInfo.setFareDataSupInformations(fareInfoList);

		//Define base fare:
		fareDetails.setFareDataQualifier(fareDataQualifier);
		fareDetails.setFareAmount(fareAmount);
		fareDetails.setFareCurrency(fareCurrencyCode);

		//Define total taxes in currency:
		totalTaxesDetails.setFareAmount(totalTaxesAmount);
		totalTaxesDetails.setFareDataQualifier("TTX");
		totalTaxesDetails.setFareCurrency(totalTaxesCurrency);
		
		//Define taxes not converted:
		taxesNotConvertedDetails.setFareAmount(taxesNotConvertedAmount);
		taxesNotConvertedDetails.setFareDataQualifier("TTC");

		//Define expected mock behavior:
		Mockito.when(m_ticket.getFareDataInformation()).thenReturn(fareDataInfo);
	}

	@Test
	public void testGetConvertedAmount() {
		Assert.assertNull(ticketMilesAndCashAmounts.getConvertedTotalAmount());
		
		fareDetails.setFareDataQualifier("PTS");
		fareDetails.setFareAmount(totalPointsAmount);
		// "PTS" selects the points entry: 20000.0f becomes Integer 20000, a whole number with no
		// currency.
		Assert.assertEquals(new Integer(totalPointsAmount.intValue()), ticketMilesAndCashAmounts.getConvertedTotalAmount());
	}
	
	@Test
	public void testGetNonConvertedAmount() {
		// The empty case still returns a wrapper object, and only its amount and currency code are
		// null.
		Assert.assertNull(ticketMilesAndCashAmounts.getNonConvertedAmount().getAmount());
		Assert.assertNull(ticketMilesAndCashAmounts.getNonConvertedAmount().getCurrencyCode());
		
		fareDetails.setFareDataQualifier("RCP");
		fareDetails.setFareAmount(remainingCashToPayWOTaxes);
		fareDetails.setFareCurrency(remainingCashToPayWOTaxesCurrency);
		
		// BigDecimal.valueOf(150.0) is 150.0 with scale 1; since equals compares scale, the result
		// must come back as 150.0 rather than 150.
		Assert.assertEquals(BigDecimal.valueOf(remainingCashToPayWOTaxes.floatValue()), ticketMilesAndCashAmounts.getNonConvertedAmount().getAmount());
		Assert.assertEquals(remainingCashToPayWOTaxesCurrency, ticketMilesAndCashAmounts.getNonConvertedAmount().getCurrencyCode());
	}
	
	@Test
	public void testGetNonConvertedTaxAmount() {
		Assert.assertNull(ticketMilesAndCashAmounts.getNonConvertedTaxAmount().getAmount());
		Assert.assertNull(ticketMilesAndCashAmounts.getNonConvertedTaxAmount().getCurrencyCode());
		
		// "TTC" here tags the first entry itself; in the converted-amount tests it is appended as
		// a separate entry.
		fareDetails.setFareDataQualifier("TTC");
		fareDetails.setFareAmount(totalTaxesToBePaidInCash);
		fareDetails.setFareCurrency(totalTaxesToBePaidInCashCurrency);
		
		Assert.assertEquals(BigDecimal.valueOf(totalTaxesToBePaidInCash.floatValue()), ticketMilesAndCashAmounts.getNonConvertedTaxAmount().getAmount());
		Assert.assertEquals(totalTaxesToBePaidInCashCurrency, ticketMilesAndCashAmounts.getNonConvertedTaxAmount().getCurrencyCode());
	}
	
	@Test
	public void testGetNonConvertedTotalAmount() {
		Assert.assertNull(ticketMilesAndCashAmounts.getNonConvertedTotalAmount().getAmount());
		Assert.assertNull(ticketMilesAndCashAmounts.getNonConvertedTotalAmount().getCurrencyCode());
		
		fareDetails.setFareDataQualifier("TRC");
		fareDetails.setFareAmount(totalAmountToBePaidInCash);
		fareDetails.setFareCurrency(totalAmountToBePaidInCashCurrency);
		
		Assert.assertEquals(BigDecimal.valueOf(totalAmountToBePaidInCash.floatValue()), ticketMilesAndCashAmounts.getNonConvertedTotalAmount().getAmount());
		Assert.assertEquals(totalAmountToBePaidInCashCurrency, ticketMilesAndCashAmounts.getNonConvertedTotalAmount().getCurrencyCode());
	}
	
	@Test
	public void testConvertedAMountInCurrency() {
		Assert.assertNull(ticketMilesAndCashAmounts.getConvertedAmountInCurrency().getAmount());
		Assert.assertNull(ticketMilesAndCashAmounts.getConvertedAmountInCurrency().getCurrencyCode());
		
		fareDetails.setFareDataQualifier("ACC");
		fareDetails.setFareAmount(convertedTotalAmount);
		fareDetails.setFareCurrency(convertedTotalAmountCurrency);
		// The list now reads ACC 300 EUR, then TTC 42 with no currency.
		fareInfoList.add(taxesNotConvertedDetails);

		BigDecimal expectedConvertedAmountInCurrency = BigDecimal.valueOf(convertedTotalAmount.floatValue());
		// Expected 300.0 + 42 = 342.0: the scale-1 value from valueOf is kept by add, even though
		// new BigDecimal(42.0) has scale 0.
		expectedConvertedAmountInCurrency = expectedConvertedAmountInCurrency.add(new BigDecimal(taxesNotConvertedAmount.floatValue()));
		Assert.assertEquals(expectedConvertedAmountInCurrency, ticketMilesAndCashAmounts.getConvertedAmountInCurrency().getAmount());
		
		fareInfoList.add(totalTaxesDetails);
		// Appending TTX 55 BGN lowers the expected amount: 342.0 − 55 = 287.0.
		expectedConvertedAmountInCurrency = expectedConvertedAmountInCurrency.subtract(new BigDecimal(totalTaxesAmount.floatValue()));
		Assert.assertEquals(expectedConvertedAmountInCurrency, ticketMilesAndCashAmounts.getConvertedAmountInCurrency().getAmount());
		// The currency stays EUR from the "ACC" entry even after the BGN "TTX" entry is appended.
		Assert.assertEquals(convertedTotalAmountCurrency, ticketMilesAndCashAmounts.getConvertedAmountInCurrency().getCurrencyCode());
	}

	@Test
	public void testGetConvertedAmountInCurrency() {
		Assert.assertNull(ticketMilesAndCashAmounts.getConvertedAmountInCurrency().getAmount());
		Assert.assertNull(ticketMilesAndCashAmounts.getConvertedAmountInCurrency().getCurrencyCode());
		
		// Same inputs as the previous test; the amount is first expected without and then with the
		// "TTX" entry.
		fareDetails.setFareDataQualifier("ACC");
		fareDetails.setFareAmount(convertedTotalAmount);
		fareDetails.setFareCurrency(convertedTotalAmountCurrency);
		fareInfoList.add(taxesNotConvertedDetails);

		BigDecimal expectedConvertedAmountInCurrency = BigDecimal.valueOf(convertedTotalAmount.floatValue());
		expectedConvertedAmountInCurrency = expectedConvertedAmountInCurrency.add(new BigDecimal(taxesNotConvertedAmount.floatValue()));
		Assert.assertEquals(expectedConvertedAmountInCurrency, ticketMilesAndCashAmounts.getConvertedAmountInCurrency().getAmount());
		
		fareInfoList.add(totalTaxesDetails);
		expectedConvertedAmountInCurrency = expectedConvertedAmountInCurrency.subtract(new BigDecimal(totalTaxesAmount.floatValue()));
		// 300.0 + 42 − 55 = 287.0, matching the scale the getter must produce.
		Assert.assertEquals(expectedConvertedAmountInCurrency, ticketMilesAndCashAmounts.getConvertedAmountInCurrency().getAmount());
		Assert.assertEquals(convertedTotalAmountCurrency, ticketMilesAndCashAmounts.getConvertedAmountInCurrency().getCurrencyCode());
	}

	@Test
	public void testGetConvertedTaxAmountInCurrency(){
		Assert.assertNull(ticketMilesAndCashAmounts.getConvertedTaxAmountInCurrency().getAmount());
		Assert.assertNull(ticketMilesAndCashAmounts.getConvertedTaxAmountInCurrency().getCurrencyCode());
		
		fareDetails.setFareDataQualifier("ACC");
		fareDetails.setFareAmount(convertedTotalAmount);
		fareDetails.setFareCurrency(convertedTotalAmountCurrency);
		fareInfoList.add(taxesNotConvertedDetails);
		// Both entries appended at once, so the list order is ACC, TTC, TTX.
		fareInfoList.add(totalTaxesDetails);

		BigDecimal expectedConvertedTaxAmountInCurrency = BigDecimal.valueOf(totalTaxesAmount.floatValue());
		// Expected tax in currency is TTX minus TTC: 55.0 − 42 = 13.0, keeping scale 1 from
		// valueOf.
		expectedConvertedTaxAmountInCurrency = expectedConvertedTaxAmountInCurrency.subtract(new BigDecimal(taxesNotConvertedAmount.floatValue()));
		
		Assert.assertEquals(totalTaxesCurrency, ticketMilesAndCashAmounts.getConvertedTaxAmountInCurrency().getCurrencyCode());
		Assert.assertEquals(expectedConvertedTaxAmountInCurrency, ticketMilesAndCashAmounts.getConvertedTaxAmountInCurrency().getAmount());
		// The total in currency expects the "ACC" amount 300.0 alone, with neither the TTC nor the
		// TTX entry added or subtracted.
		Assert.assertEquals(BigDecimal.valueOf(convertedTotalAmount.floatValue()), ticketMilesAndCashAmounts.getConvertedTotalAmountInCurrency().getAmount());
		Assert.assertEquals(convertedTotalAmountCurrency, ticketMilesAndCashAmounts.getConvertedTotalAmountInCurrency().getCurrencyCode());
	}
}
