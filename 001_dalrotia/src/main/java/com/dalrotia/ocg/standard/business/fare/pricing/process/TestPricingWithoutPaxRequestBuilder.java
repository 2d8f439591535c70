/*
 * Tests PricingWithoutPaxRequestBuilder, whose input is a BookedItineraryPricingInput holding
 * pricing requests. In each request the customer discounts sit in a nested chain: a
 * CustomerDiscount set goes into a PricingCustomerOption, then a PricingOption, then a
 * PricingCommandAndOption, then a PricingPreference with isPriceNoPax set, then a PricingRequest
 * that also lists the travellers. Each test builds that chain with the helper factories and calls
 * one builder method. It then compares the result with a hand-built expectation. Most tests end by
 * passing null arguments and declare IllegalArgumentException as their expected outcome.
 */
package com.dalrotia.ocg.standard.business.fare.pricing.process;

import com.dalrotia.ocg.objectmodel.common.CodeDescriptor;
import com.dalrotia.ocg.objectmodel.common.traveller.Traveller;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.CustomerDiscount;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.PricingCommandAndOption;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.PricingCustomerOption;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.PricingOption;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.PricingPreference;
import com.dalrotia.ocg.objectmodel.middleware.service.fare.bookeditinerarypricing.BookedItineraryPricingInput;
import com.dalrotia.ocg.objectmodel.middleware.service.fare.bookeditinerarypricing.PricingRequest;
import com.dalrotia.ocg.standard.business.fare.pricing.MockPricingInputFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;

/**
 * The fields hold the pieces of the request chain. Tests overwrite them step by step, and several
 * tests rebuild the whole chain more than once within a single test.
 */
public class TestPricingWithoutPaxRequestBuilder {

	/**
	 * cd, cd2 and cd3 carry the codes YTH, MM and ADT. Every createBasicTraveller call uses ADT as
	 * the traveller type. YTH and MM are mostly attached as discount codes, but
	 * testBuildTravellerTypeMap uses them as traveller types instead.
	 */
	CodeDescriptor									cd;
	CodeDescriptor									cd2;
	CodeDescriptor									cd3;
	/**
	 * Collects every discount of the request under test, in the order the test adds them.
	 */
	Set<CustomerDiscount>							customerDiscounts;
	PricingCustomerOption							pricingCustomerOption;
	PricingOption									pricingOption;
	PricingCommandAndOption							pricingCommandAndOption;
	List<PricingCommandAndOption>					pricingCommandAndOptionList;
	PricingPreference								pricingPreference;
	PricingRequest									pricingRequest;
	BookedItineraryPricingInput						bookedItineraryPricingInput;

	/**
	 * Runs before each test, so every test starts with fresh, empty collections and new
	 * descriptors, and nothing built in one test carries into the next.
	 */
	@Before
	public void init() {

		cd = new CodeDescriptor();
		cd2 = new CodeDescriptor();
		cd3 = new CodeDescriptor();

		cd.setCode("YTH");
		cd.setName("YOUTH");
		cd2.setCode("MM");
		cd2.setName("Military");
		cd3.setCode("ADT");
		cd3.setName("Adult");

		// A LinkedHashSet keeps discounts in insertion order, while the expected values are Lists,
		// whose equality compares element by element in order.
		customerDiscounts = new LinkedHashSet<CustomerDiscount>();
		pricingCommandAndOptionList = new ArrayList<PricingCommandAndOption>();
		pricingRequest = new PricingRequest();
		bookedItineraryPricingInput = new BookedItineraryPricingInput();
	}

	/**
	 * Sets only the id and the traveller type. Every other factory argument is null or false, so
	 * two travellers built with the same id and type differ in nothing else.
	 */
	public Traveller createBasicTraveller(final CodeDescriptor type, final int id) {
		return MockPricingInputFactory.createTraveller(null, null, null, id, null, false, null, null, null, null, type);
	}

	/**
	 * Builds a preference from a command list; this helper is not called in the tests shown, which
	 * create PricingPreference directly.
	 */
	public PricingPreference createPricingPreference(final List<PricingCommandAndOption> pricingCommandAndOptions) {

		return MockPricingInputFactory.createPricingPreference(null, null, false, pricingCommandAndOptions, null, null);
	}

	public PricingCommandAndOption createPricingCommandAndOption(final PricingOption pricingOption) {
		return MockPricingInputFactory.createPricingCommandAndOption(null, false, null, pricingOption);
	}

