/*
 * Verifies CorporateCodeGlobalList.getCorporateNumbers against a site store procedure that maps
 * cabin ids to corporate numbers. It covers a cabin with one row, a cabin with two rows, a cabin
 * holding a non-numeric value, and a cabin absent from the table.
 */
package com.dalrotia.ocg.standard.business.fare.pricingprocess;

import com.dalrotia.ocg.framework.sitecontext.MockSiteContext;
import com.dalrotia.ocg.standard.business.farecommon.FareInvalidConfigException;
import com.dalrotia.ocg.standard.util.unittesting.ExtendedTestCase;

import java.util.List;

public class TestCorporateCodeGlobalList extends ExtendedTestCase {

    private MockSiteContext m_mockSiteContext;

    public TestCorporateCodeGlobalList(String testName) {
        super(testName);
    }

    @Override
    public void setUp() {
        m_mockSiteContext = new MockSiteContext("WhateverSiteCode", "WhateverLanguageCode");
        // Each row is {cabin id, corporate number}; cabin 101 has two rows and cabin 201 holds the
        // non-numeric "ABC".
        String[][] corporateNumbersGL = { { "100", "33437" }, { "101", "53325" }, { "101", "53326" }, { "201", "ABC" } };
        m_mockSiteContext.putDoubleStoreProcFromArray("SITE_CORPORATE_NUMBER_OPTION", corporateNumbersGL);
    }

    public void testGetCorporateNumbers() throws FareInvalidConfigException {
        int cabinId = 100;
        List corporateNumbersList = new CorporateCodeGlobalList(false).getCorporateNumbers(m_mockSiteContext, cabinId);
        assertEquals(1, corporateNumbersList.size());
        // The five-digit "33437" is expected back as "033437", padded to six characters with a
        // leading zero.
        assertEquals("033437", (String) corporateNumbersList.get(0));

        cabinId = 101;
        corporateNumbersList = new CorporateCodeGlobalList(false).getCorporateNumbers(m_mockSiteContext, cabinId);
        assertEquals(2, corporateNumbersList.size());
        assertEquals("053325", (String) corporateNumbersList.get(0));
        // Both rows for cabin 101 come back in the order they appear in the table.
        assertEquals("053326", (String) corporateNumbersList.get(1));

        cabinId = 201;
        try {
            corporateNumbersList = new CorporateCodeGlobalList(false).getCorporateNumbers(m_mockSiteContext, cabinId);
            // Reached only if no exception was thrown, which fails the test; the "ABC" value is
            // expected to raise FareInvalidConfigException.
            assertTrue(false);
        } catch (FareInvalidConfigException fareInvalidConfigEx) {

            assertTrue(true);
        }

        cabinId = 202;
        corporateNumbersList = new CorporateCodeGlobalList(false).getCorporateNumbers(m_mockSiteContext, cabinId);
        // A cabin with no rows is expected to yield null rather than an empty list.
        assertNull(corporateNumbersList);
    }

}
