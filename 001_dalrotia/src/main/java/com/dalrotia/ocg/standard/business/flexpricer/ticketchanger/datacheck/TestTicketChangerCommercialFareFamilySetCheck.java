/*
 * Tests how TicketChangerCommercialFareFamilySetCheck.doCheck handles three kinds of CFF selection
 * (none, expired and unknown), each with back-up to ATC schedule allowed and then disallowed. Each
 * test must call setUpTest first, which rebuilds the mock site context, fixes the destination
 * list, constructs the check and records the CFFs to select. The test then wraps those CFFs in a
 * data map, runs doCheck with a fresh ErrorList and expects false every time. When back-up is
 * allowed it expects the back-up warning; when it is not, it expects 7130 or 4004.
 */
package com.dalrotia.ocg.standard.business.flexpricer.ticketchanger.datacheck;

import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.framework.sitecontext.MockSiteContext;
import com.dalrotia.ocg.standard.business.farecommon.util.ErrorsHashMap;
import com.dalrotia.ocg.standard.business.farecommon.util.test.DataMapTestUtility;
import com.dalrotia.ocg.standard.business.flexpricer.FlexPricerMessages;
import com.dalrotia.ocg.standard.util.toolsManager.LocalToGMTDateService;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import org.junit.Assert;
import org.junit.Test;

/**
 * JUnit Test Class for Ticket Changer CommercialFareFamilySetCheck
 */
public class TestTicketChangerCommercialFareFamilySetCheck {

    /** private statics. */
    private static String[] s_siteCFFs = { "CFF1", "CFF2", "CFF3" };
    /** private member variables. */
    private TicketChangerCommercialFareFamilySetCheck m_ticketChangerCommercialFareFamilySetCheck;
    /**
     * Replaced in every setUpTest call, so parameters and store procedure results from one test
     * never reach the next.
     */
    private MockSiteContext m_siteContext;
    /**
     * CFFs the current test selects; setUpTest sets this field last and each test reads it to
     * build the input data map.
     */
    private String[] m_cffs;

    /**
     * WARNING_BACKUP_TO_ATC_SCHEDULE_FLOW warning type error is generated.
     */
    @Test
    public void testDoCheckBackupToATCScheduleDueToNoCFFProvided() {
        // Nothing is selected and back-up is allowed; the site list still holds CFF1 to CFF3, each
        // with an empty end date.
        setUpTest(true, new String[] {}, "");
        ErrorList errorList = new ErrorList();
        // The "C" passed here matches the first argument given to buildListDestination in
        // setUpTest.
        DataMap cffDM = DataMapTestUtility.buildListCFFSetDataMap(m_cffs, "C");
        boolean doCheckResult = m_ticketChangerCommercialFareFamilySetCheck.doCheck(cffDM, errorList, m_siteContext,
            null);
        // Even when the outcome is only a warning, doCheck is expected to return false.
        Assert.assertFalse(doCheckResult);
        Assert.assertTrue(errorList.isThere(ErrorsHashMap.getErrorDescriptor(
            FlexPricerMessages.WARNING_BACKUP_TO_ATC_SCHEDULE_FLOW).getUserErrorCode().intValue()));
    }

    /**
     * Error 7130 is generated.
     */
    @Test
    public void testDoCheckNoBackupToATCScheduleAndNoCFFProvided() {
        // Same inputs as the first test but with back-up disallowed, so hard error 7130 is
        // expected instead of the warning.
        setUpTest(false, new String[] {}, "");
        ErrorList errorList = new ErrorList();
        DataMap cffDM = DataMapTestUtility.buildListCFFSetDataMap(m_cffs, "C");
        boolean doCheckResult = m_ticketChangerCommercialFareFamilySetCheck.doCheck(cffDM, errorList, m_siteContext,
            null);
        Assert.assertFalse(doCheckResult);
        Assert.assertTrue(errorList.isThere(7130));
    }

    /**
     * WARNING_BACKUP_TO_ATC_SCHEDULE_FLOW warning type error is generated.
     */
    @Test
    public void testDoCheckBackupToATCScheduleDueToExpiredCFFProvided() {
        // CFF1 is a known site CFF, but its end date 20100101 sorts before both destination date
        // strings, 201006010000 and 201007010000.
        setUpTest(true, new String[] { s_siteCFFs[0] }, "20100101 00:00:00:000");
        ErrorList errorList = new ErrorList();
        DataMap cffDM = DataMapTestUtility.buildListCFFSetDataMap(m_cffs, "C");
        boolean doCheckResult = m_ticketChangerCommercialFareFamilySetCheck.doCheck(cffDM, errorList, m_siteContext,
            null);
        Assert.assertFalse(doCheckResult);
        Assert.assertTrue(errorList.isThere(ErrorsHashMap.getErrorDescriptor(
            FlexPricerMessages.WARNING_BACKUP_TO_ATC_SCHEDULE_FLOW).getUserErrorCode().intValue()));
    }

