/*
 * Holds fixed mini-rules reference tables as public String arrays, in definition, sorting and
 * localization tables for keys, situations and categories, plus filtered and merged variants. Rows
 * in different tables refer to each other through shared codes: a key row is named by its key code
 * and category code together, and situation and category rows by their own code. The tables hold
 * no methods and need no call order. The arrays are shared, so a change to one of their elements
 * is seen by every reader.
 */
package com.dalrotia.ocg.standard.business.minirules.util;

/**
 * Only static tables live here, so nothing needs an instance.
 */
public class MiniRulesGlobalListTests {
	/**
	 * Fills the type column of every date-valued key in miniRulesKeysDefinitionData with one
	 * shared literal.
	 */
	private static final String DATE = "Date";

	/**
	 * Columns are key code, category code, situation code, value type and default value; situation
	 * is null for keys tied to no situation, such as FFT or BDT. Every "Flag" and "Amount" row
	 * defaults to "0" and every date row defaults to null. The same key code can appear under VC
	 * and under VR, so a key row is found by key and category together. There are 54 rows: AP 5,
	 * MN 1, MX 2, VC 25 and VR 21.
	 */
	public static final String[][] miniRulesKeysDefinitionData = { { "ERD", "AP", null, DATE, null },
			{ "LRD", "AP", null, DATE, null }, { "ETD", "AP", null, DATE, null }, { "LTD", "AP", null, DATE, null },
			{ "LTR", "AP", null, DATE, null }, { "MIS", "MN", null, DATE, null }, { "MSP", "MX", null, DATE, null },
			{ "MSC", "MX", null, DATE, null }, { "FFT", "VC", null, "Flag", "0" },

			{ "RVA", "VC", "BEFORE_DEPARTURE", "Flag", "0" }, { "BDA", "VC", "BEFORE_DEPARTURE", "Flag", "0" },
			{ "BDM", "VC", "BEFORE_DEPARTURE", "Amount", "0" }, { "BDX", "VC", "BEFORE_DEPARTURE", "Amount", "0" },
			{ "BDV", "VC", "BEFORE_DEPARTURE", DATE, null },

			{ "BNR", "VC", "BEFORE_DEPARTURE_NO_SHOW", "Flag", "0" },
			{ "BNA", "VC", "BEFORE_DEPARTURE_NO_SHOW", "Flag", "0" },
			{ "BNM", "VC", "BEFORE_DEPARTURE_NO_SHOW", "Amount", "0" },
			{ "BNX", "VC", "BEFORE_DEPARTURE_NO_SHOW", "Amount", "0" },
			{ "BNV", "VC", "BEFORE_DEPARTURE_NO_SHOW", DATE, null },

			{ "ADR", "VC", "AFTER_DEPARTURE", "Flag", "0" }, { "ADA", "VC", "AFTER_DEPARTURE", "Flag", "0" },
			{ "ADM", "VC", "AFTER_DEPARTURE", "Amount", "0" }, { "ADX", "VC", "AFTER_DEPARTURE", "Amount", "0" },
			{ "ADV", "VC", "AFTER_DEPARTURE", DATE, null },

			{ "ANR", "VC", "AFTER_DEPARTURE_NO_SHOW", "Flag", "0" },
			{ "ANA", "VC", "AFTER_DEPARTURE_NO_SHOW", "Flag", "0" },
			{ "ANM", "VC", "AFTER_DEPARTURE_NO_SHOW", "Amount", "0" },
			{ "ANX", "VC", "AFTER_DEPARTURE_NO_SHOW", "Amount", "0" },
			{ "ANV", "VC", "AFTER_DEPARTURE_NO_SHOW", DATE, null },

			{ "BDT", "VC", null, "Amount", "0" }, { "BNT", "VC", null, "Amount", "0" },
			{ "ADT", "VC", null, "Amount", "0" }, { "ANT", "VC", null, "Amount", "0" },

			{ "FFT", "VR", null, "Flag", "0" },

			{ "BDA", "VR", "BEFORE_DEPARTURE", "Flag", "0" }, { "BDM", "VR", "BEFORE_DEPARTURE", "Amount", "0" },
			{ "BDX", "VR", "BEFORE_DEPARTURE", "Amount", "0" }, { "BDV", "VR", "BEFORE_DEPARTURE", DATE, null },

			{ "BNA", "VR", "BEFORE_DEPARTURE_NO_SHOW", "Flag", "0" },
			{ "BNM", "VR", "BEFORE_DEPARTURE_NO_SHOW", "Amount", "0" },
			{ "BNX", "VR", "BEFORE_DEPARTURE_NO_SHOW", "Amount", "0" },
			{ "BNV", "VR", "BEFORE_DEPARTURE_NO_SHOW", DATE, null },

			{ "ADA", "VR", "AFTER_DEPARTURE", "Flag", "0" }, { "ADM", "VR", "AFTER_DEPARTURE", "Amount", "0" },
			{ "ADX", "VR", "AFTER_DEPARTURE", "Amount", "0" }, { "ADV", "VR", "AFTER_DEPARTURE", DATE, null },

			{ "ANA", "VR", "AFTER_DEPARTURE_NO_SHOW", "Flag", "0" },
			{ "ANM", "VR", "AFTER_DEPARTURE_NO_SHOW", "Amount", "0" },
			{ "ANX", "VR", "AFTER_DEPARTURE_NO_SHOW", "Amount", "0" },
			{ "ANV", "VR", "AFTER_DEPARTURE_NO_SHOW", DATE, null },

			{ "BDT", "VR", null, "Amount", "0" }, { "BNT", "VR", null, "Amount", "0" }, { "ADT", "VR", null, "Amount", "0" }, { "ANT", "VR", null, "Amount", "0" } };