	/**
	 * Wraps a preference and a traveller list into a request. The remaining request fields are
	 * left null.
	 */
	public PricingRequest createPricingRequest(final PricingPreference pricingPreference, final List<Traveller> travellers) {
		return MockPricingInputFactory.createPricingRequest(null, pricingPreference, null, null, travellers);
	}

	/**
	 * The returned discount has no code. Tests call setCode afterwards when a discount should
	 * carry YTH or MM, and leave it unset to model a discount without a code.
	 */
	public CustomerDiscount createCustomerDiscount(final Set<Traveller> customers) {

		return MockPricingInputFactory.createCustomerDiscount(null, null, customers, null);
	}

	public PricingCustomerOption createPricingCustomerOption(final Set<CustomerDiscount> customerDiscounts) {

		return MockPricingInputFactory.createPricingCustomerOption(customerDiscounts, null, false);
	}

	/**
	 * Only the PricingCustomerOption argument is filled; all other options are null or false, so
	 * the discounts are the sole varying content of the option.
	 */
	public PricingOption createPricingOption(final PricingCustomerOption pricingCustomerOption) {

		return MockPricingInputFactory.createPricingOption(null, null, false, false, false, false, null, null, null, false, null, null, null, null, pricingCustomerOption, null, null,
				null, null, null, null, null, null);
	}

	/**
	 * Traveller 1 is a customer of two discounts, YTH then MM, and traveller 2 of one discount
	 * without a code. The test expects getTravellerDiscounts to return, for each traveller,
	 * exactly the discounts naming that traveller, in the order they were added.
	 */
	@Test(expected = IllegalArgumentException.class)
	public void testGetTravellerDiscounts() {

		final List<CustomerDiscount> customerDiscountExpected = new ArrayList<CustomerDiscount>();
		final List<CustomerDiscount> customerDiscountExpected2 = new ArrayList<CustomerDiscount>();
		Set<Traveller> customers = new HashSet<Traveller>();
		final List<Traveller> travellers = new ArrayList<Traveller>();

		final Traveller traveller1 = createBasicTraveller(cd3, 1);

		travellers.add(traveller1);
		customers.add(traveller1);

		CustomerDiscount cdt = createCustomerDiscount(customers);
		cdt.setCode(cd);

		customerDiscounts.add(cdt);
		customerDiscountExpected2.add(cdt);

		// A new customer set is needed here; reusing the previous set would also change the
		// customers of the YTH discount already built from it.
		customers = new HashSet<Traveller>();
		customers.add(traveller1);
		cdt = createCustomerDiscount(customers);

		cdt.setCode(cd2);

		customerDiscounts.add(cdt);
		customerDiscountExpected2.add(cdt);

		customers = new HashSet<Traveller>();
		final Traveller traveller2 = createBasicTraveller(cd3, 2);

		travellers.add(traveller2);
		customers.add(traveller2);

		cdt = createCustomerDiscount(customers);

		customerDiscounts.add(cdt);
		customerDiscountExpected.add(cdt);

		pricingCustomerOption = createPricingCustomerOption(customerDiscounts);
		pricingOption = createPricingOption(pricingCustomerOption);
		pricingCommandAndOption = createPricingCommandAndOption(pricingOption);
		pricingCommandAndOptionList.add(pricingCommandAndOption);

		pricingPreference = new PricingPreference();
		pricingPreference.addPricingCommandAndOption(pricingCommandAndOption);
		// Every request in these tests is marked price-no-pax, so the builder always sees that
		// flag set.
		pricingPreference.setIsPriceNoPax(true);

		pricingRequest = createPricingRequest(pricingPreference, travellers);
		bookedItineraryPricingInput.addPricingRequest(pricingRequest);
		final PricingWithoutPaxRequestBuilder pricingWithoutPaxRequestBuilder = new PricingWithoutPaxRequestBuilder(bookedItineraryPricingInput);
		// Expected: traveller 2 gets only the uncoded third discount, so the list has one element.
		List<CustomerDiscount> customerDiscountActual = pricingWithoutPaxRequestBuilder.getTravellerDiscounts(traveller2, pricingRequest);

		Assert.assertEquals(customerDiscountExpected, customerDiscountActual);
		// Expected: traveller 1 gets [YTH, MM], in that order, and never the uncoded discount that
		// belongs to traveller 2.
		customerDiscountActual = pricingWithoutPaxRequestBuilder.getTravellerDiscounts(traveller1, pricingRequest);
		Assert.assertEquals(customerDiscountExpected2, customerDiscountActual);

		// JUnit accepts the declared exception from any line of the method. This null call
		// therefore comes last, so that the assertions above run before it.
		pricingWithoutPaxRequestBuilder.getTravellerDiscounts(null, null);
	}

