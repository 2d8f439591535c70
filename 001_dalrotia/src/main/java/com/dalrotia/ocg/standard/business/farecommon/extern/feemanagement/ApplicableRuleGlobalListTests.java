/*
 * Holds fixed data for rule-matching tests as public static constants: airline and trip type code
 * lists, region triples, rule rows of 26 positional strings each, and three single-column global
 * lists. Nothing here computes; tests read the constants directly, so every test sharing a
 * constant sees the same values and a change to one row changes what each of those tests expects.
 * The rule rows refer to group codes listed in customRegion, which ties the region data and the
 * rules together.
 */
package com.dalrotia.ocg.standard.business.farecommon.extern.feemanagement;

import com.dalrotia.ocg.framework.sitecontext.MockSiteContext;
import com.dalrotia.ocg.util.dictionary.DataList;

/**
 * 
 * 
 * This class contains the dictionary for having easy access to the all the global lists used for the
 * ApplicableRuleGlobalListTests class.
 * 
 */
public class ApplicableRuleGlobalListTests {
	
	public static final String[] airline = { "BA", "U2", "AF" };
	public static final String[] tripType = { "O", "R" };
	public static final String[] tripTypeOneWay = { "O" };
	public static final String[] tripTypeRoundTrip = { "R" };
	public static final String[] tripTypeOneWayMulti = { "M", "O" };
	/**
	 * Each row is a triple whose first entry groups the rows; every row here starts with
	 * REDISES001, and every row of regionElement2 with REDISES002.
	 */
	public static final String[][] regionElement1 = { { "REDISES001", "ACE", "CA" }, { "REDISES001", "FUE", "CA" },
			{ "REDISES001", "FR", "CO" }, { "REDISES001", "ZZZ", "SP" } };
	/**
	 * The PPP row ends in null, so code reading the third entry has to cope with a missing value.
	 */
	public static final String[][] regionElement2 = { { "REDISES002", "IBZ", "CA" }, { "REDISES002", "MAH", "CA" },
			{ "REDISES002", "PPP", null } };
	/**
	 * Contains all four rows of regionElement1 and all three of regionElement2, plus a fifth
	 * REDISES001 row for NCE, three REDISES003 rows and one NORTHUK row, twelve rows in all.
	 */
	public static final String[][] customRegion = { { "REDISES001", "ACE", "CA" }, { "REDISES001", "FUE", "CA" },
			{ "REDISES001", "FR", "CO" }, { "REDISES001", "ZZZ", "SP" }, { "REDISES001", "NCE", "CA" },
			{ "REDISES002", "IBZ", "CA" }, { "REDISES002", "MAH", "CA" }, { "REDISES002", "PPP", null },
			{ "REDISES003", "ABC", "CA" }, { "REDISES003", "AEI", "CA" }, { "REDISES003", "AGP", "CA" },
			{ "NORTHUK", "LON", "CA" } };

	/**
	 * Same 26 values as row R0 of applicableRule except position 6 (counting from zero), which is
	 * "UK" here and "IT" there.
	 */
	public static final String[] matchingRuleAnyAirlineAnyRoute = { "R0", null, "R0 Description", "CA", "NCE", "CO",
			"UK", null, "0", "2.5", null, "EUR", "4", "TRUE", "TAX", "AIR", "CommandId", "", "", "", null, null, null,
			null, null, null };
	/**
	 * Holds "PNR" where the other rules hold "AIR", and null where they hold "TRUE", "TAX" and
	 * "CommandId".
	 */
	public static final String[] matchingRulePNR = { "R0", null, "R0 Description", "WO", null, "WO", "UK", null, "0",
			"50.0", null, "EUR", "10", null, null, "PNR", null, "", "", "", null, null, null, null, null, null };
	/**
	 * R1 names NORTHUK and R3 names REDISES001, both group codes found in customRegion; R4 has
	 * null at position 4 where the others have a code.
	 */
	public static final String[][] applicableRule = { //
			{ "R0", null, "R0 Description", "CA", "NCE", "CO", "IT", null, "0", "2.5", null, "EUR", "4", "TRUE", "TAX",
					"AIR", "CommandId", "", "", "", null, null, null, null, null, null }, //
			{ "R1", null, "R1 Description", "CO", "FR", "CR", "NORTHUK", null, "0", "10.0", null, "EUR", "2", "TRUE",
					"TAX", "AIR", "CommandId", "", "", "", null, null, null, null, null, null }, //
			{ "R2", null, "R2 Description", "CA", "NCE", "CA", "ROM", null, "0", "8.0", null, "EUR", "6", "TRUE",
					"TAX", "AIR", "CommandId", "", "", "", null, null, null, null, null, null }, //
			{ "R3", null, "R3 Description", "CR", "REDISES001", "CA", "LON", null, "0", "5.0", null, "EUR", "3",
					"TRUE", "TAX", "AIR", "CommandId", "", "", "", null, null, null, null, null, null }, //
			{ "R4", null, "R4 Description", "WO", null, "CR", "SOUTHFRANCE", null, "0", "5.0", null, "EUR", "5",
					"TRUE", "TAX", "AIR", "CommandId", "", "", "", null, null, null, null, null, null } };
	// rules R1 and R3 of applicableRule
	public static final String[][] applicableRuleCriterion = { //
			{ "R1", null, "R1 Description", "CO", "FR", "CR", "NORTHUK", null, "0", "10.0", null, "EUR", "2", "TRUE",
					"TAX", "AIR", "CommandId", "", "", "", null, null, null, null, null, null }, //
			{ "R3", null, "R3 Description", "CR", "REDISES001", "CA", "LON", null, "0", "5.0", null, "EUR", "3",
					"TRUE", "TAX", "AIR", "CommandId", "", "", "", null, null, null, null, null, null }, //
	};
	