	/**
	 * Lists the same 54 key and category pairs in the same order as miniRulesKeysDefinitionData,
	 * with a third column of "TRUE" or "FALSE". "TRUE" is set on exactly the "Flag" keys that have
	 * a situation, such as RVA and BDA under VC. FFT is also a "Flag" key but has no situation, so
	 * it is "FALSE".
	 */
	public static final String[][] miniRulesKeysSortingData = { { "ERD", "AP", "FALSE" }, { "LRD", "AP", "FALSE" },
			{ "ETD", "AP", "FALSE" }, { "LTD", "AP", "FALSE" }, { "LTR", "AP", "FALSE" }, { "MIS", "MN", "FALSE" },
			{ "MSP", "MX", "FALSE" }, { "MSC", "MX", "FALSE" }, { "FFT", "VC", "FALSE" },
			{ "RVA", "VC", "TRUE" }, { "BDA", "VC", "TRUE" }, { "BDM", "VC", "FALSE" }, { "BDX", "VC", "FALSE" },
			{ "BDV", "VC", "FALSE" }, { "BNR", "VC", "TRUE" }, { "BNA", "VC", "TRUE" }, { "BNM", "VC", "FALSE" },
			{ "BNX", "VC", "FALSE" }, { "BNV", "VC", "FALSE" }, { "ADR", "VC", "TRUE" }, { "ADA", "VC", "TRUE" },
			{ "ADM", "VC", "FALSE" }, { "ADX", "VC", "FALSE" }, { "ADV", "VC", "FALSE" }, { "ANR", "VC", "TRUE" },
			{ "ANA", "VC", "TRUE" }, { "ANM", "VC", "FALSE" }, { "ANX", "VC", "FALSE" }, { "ANV", "VC", "FALSE" },
			{ "BDT", "VC", "FALSE" }, { "BNT", "VC", "FALSE" }, { "ADT", "VC", "FALSE" }, { "ANT", "VC", "FALSE" },
			{ "FFT", "VR", "FALSE" },
			{ "BDA", "VR", "TRUE" }, { "BDM", "VR", "FALSE" }, { "BDX", "VR", "FALSE" }, { "BDV", "VR", "FALSE" },
			{ "BNA", "VR", "TRUE" }, { "BNM", "VR", "FALSE" }, { "BNX", "VR", "FALSE" }, { "BNV", "VR", "FALSE" },
			{ "ADA", "VR", "TRUE" }, { "ADM", "VR", "FALSE" }, { "ADX", "VR", "FALSE" }, { "ADV", "VR", "FALSE" },
			{ "ANA", "VR", "TRUE" }, { "ANM", "VR", "FALSE" }, { "ANX", "VR", "FALSE" }, { "ANV", "VR", "FALSE" },
			{ "BDT", "VR", "FALSE" }, { "BNT", "VR", "FALSE" }, { "ADT", "VR", "FALSE" }, { "ANT", "VR", "FALSE" } };

