/*
 * Tests that PromotionCodesHandler.verifyPromotionCodes reports unused promotion codes through the
 * error list of the context it is given. One code is passed as used and two as unused, and each
 * error is checked for the unused-promotion-code warning number.
 */
package com.dalrotia.ocg.standard.business.fare.services;

import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.standard.business.fare.FareMessages;
import com.dalrotia.ocg.standard.business.fare.MockFareContext;
import com.dalrotia.ocg.standard.util.unittesting.ExtendedTestCase;

import java.util.Iterator;

public class TestPromotionCodesHandler extends ExtendedTestCase {

	public TestPromotionCodesHandler(String name) {
		super(name);
	}
	
	
	/*
	 * test promotion codes
	 */
	public void testVerifyPromotionCodes() throws Exception {
		MockFareContext ctx = new MockFareContext();
		ErrorList errorList = new ErrorList();
		ctx.setErrorList(errorList);
		String[] unusedPromoCodes = new String[]{"PROMO3", "PROMO2"};
		
		PromotionCodesHandler.verifyPromotionCodes(ctx, new String[]{"PROMO1"}, unusedPromoCodes);
		
		// The expected count comes from the unused array's length, so adding a code there changes
		// the expectation automatically.
		assertEquals(unusedPromoCodes.length, errorList.getElementCount());
		
		for (Iterator it = errorList.iterator(); it.hasNext();) {
			com.dalrotia.ocg.framework.error.Error e = (com.dalrotia.ocg.framework.error.Error)it.next();
						
			// Every error must carry the warning number in its sub-error, not in the top-level
			// error.
			assertEquals(FareMessages.WARNING_UNUSED_PROMOTION_CODE.intValue(), e.getSubError().getNumber());
		}
	}
}
