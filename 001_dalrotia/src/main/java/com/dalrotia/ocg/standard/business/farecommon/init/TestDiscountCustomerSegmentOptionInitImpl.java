/*
 * Checks that DiscountCustomerSegmentOptionInitImpl, given the travellers, the requested itinerary
 * and a loaded traveller data list, produces an option that links traveller 1 and segment 1 to
 * discount code DIS. It reuses the trip list and fare context inherited from TestTripListInitImpl
 * and installs fresh FareOptions. It then passes the options' discount list to init to be filled.
 */
package com.dalrotia.ocg.standard.business.farecommon.init;

import com.dalrotia.ocg.objectmodel.common.CodeDescriptor;
import com.dalrotia.ocg.objectmodel.common.CustomerSegmentAssociation;
import com.dalrotia.ocg.objectmodel.common.traveller.CustomerMarker;
import com.dalrotia.ocg.objectmodel.common.traveller.Traveller;
import com.dalrotia.ocg.objectmodel.middleware.ServiceItemInfo;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.CustomerDiscount;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.DiscountCustomerSegmentOption;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.PricingCustomerSegmentOption;
import com.dalrotia.ocg.standard.business.farecommon.entity.FareOptions;

import java.util.ArrayList;
import java.util.List;

public class TestDiscountCustomerSegmentOptionInitImpl extends TestTripListInitImpl {

	public TestDiscountCustomerSegmentOptionInitImpl(String testname) {
		super(testname);
	}
	
	public void testDiscountCustomerSegmentOptionInitImpl() throws Exception {
		// These three values feed the loaded input and also serve as the expected results checked
		// below.
		final Integer travellerId = 1;
		final String discountDetail = "DIS";
		final Integer segmentId = 1;
		
		FareOptions fareOptions = new FareOptions();
		m_tripList.setFareOptions(fareOptions);
		
		DiscountCustomerSegmentOptionInitImpl discountCustomerSegmentOptionInitImpl = new DiscountCustomerSegmentOptionInitImpl(
			m_tripList.getTravellerGroup().getTravellers(), 
			m_tripList.getRequestedItinerary(), 
			loadDataMapListTraveller(travellerId, segmentId, discountDetail)
		);
		
		// init
		List<PricingCustomerSegmentOption> discountPerCustomerPerSegmentList = new ArrayList<PricingCustomerSegmentOption>();
		// The assertions inspect the test's own list reference, so they only see results if init
		// adds to that same list instance.
		fareOptions.setDiscountPerCustomerPerSegmentList(discountPerCustomerPerSegmentList);
		discountCustomerSegmentOptionInitImpl.init(m_fareContext, fareOptions.getDiscountPerCustomerPerSegmentList());
		
		// start checking values
		assertNotNull(discountPerCustomerPerSegmentList);
		assertTrue(discountPerCustomerPerSegmentList.size() > 0);
		// Only the first option is examined; any further options produced by init go unchecked.
		PricingCustomerSegmentOption pricingCustomerSegmentFirstOption = discountPerCustomerPerSegmentList.get(0);
		assertNotNull(pricingCustomerSegmentFirstOption);
		
		CustomerSegmentAssociation customerSegmentAssociation = pricingCustomerSegmentFirstOption.getCustomerSegmentAssociation();
		assertNotNull(customerSegmentAssociation);
		
		CustomerMarker customerAt = customerSegmentAssociation.getCustomerAt(0);
		// Each nested check runs only when the object has the expected type, so a different type
		// skips the remaining asserts rather than failing them.
		if (customerAt instanceof Traveller) {
			Traveller customer = (Traveller) customerAt;
			assertNotNull(customer);
			assertTrue(customer.getId() == travellerId);
		
			if (customerSegmentAssociation.getSegmentAt(0) instanceof ServiceItemInfo) {
				ServiceItemInfo segment = (ServiceItemInfo) customerSegmentAssociation.getSegmentAt(0);
				assertNotNull(segment);
				assertTrue(segment.getInternalId() == segmentId);
			
				if (pricingCustomerSegmentFirstOption instanceof DiscountCustomerSegmentOption) {
					DiscountCustomerSegmentOption discountOption = (DiscountCustomerSegmentOption) pricingCustomerSegmentFirstOption;
					// Only the first discount of the option is checked, and its code must equal
					// DIS.
					CustomerDiscount discount = discountOption.getDiscountAt(0);
					assertNotNull(discount);
				
					CodeDescriptor codeDescriptor = discount.getCode();
					assertNotNull(codeDescriptor);
					assertEquals(codeDescriptor.getCode(), discountDetail);
				}
			}
		}
	}
}