	/**
	 * Columns are key code, category code, display template and a fourth column that is empty in
	 * every row. Templates name values with ^DATA(code) placeholders. Each min and max pair shares
	 * one template naming both codes, so BDM and BDX both render "Penalty fee between: ^DATA(BDM)
	 * / ^DATA(BDX)". The MIS, MSP and MSC templates also name LOC, which is not a key code in
	 * these tables.
	 */
	public static final String[][] miniRulesKeysLocalizationData = { { "ERD", "AP", "Earliest reservation date before departure: ^DATA(ERD)", "" },
			{ "LRD", "AP", "Latest reservation date before departure: ^DATA(LRD)", "" },
			{ "ETD", "AP", "Earliest ticket issuing date before departure: ^DATA(ETD)", "" },
			{ "LTD", "AP", "Latest ticket issuing date before departure: ^DATA(LTD)", "" },
			{ "LTR", "AP", "Latest ticket issuing date after reservation: ^DATA(LTR)", "" },
			{ "MIS", "MN", "Travel must commence after: ^DATA(MIS) from ^DATA(LOC)", "" },
			{ "MSP", "MX", "Travel must be completed before: ^DATA(MSP) from ^DATA(LOC)", "" },
			{ "MSC", "MX", "Travel must commence before: ^DATA(MSC) from ^DATA(LOC)", "" },
			{ "FFT", "VC", "Check full fare conditions for additional information", "" },

			{ "RVA", "VC", "Changes: ^DATA(RVA)", "" },
			{ "BDA", "VC", "Reissue: ^DATA(BDA)", "" },
			{ "BDM", "VC", "Penalty fee between: ^DATA(BDM) / ^DATA(BDX)", "" },
			{ "BDX", "VC", "Penalty fee between: ^DATA(BDM) / ^DATA(BDX)", "" },
			{ "BDV", "VC", "Change/Reissue request must be made prior to: ^DATA(BDV)", "" },

			{ "BNR", "VC", "Changes: ^DATA(BNR)", "" },
			{ "BNA", "VC", "Reissue: ^DATA(BNA)", "" },
			{ "BNM", "VC", "Penalty fee between: ^DATA(BNM) / ^DATA(BNX)", "" },
			{ "BNX", "VC", "Penalty fee between: ^DATA(BNM) / ^DATA(BNX)", "" },
			{ "BNV", "VC", "Change/Reissue request must be made prior to: ^DATA(BNV)", "" },

			{ "ADR", "VC", "Changes: ^DATA(ADR)", "" },
			{ "ADA", "VC", "Reissue: ^DATA(ADA)", "" },
			{ "ADM", "VC", "Penalty fee between: ^DATA(ADM) / ^DATA(ADX)", "" },
			{ "ADX", "VC", "Penalty fee between: ^DATA(ADM) / ^DATA(ADX)", "" },
			{ "ADV", "VC", "Change/Reissue request must be made prior to: ^DATA(ADV)", "" },

			{ "ANR", "VC", "Changes: ^DATA(ANR)", "" },
			{ "ANA", "VC", "Reissue: ^DATA(ANA)", "" },
			{ "ANM", "VC", "Penalty fee between: ^DATA(ANM) / ^DATA(ANX)", "" },
			{ "ANX", "VC", "Penalty fee between: ^DATA(ANM) / ^DATA(ANX)", "" },
			{ "ANV", "VC", "Change/Reissue request must be made prior to: ^DATA(ANV)", "" },

			{ "BDT", "VC", "Maximum Reissue penalty fee for entire ticket: ^DATA(BDT)", "" },
			{ "BNT", "VC", "Maximum Reissue penalty fee for entire ticket: ^DATA(BNT)", "" },
			{ "ADT", "VC", "Maximum Reissue penalty fee for entire ticket: ^DATA(ADT)", "" },
			{ "ANT", "VC", "Maximum Reissue penalty fee for entire ticket: ^DATA(ANT)", "" },

			{ "FFT", "VR", "Check full fare conditions for additional information", "" },

			{ "BDA", "VR", "Refund: ^DATA(BDA)", "" },
			{ "BDM", "VR", "Penalty fee between: ^DATA(BDM) / ^DATA(BDX)", "" },
			{ "BDX", "VR", "Penalty fee between: ^DATA(BDM) / ^DATA(BDX)", "" },
			{ "BDV", "VR", "Refund request must be made prior to: ^DATA(BDV)", "" },

			{ "BNA", "VR", "Refund: ^DATE(BNA)", "" },
			{ "BNM", "VR", "Penalty fee between: ^DATA(BNM) / ^DATA(BNX)", "" },
			{ "BNX", "VR", "Penalty fee between: ^DATA(BNM) / ^DATA(BNX)", "" },
			{ "BNV", "VR", "Refund request must be made prior to: ^DATA(BNV)", "" },

			{ "ADA", "VR", "Refund: ^DATA(ADA)", "" },
			{ "ADM", "VR", "Penalty fee between: ^DATA(ADM) / ^DATA(ADX)", "" },
			{ "ADX", "VR", "Penalty fee between: ^DATA(ADM) / ^DATA(ADX)", "" },
			{ "ADV", "VR", "Refund request must be made prior to: ^DATA(ADV)", "" },

			{ "ANA", "VR", "Refund: ^DATA(ANA)", "" },
			{ "ANM", "VR", "Penalty fee between: ^DATA(ANM) / ^DATA(ANX)", "" },
			{ "ANX", "VR", "Penalty fee between: ^DATA(ANM) / ^DATA(ANX)", "" },
			{ "ANV", "VR", "Refund request must be made prior to: ^DATA(ANV)", "" },

			{ "BDT", "VR", "Maximum Refund penalty fee for entire ticket: ^DATA(BDT)", "" },
			{ "BNT", "VR", "Maximum Refund penalty fee for entire ticket: ^DATA(BNT)", "" },
			{ "ADT", "VR", "Maximum Refund penalty fee for entire ticket: ^DATA(ADT)", "" },
			{ "ANT", "VR", "Maximum Refund penalty fee for entire ticket: ^DATA(ANT)", "" }
	};