    /**
     * Error 4004 is generated.
     */
    @Test
    public void testDoCheckNoBackupToATCScheduleAndExpiredCFFProvided() {
        // The expired case with back-up disallowed expects error 4004 rather than the 7130 raised
        // when nothing is selected.
        setUpTest(false, new String[] { s_siteCFFs[0] }, "20100101 00:00:00:000");
        ErrorList errorList = new ErrorList();
        DataMap cffDM = DataMapTestUtility.buildListCFFSetDataMap(m_cffs, "C");
        boolean doCheckResult = m_ticketChangerCommercialFareFamilySetCheck.doCheck(cffDM, errorList, m_siteContext,
            null);
        Assert.assertFalse(doCheckResult);
        Assert.assertTrue(errorList.isThere(4004));
    }

    /**
     * WARNING_BACKUP_TO_ATC_SCHEDULE_FLOW warning type error is generated.
     */
    @Test
    public void testDoCheckBackupToATCScheduleDueInvalidCFFProvided() {
        // The end date 20500101 lies after both destination dates, so the site CFFs are in range
        // and only the unknown name INVALID_CFF can fail the check.
        setUpTest(true, new String[] { "INVALID_CFF" }, "20500101 00:00:00:000");
        ErrorList errorList = new ErrorList();
        DataMap cffDM = DataMapTestUtility.buildListCFFSetDataMap(m_cffs, "C");
        boolean doCheckResult = m_ticketChangerCommercialFareFamilySetCheck.doCheck(cffDM, errorList, m_siteContext,
            null);
        Assert.assertFalse(doCheckResult);
        Assert.assertTrue(errorList.isThere(ErrorsHashMap.getErrorDescriptor(
            FlexPricerMessages.WARNING_BACKUP_TO_ATC_SCHEDULE_FLOW).getUserErrorCode().intValue()));
    }

    /**
     * Error 4004 is generated.
     */
    @Test
    public void testDoCheckNoBackupToATCScheduleAndInvalidCFFProvided() {
        // An unknown CFF with back-up disallowed gives the same 4004 as the expired case.
        setUpTest(false, new String[] { "INVALID_CFF" }, "20500101 00:00:00:000");
        ErrorList errorList = new ErrorList();
        DataMap cffDM = DataMapTestUtility.buildListCFFSetDataMap(m_cffs, "C");
        boolean doCheckResult = m_ticketChangerCommercialFareFamilySetCheck.doCheck(cffDM, errorList, m_siteContext,
            null);
        Assert.assertFalse(doCheckResult);
        Assert.assertTrue(errorList.isThere(4004));
    }

    /**
     * Set up each test.
     * 
     * @param backupToATCScheduleAllowed
     *            "Back up to ATC Schedule is allowed"
     * @param cffs
     *            CFFs to select
     * @param cffEndDate
     *            "Last day that the CFF is available for commercial agreement"
     */
    private void setUpTest(Boolean backupToATCScheduleAllowed, String[] cffs, String cffEndDate) {
        m_siteContext = new MockSiteContext();
        // Every site CFF gets the same end date, so one argument decides whether all of them are
        // expired.
        m_siteContext.putStoreProc("SITE_COMMERCIAL_FARE_FAMILY_EFFECTIVE_DATES",
            this.buildCFFEffectiveDatesGlobalList(s_siteCFFs, cffEndDate));
        m_siteContext.putParameter("SITE_ATC_BACK_TO_SCHEDULE", backupToATCScheduleAllowed);
        // The destination list is identical for all tests: HEL to LHR and back, with fixed date
        // strings that the end dates are chosen around.
        DataList listDestination = DataMapTestUtility.buildListDestination("C", "0", "201006010000", "201007010000",
            "HEL", "LHR", "LHR", "HEL", null, null);
        // The check takes the destination list through its constructor, so the dates it compares
        // come from here and not from the CFF data map.
        m_ticketChangerCommercialFareFamilySetCheck = new TicketChangerCommercialFareFamilySetCheck(
            new LocalToGMTDateService(), listDestination);
        m_cffs = cffs;
    }

    /**
     * Builds "CFF Effective Dates Global List" to be associated to the store procedure.
     * 
     * @param cffs
     *            CFFs to be considered in the list
     * @param endDate
     *            "Last day that the CFF is available for commercial agreement"
     * @return DataList of "CFF Effective Dates Global List" type
     */
    private DataList buildCFFEffectiveDatesGlobalList(String[] cffs, String endDate) {
        // Each row holds the fare family at index 0, a fixed start date at 1 and the end date at
        // 2. For example, s_siteCFFs with "20100101 00:00:00:000" gives three rows of the form
        // [CFF1, 20040101…, 20100101…].
        DataList cFFEffectiveDatesGL = new DataList();
        for (int index = 0; index < cffs.length; index++) {
            DataList cFFEffectiveDates = new DataList();
            cFFEffectiveDates.add(0, cffs[index]); // by_fareFamily
            cFFEffectiveDates.add(1, "20040101 00:00:00:000"); // by_FromDate
            cFFEffectiveDates.add(2, endDate); // by_ToDate
            cFFEffectiveDatesGL.add(index, cFFEffectiveDates);
        }
        return cFFEffectiveDatesGL;
    }

}