	/**
	 * None of these four rows names a group code from customRegion; positions 4 and 6 hold only
	 * NCE, FR, null, IT and ROM.
	 */
	public static final String[][] applicableRuleNoRegion = { //
			{ "R0", null, "R0 Description", "CA", "NCE", "CO", "IT", null, "0", "2.5", null, "EUR", "4", "TRUE", "TAX",
					"AIR", "CommandId", "", "", "", null, null, null, null, null, null },//
			{ "R1", null, "R1 Description", "CA", "NCE", "CA", "ROM", null, "0", "8.0", null, "EUR", "6", "TRUE",
					"TAX", "AIR", "CommandId", "", "", "", null, null, null, null, null, null }, //
			{ "R2", null, "R2 Description", "CO", "FR", "CA", "ROM", null, "0", "20.0", null, "EUR", "8", "TRUE",
					"TAX", "AIR", "CommandId", "", "", "", null, null, null, null, null, null }, //
			{ "R3", null, "R3 Description", "WO", null, "CA", "ROM", null, "0", "5.0", null, "EUR", "5", "TRUE", "TAX",
					"AIR", "CommandId", "", "", "", null, null, null, null, null, null } };

	/**
	 * Each DataList is built once, when the class is first loaded, from a plain string array
	 * through MockSiteContext; rbdDL has four values, the airline and cabin lists one each.
	 */
	public static final DataList rbdDL = MockSiteContext.createSimpleGlobalListFromStringArray(new String[] { "A", "B",
			"C", "D" });
	public static final DataList airlineDL = MockSiteContext.createSimpleGlobalListFromStringArray(new String[] { "AF" });
	public static final DataList cabinDL = MockSiteContext.createSimpleGlobalListFromStringArray(new String[] { "F" });

	/**
	 * The variants below copy this row and change one position: genericRuleWithFlightNumber sets
	 * position 17 to "123", genericRuleWithFareType sets 18 to "P", and the cabin and RBD variants
	 * set 19 to "0" and "2". genericRuleNoRBD holds the same values as genericRuleWithRBDs, and
	 * genericRuleNoCabin the same as genericRuleWithCabin.
	 */
	public static final String[] genericRule = { "R0", null, "R0 Description", "WO", "", "WO", "", null, "0", "2.5",
			null, "EUR", "1", "TRUE", "TAX", "AIR", "CommandId", "", "", "", null, null, null, null, null, null };
	// mismatch for defined flight Number
	public static final String[] genericRuleWithFlightNumber = { "R0", null, "R0 Description", "WO", "", "WO", "",
			null, "0", "2.5", null, "EUR", "1", "TRUE", "TAX", "AIR", "CommandId", "123", "", "", null, null, null,
			null, null, null };
	// mismatch for defined Cabin
	public static final String[] genericRuleWithCabin = { "R0", null, "R0 Description", "WO", "", "WO", "", null, "0",
			"2.5", null, "EUR", "1", "TRUE", "TAX", "AIR", "CommandId", "", "", "0", null, null, null, null, null, null };
	// mismatch for defined RBDs
	public static final String[] genericRuleWithRBDs = { "R0", null, "R0 Description", "WO", "", "WO", "", null, "0",
			"2.5", null, "EUR", "1", "TRUE", "TAX", "AIR", "CommandId", "", "", "2", null, null, null, null, null,
			null };
	// mismatch for empty RBDs (no criterion input)
	public static final String[] genericRuleNoRBD = { "R0", null, "R0 Description", "WO", "", "WO", "", null, "0",
			"2.5", null, "EUR", "1", "TRUE", "TAX", "AIR", "CommandId", "", "", "2", null, null, null, null, null,
			null };
	// mismatch for empty Cabin (no criterion input)
	public static final String[] genericRuleNoCabin = { "R0", null, "R0 Description", "WO", "", "WO", "", null, "0",
			"2.5", null, "EUR", "1", "TRUE", "TAX", "AIR", "CommandId", "", "", "0", null, null, null, null, null,
			null };
	// mismatch for defined Fare Type
	public static final String[] genericRuleWithFareType = { "R0", null, "R0 Description", "WO", "", "WO", "", null,
			"0", "2.5", null, "EUR", "1", "TRUE", "TAX", "AIR", "CommandId", "", "P", "", null, null, null, null, null,
			null };

}
