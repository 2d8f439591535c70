/*
 * Unit tests for OBFeeHelperService helpers and configuration lookups. The plain helpers get empty
 * or simple inputs. Each configuration method is called after a fresh MockSiteContext, with no
 * parameters put on it, is written straight into the service's m_siteContext field. The tests pin
 * what that gives: a non-null empty set of codes, true for the GDS compliance check, and false or
 * null for the other lookups.
 */
package com.dalrotia.jcp.business.common.airlinefee;

import com.dalrotia.ocg.framework.sitecontext.MockSiteContext;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.util.HashSet;
import java.util.Set;

import org.junit.Assert;
import org.junit.Test;

public class TestOBFeeHelperService {

	/**
	 * Created by the constructor; JUnit 4 builds a new test object for each test method, so no
	 * service state carries from one test to the next.
	 */
	private OBFeeHelperService m_service;
	
	public TestOBFeeHelperService () {
		m_service = new OBFeeHelperService();
	}
	

	@Test
	public void testGetCrypticOptionFromSetOBFeeCodes() {
		Set<String> set = new HashSet<String>();
		// An empty set of codes must give an empty string rather than null, since res.equals would
		// throw on null.
		String res = m_service.getCrypticOptionFromSetOBFeeCodes(set);
		Assert.assertTrue(res.equals(""));
	}

	@Test
	public void testRemoveDuplicatedElementFromSecondSet() {
		Set<String> set1 = new HashSet<String>();
		Set<String> set2 = new HashSet<String>();
		// Both sets are empty; the test passes as long as the call does not throw.
		m_service.removeDuplicatedElementFromSecondSet(set1, set2);
	}

	@Test
	public void testGetSubCodeFromOBFeeCode() {
		// A six-character code is expected back unchanged.
		String res = m_service.getSubCodeFromOBFeeCode("ABCDEF");
		Assert.assertTrue(res.equals("ABCDEF"));
	}

	@Test
	public void testGetBooleanValue() {
		MockSiteContext siteContext = new MockSiteContext();
		// Assigned directly to the field because the service was built by its no-argument
		// constructor, which takes no context.
		m_service.m_siteContext = siteContext;
		
		boolean res = m_service.getBooleanValue("ABCDE");
		Assert.assertFalse(res);
	}

	@Test
	public void testPutFunctionalLog() {
		DataList list = new DataList();
		// Both overloads are only checked not to throw on an empty list.
		m_service.putFunctionalLog(list, 0, 1);
		
		m_service.putFunctionalLog(list, 1);
	}

	@Test
	public void testIsOBFee() {
		DataMap map = new DataMap();
		// An empty map must not be reported as an OB fee.
		boolean res = m_service.isOBFee(map);
		Assert.assertFalse(res);
	}

	@Test
	public void testGetSetOBFeeCodesFromStoreProc() {
		MockSiteContext siteContext = new MockSiteContext();
		m_service.m_siteContext = siteContext;
		
		Set<String> res = m_service.getSetOBFeeCodes ("ABC");
		
		// With no parameters put on the context, the lookup for "ABC" must give a non-null, empty
		// set.
		Assert.assertTrue(res.size() == 0);
	}

	@Test
	public void testIsOBFeeAllowed () {
		MockSiteContext siteContext = new MockSiteContext();
		m_service.m_siteContext = siteContext;
		
		boolean res = m_service.isOBFeeAllowed();
		Assert.assertFalse(res);
	}

	@Test
	public void testGetTktFeeActivation () {
		MockSiteContext siteContext = new MockSiteContext();
		m_service.m_siteContext = siteContext;
		
		String res = m_service.getTktFeeActivation();
		Assert.assertNull(res);
	}

	@Test
	public void testIsOBFeeActivated () {
		MockSiteContext siteContext = new MockSiteContext();
		m_service.m_siteContext = siteContext;
		
		boolean res = m_service.isOBFeeActivated();
		Assert.assertFalse(res);
	}

	@Test
	public void testIsRepriceAirlineFeesActivated () {
		MockSiteContext siteContext = new MockSiteContext();
		m_service.m_siteContext = siteContext;
		
		boolean res = m_service.isRepriceAirlineFeesActivated();
		Assert.assertFalse(res);
	}

	@Test
	public void testDisplayOBFeesWarning () {
		MockSiteContext siteContext = new MockSiteContext();
		m_service.m_siteContext = siteContext;
		
		boolean res = m_service.displayOBFeesWarning();
		Assert.assertFalse(res);
	}

	@Test
	public void testGetAirlineFeeForcedAtPrebook () {
		MockSiteContext siteContext = new MockSiteContext();
		m_service.m_siteContext = siteContext;
		
		String res = m_service.getAirlineFeeForcedAtPrebook();
		Assert.assertNull(res);
	}

	@Test
	public void testGetOBFeeMode () {
		MockSiteContext siteContext = new MockSiteContext();
		m_service.m_siteContext = siteContext;
		
		String res = m_service.getOBFeeMode();
		Assert.assertNull(res);
	}

	@Test
	public void testIsOBFeeModeStandAlone () {
		MockSiteContext siteContext = new MockSiteContext();
		m_service.m_siteContext = siteContext;
		
		boolean res = m_service.isOBFeeModeStandAlone();
		Assert.assertFalse(res);
	}

	@Test
	public void testCheckOBFeeModeComplianceWithGDS () {
		MockSiteContext siteContext = new MockSiteContext();
		m_service.m_siteContext = siteContext;
		
		boolean res = m_service.checkOBFeeModeComplianceWithGDS();
		// Unlike the other configuration checks here, compliance is expected to hold when nothing
		// is put on the context.
		Assert.assertTrue(res);
	}

	@Test
	public void testIsCCFeesRepricingRecordsEnable () {
		MockSiteContext siteContext = new MockSiteContext();
		m_service.m_siteContext = siteContext;
		
		boolean res = m_service.isCCFeesRepricingRecordsEnable();
		Assert.assertFalse(res);
	}

}
