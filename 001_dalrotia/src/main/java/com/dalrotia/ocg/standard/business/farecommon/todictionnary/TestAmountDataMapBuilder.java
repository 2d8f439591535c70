/*
 * Unit tests for AmountDataMapBuilder. Each test fills an Amount entity, passes it with a mocked
 * context to build, and reads the resulting DataMap back by key. The keys read include nested maps
 * for the rebook fee, no-show fee, non-reusable value and collection information, and a list for
 * additional fare amounts. setUp stubs only the context's currency format, so every build runs
 * against that one stub. The two public static check methods hold the collection-information and
 * no-show assertions and are shared between tests.
 */
package com.dalrotia.ocg.standard.business.farecommon.todictionnary;

import com.dalrotia.ocg.standard.business.farecommon.entity.AdditionalAmount;
import com.dalrotia.ocg.standard.business.farecommon.entity.Amount;
import com.dalrotia.ocg.standard.business.farecommon.entity.CollectAs;
import com.dalrotia.ocg.standard.business.farecommon.entity.CollectionDocumentType;
import com.dalrotia.ocg.standard.business.farecommon.entity.CollectionInfo;
import com.dalrotia.ocg.standard.util.CurrencyFormat;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.math.BigDecimal;

import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;
import org.mockito.Mockito;

/**
 * Test case for AmountDataMapBuilder
 */
public class TestAmountDataMapBuilder {

	private AmountDataMapBuilder m_amountDMBuilder;
	/**
	 * Only getCurrencyFormat is stubbed; any other call the builder makes on this Mockito mock
	 * gets Mockito's default of null, zero or false.
	 */
	private final DataMapBuilderContext mockContext =
		Mockito.mock(DataMapBuilderContext.class);

	@Before
	public void setUp() throws Exception {
		m_amountDMBuilder = new AmountDataMapBuilder();

		// prepare mocks
		Mockito.when(mockContext.getCurrencyFormat()).thenReturn(
			new CurrencyFormat("0.00"));

	}

	@Test
	public final void testBuild() {
		Amount amount = new Amount();
		amount.setServiceFee(5.0f);
		// The parts are consistent: 101.02 plus 22.12 gives 123.14, and the TOTAL_AMOUNT of 128.14
		// expected below is this 123.14 plus the 5.0 service fee.
		amount.setAmount(123.14f);
		amount.setAmountWithoutTax(101.02f);
		amount.setTax(22.12f);
		AdditionalAmount nonDiscountedFare = new AdditionalAmount("BFA");
		// The additional amount is added before its values are set, so the later assertions only
		// hold if the Amount keeps this same object.
		amount.addAdditionalAmount(nonDiscountedFare);
		nonDiscountedFare.setAmount(new BigDecimal("99.08"));
		nonDiscountedFare.setAmountWithoutTax(new BigDecimal("78.96"));
		nonDiscountedFare.setTax(new BigDecimal("20.12"));
		amount.setNonReusableValue(new Float("25.00"));

		DataMap amountDM = m_amountDMBuilder.build(amount, mockContext);

		Assert.assertNotNull(amountDM);

		Assert.assertNotNull(amountDM.getFloat("AMOUNT"));
		// A delta of 0.0 demands exact equality, so the value read back must be exactly the float
		// 123.14f.
		Assert.assertEquals("Amount should be equal to 123.14", 123.14f, amountDM.getFloat("AMOUNT").floatValue(),0.0);

		Assert.assertNotNull(amountDM.getFloat("AMOUNT_WITHOUT_TAX"));
		Assert.assertEquals("Amount without tax should be equal to 101.02", 101.02f, amountDM.getFloat("AMOUNT_WITHOUT_TAX").floatValue(),0.0);

		Assert.assertNotNull(amountDM.getFloat("TAX"));
		Assert.assertEquals("Tax should be equal to 22.12", 22.12f, amountDM.getFloat("TAX").floatValue(),0.0);

		Assert.assertNotNull(amountDM.getFloat("TOTAL_AMOUNT"));
		Assert.assertEquals("Total amount should be equal to 128.14", 128.14f, amountDM.getFloat("TOTAL_AMOUNT").floatValue(),0.0);

		// One entry is expected per additional amount, so the single "BFA" amount sits at index 0.
		DataList listFareInfo = amountDM.getDataList("LIST_FARE_INFO");
		Assert.assertNotNull(listFareInfo);
		Assert.assertEquals(1, listFareInfo.size());

		DataMap nonDiscountedFareDM = listFareInfo.getDataMapAt(0);
		Assert.assertNotNull(nonDiscountedFareDM);

		Assert.assertNotNull(nonDiscountedFareDM.getFloat("AMOUNT"));
		// The BigDecimal 99.08 must read back as exactly 99.08f; its parts 78.96 and 20.12 again
		// sum to it.
		Assert.assertEquals("Amount should be equal to 99.08", 99.08f, nonDiscountedFareDM.getFloat("AMOUNT").floatValue(),0.0);

		Assert.assertNotNull(nonDiscountedFareDM.getFloat("AMOUNT_WITHOUT_TAX"));
		Assert.assertEquals("Amount without tax should be equal to 78.96", 78.96f, nonDiscountedFareDM.getFloat("AMOUNT_WITHOUT_TAX").floatValue(),0.0);

		Assert.assertNotNull(nonDiscountedFareDM.getFloat("TAX"));
		Assert.assertEquals("Tax should be equal to 20.12", 20.12f, nonDiscountedFareDM.getFloat("TAX").floatValue(),0.0);

		// The non-reusable value comes back as its own nested map, with the 25.0 under that map's
		// AMOUNT key.
		DataMap nonReusableValueDM = amountDM.getDataMap("NON_REUSABLE_VALUE");
		Assert.assertEquals("Non-reusable amount should be equal to 25.00", 25.0f, nonReusableValueDM.getFloat("AMOUNT").floatValue(),0.0);
	}