	/**
	 * Traveller 2 is listed in the request but named by no discount: its customer set is filled
	 * and never used. The second discount is a bare CustomerDiscount with no customers and no
	 * code.
	 */
	@Test(expected = IllegalArgumentException.class)
	public void testBuildTravellerDiscountMap() {

		final List<CustomerDiscount> customerDiscountExpected1 = new ArrayList<CustomerDiscount>();
		Set<Traveller> customers = new HashSet<Traveller>();
		final List<Traveller> travellers = new ArrayList<Traveller>();

		final Traveller traveller1 = createBasicTraveller(cd3, 1);

		travellers.add(traveller1);
		customers.add(traveller1);

		CustomerDiscount cdt = createCustomerDiscount(customers);
		cdt.setCode(cd);

		customerDiscounts.add(cdt);
		customerDiscountExpected1.add(cdt);

		customers = new HashSet<Traveller>();
		final Traveller traveller2 = createBasicTraveller(cd3, 2);

		travellers.add(traveller2);
		customers.add(traveller2);

		// Created without the factory, so it has neither customers nor code, and no traveller can
		// match it.
		cdt = new CustomerDiscount();

		customerDiscounts.add(cdt);

		pricingCustomerOption = createPricingCustomerOption(customerDiscounts);
		pricingOption = createPricingOption(pricingCustomerOption);
		pricingCommandAndOption = createPricingCommandAndOption(pricingOption);
		pricingCommandAndOptionList.add(pricingCommandAndOption);

		pricingPreference = new PricingPreference();
		pricingPreference.addPricingCommandAndOption(pricingCommandAndOption);
		pricingPreference.setIsPriceNoPax(true);

		pricingRequest = createPricingRequest(pricingPreference, travellers);
		bookedItineraryPricingInput.addPricingRequest(pricingRequest);
		final PricingWithoutPaxRequestBuilder pricingWithoutPaxRequestBuilder = new PricingWithoutPaxRequestBuilder(bookedItineraryPricingInput);
		final Map<Traveller, List<CustomerDiscount>> ActualMap = pricingWithoutPaxRequestBuilder.buildTravellerDiscountMap(pricingRequest);

		// The expected map has one entry, traveller 1 mapped to [YTH discount]. So neither the
		// traveller without a discount nor the bare discount may produce an entry.
		final Map<Traveller, List<CustomerDiscount>> ExpectedMap = new HashMap<Traveller, List<CustomerDiscount>>();
		ExpectedMap.put(traveller1, customerDiscountExpected1);
		Assert.assertEquals(ExpectedMap, ActualMap);
		pricingWithoutPaxRequestBuilder.buildTravellerDiscountMap(null);
	}

	/**
	 * The lists are: expected1 holds [uncoded discount of traveller 1, YTH discount of traveller
	 * 2]; expected2 holds [YTH of traveller 2]; expected3 holds [MM of traveller 2]; expected4
	 * holds [uncoded of traveller 1]. Each containsAll call passes a one-element list first and
	 * expected1 second.
	 */
	@Test(expected = IllegalArgumentException.class)
	public void testContainsAll() {

		final List<CustomerDiscount> customerDiscountExpected1 = new ArrayList<CustomerDiscount>();
		final List<CustomerDiscount> customerDiscountExpected2 = new ArrayList<CustomerDiscount>();
		final List<CustomerDiscount> customerDiscountExpected3 = new ArrayList<CustomerDiscount>();
		final List<CustomerDiscount> customerDiscountExpected4 = new ArrayList<CustomerDiscount>();

		Set<Traveller> customers = new HashSet<Traveller>();
		final List<Traveller> travellers = new ArrayList<Traveller>();

		final Traveller traveller1 = createBasicTraveller(cd3, 1);

		travellers.add(traveller1);
		customers.add(traveller1);

		CustomerDiscount cdt = createCustomerDiscount(customers);

		customerDiscounts.add(cdt);
		customerDiscountExpected1.add(cdt);
		customerDiscountExpected4.add(cdt);

		customers = new HashSet<Traveller>();
		final Traveller traveller2 = createBasicTraveller(cd3, 2);

		travellers.add(traveller2);
		customers.add(traveller2);

		cdt = createCustomerDiscount(customers);
		// cdtt shares the same customer set as cdt and gets code MM. It is never added to
		// customerDiscounts, so it appears only in expected3.
		final CustomerDiscount cdtt = createCustomerDiscount(customers);

		cdtt.setCode(cd2);
		cdt.setCode(cd);

		customerDiscounts.add(cdt);
		customerDiscountExpected1.add(cdt);
		customerDiscountExpected2.add(cdt);

		customerDiscountExpected3.add(cdtt);

		// Only a null request is added. The methods called in this test take all their data as
		// arguments, not from the request list.
		bookedItineraryPricingInput.addPricingRequest(null);
		final PricingWithoutPaxRequestBuilder pricingWithoutPaxRequestBuilder = new PricingWithoutPaxRequestBuilder(bookedItineraryPricingInput);

		// Expected true: the YTH discount object is also in expected1.
		Assert.assertTrue(pricingWithoutPaxRequestBuilder.containsAll(customerDiscountExpected2, customerDiscountExpected1));
		// Expected false, even though this single uncoded discount object is also in expected1.
		// The outcome therefore differs from a plain membership check for a discount without a
		// code.
		Assert.assertFalse(pricingWithoutPaxRequestBuilder.containsAll(customerDiscountExpected4, customerDiscountExpected1));
		// Expected false: the MM discount is not in expected1.
		Assert.assertFalse(pricingWithoutPaxRequestBuilder.containsAll(customerDiscountExpected3, customerDiscountExpected1));
		pricingWithoutPaxRequestBuilder.containsAll(null, null);
	}

