/*
 * Unit tests that wrap ElementUpdateCheck in a DataListCheck over LIST_ELEMENT_UPDATE and run it
 * on a map holding a list of ITEM_ID entries. ElementUpdateCheck is built with a number, and the
 * tests vary that number against the ids. Ids 1 and 2 with 2 pass. A gap (1,2,3,5 with 4), a
 * number below the ids (1,2,3 with 1) and a repeated id (2,2 with 2) are each expected to fail.
 * setUp gives every test a fresh ErrorList and input map.
 */
package com.dalrotia.ocg.standard.business.fare.datacheck;

import com.dalrotia.ocg.framework.datacheck.DataListCheck;
import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.fare.FareMessages;
import com.dalrotia.ocg.standard.util.unittesting.ExtendedTestCase;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

public class TestElementUpdateCheck extends ExtendedTestCase
{
    private DataMap m_dataMap;

    private DataList m_listElementUpdate;

    /**
     * Stays null and is passed as the output map to every doCheck call, as is the null site
     * context below.
     */
    private DataMap m_outputDataMap = null;

    private ErrorList m_errorList;

    private SiteContext m_ctx = null;

    /**
     * Constructor of the class.
     * 
     * @param arg0
     *            string
     */
    public TestElementUpdateCheck(final String arg0)
    {
        super(arg0);
    }

    /**
     * Standard universal junit method.
     */
    @Override
    protected void setUp()
    {
        // Recreated per test so errors recorded by one case cannot satisfy another case's isThere
        // assertion.
        m_errorList = new ErrorList();
        m_dataMap = new DataMap();
    }

    /**
     * The method is to test error 10938 "invalid item list".
     * 
     */
    public void testValidItemId_1()
    {
        // Four ids give the check the number 4, yet 4 is absent and 5 lies above it. Failure and
        // error 4004 are expected.
        int[] itemIds =
                { 1, 2, 3, 5 };
        m_listElementUpdate = createListElementUpdate(itemIds);
        m_dataMap.put("LIST_ELEMENT_UPDATE", m_listElementUpdate);
        // The two boolean flags and the error number given twice are the same in every test. The
        // cases therefore differ only in the ids and in the number passed to ElementUpdateCheck.
        DataListCheck listElementUpdateCheck = new DataListCheck(
                "LIST_ELEMENT_UPDATE",
                new ElementUpdateCheck(
                        itemIds.length),
                true, false,
                FareMessages.ERROR_INVALID_LIST_ELEMENT_TO_UPDATE.intValue(),
                FareMessages.ERROR_INVALID_LIST_ELEMENT_TO_UPDATE.intValue());

        boolean checkResult = listElementUpdateCheck.doCheck(m_dataMap, m_errorList,
                m_ctx, m_outputDataMap);
        assertTrue("Error 10938 should be raised",
                m_errorList.isThere(4004));
        assertTrue(!checkResult);
    }

    /**
     * The method is to test error 10938 "valid item list".
     * 
     */
    public void testValidItemId_2()
    {
        // Ids 1 and 2 with the number 2 form the accepted case: the check returns true and records
        // no 4004.
        int[] itemIds =
                { 1, 2 };
        m_listElementUpdate = createListElementUpdate(itemIds);
        m_dataMap.put("LIST_ELEMENT_UPDATE", m_listElementUpdate);
        DataListCheck listElementUpdateCheck = new DataListCheck(
                "LIST_ELEMENT_UPDATE",
                new ElementUpdateCheck(
                        itemIds.length),
                true, false,
                FareMessages.ERROR_INVALID_LIST_ELEMENT_TO_UPDATE.intValue(),
                FareMessages.ERROR_INVALID_LIST_ELEMENT_TO_UPDATE.intValue());

        boolean checkResult = listElementUpdateCheck.doCheck(m_dataMap, m_errorList,
                m_ctx, m_outputDataMap);
        assertTrue("Error 10938 should be raised",
                !m_errorList.isThere(4004));
        assertTrue(checkResult);
    }

    /**
     * The method is to test error 10938 "invalid item list".
     * 
     */
    public void testValidItemId_3()
    {
        int[] itemIds =
                { 1, 2, 3 };
        m_listElementUpdate = createListElementUpdate(itemIds);
        m_dataMap.put("LIST_ELEMENT_UPDATE", m_listElementUpdate);
        // itemIds.length - 2 is 1 here, so ids 2 and 3 lie above the number passed in.
        DataListCheck listElementUpdateCheck = new DataListCheck(
                "LIST_ELEMENT_UPDATE",
                new ElementUpdateCheck(
                        itemIds.length - 2),
                true, false,
                FareMessages.ERROR_INVALID_LIST_ELEMENT_TO_UPDATE.intValue(),
                FareMessages.ERROR_INVALID_LIST_ELEMENT_TO_UPDATE.intValue());

        boolean checkResult = listElementUpdateCheck.doCheck(m_dataMap, m_errorList,
                m_ctx, m_outputDataMap);
        // Unlike the other cases, which require 4004, this case also accepts error 10938 as the
        // recorded failure.
        assertTrue("Error 10938 should be raised",
                m_errorList.isThere(4004)
                        || m_errorList.isThere(10938));
        assertTrue(!checkResult);
    }

    /**
     * Check the same item cannot be added twice
     */
    public void testNoDuplicateItemId()
    {
        // Two entries both with id 2 and the number 2, so only the repeat can cause the expected
        // rejection.
        int[] itemIds =
                { 2, 2 };
        m_listElementUpdate = createListElementUpdate(itemIds);
        m_dataMap.put("LIST_ELEMENT_UPDATE", m_listElementUpdate);
        DataListCheck listElementUpdateCheck = new DataListCheck(
                "LIST_ELEMENT_UPDATE",
                new ElementUpdateCheck(
                        itemIds.length),
                true, false,
                FareMessages.ERROR_INVALID_LIST_ELEMENT_TO_UPDATE.intValue(),
                FareMessages.ERROR_INVALID_LIST_ELEMENT_TO_UPDATE.intValue());

        boolean checkResult = listElementUpdateCheck.doCheck(m_dataMap, m_errorList,
                m_ctx, m_outputDataMap);
        assertTrue("Error 10938 should be raised",
                m_errorList.isThere(4004));
        assertTrue(!checkResult);
    }

    /**
     * Provided the ListElementUpdate DataList
     * 
     * @param itemIds
     *            the itemIds array
     * @return the element update DataList
     */
    private DataList createListElementUpdate(final int[] itemIds)
    {
        // An empty array yields an empty list; otherwise there is one map per id, in array order.
        DataList listElementUpdate = new DataList();
        for (int itemIdIndex = 0; itemIdIndex < itemIds.length; itemIdIndex++)
        {
            DataMap elementUpdate = new DataMap();
            // Each id is boxed as an Integer under ITEM_ID, the key the list check reads.
            elementUpdate.put("ITEM_ID", new Integer(itemIds[itemIdIndex]));
            listElementUpdate.add(elementUpdate);
        }
        return listElementUpdate;
    }
}