	/**
	 * Maps each of the four situation codes to its display label.
	 */
	public static final String[][] miniRulesSituationsLocalizationData = {
			{ "BEFORE_DEPARTURE", "Prior to Departure of first flight" },
			{ "BEFORE_DEPARTURE_NO_SHOW", "Failure to show at first flight" },
			{ "AFTER_DEPARTURE", "After departure of first flight" },
			{ "AFTER_DEPARTURE_NO_SHOW", "Failure to show at subsequent flight(s)" }
	};

	/**
	 * Holds the same four situation codes as miniRulesSituationsLocalizationData, in the same
	 * order.
	 */
	public static final String[] miniRulesSituationsSortingData = { "BEFORE_DEPARTURE", "BEFORE_DEPARTURE_NO_SHOW",
			"AFTER_DEPARTURE", "AFTER_DEPARTURE_NO_SHOW" };

	/**
	 * Columns are category code, title and a default text. The third column equals the text for
	 * the same code in miniRulesAssumptionLocalizationData. For example, VR gives "Refund:
	 * Allowed" in both tables.
	 */
	public static final String[][] miniRulesCategoriesLocalizationData = { { "VC", "Change conditions", "Change/Reissue: Not allowed" },
			{ "VR", "Refund conditions", "Refund: Allowed" },
			{ "AP", "Advance Purchase", "Advance Purchase: No restriction" },
			{ "MN", "Minimum stay", "Minimum stay: No restriction" },
			{ "MX", "Maximum stay", "Maximum stay: No restriction" } };

