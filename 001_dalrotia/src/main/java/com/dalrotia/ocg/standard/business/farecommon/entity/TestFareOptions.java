/*
 * Checks FareOptions.isPricingWithPTCPerSegmentRequested against one per-segment option list that
 * grows step by step, with an assertion after each addition. The list is filled after being set on
 * the FareOptions, so later assertions expect the setter to keep that very list and see every
 * element added so far. The result stays false with no list, a plain option, an award-account
 * option, a discount option with no discounts and one with an untyped discount. It turns true once
 * a discount of type PTC or PTC_CUMULATIVE is present.
 */
package com.dalrotia.ocg.standard.business.farecommon.entity;

import com.dalrotia.ocg.objectmodel.middleware.request.settings.AwardAccountCustomerSegmentOption;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.CustomerDiscount;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.CustomerDiscountTypeEnum;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.DiscountCustomerSegmentOption;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.PricingCustomerSegmentOption;

import java.util.ArrayList;
import java.util.List;

import org.junit.Assert;
import org.junit.Test;

public class TestFareOptions {

	@Test
	public void testIsPricingWithPTCPerSegmentRequested() {
		// ***********************
		// No element list set
		// ***********************
		FareOptions fareOptions = new FareOptions();
		// With no list set the check returns false rather than throwing.
		Assert.assertFalse(fareOptions.isPricingWithPTCPerSegmentRequested());

		// ***********************
		// plain PricingCustomerSegmentOption element
		// ***********************
		List<PricingCustomerSegmentOption> discountPerCustomerPerSegmentList = new ArrayList<PricingCustomerSegmentOption>();
		// Set while still empty; elements are added afterwards.
		fareOptions.setDiscountPerCustomerPerSegmentList(discountPerCustomerPerSegmentList);
		PricingCustomerSegmentOption segmentOption = new PricingCustomerSegmentOption();
		discountPerCustomerPerSegmentList.add(segmentOption);
		Assert.assertFalse(fareOptions.isPricingWithPTCPerSegmentRequested());

		// ***********************
		// element is AwardAccountCustomerSegmentOption
		// ***********************
		AwardAccountCustomerSegmentOption awardAccount = new AwardAccountCustomerSegmentOption();
		discountPerCustomerPerSegmentList.add(awardAccount);
		Assert.assertFalse(fareOptions.isPricingWithPTCPerSegmentRequested());

		// ***********************
		// element is DiscountCustomerSegmentOption but empty list of
		// CustomerDiscount
		// ***********************
		DiscountCustomerSegmentOption discountOption1 = new DiscountCustomerSegmentOption();
		discountPerCustomerPerSegmentList.add(discountOption1);
		Assert.assertFalse(fareOptions.isPricingWithPTCPerSegmentRequested());

		// ***********************
		// element is DiscountCustomerSegmentOption and CustomerDiscount with
		// type = null
		// ***********************
		DiscountCustomerSegmentOption discountOption2 = new DiscountCustomerSegmentOption();
		discountPerCustomerPerSegmentList.add(discountOption2);
		CustomerDiscount discount2 = new CustomerDiscount();
		discountOption2.addDiscount(discount2);
		Assert.assertFalse(fareOptions.isPricingWithPTCPerSegmentRequested());

		// ***********************
		// element is DiscountCustomerSegmentOption and CustomerDiscount with
		// type in {PTC, PTC_CUMULATIVE}
		// ***********************
		DiscountCustomerSegmentOption discountOption3 = new DiscountCustomerSegmentOption();
		discountPerCustomerPerSegmentList.add(discountOption3);
		CustomerDiscount discount3 = new CustomerDiscount();
		// discount3 is added to discountOption2, not discountOption3, so discountOption3 stays
		// empty and the true results come from discountOption2 now holding this typed discount.
		discountOption2.addDiscount(discount3);

		com.dalrotia.ocg.objectmodel.common.CodeDescriptor code = new com.dalrotia.ocg.objectmodel.common.CodeDescriptor();
		// The code name is set once; only the type changes across the three checks below.
		code.setName("SD");
		discount3.setCode(code);

		// Test with code = SD
		discount3.setType(CustomerDiscountTypeEnum.PTC);
		Assert.assertTrue(fareOptions.isPricingWithPTCPerSegmentRequested());

		discount3.setType(CustomerDiscountTypeEnum.PTC_CUMULATIVE);
		Assert.assertTrue(fareOptions.isPricingWithPTCPerSegmentRequested());

		// SpanishResident lies outside PTC and PTC_CUMULATIVE, so the same discount turns the
		// result back to false, showing the type is read again on each call.
		discount3.setType(CustomerDiscountTypeEnum.SpanishResident);
		Assert.assertFalse(fareOptions.isPricingWithPTCPerSegmentRequested());
	}
}