	/**
	 * Test method for the rebook fee part of the amount data map.
	 */
	@Test
	public final void testAddRebookFee() {
		Amount amount = new Amount();
		Amount rebookFee = new Amount();
		rebookFee.setAmount(65.0f);
		// The penalties are set as doubles but read back through getFloat; the 0.0 delta still
		// passes because 30.0 and 35.0 are exactly representable as floats.
		rebookFee.setSumPenalty(30.0);
		rebookFee.setMaxPenalty(35.0);
		amount.setRebookFee(rebookFee);

		DataMap amountDM = m_amountDMBuilder.build(amount, mockContext);

		DataMap rebookFeeDM = amountDM.getDataMap("REBOOK_FEE");
		Assert.assertNotNull(rebookFeeDM);
		Assert.assertNotNull(rebookFeeDM.getFloat("AMOUNT"));
		Assert.assertEquals("", 65.0f, rebookFeeDM.getFloat("AMOUNT").floatValue(),0.0);
		Assert.assertNotNull(rebookFeeDM.getFloat("AMOUNT_TO_SUM"));
		Assert.assertEquals("", 30.0, rebookFeeDM.getFloat("AMOUNT_TO_SUM").doubleValue(),0.0);
		Assert.assertNotNull(rebookFeeDM.getFloat("AMOUNT_TO_MAX"));
		Assert.assertEquals("", 35.0, rebookFeeDM.getFloat("AMOUNT_TO_MAX").doubleValue(),0.0);

		// Test the data map is null if not calculated.
		amount = new Amount();
		amountDM = new DataMap();
		// A fresh Amount with no rebook fee must give no REBOOK_FEE entry at all.
		amountDM = m_amountDMBuilder.build(amount, mockContext);

		rebookFeeDM = amountDM.getDataMap("REBOOK_FEE");
		Assert.assertNull(rebookFeeDM);

	}

	/**
	 * Test method for the no-show fee part of the amount data map.
	 */
	@Test
	public final void testAddNoShowFee() {
		Amount amount = new Amount();
		Amount noShowFee = new Amount();
		CollectionInfo colInfo = new CollectionInfo();
		colInfo.setDocumentType(CollectionDocumentType.TICKET);
		colInfo.setCollectAs(CollectAs.TAX);
		colInfo.setTaxCode("NS");

		noShowFee.setAmount(1234.12f);
		amount.setNoShowFee(noShowFee);

		// A separate expected-value object with the same amount, so the checks compare values
		// rather than the instance that was built from.
		Amount noShowFee2 = new Amount();
		noShowFee2.setAmount(1234.12f);

		// This first build runs before any collection information is attached, so no nested
		// COLLECTION_INFO map may appear yet.
		DataMap amountDM = m_amountDMBuilder.build(amount, mockContext);
		Assert.assertNotNull(amountDM.getDataMap("NO_SHOW_FEE"));

		DataMap noShowFeeDM = amountDM.getDataMap("NO_SHOW_FEE");
		Assert.assertNotNull(noShowFeeDM);
		Assert.assertNotNull(noShowFeeDM.getFloat("AMOUNT"));
		Assert.assertEquals("", noShowFee2.getAmount(), noShowFeeDM.getFloat("AMOUNT").floatValue(),0.0);
		Assert.assertNull(noShowFeeDM.getDataMap("COLLECTION_INFO"));

		CollectionInfo colInfo2 = new CollectionInfo();
		colInfo2.setDocumentType(CollectionDocumentType.TICKET);
		colInfo2.setCollectAs(CollectAs.TAX);
		colInfo2.setTaxCode("NS");

		noShowFee2.setCollectionInformation(colInfo2);
		// Attaching collection information to the same fee after the first build and building
		// again shows that each build reads the entity's current state.
		noShowFee.setCollectionInformation(colInfo);

		amountDM = m_amountDMBuilder.build(amount, mockContext);
		checkNoShowWithCollectionInfoDataMap(amountDM,noShowFee2);

	}

