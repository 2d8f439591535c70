package com.dalrotia.ocg.standard.business.riogrande.datacheck.input;

import com.dalrotia.ocg.framework.sitecontext.MockSiteContext;
import com.dalrotia.ocg.standard.util.unittesting.ExtendedTestCase;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * Class to test the CheckEjbInput class.
 */
public class TestCheckEjbInput extends ExtendedTestCase
{
	/** Constant used by the unit tests for the airlines list. */
	public static final String LIST_FAV_AIRLINE = "LIST_FAV_AIRLINE";

	/**
	 * Test the functionality in case of a positive result.
	 */
	public void testCheckOkAirlines()
	{

		CheckEjbInput check = new CheckEjbInput();
		DataMap inMap = new DataMap();

		// Construct the test environment.
		DataList airlinesList = new DataList();
		airlinesList.add("AF");
		airlinesList.add("BA");
		inMap.put(LIST_FAV_AIRLINE, airlinesList);
		DataList list;

		// The result must keep the order of the LIST_FAV_AIRLINE input.
		list = check.computePreferredAirlines(inMap);

		assertEquals(2, list.size());
		assertEquals("AF", list.get(0));
		assertEquals("BA", list.get(1));

	}

	/**
	 * Test if a list of travelleur is correctly manage.
	 */
	public void testCheckListTraveller()
	{

		CheckEjbInput check = new CheckEjbInput();
		String mainPTC1 = "BLIP";
		DataMap dmPTC1 = new DataMap();
		dmPTC1.put("CODE", "BLOP");
		DataMap dmPTC2 = new DataMap();
		dmPTC2.put("CODE", "4LPH4");
		DataMap dmPTC3 = new DataMap();
		dmPTC3.put("CODE", "WAYTOOLONG");

		DataMap dmPTC4 = new DataMap();
		dmPTC4.put("CODE", "WR()NG");

		DataMap dmPTC5 = new DataMap();
		dmPTC5.put("CODE", "");

		DataMap dmPTC6 = new DataMap();
		dmPTC6.put("CODE", "BLAP");
		DataMap inMap = new DataMap();
		DataMap traveller = new DataMap();
		DataList listPtcDiscount = new DataList();
		listPtcDiscount.add(dmPTC1);
		listPtcDiscount.add(dmPTC2);
		listPtcDiscount.add(dmPTC6);

		boolean test1;
		// LIST_TRAVELLER holds a single traveller map here, not a list.
		traveller.put("TRAVELLER_TYPE", mainPTC1);
		traveller.put("LIST_PTC_DISCOUNT", listPtcDiscount);
		inMap.put("LIST_TRAVELLER", traveller);

		// With "BLAP" in the discount list the check fails; once it is removed, the same traveller
		// passes. Each later step adds one code, checks, then removes it again, so only one
		// failing code is present at a time.
		test1 = check.checkListTraveller(inMap);

		assertEquals(false, test1);

		listPtcDiscount.remove(dmPTC6);

		boolean test2;
		test2 = check.checkListTraveller(inMap);
		assertEquals(true, test2);

		listPtcDiscount.add(dmPTC3);

		boolean test3;
		test3 = check.checkListTraveller(inMap);
		// A ten-character code fails.
		assertEquals(false, test3);

		listPtcDiscount.remove(dmPTC3);
		listPtcDiscount.add(dmPTC4);

		boolean test4;
		test4 = check.checkListTraveller(inMap);
		// A code containing parentheses fails.
		assertEquals(false, test4);

		listPtcDiscount.remove(dmPTC4);
		listPtcDiscount.add(dmPTC5);

		boolean test5;
		test5 = check.checkListTraveller(inMap);
		// An empty code fails.
		assertEquals(false, test5);

		listPtcDiscount.remove(dmPTC5);
		traveller.remove("LIST_PTC_DISCOUNT");

		boolean test6;
		test6 = check.checkListTraveller(inMap);
		// A traveller with no discount list is accepted.
		assertEquals(true, test6);

		traveller.remove("TRAVELLER_TYPE");

		boolean test7;
		test7 = check.checkListTraveller(inMap);
		// A traveller with neither a discount list nor a traveller type is still accepted.
		assertEquals(true, test7);
	}