	/**
	 * tdm already groups traveller 1 with the YTH discount. An entry maps a traveller to its
	 * discount list, and checkAndGroupTravellers is expected to report whether the entry matches
	 * an existing group in tdmList.
	 */
	@Test(expected = IllegalArgumentException.class)
	public void testCheckAndGroupTravellers() {

		final List<TravellerDiscountMapper> tdmList = new ArrayList<TravellerDiscountMapper>();
		final TravellerDiscountMapper tdm = new TravellerDiscountMapper();
		final List<CustomerDiscount> customerDiscountExpected1 = new ArrayList<CustomerDiscount>();
		final List<CustomerDiscount> customerDiscountExpected3 = new ArrayList<CustomerDiscount>();
		final Set<Traveller> customers = new HashSet<Traveller>();

		final Traveller traveller1 = createBasicTraveller(cd3, 1);

		tdm.addTraveller(traveller1);

		customers.add(traveller1);

		final CustomerDiscount cdt = createCustomerDiscount(customers);
		// Built from the same customers as cdt but left without a code. It is used only in the
		// second map, for the non-matching case.
		final CustomerDiscount cdtt = createCustomerDiscount(customers);
		cdt.setCode(cd);

		customerDiscounts.add(cdt);
		customerDiscountExpected1.add(cdt);

		customerDiscountExpected3.add(cdtt);

		tdm.addDiscount(cdt);

		tdmList.add(tdm);

		final Map<Traveller, List<CustomerDiscount>> tempMap = new HashMap<Traveller, List<CustomerDiscount>>();
		tempMap.put(traveller1, customerDiscountExpected1);

		bookedItineraryPricingInput.addPricingRequest(null);
		final PricingWithoutPaxRequestBuilder pricingWithoutPaxRequestBuilder = new PricingWithoutPaxRequestBuilder(bookedItineraryPricingInput);

		// The map holds one entry, so the loop body runs exactly once. The map is used only to
		// obtain a Map.Entry to pass in.
		for (final Map.Entry<Traveller, List<CustomerDiscount>> entry : tempMap.entrySet()) {

			Assert.assertTrue(pricingWithoutPaxRequestBuilder.checkAndGroupTravellers(tdmList, entry));
		}

		final Map<Traveller, List<CustomerDiscount>> tempMap2 = new HashMap<Traveller, List<CustomerDiscount>>();
		tempMap2.put(traveller1, customerDiscountExpected3);

		// tdmList is the same list used in the first loop. The entry traveller 1 mapped to
		// [uncoded cdtt] is expected to give false.
		for (final Map.Entry<Traveller, List<CustomerDiscount>> entry : tempMap2.entrySet()) {

			Assert.assertFalse(pricingWithoutPaxRequestBuilder.checkAndGroupTravellers(tdmList, entry));
		}
		pricingWithoutPaxRequestBuilder.checkAndGroupTravellers(null, null);
	}

