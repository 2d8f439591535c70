/*
 * Checks FCabinTool.formatFromAPI against tables of inputs and expected outputs paired by index.
 * Single cabin codes map to themselves except N, which becomes W. Multi-letter strings pass
 * through unchanged, combination letters expand into several cabin codes, and null returns null.
 */
package com.dalrotia.ocg.standard.access.mgds.util;

import com.dalrotia.ocg.standard.util.unittesting.ExtendedTestCase;

/**
 * 
 * Unit Testing on {@link FCabinTool} class.
 * 
 */
public class TestFCabinTool extends ExtendedTestCase {
    public void testFormatFromAPI_SingleCabinCode() {
        String[] singleCabinAPI =  { "Y", "W", "N", "C", "F" };
        String[] mappedCabinXX1 =  { "Y", "W", "W", "C", "F" };

        for (int i = 0; i < singleCabinAPI.length; i++){
            checkCabinConversion(singleCabinAPI[i], mappedCabinXX1[i]);
        }
    }

    public void testFormatFromAPI_MultipleCabinCodes() {
        String[] multipleCabinsAPI = { "YC", "CF", "YWCF" };
        String[] mappedCabinsXX1 =   { "YC", "CF", "YWCF" };

        for (int i = 0; i < multipleCabinsAPI.length; i++) {
            checkCabinConversion(multipleCabinsAPI[i], mappedCabinsXX1[i]);
        }

    }

    public void testFormatFromAPI_CabinCombinationCode() {
        String[] cabinCombination = { "L", "K", "J", "X" };
        // Each combination letter becomes a run of single codes; for example, J gives "CF" and X
        // gives "YWCF".
        String[] mappedCabinsXX1 =  { "YC", "YF", "CF", "YWCF" };

        for (int i = 0; i < cabinCombination.length; i++){
            checkCabinConversion(cabinCombination[i], mappedCabinsXX1[i]);
        }
    }

    public void testNullValues() {
        assertNull(FCabinTool.formatFromAPI(null));
    }

    private void checkCabinConversion(String apiCabins, String expectedXX1Cabins) {
        String xx1Cabins = FCabinTool.formatFromAPI(apiCabins);
        // assertEquals receives the converted value first, so a failure message labels it as the
        // expected one.
        assertEquals(xx1Cabins, expectedXX1Cabins);
    }
}
