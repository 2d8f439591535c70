package com.dalrotia.ocg.standard.business.fare.pricingprocess;

import com.dalrotia.ocg.framework.sitecontext.MockSiteContext;
import com.dalrotia.ocg.standard.util.unittesting.ExtendedTestCase;
import com.dalrotia.ocg.util.dictionary.DataList;

/**
 * Abstract base class for BackedUpGlobalList tests
 * 
 */
public abstract class TestBackedUpGlobalList extends ExtendedTestCase {
    /** mock site context containing test global lists */
    protected MockSiteContext m_mockSiteContext;

    /** instance of BackedUpGlobalList classe to be tested */
    protected BackedUpGlobalList m_standardList = null;

    /** instance of BackedUpGlobalList class to be tested */
    protected BackedUpGlobalList m_backupList = null;

    /** input data for the global list */
    protected String[][] m_standardGL = null;

    /** backup input data for the global list */
    protected String[][] m_backupdGL = null;

    /** checks that every row of the list matches the original array */
    protected void testList(DataList ptcDiscountList, String[][] originalArray) {
        // An empty list fails here, so this helper cannot check that a list is empty.
        assertNotNull(ptcDiscountList);
        assertTrue(ptcDiscountList.size() > 0);

        // Moves forward with idx even after a null row, so later rows are still compared with the
        // matching array row.
        int arrayIdx = 0;
        for (int idx = 0; idx < ptcDiscountList.size(); idx++) {
            DataList row = ptcDiscountList.getDataListAt(idx);
            assertNotNull(row);
            if (row != null) {
                // A list with more rows than the array fails. A list with fewer rows passes,
                // because only the list's rows are walked.
                assertTrue(arrayIdx < originalArray.length);
                assertEquals(originalArray[arrayIdx].length, row.size());
                for (int elIdx = 0; elIdx < originalArray[arrayIdx].length; elIdx++) {
                    // The cast selects assertEquals(Object, Object), which compares with equals.
                    assertEquals((Object) originalArray[arrayIdx][elIdx], row.get(elIdx));
                }
            }
            arrayIdx++;
        }
    }
}