	/**
	 * The only call passes a null request, which is expected to raise IllegalArgumentException.
	 */
	@Test(expected = IllegalArgumentException.class)
	public void testBuildDiscountMap1() {
		bookedItineraryPricingInput.addPricingRequest(null);
		final PricingWithoutPaxRequestBuilder pricingWithoutPaxRequestBuilder = new PricingWithoutPaxRequestBuilder(bookedItineraryPricingInput);
		pricingWithoutPaxRequestBuilder.buildDiscountMap(null);
	}

	/**
	 * Traveller 1 has a YTH discount and traveller 2 has an uncoded discount. buildDiscountMap is
	 * expected to map each traveller to a one-element list holding its own discount.
	 */
	@Test(expected = IllegalArgumentException.class)
	public void testBuildDiscountMap2() {

		final List<CustomerDiscount> customerDiscountExpected1 = new ArrayList<CustomerDiscount>();
		final List<CustomerDiscount> customerDiscountExpected2 = new ArrayList<CustomerDiscount>();
		Set<Traveller> customers = new HashSet<Traveller>();
		final List<Traveller> travellers = new ArrayList<Traveller>();

		final Traveller traveller1 = createBasicTraveller(cd3, 1);

		travellers.add(traveller1);
		customers.add(traveller1);

		CustomerDiscount cdt = createCustomerDiscount(customers);
		cdt.setCode(cd);

		customerDiscounts.add(cdt);
		customerDiscountExpected1.add(cdt);

		customers = new HashSet<Traveller>();
		final Traveller traveller2 = createBasicTraveller(cd3, 2);

		travellers.add(traveller2);
		customers.add(traveller2);

		cdt = createCustomerDiscount(customers);

		customerDiscounts.add(cdt);
		customerDiscountExpected2.add(cdt);

		pricingCustomerOption = createPricingCustomerOption(customerDiscounts);
		pricingOption = createPricingOption(pricingCustomerOption);
		pricingCommandAndOption = createPricingCommandAndOption(pricingOption);
		pricingCommandAndOptionList.add(pricingCommandAndOption);

		pricingPreference = new PricingPreference();
		pricingPreference.addPricingCommandAndOption(pricingCommandAndOption);
		pricingPreference.setIsPriceNoPax(true);

		pricingRequest = createPricingRequest(pricingPreference, travellers);
		bookedItineraryPricingInput.addPricingRequest(pricingRequest);

		final PricingWithoutPaxRequestBuilder pricingWithoutPaxRequestBuilder = new PricingWithoutPaxRequestBuilder(bookedItineraryPricingInput);

		// Despite their names, actualMap is the hand-built expectation and expectedMap is the
		// builder's result. Map equality is symmetric, so the comparison holds either way.
		final Map<Traveller, List<CustomerDiscount>> actualMap = new HashMap<Traveller, List<CustomerDiscount>>();
		actualMap.put(traveller1, customerDiscountExpected1);
		actualMap.put(traveller2, customerDiscountExpected2);

		final Map<Traveller, List<CustomerDiscount>> expectedMap = pricingWithoutPaxRequestBuilder.buildDiscountMap(pricingRequest);

		Assert.assertEquals(expectedMap, actualMap);
		pricingWithoutPaxRequestBuilder.buildDiscountMap(null);
	}

