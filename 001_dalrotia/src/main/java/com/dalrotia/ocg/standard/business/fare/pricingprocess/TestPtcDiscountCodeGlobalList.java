/*
 * Checks that PtcDiscountCodeGlobalList reads a different stored table depending on its
 * constructor flag: false gives the standard list and true the backup. setUp loads both tables
 * into a mock site context, and each test passes one list's result and the table it expects to the
 * inherited testList.
 */
package com.dalrotia.ocg.standard.business.fare.pricingprocess;

import com.dalrotia.ocg.framework.sitecontext.MockSiteContext;
import com.dalrotia.ocg.standard.business.farecommon.FareInvalidConfigException;

/**
 * Class to test PtcDiscountCodeGlobalList
 * 
 */
public class TestPtcDiscountCodeGlobalList extends TestBackedUpGlobalList{		
	/**
	 * Instanciates classes needed to run test
	 */
	@Override
	public void setUp() {
		m_standardList = new PtcDiscountCodeGlobalList(false);
		m_backupList = new PtcDiscountCodeGlobalList(true);
		
		m_mockSiteContext = new MockSiteContext("WhateverSiteCode", "WhateverLanguageCode");
		
		// The two tables differ in their first and last rows, so a list that read the other table
		// would return different rows.
		m_standardGL = new String[][] {
							{"100","MAM"},
							{"101","MAM"},
							{"101","MCU"},
							{"201","MCU"},};
		
		m_backupdGL = new String[][] {
							{"100","MCU"},
							{"101","MAM"},
							{"101","MCU"},
							{"201","MAM"},};
		
		// Both names come from m_standardList, so the backup instance is expected to resolve the
		// same backup name.
		m_mockSiteContext.putDoubleStoreProcFromArray(m_standardList.getStandardProcessListName(), m_standardGL);
		m_mockSiteContext.putDoubleStoreProcFromArray(m_standardList.getBackupProcessListName(), m_backupdGL);
	}
	
	/**
	 * Tests getting of standard list
	 */
	public void testGetPtcDiscountsStandard () throws FareInvalidConfigException {
		testList(m_standardList.getGlobalList(m_mockSiteContext), m_standardGL);
	}
	
	/**
	 * Tests getting of backup list
	 */
	public void testGetPtcDiscountsBackup () throws FareInvalidConfigException {
		testList(m_backupList.getGlobalList(m_mockSiteContext), m_backupdGL);
	}
}
