/*
 * Tests SliceAndDiceInfoCheck against an input data map read from an XML file in this test
 * package. It runs the whole doCheck, then three single checks: values, completeness and sequence.
 * Each single check is fed a TreeMap built from the first itinerary's segments, mapping SEGMENT_ID
 * to AVAIL_CONNECTION_TYPE. Each check is expected to return false and to leave error 4020 in the
 * list, with a first sub-error of 8040, 8041 or 8042. setUp runs before every test, so each one
 * starts from a freshly parsed input map and a new checker.
 */
package com.dalrotia.ocg.standard.business.fare.datacheck;

import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.framework.error.SubError;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.util.unittesting.ExtendedTestCase;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.xml.TransformationException;

import java.io.IOException;
import java.util.TreeMap;

/** 
 * JUnit tests for SliceAndDiceInfoCheck.java class.
 */
public class TestSliceAndDiceInfoCheck extends ExtendedTestCase {

    /** Input Map. */
    private DataMap m_InputDataMap;

    /** Output Map. */
    private DataMap m_outputDataMap;

    /** Error list. */
    private ErrorList m_errorList;

    /** Site Context. */
    private SiteContext m_ctx;

    /** Use to get access to the methods to test. */
    private SliceAndDiceInfoCheck m_sliceAndDiceInfoCheck;

    /**
     * {@inheritDoc}
     */
    protected void setUp() throws IOException,
            TransformationException, Exception {
        super.setUp();
        // The input is parsed again for every test, so a check that changes the map cannot affect
        // the next test.
        this.m_InputDataMap = readDataMapFromXmlPackageFile("SliceAndDiceInfoCheckInputMockDM.xml");
        // Output map, error list and site context start as null; each test replaces only the error
        // list, so doCheck always gets a null context and a null output map.
        this.m_outputDataMap = null;
        this.m_errorList = null;
        this.m_ctx = null;
        this.m_sliceAndDiceInfoCheck = new SliceAndDiceInfoCheck();
    }

    /**
     * Check everything.
     */
    public void testDoCheck() {
        this.m_errorList = new ErrorList();
        // The whole check runs on every itinerary in the input; the test asserts only the boolean,
        // not which errors were recorded.
        final boolean res = this.m_sliceAndDiceInfoCheck.doCheck(
                this.m_InputDataMap,
                this.m_errorList,
                this.m_ctx, this.m_outputDataMap);

        assertFalse("A partial information or invalid sequence should be found", res);
    }

    /**
     * Check slice and dice values.
     */
    public void testCheckSliceAndDiceValues() {
        this.m_errorList = new ErrorList();
        final DataList listItinerary = this.m_InputDataMap.getAsDataList(
                "LIST_ITINERARY");
        // A TreeMap keeps its keys in ascending order, so the checks see segments sorted by
        // SEGMENT_ID whatever their order in LIST_SEGMENT; a repeated id keeps only the last
        // connection type.
        final TreeMap sliceAndDiceInfo = new TreeMap();
        //For testing only LIST_SEGMENT inside the first itinerary element
        final DataList listSegment = listItinerary.getDataMapAt(0)
            .getDataMap("ELEMENT")
            .getDataList("LIST_SEGMENT");

        final int numberOfSegment = listSegment.getElementCount();
        int indexSegment;
        for (indexSegment = 0; indexSegment < numberOfSegment; indexSegment++) {

            final Integer segmentId = listSegment.getDataMapAt(indexSegment)
                    .getInteger("SEGMENT_ID");
            final String availConnectionType = listSegment.getDataMapAt(
                    indexSegment).getString("AVAIL_CONNECTION_TYPE");

            // Raw TreeMap, so any Integer id and String type go in unchecked; a missing SEGMENT_ID
            // would give a null key, which a TreeMap with natural ordering rejects.
            sliceAndDiceInfo.put(segmentId, availConnectionType);
        }

        final boolean res = this.m_sliceAndDiceInfoCheck.checkSliceAndDiceValues(sliceAndDiceInfo,
                this.m_errorList);

        assertFalse("Invalid value should be found", res);
        // The test looks for top-level error 4020; the number named in the message is the
        // sub-error, checked on the lines below.
        assertTrue("Error 8040 should be raised", this.m_errorList.isThere(4020));
        com.dalrotia.ocg.framework.error.Error error;
        error = this.m_errorList.getError(4020);
        // Only the first sub-error is inspected, so further sub-errors under 4020 would not change
        // the outcome.
        assertTrue(((SubError) error.getSubErrorList().get(0)).getNumber() == 8040);
    }