	/**
	 * The request has four travellers: 1 and 2 with separate YTH discounts, 3 with MM and 4
	 * uncoded. tdm groups travellers 1 and 2 with traveller 1's YTH discount. updatePricingRequest
	 * is expected to give a request for travellers [1, 2] whose only discount is YTH naming both
	 * of them.
	 */
	@Test(expected = IllegalArgumentException.class)
	public void testUpdatePricingRequest() {

		final TravellerDiscountMapper tdm = new TravellerDiscountMapper();
		Set<Traveller> customers = new HashSet<Traveller>();
		// customers2 gathers the customers of the merged YTH discount that the expected request
		// carries. It is kept apart from customers so that cdt still names traveller 1 only.
		Set<Traveller> customers2 = new HashSet<Traveller>();
		final List<Traveller> travellers = new ArrayList<Traveller>();
		final List<Traveller> travellers2 = new ArrayList<Traveller>();
		final Set<CustomerDiscount> cddemo = new LinkedHashSet<CustomerDiscount>();

		final Traveller traveller1 = createBasicTraveller(cd3, 1);

		tdm.addTraveller(traveller1);
		travellers.add(traveller1);
		travellers2.add(traveller1);

		customers.add(traveller1);
		customers2.add(traveller1);

		CustomerDiscount cdt = createCustomerDiscount(customers);
		cdt.setCode(cd);

		tdm.addDiscount(cdt);
		customerDiscounts.add(cdt);

		customers = new HashSet<Traveller>();
		final Traveller traveller2 = createBasicTraveller(cd3, 2);

		// Traveller 2 joins customers2 before cdtt is created from that set, so cdtt names
		// travellers 1 and 2.
		customers2.add(traveller2);
		tdm.addTraveller(traveller2);
		travellers.add(traveller2);
		travellers2.add(traveller2);
		customers.add(traveller2);

		CustomerDiscount cdtt = createCustomerDiscount(customers2);
		cdtt.setCode(cd);

		// Traveller 2's own YTH discount in the input request. It is separate from the merged cdtt
		// in the expectation.
		cdt = createCustomerDiscount(customers);
		cdt.setCode(cd);

		customerDiscounts.add(cdt);

		cddemo.add(cdtt);

		customers = new HashSet<Traveller>();
		final Traveller traveller3 = createBasicTraveller(cd3, 3);

		travellers.add(traveller3);
		customers.add(traveller3);

		cdt = createCustomerDiscount(customers);
		// Traveller 3's MM discount and traveller 4's uncoded discount lie outside the tdm group.
		// The expected request contains neither of them.
		cdt.setCode(cd2);

		customerDiscounts.add(cdt);

		customers = new HashSet<Traveller>();
		final Traveller traveller4 = createBasicTraveller(cd3, 4);

		travellers.add(traveller4);
		customers.add(traveller4);

		cdt = createCustomerDiscount(customers);

		customerDiscounts.add(cdt);
		pricingCustomerOption = createPricingCustomerOption(customerDiscounts);
		pricingOption = createPricingOption(pricingCustomerOption);
		pricingCommandAndOption = createPricingCommandAndOption(pricingOption);
		pricingCommandAndOptionList.add(pricingCommandAndOption);

		pricingPreference = new PricingPreference();
		pricingPreference.addPricingCommandAndOption(pricingCommandAndOption);
		pricingPreference.setIsPriceNoPax(true);

		pricingRequest = createPricingRequest(pricingPreference, travellers);
		bookedItineraryPricingInput.addPricingRequest(pricingRequest);

		final PricingWithoutPaxRequestBuilder pricingWithoutPaxRequestBuilder = new PricingWithoutPaxRequestBuilder(bookedItineraryPricingInput);
		// This initial PricingRequest is immediately replaced by the request built below from
		// cddemo and travellers2.
		PricingRequest pr2 = new PricingRequest();
		pricingCustomerOption = createPricingCustomerOption(cddemo);
		pricingOption = createPricingOption(pricingCustomerOption);
		pricingCommandAndOption = createPricingCommandAndOption(pricingOption);
		pricingCommandAndOptionList.add(pricingCommandAndOption);

		pricingPreference = new PricingPreference();
		pricingPreference.addPricingCommandAndOption(pricingCommandAndOption);
		pricingPreference.setIsPriceNoPax(true);

		pr2 = createPricingRequest(pricingPreference, travellers2);
		// The builder receives the same request object that was added to
		// bookedItineraryPricingInput.
		PricingRequest pricingRequestActual = pricingWithoutPaxRequestBuilder.updatePricingRequest(tdm, pricingRequest);
		Assert.assertEquals(pr2, pricingRequestActual);

		// The second case builds a request whose PricingOption has no customer option at all, with
		// travellers 1 and 2.
		pricingCustomerOption = null;

		pricingOption = createPricingOption(pricingCustomerOption);
		pricingCommandAndOption = createPricingCommandAndOption(pricingOption);
		pricingCommandAndOptionList.add(pricingCommandAndOption);

		pricingPreference = new PricingPreference();
		pricingPreference.addPricingCommandAndOption(pricingCommandAndOption);
		pricingPreference.setIsPriceNoPax(true);

		pricingRequest = createPricingRequest(pricingPreference, travellers2);

		pricingRequestActual = pricingWithoutPaxRequestBuilder.updatePricingRequest(tdm, pricingRequest);
		// assertNotSame compares references only. It checks that the returned object is not pr2
		// itself.
		Assert.assertNotSame(pr2, pricingRequestActual);
		pricingWithoutPaxRequestBuilder.updatePricingRequest(null, null);
	}

