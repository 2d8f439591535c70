/*
 * Fills a MockSiteContext with the lookup tables and per-cabin fare command rows that fare command
 * tests read. The public overloads chain down to the six-argument setUpSiteContext, which first
 * installs the fixed name tables and then builds one fare command row per cabin id. Optional
 * per-cabin arrays (corporate numbers, corporate fare type ids, PTC discount ids) are read by
 * cabin index, so when given they must be at least as long as the cabin id array.
 */
package com.dalrotia.ocg.standard.business.fare.pricingprocess;

import com.dalrotia.ocg.framework.sitecontext.MockSiteContext;

public class FareCommandsAndOptionsSiteMockingUtils {
    
    /**
     * Defaults to six cabin ids 0 to 5 with no corporate data and no PTC discount ids.
     */
    public static void setUpSiteContext(MockSiteContext mockSiteContext) {
        setUpSiteContext(mockSiteContext, new int[] { 0, 1, 2, 3, 4, 5 });
    }

    public static void setUpSiteContext(MockSiteContext mockSiteContext, int[] cabinTypeIds) {
        setUpSiteContext(mockSiteContext, cabinTypeIds, null, null, null);
    }

    /**
     * Passes null PTC discount ids, then stores the corporate code mapping as a separate table
     * after the fare command rows are in place.
     */
    public static void setUpSiteContextWithCorporateNumbers(MockSiteContext mockSiteContext, int[] cabinTypeIds,
            int[] typeOfCorpoFareIds, String[] corporateNumbers, String[][] corporateCodeMappingGL) {
        setUpSiteContext(mockSiteContext, cabinTypeIds, typeOfCorpoFareIds, corporateNumbers, null);
        mockSiteContext.putDoubleStoreProcFromArray("SITE_CORPORATE_NUMBER_OPTION", corporateCodeMappingGL);
    }

    /**
     * Prepares the site context to support PTC discounts.
     * 
     * @param mockSiteContext
     * @param multiPTCrow the multi-PTC row from the ptcDiscount table (s1 row)
     */
    public static void setUpSiteContextWithPTCDiscounts(MockSiteContext mockSiteContext, String[] multiPTCrow) {
        // Six zeros match the six default cabin ids, so every cabin row points to discount id 0.
        int[] ptcDiscountFCids = new int[] {0,0,0,0,0,0};
        setUpSiteContext(mockSiteContext, new int[] { 0, 1, 2, 3, 4, 5 }, null, null, ptcDiscountFCids);
        
        // Each code in the row becomes a pair keyed by "0", matching the discount id used above; a
        // two-code row yields two pairs, both with key "0".
        String[][] ptcDiscountCodeGL = new String[multiPTCrow.length][];
        for (int ptcPairIndex = 0; ptcPairIndex < multiPTCrow.length; ptcPairIndex++) {
            ptcDiscountCodeGL[ptcPairIndex] = new String[] { "0", multiPTCrow[ptcPairIndex] };
        }
        mockSiteContext.putDoubleStoreProcFromArray("SITE_FARE_PTC_DISCOUNT_CODE", ptcDiscountCodeGL);
    }

    /**
     * Same as the six-argument form with forcePTC false.
     */
    static void setUpSiteContext(MockSiteContext mockSiteContext, int[] cabinTypeIds, int[] typeOfCorpoFareIds,
            String[] corporateNumbers, int[] ptcDiscountIds) {
        setUpSiteContext(mockSiteContext, cabinTypeIds, typeOfCorpoFareIds, corporateNumbers, ptcDiscountIds, false);
    }
    
    /**
     * Installs the fixed name tables first, then builds and stores the per-cabin fare command rows
     * and sets the exempt-all-taxes parameter to FALSE.
     */
    static void setUpSiteContext(MockSiteContext mockSiteContext, int[] cabinTypeIds, int[] typeOfCorpoFareIds,
            String[] corporateNumbers, int[] ptcDiscountIds, boolean forcePTC) {
        // the table of fare commands
        setupAmadeusCrypticFaringOptionsGL(mockSiteContext);
        setupFareCommandNamesGL(mockSiteContext);
        setupCabinOptionsGL(mockSiteContext);
        setupFareTypeNamesGL(mockSiteContext);
        setupCorporateTypeNamesGL(mockSiteContext);
        setupExpandedParameterNamesGL(mockSiteContext);

        // Row i is built from cabinTypeIds[i] and element i of each optional array; a null
        // optional array yields an empty string in that column for every row.
        String[][] fareCommandsAndOptions = new String[cabinTypeIds.length][];
        
        for (int cabinTypeIdIndex = 0; cabinTypeIdIndex < cabinTypeIds.length; cabinTypeIdIndex++) {
            // Columns are positional, so inserting or removing an entry shifts every later column;
            // the first column is the cabin id as text and the next three are fixed values.
            String[] cabinFareCommandsAndOptions = new String[] {
                Integer.toString(cabinTypeIds[cabinTypeIdIndex]), 
                "1", "2", 
                "4",
                corporateNumbers == null ? "" : corporateNumbers[cabinTypeIdIndex], 
                typeOfCorpoFareIds == null ? "" : Integer.toString(typeOfCorpoFareIds[cabinTypeIdIndex]),
                "", // OP_FARE_COMM_PRIVATE 
                forcePTC ? "TRUE" : "", // OP_FARE_COMM_FORCE_PTC
                "", // OP_FARE_COMM_FORCE_INS 
                null, // OP_FARE_COMM_EXPLICIT_MINIMIZATION
                null, // OP_FARE_COMM_IGNORE_INFANT_DISCOUNT
                "TRUE", // OP_FARE_COMM_ADD_FARE_COMMAND
                "FALSE", // OP_FARE_COMM_FARE_BY_FARE_MISC_NAME
                ptcDiscountIds == null ? "" : Integer.toString(ptcDiscountIds[cabinTypeIdIndex]),
                "", // OP_FARE_COMM_PLF_TYPE
                "", // OP_FARE_COMM_INCLUDE_NOT_FLOWN_TAXES
                "", // OP_FARE_COMM_EXTRA_FARE_CASE_MANUAL_PRICE_NEW
                null, // OP_FARE_COMM_MINIMIZATION_MATRIX 
                null, // OP_FARE_COMM_MIXED_FLIGHTS_SITE_PRICING
                null
            };
            fareCommandsAndOptions[cabinTypeIdIndex] = cabinFareCommandsAndOptions;
        }

        // Stored under a single key, so a later call replaces the rows rather than adding to them.
        mockSiteContext.putDoubleStoreProcFromArray("SITE_SITE_FARE_COMMANDS_AND_OPTIONS", fareCommandsAndOptions);
        mockSiteContext.putParameter("SITE_EXEMPT_ALL_TAXES", Boolean.FALSE);
    }

