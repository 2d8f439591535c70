/*
 * Exercises the static helpers of PricingRequestUpdater. The first two tests check how travellers
 * in a customer discount are classed as fake. The next two check that PTC discounts are forwarded
 * from a product preference into option 0 of a pricing request's preference, alongside discounts
 * already there. One test covers the price-by-input path of updatePricingRequests, and the last
 * covers swapping a discount's customers for availability-request travellers. Fixtures come from
 * prepareTestForwardPTCDiscountsFromAvailabilityRequest, which links a pricing solution to product
 * preference id 18, plus helpers that build typed discounts from a three-row code table and attach
 * them to a preference or a request.
 */
package com.dalrotia.ocg.standard.business.travelshopper.service.pricingreview;

import com.dalrotia.ocg.objectmodel.common.CodeDescriptor;
import com.dalrotia.ocg.objectmodel.common.journey.JourneyReference;
import com.dalrotia.ocg.objectmodel.common.ticket.PNRTicketGroup;
import com.dalrotia.ocg.objectmodel.common.traveller.Traveller;
import com.dalrotia.ocg.objectmodel.middleware.request.CoreAvailabilityInput;
import com.dalrotia.ocg.objectmodel.middleware.request.PricingRequest;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.CustomerDiscount;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.CustomerDiscountTypeEnum;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.PricingCommandAndOption;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.PricingCustomerOption;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.PricingOption;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.PricingPreference;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.ProductPreference;
import com.dalrotia.ocg.objectmodel.middleware.response.PricingSolution;
import com.dalrotia.ocg.objectmodel.travelshopper.request.AvailabilityInput;
import com.dalrotia.ocg.standard.business.travelshopper.config.MockConfiguration;
import com.dalrotia.ocg.standard.business.travelshopper.service.RecommendationFinder;
import com.dalrotia.ocg.standard.util.unittesting.ExtendedTestCase;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class TestPricingRequestUpdater extends ExtendedTestCase
{

	@Override
	public void setUp() {}

	@Override
	public void tearDown() {}

	/**
	 * A traveller with id 7 and no type set must make the discount report fake travellers.
	 */
	public void testCustomerDiscountContainsFakeTravellers_fakeTravellers() {
		CustomerDiscount customerDiscount = new CustomerDiscount();
		Traveller traveller = new Traveller();
		customerDiscount.addCustomer(traveller);
		// The id is set after the traveller is added to the discount, so the assertion relies on
		// the discount seeing this later change.
		traveller.setId(7);
		boolean containsFakeTravellers = PricingRequestUpdater.customerDiscountContainsFakeTravellers(customerDiscount);
		assertTrue("The CustomerDicount must contain fake travellers", containsFakeTravellers);
	}

	/**
	 * Compared with the fake case, both the id (8) and a type code ("XXX") change at once, so this
	 * test does not show which of the two makes the traveller count as real.
	 */
	public void testCustomerDiscountContainsFakeTravellers_noFakeTravellers() {
		CustomerDiscount customerDiscount = new CustomerDiscount();
		Traveller traveller = new Traveller();
		customerDiscount.addCustomer(traveller);
		traveller.setId(8);

		CodeDescriptor travellerType = new CodeDescriptor();
		travellerType.setCode("XXX");
		traveller.setType(travellerType);
		boolean containsFakeTravellers = PricingRequestUpdater.customerDiscountContainsFakeTravellers(customerDiscount);
		assertFalse("The CustomerDicount must not contain any fake traveller", containsFakeTravellers);
	}

	/**
	 * With a pricing request that starts empty, only the three PTC codes of the given preference
	 * must reach option 0; the SpanishResident and FamiliaNumerosa rows of the same preference
	 * must not.
	 */
	public void testForwardPTCDiscountsFromAvailabilityRequest_noExistingDiscounts() {
		PricingRequest pricingRequest = new PricingRequest();
		RecommendationFinder.Result.RecommendationFound recommendation =
			new RecommendationFinder.Result.RecommendationFound(1);
		AvailabilityInput availabilityInput = new AvailabilityInput();
		PricingSolution pricingSolution = new PricingSolution();
		// Links pricingSolution to preference id 18 and fills availabilityInput, though
		// availabilityInput is not passed to the method under test here.
		prepareTestForwardPTCDiscountsFromAvailabilityRequest(recommendation, availabilityInput,
															  pricingSolution);

		// A separate preference with the same codes as preference 18; this is the object handed to
		// the updater.
		ProductPreference productPreference = new ProductPreference();
		String[][] targetedDiscountCodes = {
			{"PAA", "PBB", "PCC"},
			{"SAA", "SBB", "SCC"},
			{"FAA", "FBB", "FCC"}
		};
		// Row 0 is the PTC row, because createCustomerDiscounts types rows as PTC,
		// SpanishResident, FamiliaNumerosa in that order.
		String[] targetedPTCDiscounts = targetedDiscountCodes[0];
		List<CustomerDiscount> discountList = createCustomerDiscounts(targetedDiscountCodes);
		updateProductPreferenceWithDiscounts(productPreference, discountList);

		PricingRequestUpdater.forwardPTCDiscountsFromAvailabilityRequest(pricingRequest,
																		 productPreference,
																		 pricingSolution);

		// The chain throws if the updater left any level missing (preference, command at index 0,
		// option or customer option); the catch reports that as a test failure rather than an
		// error.
		PricingCustomerOption pricingCustomerOption = null;
		try
		{
			pricingCustomerOption = pricingRequest.getPricingPreference().
														getPricingCommandAndOptionAt(0).
														getPricingOption().
														getPricingCustomerOption();
		}
		catch(Exception e)
		{
			fail("An exception was raised browsing the updated pricing request");
		}

		List<String> expectedPTCDiscountList = Arrays.asList(targetedPTCDiscounts);
		// Expects 3: the three PTC codes only, with the six discounts of other types excluded.
		assertEquals("There must be the expected number of discounts",
					 expectedPTCDiscountList.size(),
					 pricingCustomerOption.getCustomerDiscountsSize());

		Iterator<CustomerDiscount> customerDiscountIterator =
			pricingCustomerOption.getCustomerDiscountsIterator();
		// Order is not checked because createCustomerDiscounts shuffles the discounts it builds.
		while(customerDiscountIterator.hasNext())
		{
			CustomerDiscount customerDiscount = customerDiscountIterator.next();
			assertTrue("The discount must be a PTC discount",
					   CustomerDiscountTypeEnum.PTC.equals(customerDiscount.getType()));
			assertTrue("The discount must be expected",
					   expectedPTCDiscountList.contains(customerDiscount.getCode().getCode()));
		}
	}

	/**
	 * Starts from a request already holding nine discounts, three of each type, and checks that
	 * forwarding adds the three new PTC codes without dropping or retyping any existing one.
	 */
	public void testForwardPTCDiscountsFromAvailabilityRequest_existingDiscounts() {
		PricingRequest pricingRequest = new PricingRequest();
		String[][] existingDiscountCodes = {
			{"EPA", "EPB", "EPC"},
			{"ESA", "ESB", "ESC"},
			{"EFA", "EFB", "EFC"}
		};
		List<CustomerDiscount> existingCustomerDiscountList =
			createCustomerDiscounts(existingDiscountCodes);
		// Puts the existing discounts in command 0's customer option, the same place the
		// assertions read back.
		updatePricingRequestWithDiscounts(pricingRequest, existingCustomerDiscountList);

		RecommendationFinder.Result.RecommendationFound recommendation =
			new RecommendationFinder.Result.RecommendationFound(1);
		AvailabilityInput availabilityInput = new AvailabilityInput();
		PricingSolution pricingSolution = new PricingSolution();
		prepareTestForwardPTCDiscountsFromAvailabilityRequest(recommendation, availabilityInput,
															  pricingSolution);

		ProductPreference productPreference = new ProductPreference();
		String[][] targetedDiscountCodes = {
			{"PAA", "PBB", "PCC"},
			{"SAA", "SBB", "SCC"},
			{"FAA", "FBB", "FCC"}
		};
		String[] targetedPTCDiscounts = targetedDiscountCodes[0];
		List<CustomerDiscount> discountList = createCustomerDiscounts(targetedDiscountCodes);
		updateProductPreferenceWithDiscounts(productPreference, discountList);

		PricingRequestUpdater.forwardPTCDiscountsFromAvailabilityRequest(pricingRequest,
																		 productPreference,
																		 pricingSolution);

		PricingCustomerOption pricingCustomerOption = null;
		try
		{
			pricingCustomerOption =
				pricingRequest.getPricingPreference().
									getPricingCommandAndOptionAt(0).
									getPricingOption().
									getPricingCustomerOption();
		}
		catch(Exception e)
		{
			fail("An exception was raised browsing the updated pricing request");
		}

		List<String> expectedNewPTCDiscountList = Arrays.asList(targetedPTCDiscounts);
		List<String> existingPTCDiscountList = Arrays.asList(existingDiscountCodes[0]);
		List<String> existingSpanishResidentDiscountList = Arrays.asList(existingDiscountCodes[1]);
		List<String> existingFamiliaNumerosaDiscountList = Arrays.asList(existingDiscountCodes[2]);
		// 3 new PTC + 3 existing PTC + 3 SpanishResident + 3 FamiliaNumerosa = 12.
		int expectedTotalNumberOfDiscounts = (expectedNewPTCDiscountList.size() +
												existingPTCDiscountList.size() +
												existingSpanishResidentDiscountList.size() +
												existingFamiliaNumerosaDiscountList.size());
		assertEquals("There must be the expected total number of discounts",
					 expectedTotalNumberOfDiscounts,
					 pricingCustomerOption.getCustomerDiscountsSize());

		// Per-type counts catch results where the total is 12 but types are wrong; a discount of
		// any other type falls through every branch uncounted and breaks the per-type sums below.
		int numberOfPTCDiscounts = 0;
		int numberOfSpanishResidentDiscounts = 0;
		int numberOfFamiliaNumerosaDiscounts = 0;
		Iterator<CustomerDiscount> customerDiscountIterator =
			pricingCustomerOption.getCustomerDiscountsIterator();
		while(customerDiscountIterator.hasNext())
		{
			CustomerDiscount customerDiscount = customerDiscountIterator.next();
			CustomerDiscountTypeEnum customerDiscountType = customerDiscount.getType();
			String customerDiscountCode = customerDiscount.getCode().getCode();
			if (CustomerDiscountTypeEnum.PTC.equals(customerDiscountType)) {
				++numberOfPTCDiscounts;
				// A PTC code may come from either the new or the existing list; expected PTC count
				// is 3 + 3 = 6.
				assertTrue("The PTC discounts must be expected",
						   (expectedNewPTCDiscountList.contains(customerDiscountCode) ||
						    existingPTCDiscountList.contains(customerDiscountCode)));
			}
			else if (CustomerDiscountTypeEnum.SpanishResident.equals(customerDiscountType)) {
				++numberOfSpanishResidentDiscounts;
				assertTrue("The Spanish resident discounts must be expected",
						   existingSpanishResidentDiscountList.contains(customerDiscountCode));
			}
			else if (CustomerDiscountTypeEnum.FamiliaNumerosa.equals(customerDiscountType)) {
				++numberOfFamiliaNumerosaDiscounts;
				assertTrue("The familia numerosa discounts must be expected",
						   existingFamiliaNumerosaDiscountList.contains(customerDiscountCode));
			}
		}

		assertEquals("There must be the expected number of PTC discounts",
					 (expectedNewPTCDiscountList.size() + existingPTCDiscountList.size()),
					 numberOfPTCDiscounts);
		assertEquals("There must be the expected number of Spanish resident discounts",
					 existingSpanishResidentDiscountList.size(),
					 numberOfSpanishResidentDiscounts);
		assertEquals("There must be the expected number of familia numerosa discounts",
					 existingFamiliaNumerosaDiscountList.size(),
					 numberOfFamiliaNumerosaDiscounts);
	}

	/**
	 * A request priced by input with no pricing option of its own takes a copy of the
	 * preference's option: the values set on the request stay off the availability request.
	 */
	public void testUpdatePricingRequests_availPricingOptionCopied() {
		RecommendationFinder.Result result = new RecommendationFinder.Result(null, 1, false);
		AvailabilityInput availabilityInput = new AvailabilityInput();
		availabilityInput.setCommon(new CoreAvailabilityInput());
		PricingSolution pricingSolution = new PricingSolution();
		// Gives the solution one pricing breakdown before the shared fixture links it to
		// preference id 18.
		pricingSolution.addPricingBreakdown(new PNRTicketGroup());
		prepareTestForwardPTCDiscountsFromAvailabilityRequest(result.recoFound, availabilityInput,
															  pricingSolution);
		PricingRequest pricingRequest = new PricingRequest();
		pricingRequest.setJourney(new JourneyReference());

		// The anonymous MockConfiguration overrides only two flags, turning on price-by-input and
		// PTC-discount forwarding.
		PricingRequestUpdater.updatePricingRequests(Collections.singletonList(pricingRequest), availabilityInput,
			Collections.singletonList(result), new MockConfiguration() {
				public boolean isPriceByInput() { return true; }
				public boolean forwardAvailPTCDiscounts() { return true; }
			});

		// The request's option reads FALSE for the split flag while the availability request at
		// index 1 (preference 18, added second by the fixture) still reads null.
		assertEquals(Boolean.FALSE, pricingRequest.getPricingPreference().getPricingCommandAndOptionAt(0)
				.getPricingOption().getAllowPricingSolutionBreakdownSplit());
		assertNull(availabilityInput.getRequestAt(1).getPricingOption().getAllowPricingSolutionBreakdownSplit());
	}

	private String[] prepareTestForwardPTCDiscountsFromAvailabilityRequest
			(RecommendationFinder.Result.RecommendationFound recommendation,
			 AvailabilityInput availabilityInput, PricingSolution pricingSolution)
	{
		// Id 18 ties the pricing solution to the middle preference; preferences 5 and 10 carry
		// different codes, so picking the wrong one would show up as unexpected codes.
		Integer targetedProductPreferenceId = 18;

		// RecommendationFinder
		recommendation.m_recoPricings =
			new ArrayList<RecommendationFinder.Result.RecommendationPricingFound>();
		pricingSolution.setProductPreferenceId(targetedProductPreferenceId);
		// One recommendation pricing wraps the solution; its second argument is null.
		recommendation.m_recoPricings.add
			(new RecommendationFinder.Result.RecommendationPricingFound(pricingSolution, null));

		// AvailabilityInput
		ProductPreference targetedProductPreference = new ProductPreference();
		targetedProductPreference.setId(targetedProductPreferenceId);
		ProductPreference productPreference1 = new ProductPreference();
		productPreference1.setId(5);
		ProductPreference productPreference2 = new ProductPreference();
		productPreference2.setId(10);
		// Order 5, 18, 10 puts the target at index 1, which the price-by-input test reads through
		// getRequestAt(1).
		for(ProductPreference productPreference : new ProductPreference[] {productPreference1,
																		   targetedProductPreference,
																		   productPreference2}) {
			availabilityInput.addRequest(productPreference);
		}

		String[][] targetedDiscountCodes = {
			{"PAA", "PBB", "PCC"},
			{"SAA", "SBB", "SCC"},
			{"FAA", "FBB", "FCC"}
		};
		List<CustomerDiscount> discountList = createCustomerDiscounts(targetedDiscountCodes);
		updateProductPreferenceWithDiscounts(targetedProductPreference, discountList);

		String[][] discountCodes1 = {
			{"P1A", "P1B", "P1C"},
			{"S1A", "S1B", "S1C"},
			{"F1A", "F1B", "F1C"}
		};
		discountList = createCustomerDiscounts(discountCodes1);
		updateProductPreferenceWithDiscounts(productPreference1, discountList);

		String[][] discountCodes2 = {
			{"P2A", "P2B", "P2C"},
			{"S2A", "S2B", "S2C"},
			{"F2A", "F2B", "F2C"}
		};
		discountList = createCustomerDiscounts(discountCodes2);
		updateProductPreferenceWithDiscounts(productPreference2, discountList);

		// Returns the PTC row of the targeted codes, i.e. PAA, PBB, PCC.
		return targetedDiscountCodes[0];
	}

	/**
	 * Row 0 becomes PTC, row 1 SpanishResident, row 2 FamiliaNumerosa; rows past index 2 are
	 * ignored, and fewer than three rows throws ArrayIndexOutOfBoundsException.
	 */
	private List<CustomerDiscount> createCustomerDiscounts(final String[][] discountCodes) {
		List<CustomerDiscount> discountList = new ArrayList<CustomerDiscount>();
		List<CustomerDiscount> ptcDiscountList =
			createCustomerDiscountsByType(CustomerDiscountTypeEnum.PTC, discountCodes[0]);
		List<CustomerDiscount> spanishResidentDiscountList =
			createCustomerDiscountsByType(CustomerDiscountTypeEnum.SpanishResident, discountCodes[1]);
		List<CustomerDiscount> familiaNumerosaDiscountList =
			createCustomerDiscountsByType
				(CustomerDiscountTypeEnum.FamiliaNumerosa, discountCodes[2]);
		discountList.addAll(ptcDiscountList);
		discountList.addAll(spanishResidentDiscountList);
		discountList.addAll(familiaNumerosaDiscountList);
		// Unseeded shuffle, so order differs between runs and no assertion may depend on it; nine
		// codes yield nine discounts in random order.
		Collections.shuffle(discountList);
		return discountList;
	}

	/**
	 * One discount per code, in code order, each with the given type and a new CodeDescriptor; an
	 * empty array gives an empty list.
	 */
	private List<CustomerDiscount> createCustomerDiscountsByType
		(final CustomerDiscountTypeEnum discountType, final String[] discountCodes)
	{
		List<CustomerDiscount> customerDiscountList = new ArrayList<CustomerDiscount>();
		for(final String discountCode : discountCodes) {
			CustomerDiscount customerDiscount = new CustomerDiscount();
			customerDiscount.setType(discountType);
			CodeDescriptor discount = new CodeDescriptor();
			discount.setCode(discountCode);
			customerDiscount.setCode(discount);
			customerDiscountList.add(customerDiscount);
		}
		return customerDiscountList;
	}

	/**
	 * Replaces any pricing option the preference already had with a new one holding only these
	 * discounts.
	 */
	private void updateProductPreferenceWithDiscounts(ProductPreference productPreference,
													  List<CustomerDiscount> discountList)
	{
		PricingOption pricingOption = new PricingOption();
		productPreference.setPricingOption(pricingOption);
		PricingCustomerOption pricingCustomerOption = new PricingCustomerOption();
		pricingOption.setPricingCustomerOption(pricingCustomerOption);
		for (CustomerDiscount customerDiscount : discountList) {
			pricingCustomerOption.addCustomerDiscount(customerDiscount);
		}
	}

	/**
	 * Replaces the request's pricing preference with one holding a single command and option, so
	 * the discounts sit at command index 0.
	 */
	private void updatePricingRequestWithDiscounts(PricingRequest pricingRequest,
												   List<CustomerDiscount> discountList)
	{
		PricingPreference pricingPreference = new PricingPreference();
		pricingRequest.setPricingPreference(pricingPreference);
		PricingCommandAndOption pricingCommandAndOption = new PricingCommandAndOption();
		pricingPreference.addPricingCommandAndOption(pricingCommandAndOption);
		PricingOption pricingOption = new PricingOption();
		pricingCommandAndOption.setPricingOption(pricingOption);
		PricingCustomerOption pricingCustomerOption = new PricingCustomerOption();
		pricingOption.setPricingCustomerOption(pricingCustomerOption);
		for(CustomerDiscount customerDiscount : discountList) {
			pricingCustomerOption.addCustomerDiscount(customerDiscount);
		}
	}

	/**
	 * Five fake travellers with ids 0 to 4 are matched against five distinct traveller objects
	 * with the same ids, added to the availability input in the order ids 2, 0, 4, 3, 1.
	 */
	public void testupdateCustomerDiscountWithAvailRequestTravellers() {
		Traveller fake1 = createTraveller(0);
		Traveller fake2 = createTraveller(1);
		Traveller fake3 = createTraveller(2);
		Traveller fake4 = createTraveller(3);
		Traveller fake5 = createTraveller(4);

		CustomerDiscount cdiscount = new CustomerDiscount();
		cdiscount.addCustomer(fake1);
		cdiscount.addCustomer(fake2);
		cdiscount.addCustomer(fake3);
		cdiscount.addCustomer(fake4);
		cdiscount.addCustomer(fake5);

		Traveller traveller1 = createTraveller(0);
		Traveller traveller2 = createTraveller(1);
		Traveller traveller3 = createTraveller(2);
		Traveller traveller4 = createTraveller(3);
		Traveller traveller5 = createTraveller(4);

		AvailabilityInput availabilityInput = new AvailabilityInput();
		CoreAvailabilityInput common = new CoreAvailabilityInput();
		common.addTraveller(traveller3);
		common.addTraveller(traveller1);
		common.addTraveller(traveller5);
		common.addTraveller(traveller4);
		common.addTraveller(traveller2);
		availabilityInput.setCommon(common);

		PricingRequestUpdater.updateCustomerDiscountWithAvailRequestTravellers(cdiscount,
																			   availabilityInput);
		// Exactly 5 customers must remain, so no fake is kept next to its replacement and no
		// traveller is added twice.
		assertEquals(5, cdiscount.getCustomersSize());
		// Identity checks show the discount holds the availability-request instances themselves,
		// matched by id rather than by position, since the order differs.
		assertTrue(containsSame(cdiscount.getCustomersIterator(), traveller1));
		assertTrue(containsSame(cdiscount.getCustomersIterator(), traveller2));
		assertTrue(containsSame(cdiscount.getCustomersIterator(), traveller3));
		assertTrue(containsSame(cdiscount.getCustomersIterator(), traveller4));
		assertTrue(containsSame(cdiscount.getCustomersIterator(), traveller5));
	}

	private Traveller createTraveller(int id) {
		Traveller traveller = new Traveller();
		traveller.setId(id);
		return traveller;
	}

	/**
	 * Compares by reference (==), not equals, and scans the iterator to its end; that consumes it,
	 * so each call above takes a fresh iterator. An empty iterator gives false.
	 */
	private static boolean containsSame(Iterator iterator, Object object) {
		boolean containSame = false;
		while(iterator.hasNext()) {
			if (object == iterator.next()) {
				containSame = true;
			}
		}
		return containSame;
	}

}
