package com.dalrotia.ocg.standard.business.air.segment.inputcheck;

import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.framework.sitecontext.MockSiteContext;
import com.dalrotia.ocg.standard.business.fare.datacheck.DatacheckErrors;
import com.dalrotia.ocg.util.dictionary.DataMap;

import org.junit.After;
import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;

/**
 * Class to test the each of the methods used by the {@link SegmentIdCheck}
 * class which checks whether the Segment ID is valid or not
 */
public class TestSegmentIdCheck {
    private DataMap m_segment;
    private SegmentIdCheck m_checker;
    private ErrorList m_errorList;

    /**
     * initializations performed before starting each test case
     */
    @Before
    public void setUp() throws Exception {
        // Fresh objects for every test, so each error count starts at zero and no segment data
        // leaks between tests.
        m_segment = new DataMap();
        // Passing true makes SEGMENT_ID mandatory, and testSegmentTagNotMandatory rebuilds the
        // checker with false to cover the optional case.
        m_checker = new SegmentIdCheck("SEGMENT_ID",
                                       true);
        m_errorList = new ErrorList();
    }

    /**
     * cleanup operations performed after each test case
     */
    @After
    public void tearDown() throws Exception {
        m_segment = null;
        m_checker = null;
        m_errorList = null;
    }

    /**
     * test case checks wheher the Key SEGMENT_ID is present in the DataMap
     * object passed
     */
    @Test
    public void testSegmentThere() {
        m_segment.add("SEGMENT_ID", "10");
        // A non-empty value passes, and a passing check must leave the error list empty.
        Assert.assertTrue(m_checker.doCheck(m_segment, m_errorList,
                                     new MockSiteContext(), new DataMap()));
        Assert.assertEquals(0, m_errorList.getElementCount());
    }

    /**
     * test case checks wheher the Key SEGMENT_ID is present in the DataMap
     * object passed but with an empty value
     */
    @Test
    public void testSegmentTagThereEmpty() {
        // An empty value counts as missing: it fails with the same single missing-identifier
        // sub-error as an absent key.
        m_segment.add("SEGMENT_ID", "");
        Assert.assertFalse(m_checker.doCheck(m_segment, m_errorList,
                                      new MockSiteContext(), new DataMap()));
        Assert.assertEquals(1, m_errorList.getElementCount());
        Assert.assertEquals(DatacheckErrors.ERROR_MISSING_SEGMENT_IDENTIFIER,
                     Integer.valueOf(m_errorList.getError(4000)
                             .getSubError().getNumber()));
    }

    /**
     * test case checks wheher the Key SEGMENT_ID is absent in the DataMap
     * object but expected to be present.
     */
    @Test
    public void testSegmentTagNotThere() {
        // No key is added, so the segment from setUp is empty.
        Assert.assertFalse(m_checker.doCheck(m_segment, m_errorList,
                                      new MockSiteContext(), new DataMap()));
        Assert.assertEquals(1, m_errorList.getElementCount());
        Assert.assertEquals(DatacheckErrors.ERROR_MISSING_SEGMENT_IDENTIFIER,
                     Integer.valueOf(m_errorList.getError(4000)
                             .getSubError().getNumber()));
    }

    /**
     * test case checks wheher the Key SEGMENT_ID is absent in the DataMap
     * object but expected to be not mandatory.
     */
    @Test
    public void testSegmentTagNotMandatory() {
        m_checker = new SegmentIdCheck("SEGMENT_ID",
                                       false);
        // When the key is optional, its absence passes and adds no error.
        Assert.assertTrue(m_checker.doCheck(m_segment, m_errorList,
                                     new MockSiteContext(), new DataMap()));
        Assert.assertEquals(0, m_errorList.getElementCount());

    }

}