    // Site customizing data
    private static void setupCabinOptionsGL(MockSiteContext mockSiteContext) {
        // Six values, the same count as the default cabin ids, with an empty first value.
        String[] cabinOptionValues = new String[] { "", "F", "C", "Y", "W", "M" };
        mockSiteContext.putSimpleStoreProcFromArray("NO_SL_CABIN_OPTION_VALUE", cabinOptionValues);
    }

    private static void setupFareCommandNamesGL(MockSiteContext mockSiteContext) {
        // id, pricingCommand name, actual cabins number used for preparations
        String[][] pricingCommands = new String[][] 
                                                 { { "0", "FXX", "2" }, { "1", "FXA", "0" }, { "2", "FXP", "1" }, { "3", "FXB", "1" } };
        mockSiteContext.putDoubleStoreProcFromArray("NO_SL_FARE_COMMAND_NAME", pricingCommands);
    }

    private static void setupFareTypeNamesGL(MockSiteContext mockSiteContext) {
        String[][] fareTypes = new String[][] 
                                           { { "0", "P" }, { "1", "N" }, { "2", "U" }, { "3", "NP" }, { "4", "UP" } };
        mockSiteContext.putDoubleStoreProcFromArray("NO_SL_FARE_TYPE_NAME", fareTypes);
    }
    
    private static void setupCorporateTypeNamesGL(MockSiteContext mockSiteContext) {
        String[][] corpoTypes = new String[][] 
                                             { { "0", "" }, { "1", "C" }, { "2", "U" } };
        mockSiteContext.putDoubleStoreProcFromArray("NO_SL_FARE_CORPORATE_TYPE_NAME", corpoTypes);
    }

    /**
     * Public so a test can install only this mapping; ids run contiguously from 0 to 15.
     */
    public static void setupAmadeusCrypticFaringOptionsGL(MockSiteContext mockSiteContext) {
        String[][] amadeusCrypticFaringOptions = new String[][] 
                                                             {
                { "0", "PFA" }, // OP_FARE_COMM_PRIVATE
                { "1", "FS-" }, // OP_FARE_COMM_FORCE_PTC
                { "2", "FC-" }, // OP_FARE_COMM_FORCE_INS
                { "3", "*PTC" }, // OP_FARE_COMM_EXPLICIT_MINIMIZATION
                { "4", "/R" }, // OP_FARE_COMM_IGNORE_INFANT_DISCOUNT
                { "5", "," }, // OP_FARE_COMM_FARE_BY_FARE_MISC_NAME
                { "6", "*" }, // OP_FARE_COMM_CORPORATE_FARES
                { "7", "/K" }, // OP_FARE_COMM_CORPORATE_CFF_NUMBER
                { "8", "+" }, // OP_FARE_COMM_FARE_QUALIFIER_1
                { "9", "-" }, // OP_FARE_COMM_FARE_QUALIFIER_2
                { "10", "/ZO-" }, // OP_FARE_COMM_MANUAL_PRICING
                { "11", "ET" }, // OP_FARE_COMM_ALLOW_ET
                { "12", "/ET" }, // OP_FARE_COMM_ALLOW_ET_NEW
                { "13", "/PT" }, // OP_FARE_COMM_PLF_TYPE
                { "14", "WT" }, // OP_FARE_COMM_INCLUDE_NOT_FLOWN_TAXES
                { "15", "WQ" }  // OP_FARE_COMM_EXTRA_FARE_CASE_MANUAL_PRICE_NEW
        };
        mockSiteContext.putDoubleStoreProcFromArray("NO_SL_FARE_MISC_GDS_MAPPING", amadeusCrypticFaringOptions);
    }

    /**
     * Ids run contiguously from 0 to 21, with each name paired to its id as text.
     */
    private static void setupExpandedParameterNamesGL(MockSiteContext mockSiteContext) {
        String[][] expandedParameters = new String[][] 
                                                    { { "0", "NR" }, { "1", "FL" }, { "2", "NFL" }, { "3", "TF" },
                { "4", "NTF" }, { "5", "AP" }, { "6", "NAP" }, { "7", "MN" }, { "8", "NMN" }, { "9", "MX" },
                { "10", "NMX" }, { "11", "MM" }, { "12", "NMM" }, { "13", "SO" }, { "14", "NSO" }, { "15", "PE" },
                { "16", "NPE" }, { "17", "RF" }, { "18", "NRF" }, { "19", "EU" }, { "20", "NDA" }, { "21", "PTC" } };
        mockSiteContext.putDoubleStoreProcFromArray("NO_SL_FARE_EXPANDED_PARAMETER_NAME", expandedParameters);
    }
}
