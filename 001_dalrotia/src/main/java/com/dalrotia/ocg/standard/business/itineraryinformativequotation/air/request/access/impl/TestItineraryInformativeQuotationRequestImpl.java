/*
 * Checks that ItineraryInformativeQuotationRequestImpl, built from a trip and a distinct request,
 * reads discount data through the request's preference chain. The test wires GlobalPreference to
 * PricingOption to PricingCustomerOption to CustomerDiscount, whose additional data holds the
 * qualification data, and attaches the same Traveller object to both the trip and the discount. It
 * then expects one discount and the country code set on the qualification data.
 */
package com.dalrotia.ocg.standard.business.itineraryinformativequotation.air.request.access.impl;

import com.dalrotia.ocg.objectmodel.common.CodeDescriptor;
import com.dalrotia.ocg.objectmodel.common.traveller.Traveller;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.CustomerDiscount;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.DiscountAdditionalData;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.DiscountQualificationAdditionalData;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.GlobalPreference;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.PricingCustomerOption;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.PricingOption;
import com.dalrotia.ocg.objectmodel.middleware.shopper.ShopperCoreTripInput;
import com.dalrotia.ocg.objectmodel.middleware.shopper.ShopperDistinctRequest;

import org.junit.Assert;
import org.junit.Test;

public class TestItineraryInformativeQuotationRequestImpl {
	
	@Test
	public void testGetDiscountCountry()
	{
		// One ADT traveller with a single RES discount whose qualification data gives the country
		// "AR"; the request is built from them and reads the country back.
		Traveller traveller = new Traveller();
		CodeDescriptor adult = new CodeDescriptor();
		adult.setCode(Traveller.TYPE_CODE_ADULT);
		traveller.setType(adult);
		ShopperCoreTripInput trip = new ShopperCoreTripInput();
		trip.addTraveller(traveller);
		DiscountQualificationAdditionalData qualificationData = new DiscountQualificationAdditionalData();
		qualificationData.setCountryCode("AR");
		DiscountAdditionalData additionalData = new DiscountAdditionalData();
		additionalData.setQualificationData(qualificationData);
		CustomerDiscount discount = new CustomerDiscount();
		CodeDescriptor discountCode = new CodeDescriptor();
		discountCode.setCode("RES");
		discount.setCode(discountCode);
		discount.setAdditionalData(additionalData);
		// The same Traveller instance that was added to the trip links this discount to that
		// traveller.
		discount.addCustomer(traveller);
		PricingCustomerOption customerOption = new PricingCustomerOption();
		customerOption.addCustomerDiscount(discount);
		PricingOption pricingOption = new PricingOption();
		pricingOption.setPricingCustomerOption(customerOption);
		GlobalPreference preference = new GlobalPreference();
		preference.setPricingOption(pricingOption);
		ShopperDistinctRequest request = new ShopperDistinctRequest();
		request.setPreference(preference);
		// The third constructor argument is null; the test expects both getters below to work
		// without it.
		ItineraryInformativeQuotationRequestImpl itineraryInformativeQuotationRequestImpl = new ItineraryInformativeQuotationRequestImpl(trip, request, null);
		// Argument 0 is expected to yield 1, matching the single CustomerDiscount added to the
		// customer option.
		Assert.assertEquals(1, itineraryInformativeQuotationRequestImpl.getNumberOfDiscounts(0));
		Assert.assertEquals("AR", itineraryInformativeQuotationRequestImpl.getDiscountCountry());
	}

}
