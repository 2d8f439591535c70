/*
 * Tests the static helpers of SliceAndDiceInfoCheckUtilities with small hand-built TreeMaps. Each
 * map goes from a segment number to a slice-and-dice code. buildMockedTreeMap picks a fixture by a
 * string key, and any key it does not match gets the fallback map {1:LA, 2:LA}. Three helpers are
 * checked: allowed values, completeness against a segment count, and sequence rules. Unlike the
 * checker class, these helpers take no ErrorList and return only a boolean, so the tests assert
 * nothing but true or false.
 */
package com.dalrotia.ocg.standard.business.fare.datacheck;

import com.dalrotia.ocg.standard.util.unittesting.ExtendedTestCase;

import java.util.TreeMap;

/** 
 * JUnit tests for SliceAndDiceInfoCheckUtilities.java class.
 */
public class TestSliceAndDiceInfoCheckUtilities extends ExtendedTestCase {

    /**
     * Types of mocked Tree Maps holding slice and dice info values
     * (LA, S1, S2 and OND): invalid values, partial info, a valid
     * sequence and several invalid sequences.
     */
    private static final String INVALID_VALUES = "invalidValues";
    private static final String VALID_SEQUENCE = "validSequence";
    private static final String PARTIAL_INFO = "partialInfo";
    private static final String S1_VALUES_NOT_CONSECUTIVE = "S1notConsecutive";
    private static final String S2_VALUES_NOT_CONSECUTIVE = "S2notConsecutive";
    private static final String RIGHT_TYPE = "rightType";
    private static final String OND_TYPE = "ondType";
    private static final String FEW_S1 = "fewS1";
    private static final String FEW_S2 = "fewS2";

    /**
     * {@inheritDoc}
     */
    protected void setUp() throws Exception {
        super.setUp();
    }
    
    /**
     * Checks if every different value of slice and dice info is allowed.
     */
    public void testCheckSliceAndDiceValues() {

        // The invalid-values fixture holds S3 twice after LA, and S3 is not among the LA, S1, S2
        // and OND codes listed for these fixtures.
        TreeMap sliceAndDiceInfoTreeMap = this.buildMockedTreeMap(INVALID_VALUES);
        boolean resp = SliceAndDiceInfoCheckUtilities.checkSliceAndDiceValues(sliceAndDiceInfoTreeMap);
        assertFalse("An invalid value should be found", resp);
        
        // LA, S1, S2 in key order is the map expected to pass the value check.
        sliceAndDiceInfoTreeMap = this.buildMockedTreeMap(VALID_SEQUENCE);
        resp = SliceAndDiceInfoCheckUtilities.checkSliceAndDiceValues(sliceAndDiceInfoTreeMap);   
        assertTrue("A valid Slice and Dice info sequence should be found", resp);
    }

    /**
     * Checks is slice and dice info is complete.
     */
    public void testCheckSliceAndDiceInfoIsComplete() {
    
        // The partial fixture has two entries, at keys 1 and 3, so segment 2 has no code.
        TreeMap sliceAndDiceInfoTreeMap = this.buildMockedTreeMap(PARTIAL_INFO);
        // With 3 segments, 2 entries count as partial and the helper is expected to return false.
        int numberOfSegments = 3;
        boolean resp = SliceAndDiceInfoCheckUtilities.checkSliceAndDiceInfoIsComplete(
                sliceAndDiceInfoTreeMap, numberOfSegments);
        assertFalse("A partial Slice and Dice info should be found", resp);

        // The same map against 2 segments is expected to be complete, so the gap at key 2 alone
        // does not make it fail.
        numberOfSegments = 2;        
        resp = SliceAndDiceInfoCheckUtilities.checkSliceAndDiceInfoIsComplete(
                sliceAndDiceInfoTreeMap, numberOfSegments);
        assertTrue("A complete Slice and Dice info should be found", resp);
    }
    