	/**
	 * Test method for the collection information part of the amount data map.
	 */
	@Test
	public final void testAddCollectionInformation() {
		Amount amount = new Amount();

		CollectionInfo colInfo = new CollectionInfo();
		colInfo.setDocumentType(CollectionDocumentType.TICKET);
		colInfo.setCollectAs(CollectAs.TAX);
		colInfo.setTaxCode("NS");

		CollectionInfo colInfo2 = new CollectionInfo();
		colInfo2.setDocumentType(CollectionDocumentType.TICKET);
		colInfo2.setCollectAs(CollectAs.TAX);
		colInfo2.setTaxCode("NS");

		amount.setCollectionInformation(colInfo);

		DataMap amountDM = m_amountDMBuilder.build(amount, mockContext);
		// colInfo2 is an equal but distinct copy, and here COLLECTION_INFO is expected directly on
		// the top-level amount map.
		checkCollectionDataMap(amountDM, colInfo2);
	}

	/**
	 * This is a helper method to check that the collection information &amp; the no show fee are properly added to the
	 * data map (no show fee added).
	 *
	 * @param amountDM --> The data-map to be checked
	 * @param amount --> The no-show fee value and collection information used to check the data-map
	 */
	public static void checkNoShowWithCollectionInfoDataMap(DataMap amountDM, Amount amount) {

		// The collection information is expected nested inside the NO_SHOW_FEE map, so the
		// argument must carry a CollectionInfo; with none, checkCollectionDataMap throws a
		// NullPointerException.
		Assert.assertNotNull(amountDM.getDataMap("NO_SHOW_FEE"));

		DataMap noShowFeeDM = amountDM.getDataMap("NO_SHOW_FEE");
		Assert.assertNotNull(noShowFeeDM);
		Assert.assertNotNull(noShowFeeDM.getFloat("AMOUNT"));
		Assert.assertEquals("", amount.getAmount(), noShowFeeDM.getFloat("AMOUNT").floatValue(),0.0);

		checkCollectionDataMap(noShowFeeDM,amount.getCollectionInformation());
	}

		/**
		 * This is a helper method to check that the collection information are properly added to the data map
		 *
		 * @param amountDM --> The data-map to be checked
		 * @param colInfo --> The collection information used to check the data-map
		 */
		public static void checkCollectionDataMap(DataMap amountDM, CollectionInfo colInfo) {

			// Works on any map carrying a COLLECTION_INFO entry, whether the top-level amount map
			// or a nested fee map.
			Assert.assertNotNull(amountDM.getDataMap("COLLECTION_INFO"));

			DataMap colInfoDM = amountDM.getDataMap("COLLECTION_INFO");
			Assert.assertNotNull(colInfoDM);
			Assert.assertNotNull(colInfoDM.getString("DOCUMENT_TYPE"));
			// Enum fields are stored as their tag strings, so the expectation uses getTag() rather
			// than the enum itself.
			Assert.assertEquals(colInfo.getDocumentType().getTag(), colInfoDM.getString("DOCUMENT_TYPE"));
			Assert.assertNotNull(colInfoDM.getString("COLLECTABLE_AS"));
			Assert.assertEquals(colInfo.getCollectAs().getTag(), colInfoDM.getString("COLLECTABLE_AS"));
			Assert.assertNotNull(colInfoDM.getString("TAX_CODE"));
			Assert.assertEquals(colInfo.getTaxCode(), colInfoDM.getString("TAX_CODE"));

		}
}
