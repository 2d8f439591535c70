/*
 * Checks that ExpandedParameterGlobalList reads either its standard table or its backup table
 * depending on its constructor flag. setUp registers two four-row tables in a MockSiteContext, one
 * under the standard process-list name and one under the backup process-list name. Each test then
 * passes one list's getGlobalList result, together with the table it should match, to the
 * inherited testList.
 */
package com.dalrotia.ocg.standard.business.fare.pricingprocess;

import com.dalrotia.ocg.framework.sitecontext.MockSiteContext;
import com.dalrotia.ocg.standard.business.farecommon.FareInvalidConfigException;

/**
 *
 * Test case for ExpandedParameterGlobalList
 *
 */
public class TestExtendedParameterGlobalList extends TestBackedUpGlobalList
{       
    public void setUp()
    {
        // Standard and Backup GlobalList
        m_standardList = new ExpandedParameterGlobalList(false);
        m_backupList =   new ExpandedParameterGlobalList(true);
    
        // Mock up Calling Context
        m_mockSiteContext = new MockSiteContext("WhateverSiteCode", "WhateverLanguageCode");
            
        // Both tables share the same first-column keys, including the duplicated 101, but reverse
        // the second column, so rows read from the wrong table differ from the expected ones, for
        // example 100 gives 0 instead of 3.
        m_standardGL = new String[][]
            {
                { "100", "0" },
                { "101", "1" },
                { "101", "2" },
                { "201", "3" }
            };
            
        m_backupdGL = new String[][]
            {
                { "100", "3" },
                { "101", "2" },
                { "101", "1" },
                { "201", "0" }
            };
    
        // Both registration names come from m_standardList, so the backup test passes only if the
        // backup list looks up the same backup name.
        m_mockSiteContext.putDoubleStoreProcFromArray(
            m_standardList.getStandardProcessListName(), m_standardGL);
        m_mockSiteContext.putDoubleStoreProcFromArray(
            m_standardList.getBackupProcessListName(), m_backupdGL);
    }


    //--------------------------------------------------------------------------
    public void testGetExtendedParameterStandard() throws FareInvalidConfigException
    {
        // Use the standard GlobalList
        testList(m_standardList.getGlobalList(m_mockSiteContext), m_standardGL);
    }
    

    //--------------------------------------------------------------------------
    public void testGetExtendedParameterBackup() throws FareInvalidConfigException
    {
        // Use the backup GlobalList
        testList(m_backupList.getGlobalList(m_mockSiteContext), m_backupdGL);
    }

}