    /**
     * Checks if it is a valid sequence of slice and dice info.
     */
    public void testCheckSliceAndDiceInfoSequenceError() {
    
        // S1, S1, S2, S1, OND: the S1 run is broken by an S2 before S1 appears again.
        TreeMap sliceAndDiceInfoTreeMap = this.buildMockedTreeMap(S1_VALUES_NOT_CONSECUTIVE);
        boolean resp = SliceAndDiceInfoCheckUtilities.checkSliceAndDiceInfoSequence(sliceAndDiceInfoTreeMap);
        assertFalse("An invalid Slice and Dice info sequence should be found", resp);
        
        // The mirror case: S2, S2, S1, S2, OND, where the S2 run is broken by S1.
        sliceAndDiceInfoTreeMap = this.buildMockedTreeMap(S2_VALUES_NOT_CONSECUTIVE);
        resp = SliceAndDiceInfoCheckUtilities.checkSliceAndDiceInfoSequence(sliceAndDiceInfoTreeMap);
        assertFalse("An invalid Slice and Dice info sequence should be found", resp);
        
        sliceAndDiceInfoTreeMap = this.buildMockedTreeMap(RIGHT_TYPE);
        resp = SliceAndDiceInfoCheckUtilities.checkSliceAndDiceInfoSequence(sliceAndDiceInfoTreeMap);        
        
        // Three S1 codes followed by OND, with no S2 anywhere, is expected to be rejected.
        sliceAndDiceInfoTreeMap = this.buildMockedTreeMap(OND_TYPE);
        resp = SliceAndDiceInfoCheckUtilities.checkSliceAndDiceInfoSequence(sliceAndDiceInfoTreeMap);
        assertFalse("An invalid Slice and Dice info sequence should be found", resp);

        // A single S1 and a single S2 are each expected to be too short to form a valid sequence.
        sliceAndDiceInfoTreeMap = this.buildMockedTreeMap(FEW_S1);
        resp = SliceAndDiceInfoCheckUtilities.checkSliceAndDiceInfoSequence(sliceAndDiceInfoTreeMap);
        assertFalse("An invalid Slice and Dice info sequence should be found", resp);
        
        sliceAndDiceInfoTreeMap = this.buildMockedTreeMap(FEW_S2);
        resp = SliceAndDiceInfoCheckUtilities.checkSliceAndDiceInfoSequence(sliceAndDiceInfoTreeMap);
        assertFalse("An invalid Slice and Dice info sequence should be found", resp);        
    }

    /**
     * Help function, provides a Tree Map with slice and dice info values
     * correspondent to a certain type defined by input String.
     * @param type input String with the type of Tree Map to build.
     * @return proper built Tree Map with slice and dice info values.
     */
    private TreeMap buildMockedTreeMap(final String type) {
        
        // Integer keys keep ascending order, which is the order the sequence helper sees.
        final TreeMap sliceAndDiceInfoTreeMap = new TreeMap();
        // A new map is built on every call, so a helper that changed its argument would not affect
        // later fixtures.
        if (type.equals(INVALID_VALUES)) {
            sliceAndDiceInfoTreeMap.put(new Integer(1), "LA");
            sliceAndDiceInfoTreeMap.put(new Integer(2), "S3");
            sliceAndDiceInfoTreeMap.put(new Integer(3), "S3");
        }  else if (type.equals(PARTIAL_INFO)) {
            sliceAndDiceInfoTreeMap.put(new Integer(1), "LA");
            sliceAndDiceInfoTreeMap.put(new Integer(3), "LA");
        } else if (type.equals(VALID_SEQUENCE)) {
            sliceAndDiceInfoTreeMap.put(new Integer(1), "LA");
            sliceAndDiceInfoTreeMap.put(new Integer(2), "S1");
            sliceAndDiceInfoTreeMap.put(new Integer(3), "S2");
        } else if (type.equals(S1_VALUES_NOT_CONSECUTIVE)) {
            sliceAndDiceInfoTreeMap.put(new Integer(1), "S1");
            sliceAndDiceInfoTreeMap.put(new Integer(2), "S1");
            sliceAndDiceInfoTreeMap.put(new Integer(3), "S2");
            sliceAndDiceInfoTreeMap.put(new Integer(4), "S1");
            sliceAndDiceInfoTreeMap.put(new Integer(5), "OND");
        } else if (type.equals(S2_VALUES_NOT_CONSECUTIVE)) {
            sliceAndDiceInfoTreeMap.put(new Integer(1), "S2");
            sliceAndDiceInfoTreeMap.put(new Integer(2), "S2");
            sliceAndDiceInfoTreeMap.put(new Integer(3), "S1");
            sliceAndDiceInfoTreeMap.put(new Integer(4), "S2");
            sliceAndDiceInfoTreeMap.put(new Integer(5), "OND");
        } else if (type.equals(OND_TYPE)) {
            sliceAndDiceInfoTreeMap.put(new Integer(1), "S1");
            sliceAndDiceInfoTreeMap.put(new Integer(2), "S1");
            sliceAndDiceInfoTreeMap.put(new Integer(3), "S1");
            sliceAndDiceInfoTreeMap.put(new Integer(4), "OND");
        } else if (type.equals(FEW_S1)) {
            sliceAndDiceInfoTreeMap.put(new Integer(1), "S1");
        } else if (type.equals(FEW_S2)) {
            sliceAndDiceInfoTreeMap.put(new Integer(1), "S2");
        } else {
            sliceAndDiceInfoTreeMap.put(new Integer(1), "LA");
            sliceAndDiceInfoTreeMap.put(new Integer(2), "LA");
        }
             
        return sliceAndDiceInfoTreeMap;
    }
    
    /**
     * {@inheritDoc}
     */
    public void tearDown() throws Exception {
        super.tearDown();
    }
}
