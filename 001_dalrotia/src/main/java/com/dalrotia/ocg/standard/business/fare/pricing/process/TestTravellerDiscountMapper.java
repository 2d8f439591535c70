/*
 * JUnit 4 tests for TravellerDiscountMapper's two collections: a set of Traveller objects and a
 * list of CustomerDiscount objects. Each test works on a fresh mapper from setUp, mirrors its adds
 * and removes on a local HashSet or ArrayList, and compares the two with equals. Adding or
 * removing null, for either kind of element, is expected to throw IllegalArgumentException.
 */
package com.dalrotia.ocg.standard.business.fare.pricing.process;

import com.dalrotia.ocg.objectmodel.common.traveller.Traveller;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.CustomerDiscount;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Assert;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

public class TestTravellerDiscountMapper {

	/**
	 *Variable tdm of type TravellerDiscountMapper
	 */
	TravellerDiscountMapper tdm ;

	/**
	 *@throws Exception
	 */
	@BeforeClass
	public static void setUpBeforeClass() throws Exception {
	}

	/**
	 *@throws Exception
	 */
	@AfterClass
	public static void tearDownAfterClass() throws Exception {
	}

	/**
	 *@throws Exception
	 */
	@Before
	public void setUp() throws Exception {
		// A new mapper for every test keeps travellers and discounts added in one test out of the
		// others; the assertions that expect an empty collection after a remove depend on this.
		tdm = new TravellerDiscountMapper();
	}

	/**
	 *@throws Exception
	 */
	@After
	public void tearDown() throws Exception {
	}

	/**
	 * Set-then-get round trip; assertEquals uses Set.equals, so it checks for the same members,
	 * not the same set instance.
	 */
	@Test
	public void testGetTravellers() {
		Traveller traveller = new Traveller();
		traveller.setId(1);
		Set<Traveller> travellers = new HashSet<Traveller>();
		travellers.add(traveller);
		tdm.setTravellers(travellers);
		Assert.assertEquals(travellers,tdm.getTravellers());
	}

	/**
	 * Same round trip as testGetTravellers, named for the setter.
	 */
	@Test
	public void testSetTravellers() {
		Traveller traveller = new Traveller();
		traveller.setId(1);
		Set<Traveller> travellers = new HashSet<Traveller>();
		travellers.add(traveller);
		tdm.setTravellers(travellers);
		Assert.assertEquals(travellers,tdm.getTravellers());
	}

	@Test(expected=IllegalArgumentException.class)
	public void testAddTraveller() {
		Set<Traveller> travellers = new HashSet<Traveller>();
		Traveller traveller = null;
		// addTraveller(null) is expected to throw IllegalArgumentException, and the test passes as
		// soon as it does.
		tdm.addTraveller(traveller);
		Assert.assertEquals(travellers, tdm.getTravellers());
		Traveller traveller2 = new Traveller();
		traveller2.setId(1);
		tdm.addTraveller(traveller2);
		travellers.add(traveller2);
		Assert.assertEquals(travellers, tdm.getTravellers());
	}

	@Test(expected=IllegalArgumentException.class)
	public void testRemoveTraveller() {
		Set<Traveller> travellers = new HashSet<Traveller>();
		Traveller traveller = new Traveller();
		traveller.setId(1);
		tdm.addTraveller(traveller);
		travellers.add(traveller);
		// After traveller id 1 is added and removed, the mapper's travellers are expected to equal
		// an empty HashSet.
		tdm.removeTraveller(traveller);
		travellers.remove(traveller);
		Assert.assertEquals(travellers, tdm.getTravellers());
		Traveller travellerRem = null;
		// Removing null is expected to throw IllegalArgumentException, as the test's expected
		// attribute requires.
		tdm.removeTraveller(travellerRem);
		travellers.remove(travellerRem);
		Assert.assertEquals(travellers, tdm.getTravellers());
	}

	@Test
	public void testGetDiscounts() {
		CustomerDiscount discount = new CustomerDiscount();
		ArrayList<CustomerDiscount> discounts = new ArrayList<CustomerDiscount>();
		discounts.add(discount);
		tdm.setDiscounts(discounts);
		// The discount list round trip is checked with List.equals, which compares size, order and
		// each element.
		Assert.assertEquals(discounts,tdm.getDiscounts());
	}

	@Test
	public void testSetDiscounts() {
		CustomerDiscount discount = new CustomerDiscount();
		ArrayList<CustomerDiscount> discounts = new ArrayList<CustomerDiscount>();
		discounts.add(discount);
		tdm.setDiscounts(discounts);
		Assert.assertEquals(discounts,tdm.getDiscounts());
	}

	@Test(expected=IllegalArgumentException.class)
	public void testAddDiscount() {
		CustomerDiscount discount = new CustomerDiscount();
		ArrayList<CustomerDiscount> discounts = new ArrayList<CustomerDiscount>();
		discounts.add(discount);
		// One added discount should make getDiscounts equal a one-element ArrayList holding the
		// same discount.
		tdm.addDiscount(discount);
		Assert.assertEquals(discounts, tdm.getDiscounts());
		CustomerDiscount discount2 = null;
		// Adding a null discount is expected to throw IllegalArgumentException, which ends the
		// test as passed.
		tdm.addDiscount(discount2);
		Assert.assertEquals(discounts, tdm.getDiscounts());
	}

	@Test(expected=IllegalArgumentException.class)
	public void testRemoveDiscount() {
		ArrayList<CustomerDiscount> discounts = new ArrayList<CustomerDiscount>();
		CustomerDiscount discount = new CustomerDiscount();
		tdm.addDiscount(discount);
		discounts.add(discount);
		// Adding and then removing the same discount is expected to leave the list empty before
		// the null removal is tried.
		tdm.removeDiscount(discount);
		discounts.remove(discount);
		Assert.assertEquals(discounts, tdm.getDiscounts());
		CustomerDiscount discount2 = null;
		// removeDiscount(null) is expected to throw IllegalArgumentException.
		tdm.removeDiscount(discount2);
		discounts.remove(discount2);
		Assert.assertEquals(discounts, tdm.getDiscounts());
	}

}
