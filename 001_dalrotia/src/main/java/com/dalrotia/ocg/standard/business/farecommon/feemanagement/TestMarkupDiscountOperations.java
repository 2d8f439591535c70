/*
 * JUnit 3 style test, named through the ExtendedTestCase constructor. It checks that
 * MarkupDiscountOperations.calculateEstimatedDiscount rejects a 20 EUR discount fee on an amount
 * whose base is 10. The expected result is InvalidMarkupDiscountException carrying
 * FareMessages.INVALID_MARKUP_DISCOUNT and the message about the fare amount. createAmount and
 * createFee build the inputs, with one value per fee.
 */
package com.dalrotia.ocg.standard.business.farecommon.feemanagement;

import com.dalrotia.ocg.standard.business.fare.FareMessages;
import com.dalrotia.ocg.standard.business.farecommon.entity.Amount;
import com.dalrotia.ocg.standard.business.farecommon.entity.Fee;
import com.dalrotia.ocg.standard.business.farecommon.entity.ValueDescriptor;
import com.dalrotia.ocg.standard.util.unittesting.ExtendedTestCase;

public class TestMarkupDiscountOperations extends ExtendedTestCase {

	public TestMarkupDiscountOperations(String testname) {
		super(testname);
	}

	public void testCalculateEstimatedDiscountWithInvalidMarkupDiscountException() {
		// Create a specific amount (example: base = 10.00)
		Amount amount = createAmount(10f, 0f);
		// Create a discount amount (example: 20.00) -> put an invalid value
		Fee fee = createFee(1, 0, 20f, "EUR", "A discount with amount greater than the base amount.");
		amount.addFee(fee);

		// Create a discountApplicability
		int discountApplicability = 1;
		// Set infant amount to subtract to zero
		float infantAmountToSubstract = 0f;

		try {
			MarkupDiscountOperations.calculateEstimatedDiscount(discountApplicability, amount, infantAmountToSubstract);
			// This line is reached only when no exception was thrown, which turns a silent success
			// into a failure.
			fail("Exception '" + TestMarkupDiscountOperations.class.getName() + "' expected to be thrown");
		} catch (InvalidMarkupDiscountException imde) {
			assertEquals("Wrong Exception", imde.getErrorId(), FareMessages.INVALID_MARKUP_DISCOUNT);
			assertEquals("Wrong Error Message", " Message [ Estimated discount cannot exceed fare amount! ]",
					imde.getMessage());
		}
	}

	private Amount createAmount(float baseAmount, float tax) {
		Amount amount = new Amount();
		amount.setAmount(baseAmount);
		amount.setTax(tax);
		return amount;
	}

	/**
	 * The helper's parameter order differs from ValueDescriptor's constructor, which takes code,
	 * value, comment, then currency.
	 */
	private static Fee createFee(int feeType, int valueCode, float feeValue, String currencyCode, String feeValueComment) {
		Fee fee = new Fee(feeType);
		ValueDescriptor value = new ValueDescriptor(valueCode, feeValue, feeValueComment, currencyCode);
		fee.addValue(value);
		return fee;
	}
}