	/**
	 * Travellers are built directly with YTH or MM as their type and registered through
	 * addNonDicountTravellers. buildTravellerTypeMap is expected to key them by type code, not by
	 * name, so "YTH" maps to {1, 2} and "MM" maps to {3}. No null call follows, so no exception is
	 * declared.
	 */
	@Test
	public void testBuildTravellerTypeMap() {

		final Set<Traveller> travellers1 = new HashSet<Traveller>();
		final Set<Traveller> travellers2 = new HashSet<Traveller>();

		bookedItineraryPricingInput.addPricingRequest(null);
		final PricingWithoutPaxRequestBuilder pricingWithoutPaxRequestBuilder = new PricingWithoutPaxRequestBuilder(bookedItineraryPricingInput);

		Traveller t1 = new Traveller();
		t1.setId(1);
		t1.setType(cd);

		travellers1.add(t1);
		pricingWithoutPaxRequestBuilder.addNonDicountTravellers(t1);

		// The variable is reassigned to a new Traveller, so each call registers a distinct object.
		t1 = new Traveller();
		t1.setId(2);
		t1.setType(cd);

		travellers1.add(t1);
		pricingWithoutPaxRequestBuilder.addNonDicountTravellers(t1);

		t1 = new Traveller();
		t1.setId(3);
		t1.setType(cd2);

		travellers2.add(t1);
		pricingWithoutPaxRequestBuilder.addNonDicountTravellers(t1);

		final Map<String, Set<Traveller>> actualMap = pricingWithoutPaxRequestBuilder.buildTravellerTypeMap();

		final Map<String, Set<Traveller>> expectedMap = new HashMap<String, Set<Traveller>>();
		expectedMap.put("YTH", travellers1);
		expectedMap.put("MM", travellers2);

		Assert.assertEquals(expectedMap, actualMap);
	}