    /**
     * Check if slice and dice info is complete.
     */
    public void testCheckSliceAndDiceInfoIsComplete() {
        this.m_errorList = new ErrorList();
        final DataList listItinerary = this.m_InputDataMap.getAsDataList(
                "LIST_ITINERARY");
        final TreeMap sliceAndDiceInfo = new TreeMap();
        //For testing only LIST_SEGMENT inside the first itinerary element
        final DataList listSegment = listItinerary.getDataMapAt(0)
            .getDataMap("ELEMENT")
            .getDataList("LIST_SEGMENT");

        final int numberOfSegment = listSegment.getElementCount();
        int indexSegment;
        for (indexSegment = 0; indexSegment < numberOfSegment; indexSegment++) {

            final Integer segmentId = listSegment.getDataMapAt(indexSegment)
                    .getInteger("SEGMENT_ID");
            final String availConnectionType = listSegment.getDataMapAt(
                    indexSegment).getString("AVAIL_CONNECTION_TYPE");

            sliceAndDiceInfo.put(segmentId, availConnectionType);
        }

        // The expected segment count is fixed at 4 rather than taken from numberOfSegment, so the
        // result depends on how that number compares with the entries collected.
        final boolean res = this.m_sliceAndDiceInfoCheck
                .checkSliceAndDiceInfoIsComplete(sliceAndDiceInfo,
                        4, this.m_errorList);

        assertFalse("Partial information should be found", res);
        assertTrue("Error 8041 should be raised", this.m_errorList.isThere(4020));
        com.dalrotia.ocg.framework.error.Error error;
        error = this.m_errorList.getError(4020);
        // Sub-error 8041 marks the completeness failure, as 8040 did for values.
        assertTrue(((SubError) error.getSubErrorList().get(0)).getNumber() == 8041);
    }   

    /**
     * Check slice and dice info sequence.
     */
    public void testCheckSliceAndDiceInfoSequence() {
        this.m_errorList = new ErrorList();
        final DataList listItinerary = this.m_InputDataMap.getAsDataList(
                "LIST_ITINERARY");
        final TreeMap sliceAndDiceInfo = new TreeMap();
        //For testing only LIST_SEGMENT inside the first itinerary element
        final DataList listSegment = listItinerary.getDataMapAt(0)
            .getDataMap("ELEMENT")
            .getDataList("LIST_SEGMENT");

        final int numberOfSegment = listSegment.getElementCount();
        int indexSegment;
        for (indexSegment = 0; indexSegment < numberOfSegment; indexSegment++) {

            final Integer segmentId = listSegment.getDataMapAt(indexSegment)
                    .getInteger("SEGMENT_ID");
            final String availConnectionType = listSegment.getDataMapAt(
                    indexSegment).getString("AVAIL_CONNECTION_TYPE");

            sliceAndDiceInfo.put(segmentId, availConnectionType);
        }

        // The same first-itinerary map is used for the sequence check; its ascending key order
        // decides which neighbouring connection types are compared.
        final boolean res = this.m_sliceAndDiceInfoCheck
                .checkSliceAndDiceInfoSequence(sliceAndDiceInfo,
                        this.m_errorList);

        assertFalse("Invalid sequence should be found", res);
        assertTrue("Error 8042 should be raised", this.m_errorList.isThere(4020));
        com.dalrotia.ocg.framework.error.Error error;
        error = this.m_errorList.getError(4020);
        assertTrue(((SubError) error.getSubErrorList().get(0)).getNumber() == 8042);
    }    

    /**
     * {@inheritDoc}
     */
    public void tearDown() throws Exception {
        super.tearDown();
    }
}
