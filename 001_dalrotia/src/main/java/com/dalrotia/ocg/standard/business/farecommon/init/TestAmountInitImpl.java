/*
 * Checks that AmountInitImpl turns a nested miles-and-cash cost map into the miles part of an
 * Amount, and that it throws when the non-converted amount map has neither AMOUNT nor TAX. setUp
 * gives each test a mock fare context tied to a mock site context, and the test adds a flow
 * signature before calling init.
 */
package com.dalrotia.ocg.standard.business.farecommon.init;

import com.dalrotia.ocg.framework.sitecontext.MockSiteContext;
import com.dalrotia.ocg.standard.business.fare.MockFareContext;
import com.dalrotia.ocg.standard.business.farecommon.businessresponse.FlowSignature;
import com.dalrotia.ocg.standard.business.farecommon.entity.Amount;
import com.dalrotia.ocg.util.dictionary.DataMap;

public class TestAmountInitImpl extends AbstractAwardMilesCostTester {

	private MockFareContext fareContext;
	private Amount amount;

	@Override
	protected void setUp() throws Exception {
		super.setUp();
		MockSiteContext mockSiteContext = new MockSiteContext("5AHB5AHB", "GB");
		fareContext = new MockFareContext();
		fareContext.setSiteContext(mockSiteContext);
	}

	// Testing to see if we could build an individual fare including an amount
	// and a miles cost
	public void testAwardMilesCost() throws Exception {
		AmountHelper amountHelper;
		DataMap map;
		AmountInitImpl amountInitializer;

		// The values go into the maps as text (1000 as "1000", 222.0f as "222.0"), so the asserts
		// also check that the initialiser parses them back to the same numbers.
		amountHelper = new AmountHelper(1000, 222.0f, 444.0f, 500);

		DataMap nonConvertedMap = new DataMap();
		nonConvertedMap.put("AMOUNT", amountHelper.strAmount());
		nonConvertedMap.put("TAX", amountHelper.strTax());

		map = new DataMap();
		map.put("CONVERTED_CASH_MILES", amountHelper.strConvertedMilesCost());
		map.put("NON_CONVERTED_AMOUNT", nonConvertedMap);
		map.put("MINIMUM_MILES_COST", amountHelper.strMinimumMilesCost());

		amount = new Amount();

		// The cost data sits one level deeper, under MILES_AND_CASH_COST, and the initialiser is
		// built from this outer map.
		DataMap costMap = new DataMap();
		costMap.put("MILES_AND_CASH_COST", map);
		
		amountInitializer = new AmountInitImpl(costMap);

		fareContext.setFlowSignature(new FlowSignature());
		// we do the initialization
		
		amountInitializer.init(fareContext, amount);

		// we check the values
		assertTrue(amount.getMiles().getConvertedCashMiles().getQuantity() == amountHelper
				.getConvertedMilesCost());
		// Exact float equality works here because 222.0 and 444.0 are exactly representable and
		// survive the trip through text.
		assertTrue(amount.getMiles().getNonConvertedCashAmount() == amountHelper
				.getAmount());
		assertTrue(amount.getMiles().getNonConvertedTaxesAmount() == amountHelper
				.getTax());
		assertTrue(amount.getMiles().getLowerBoundMiles().getQuantity() == amountHelper
				.getMinimumMilesCost());

		// Illegal DM-exception test
		boolean illegalCode = true;
		try {
			amountHelper = new AmountHelper(1000, 0.0f, 0.0f, 500);

			map = new DataMap();
			map.put("CONVERTED_CASH_MILES", amountHelper.strConvertedMilesCost());
			map.put("NON_CONVERTED_AMOUNT", new DataMap());
			map.put("MINIMUM_MILES_COST", amountHelper.strMinimumMilesCost());

			costMap = new DataMap();
			costMap.put("MILES_AND_CASH_COST", map);
			amount = new Amount();
			
			amountInitializer = new AmountInitImpl(costMap);
			amountInitializer.init(fareContext, amount);
		} catch (Exception exception) {
			illegalCode = false;
		}
		assertFalse("DataMap with no TAX and AMOUNT is illegal", illegalCode);

	}	
}