	/**
	 * The input has four travellers: 1 and 4 with YTH, 2 with MM and 3 uncoded. buildSplitRequests
	 * is expected to produce three requests: one for travellers [1, 4] with a single YTH discount
	 * naming both, one for [2] with MM, and one for [3] with the uncoded discount.
	 */
	@Test
	public void testBuildSplitRequest() throws CloneNotSupportedException {

		final List<Traveller> travellers = new ArrayList<Traveller>();
		Set<Traveller> customers = new HashSet<Traveller>();

		final Traveller traveller1 = createBasicTraveller(cd3, 1);

		travellers.add(traveller1);
		customers.add(traveller1);

		CustomerDiscount cdt = createCustomerDiscount(customers);
		cdt.setCode(cd);

		customerDiscounts.add(cdt);

		customers = new HashSet<Traveller>();
		final Traveller traveller2 = createBasicTraveller(cd3, 2);

		travellers.add(traveller2);
		customers.add(traveller2);

		cdt = createCustomerDiscount(customers);

		cdt.setCode(cd2);
		customerDiscounts.add(cdt);

		customers = new HashSet<Traveller>();
		final Traveller traveller3 = createBasicTraveller(cd3, 3);

		travellers.add(traveller3);
		customers.add(traveller3);

		cdt = createCustomerDiscount(customers);

		customerDiscounts.add(cdt);

		customers = new HashSet<Traveller>();
		final Traveller traveller4 = createBasicTraveller(cd3, 4);

		travellers.add(traveller4);
		customers.add(traveller4);

		cdt = createCustomerDiscount(customers);
		cdt.setCode(cd);

		customerDiscounts.add(cdt);

		pricingCustomerOption = createPricingCustomerOption(customerDiscounts);
		pricingOption = createPricingOption(pricingCustomerOption);
		pricingCommandAndOption = createPricingCommandAndOption(pricingOption);
		pricingCommandAndOptionList.add(pricingCommandAndOption);

		pricingPreference = new PricingPreference();
		pricingPreference.addPricingCommandAndOption(pricingCommandAndOption);
		pricingPreference.setIsPriceNoPax(true);

		pricingRequest = createPricingRequest(pricingPreference, travellers);
		bookedItineraryPricingInput.addPricingRequest(pricingRequest);

		final PricingWithoutPaxRequestBuilder pricingWithoutPaxRequestBuilder = new PricingWithoutPaxRequestBuilder(bookedItineraryPricingInput);

		// The actual split result is taken before anything else is added to
		// bookedItineraryPricingInput below.
		final BookedItineraryPricingInput actualPricingInput = pricingWithoutPaxRequestBuilder.buildSplitRequests();

		final List<Traveller> travellersList = new ArrayList<Traveller>();
		Set<Traveller> customersList = new HashSet<Traveller>();

		// New travellers are created with the same ids and type as travellers 1 and 4, rather than
		// reusing those objects, for the merged YTH request.
		final Traveller traveller5 = createBasicTraveller(cd3, 1);
		final Traveller traveller8 = createBasicTraveller(cd3, 4);

		travellersList.add(traveller5);
		travellersList.add(traveller8);

		customersList.add(traveller5);
		customersList.add(traveller8);

		cdt = createCustomerDiscount(customersList);
		cdt.setCode(cd);

		// The first expected request carries only this merged discount.
		final Set<CustomerDiscount> customerDiscounts1 = new LinkedHashSet<CustomerDiscount>();
		customerDiscounts1.add(cdt);

		pricingCustomerOption = createPricingCustomerOption(customerDiscounts1);
		pricingOption = createPricingOption(pricingCustomerOption);
		pricingCommandAndOption = createPricingCommandAndOption(pricingOption);
		pricingCommandAndOptionList.add(pricingCommandAndOption);

		pricingPreference = new PricingPreference();
		pricingPreference.addPricingCommandAndOption(pricingCommandAndOption);
		pricingPreference.setIsPriceNoPax(true);

		pricingRequest = createPricingRequest(pricingPreference, travellersList);
		// This expected request is also appended to bookedItineraryPricingInput, which still holds
		// the original request, before pricingWithoutPaxRequestBuilder2 is constructed from it.
		bookedItineraryPricingInput.addPricingRequest(pricingRequest);

		final PricingWithoutPaxRequestBuilder pricingWithoutPaxRequestBuilder2 = new PricingWithoutPaxRequestBuilder(bookedItineraryPricingInput);
		// The expected output is assembled in pricingWithoutPaxRequestBuilder2 through
		// addPricingInput, in this order: the YTH group, then MM, then the uncoded discount.
		pricingWithoutPaxRequestBuilder2.addPricingInput(pricingRequest);

		List<Traveller> travellersList2 = new ArrayList<Traveller>();
		Set<Traveller> customersList2 = new HashSet<Traveller>();

		final Traveller traveller6 = createBasicTraveller(cd3, 2);

		travellersList2.add(traveller6);
		customersList2.add(traveller6);

		// Traveller 2 alone keeps its MM discount, in a request of its own.
		cdt = createCustomerDiscount(customersList2);
		cdt.setCode(cd2);

		final Set<CustomerDiscount> customerDiscounts2 = new LinkedHashSet<CustomerDiscount>();
		customerDiscounts2.add(cdt);

		pricingCustomerOption = createPricingCustomerOption(customerDiscounts2);
		pricingOption = createPricingOption(pricingCustomerOption);
		pricingCommandAndOption = createPricingCommandAndOption(pricingOption);
		pricingCommandAndOptionList.add(pricingCommandAndOption);

		pricingPreference = new PricingPreference();
		pricingPreference.addPricingCommandAndOption(pricingCommandAndOption);
		pricingPreference.setIsPriceNoPax(true);

		pricingRequest = createPricingRequest(pricingPreference, travellersList2);
		pricingWithoutPaxRequestBuilder2.addPricingInput(pricingRequest);

		List<Traveller> travellersList3 = new ArrayList<Traveller>();
		Set<Traveller> customersList3 = new HashSet<Traveller>();

		final Traveller traveller7 = createBasicTraveller(cd3, 3);

		travellersList3.add(traveller7);
		customersList3.add(traveller7);

		// Traveller 3's discount stays uncoded here, matching the input, and it gets a request of
		// its own.
		cdt = createCustomerDiscount(customersList3);

		final Set<CustomerDiscount> customerDiscounts3 = new LinkedHashSet<CustomerDiscount>();
		customerDiscounts3.add(cdt);

		pricingCustomerOption = createPricingCustomerOption(customerDiscounts3);
		pricingOption = createPricingOption(pricingCustomerOption);
		pricingCommandAndOption = createPricingCommandAndOption(pricingOption);
		pricingCommandAndOptionList.add(pricingCommandAndOption);

		pricingPreference = new PricingPreference();
		pricingPreference.addPricingCommandAndOption(pricingCommandAndOption);
		pricingPreference.setIsPriceNoPax(true);

		pricingRequest = createPricingRequest(pricingPreference, travellersList3);
		pricingWithoutPaxRequestBuilder2.addPricingInput(pricingRequest);
		// Compares the input assembled in pricingWithoutPaxRequestBuilder2 with the
		// BookedItineraryPricingInput returned by buildSplitRequests.
		Assert.assertEquals(pricingWithoutPaxRequestBuilder2.getPricingInput(), actualPricingInput);
	}
}