	/**
	 * Checks the correct computation of the excluded airlines list.
	 */
	public void testComputeExcludedAirlines()
	{

		CheckEjbInput check;
		DataMap inputMap;
		DataList excludedAirlinesDL;
		MockSiteContext siteCtx;
		String excludedAirlines;
		DataList result;

		// Construct check data
		check = new CheckEjbInput();
		inputMap = new DataMap();
		excludedAirlinesDL = new DataList();
		excludedAirlinesDL.add("AF");
		excludedAirlinesDL.add("LH");
		excludedAirlinesDL.add("CO");
		excludedAirlinesDL.add("SK");
		excludedAirlinesDL.add("AZ");
		excludedAirlinesDL.add("IB");
		excludedAirlinesDL.add("QF");
		excludedAirlinesDL.add("BA");
		excludedAirlinesDL.add("AA");
		excludedAirlinesDL.add("DL");
		inputMap.put("LIST_EXCL_AIRLINE", excludedAirlinesDL);
		siteCtx = new MockSiteContext();
		// With this site string and the ten input codes, the result is expected to hold 14
		// entries. Only the count is asserted, not the entries.
		excludedAirlines = "G3CE2QDYAZSK";
		siteCtx.putParameter("SITE_FC_EXCLUDE_AIRLINES", excludedAirlines);

		// Perform the test case.
		result = check.computeExcludedAirlines(siteCtx, inputMap);

		// Check result.
		assertEquals(14, result.size());

	}

	/**
	 * Function to test the computeIncludedAirlines function. Input is in this
	 * example: [AF, LH, CO, SK, AZ, IB, QF, BA, AA, DL] and [BA, QF].
	 */
	public void testComputeIncludedAirlines()
	{

		CheckEjbInput check;
		DataMap inputMap;
		DataList includedAirlinesDL;
		MockSiteContext siteCtx;
		String includedAirlines;
		DataList result;
		DataList excludedAirlines;

		// Construct check data. Test input consists also of the inputMap. But
		// the excludedAirlines have also to be computed already. Therefore they
		// are constructed here. The siteCtx is also needed and is also
		// constructed here.
		check = new CheckEjbInput();

		// Test input for includedAirlinesDL.
		inputMap = new DataMap();
		includedAirlinesDL = new DataList();
		includedAirlinesDL.add("AF");
		includedAirlinesDL.add("LH");
		includedAirlinesDL.add("CO");
		includedAirlinesDL.add("SK");
		includedAirlinesDL.add("AZ");
		includedAirlinesDL.add("IB");
		includedAirlinesDL.add("QF");
		includedAirlinesDL.add("BA");
		includedAirlinesDL.add("AA");
		includedAirlinesDL.add("DL");
		inputMap.put("LIST_INCL_AIRLINE", includedAirlinesDL);

		// Test input for excludedAirlines.
		excludedAirlines = new DataList();
		// The excluded list is passed in directly instead of being computed, so this test does not
		// depend on computeExcludedAirlines.
		excludedAirlines.add("BA");
		excludedAirlines.add("QF");

		// Test input for siteCtx.
		siteCtx = new MockSiteContext();
		// With this site string, the ten included codes and the two excluded ones, the result is
		// expected to hold 12 entries. Only the count is asserted.
		includedAirlines = "G3CE2QDYAZSK";
		siteCtx.putParameter("SITE_FC_INCLUDE_AIRLINES", includedAirlines);

		// Test the function
		result = check.computeIncludedAirlines(inputMap, excludedAirlines, siteCtx);

		// Assert correct result.
		assertEquals(12, result.size());
	}
}