	/**
	 * Pairs each category code with its default text, in the order of
	 * miniRulesCategoriesSortingData.
	 */
	public static final String[][] miniRulesAssumptionLocalizationData = { { "VC", "Change/Reissue: Not allowed" },
			{ "VR", "Refund: Allowed" },
			{ "AP", "Advance Purchase: No restriction" },
			{ "MN", "Minimum stay: No restriction" },
			{ "MX", "Maximum stay: No restriction" } };

	/**
	 * Orders the five category codes, with VC first and MX last.
	 */
	public static final String[] miniRulesCategoriesSortingData = { "VC", "VR", "AP", "MN", "MX" };

	/**
	 * Columns are category code, an empty string and a number held as a string. Rows run AP, MN,
	 * MX, VC, VR, which is not the order in miniRulesCategoriesSortingData.
	 */
	public static final String[][] miniRulesCategoriesDefinitionData = { { "AP", "", "5" }, { "MN", "", "6" }, { "MX", "", "7" }, { "VC", "", "31" }, { "VR", "", "33" } };

	/**
	 * Lists each situation code with an empty second column, in the same order as
	 * miniRulesSituationsSortingData.
	 */
	public static final String[][] miniRulesSituationsDefinitionData = {
			{ "BEFORE_DEPARTURE", "" }, { "BEFORE_DEPARTURE_NO_SHOW", "" }, { "AFTER_DEPARTURE", "" }, { "AFTER_DEPARTURE_NO_SHOW", "" } };

	/**
	 * Keeps three of the five category codes, in their order from miniRulesCategoriesSortingData.
	 */
	public static final String[] miniRulesCategoriesSortingDataWithFilter = { "VC", "VR", "AP" };

	/**
	 * Keeps only the two situations that are not no-show cases, in their order from the full list.
	 */
	public static final String[] miniRulesSituationsSortingDataWithFilter = { "BEFORE_DEPARTURE", "AFTER_DEPARTURE" };

	/**
	 * Columns are key code, category code, an explicit rank and the same "TRUE" or "FALSE" flag as
	 * in miniRulesKeysSortingData. Ranks run 1 to 17 in row order, so RVA has rank 4 and flag
	 * "TRUE". The rows come only from AP and VC, and from AP only ERD and LTR. No key tied to a
	 * no-show situation is kept, while situation-free keys such as BNT and ANT stay.
	 */
	public static final String[][] miniRulesKeysSortingDataWithFilter = {
			{ "ERD", "AP", "1", "FALSE" }, { "LTR", "AP", "2", "FALSE" }, { "FFT", "VC", "3", "FALSE" }, { "RVA", "VC", "4", "TRUE" },
			{ "BDA", "VC", "5", "TRUE" }, { "BDM", "VC", "6", "FALSE" }, { "BDX", "VC", "7", "FALSE" }, { "BDV", "VC", "8", "FALSE" },
			{ "ADR", "VC", "9", "TRUE" }, { "ADA", "VC", "10", "TRUE" }, { "ADM", "VC", "11", "FALSE" }, { "ADX", "VC", "12", "FALSE" },
			{ "ADV", "VC", "13", "FALSE" }, { "BDT", "VC", "14", "FALSE" }, { "BNT", "VC", "15", "FALSE" }, { "ADT", "VC", "16", "FALSE" },
			{ "ANT", "VC", "17", "FALSE" } };

	/**
	 * Pairs ISO 4217 currency codes with their display names.
	 */
	public static final String[][] currencies = { { "EUR", "Euro" }, { "GBP", "British Pound" }, { "USD", "US Dollar" } };

	/**
	 * Matches the code and title columns of miniRulesCategoriesLocalizationData, except for MX,
	 * whose title is the one in categoriesSiteOnly.
	 */
	public static final String[][] categoriesMerged = { { "VC", "Change conditions" }, { "VR", "Refund conditions" },
			{ "AP", "Advance Purchase" }, { "MN", "Minimum stay" }, { "MX", "Site Specific Maximum stay" } };

	/**
	 * Holds the single category title that differs in categoriesMerged, keyed by its category
	 * code.
	 */
	public static final String[][] categoriesSiteOnly = { { "MX", "Site Specific Maximum stay" } };
}
