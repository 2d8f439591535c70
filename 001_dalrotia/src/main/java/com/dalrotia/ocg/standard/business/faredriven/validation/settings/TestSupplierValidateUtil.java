/*
 * Tests the site airlines alliance check in SupplierValidateUtil against a stubbed alliance list.
 * The static DatabaseHandlerWrapper.getList is replaced with PowerMock, so each test must call the
 * prepare helper before it calls the method under test. One known alliance code is expected to
 * pass and one unknown code to fail.
 */
package com.dalrotia.ocg.standard.business.faredriven.validation.settings;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.farecommon.extern.util.DatabaseHandlerWrapper;
import com.dalrotia.ocg.util.dictionary.DataList;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Assert;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.mockito.Matchers;
import org.mockito.Mockito;
import org.powermock.api.mockito.PowerMockito;
import org.powermock.core.classloader.annotations.PrepareForTest;
import org.powermock.modules.junit4.PowerMockRunner;

/**
 * PowerMockRunner together with PrepareForTest on DatabaseHandlerWrapper lets that class's static
 * methods be replaced inside each test.
 */
@RunWith(PowerMockRunner.class)
@PrepareForTest( { DatabaseHandlerWrapper.class })
public class TestSupplierValidateUtil {

	@BeforeClass
	public static void setUpBeforeClass() {
	}

	@Before
	public void setUp() {
	}

	@After
	public void tearDown() {
	}

	@AfterClass
	public static void tearDownAfterClass() {
	}

	@Test
	public void testIsValidSiteAirlinesAlliance_validAlliance() {
		this.prepareIsValidSiteAirlinesAllianceTest();
		// The site context is passed as null; the stub accepts any object for it, so the result
		// comes only from the mocked alliance list.
		Assert.assertTrue(SupplierValidateUtil.isValidSiteAirlinesAlliance(null, "*O"));

	}

	@Test
	public void testIsValidSiteAirlinesAlliance_invalidAlliance() {
		this.prepareIsValidSiteAirlinesAllianceTest();
		// *X is not among *O, *S and *A in the mocked list, so false is expected.
		Assert.assertFalse(SupplierValidateUtil.isValidSiteAirlinesAlliance(null, "*X"));
	}

	/**
	 * Mocks the site airlines alliance list with the alliances *O, *S and *A.
	 */
	private void prepareIsValidSiteAirlinesAllianceTest() {
		// mockStatic has to run before the when call, so that the getList call inside it is
		// recorded as a stub instead of reaching the real wrapper.
		PowerMockito.mockStatic(DatabaseHandlerWrapper.class);

		DataList globalListContent = new DataList();
		globalListContent.add("*O");
		globalListContent.add("*S");
		globalListContent.add("*A");
		// Only requests for the list named SITE_AIRLINES_ALLIANCE return these three entries; any
		// other name gets the mock's default answer.
		Mockito.when(DatabaseHandlerWrapper.getList((SiteContext) Matchers.anyObject(), Matchers.eq("SITE_AIRLINES_ALLIANCE")))
		        .thenReturn(globalListContent);
	}
}
