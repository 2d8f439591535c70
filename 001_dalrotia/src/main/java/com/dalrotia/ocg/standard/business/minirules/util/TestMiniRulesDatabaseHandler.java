/*
 * Unit tests for MiniRulesDatabaseHandler that check its lookups of mini-rules categories,
 * situations, keys, assumptions and localized texts against the fixture tables in
 * MiniRulesGlobalListTests. Most tests build a MockSiteContext, turn a fixture array into a
 * DataList, and register it with putStoreProc under a stored-procedure name. They then call one
 * handler method per fixture row and compare the result, either column by column or against
 * hard-coded text. The getList tests instead stub the static methods of FareDatabaseHandler with
 * PowerMock so that getList and getMergedList return different fixtures, which shows which one the
 * handler picked. The _Merged and _NotMerged variants repeat the text tests with the
 * SITE_LANGUAGE_INHERITANCE feature switched on or off and expect the same text either way.
 */
package com.dalrotia.ocg.standard.business.minirules.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dalrotia.ocg.framework.sitecontext.MockSiteContext;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.farecommon.util.FareDatabaseHandler;
import com.dalrotia.ocg.util.dictionary.DataList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.powermock.api.mockito.PowerMockito;
import org.powermock.core.classloader.annotations.PrepareForTest;
import org.powermock.modules.junit4.PowerMockRunner;

/**
 * PowerMockRunner, together with the classes named in PrepareForTest, is what lets the getList
 * tests mock SiteContext and replace the static methods of FareDatabaseHandler; without this
 * setup, the mockStatic calls below would fail.
 */
@RunWith(PowerMockRunner.class)
@PrepareForTest({ SiteContext.class, FareDatabaseHandler.class })
/**
 *
 * <code>TestMiniRulesDatabaseHandler</code> provides basic unit tests for the
 * database handler class for Mini Rules.
 *
 */
public class TestMiniRulesDatabaseHandler {

	// Passed to every MockSiteContext constructor together with SITECODE, so all tests run against
	// one site and language.
	private final static String LANGUAGE = "GB";
	private final static String SITECODE = "XDEFXDEF";

	/**
	 * test get mini rules category definition.
	 */
	@Test
	public void testGetMiniRulesCategoryDefinition() {
		// The handler methods receive this context in place of a live site, and each test builds
		// its own.
		final MockSiteContext mockSiteContext = new MockSiteContext(SITECODE, LANGUAGE);

		// The double form takes a two-dimensional fixture and makes each String[] row one inner
		// row, which is why results are read back per column with get(j).
		final DataList gl = MockSiteContext.createDoubleGlobalListFromStringArray(MiniRulesGlobalListTests.miniRulesCategoriesDefinitionData);
		// The handler is expected to look up exactly this name, so renaming it on either side
		// breaks the test.
		mockSiteContext.putStoreProc("NO_SL_MINI_RULES_CATEGORIES", gl);

		// Column 0 of each row is the lookup key, so rows are expected to carry distinct codes
		// there; otherwise a lookup cannot single out one row.
		for (int i = 0; i < MiniRulesGlobalListTests.miniRulesCategoriesDefinitionData.length; i++) {

			final String[] definition = MiniRulesGlobalListTests.miniRulesCategoriesDefinitionData[i];

			final DataList dlResult = MiniRulesDatabaseHandler.getMiniRulesCategoryDefinition(mockSiteContext, definition[0]);

			// The loop is bounded by the fixture row, so every fixture column must come back in
			// the same position, while extra trailing columns in the result go unchecked.
			for (int j = 0; j < definition.length; j++) {
				assertEquals(definition[j], dlResult.get(j));
			}
		}
	}

	/**
	 * test get mini rules key definition.
	 */
	@Test
	public void testGetMiniRulesKeyDefinition() {
		final MockSiteContext mockSiteContext = new MockSiteContext(SITECODE, LANGUAGE);

		final DataList gl = MockSiteContext.createDoubleGlobalListFromStringArray(MiniRulesGlobalListTests.miniRulesKeysDefinitionData);
		// Key definitions are registered under their own name, separate from the category
		// definitions of the previous test.
		mockSiteContext.putStoreProc("NO_SL_MINI_RULES_KEYS", gl);

		for (int i = 0; i < MiniRulesGlobalListTests.miniRulesKeysDefinitionData.length; i++) {

			final String[] definition = MiniRulesGlobalListTests.miniRulesKeysDefinitionData[i];

			// A key is identified by two columns, so the first two fields of the row form the
			// lookup and the full row is expected back.
			final DataList dlResult = MiniRulesDatabaseHandler.getMiniRulesKeyDefinition(mockSiteContext, definition[0], definition[1]);

			for (int j = 0; j < definition.length; j++) {
				// Same rule as for categories: each fixture column must match by position, and
				// extra result columns are ignored.
				assertEquals(definition[j], dlResult.get(j));
			}
		}
	}

	/**
	 * Test of list (categories) created by <code>MiniRulesDatabaseHandler</code>.
	 */
	@Test
	public void testGetListRequestedMiniRulesCategories() {
		final MockSiteContext mockSiteContext = new MockSiteContext(SITECODE, LANGUAGE);
		DataList dlCategories;
		DataList catList;
		String expected;
		String catCode;
		Object result;

		// The simple form takes a one-dimensional array, so each fixture entry is a single
		// category code, and the array order is the expected order.
		final DataList gl = MockSiteContext.createSimpleGlobalListFromStringArray(MiniRulesGlobalListTests.miniRulesCategoriesSortingData);

		// The sorting fixtures use SITE_ names, distinct from the NO_SL_ definition names and the
		// SL_ localization names used elsewhere.
		mockSiteContext.putStoreProc("SITE_MINI_RULES_CATEGORIES", gl);

		// Called with no conversion context; the returned list must keep the fixture order
		// position by position.
		dlCategories = MiniRulesDatabaseHandler.getListRequestedMiniRulesCategories(mockSiteContext);

		// Only as many elements as the fixture holds are compared, so extra elements in the result
		// are not checked.
		for (int i = 0; i < MiniRulesGlobalListTests.miniRulesCategoriesSortingData.length; i++) {
			expected = MiniRulesGlobalListTests.miniRulesCategoriesSortingData[i];
			catCode = null;
			// An element may be a row whose first cell is the code, or the code itself as a
			// String; any other type leaves catCode null and fails the assertion. For instance, if
			// element i is a row whose first cell equals the i-th fixture code, the check passes
			// just as it would if element i were that code as a plain String.
			result = dlCategories.getAt(i);
			if (result instanceof DataList) {
				catList = (DataList) result;
				catCode = catList.getStringAt(0);
			} else if (result instanceof String) {
				catCode = (String) result;
			}
			assertEquals(expected, catCode);
		}
	}

	/**
	 * Test of list (situations) created by <code>MiniRulesDatabaseHandler</code>.
	 */
	@Test
	public void testGetListRequestedMiniRulesSituations() {
		final MockSiteContext mockSiteContext = new MockSiteContext(SITECODE, LANGUAGE);
		final DataList gl = MockSiteContext.createSimpleGlobalListFromStringArray(MiniRulesGlobalListTests.miniRulesSituationsSortingData);

		mockSiteContext.putStoreProc("SITE_MINI_RULES_SITUATIONS", gl);

		// Unlike categories, situations are read straight through getStringAt, so each element is
		// expected to be the code itself.
		final DataList dlSituations = MiniRulesDatabaseHandler.getListRequestedMiniRulesSituations(mockSiteContext);

		for (int i = 0; i < MiniRulesGlobalListTests.miniRulesSituationsSortingData.length; i++) {
			final String expected = MiniRulesGlobalListTests.miniRulesSituationsSortingData[i];
			final String result = dlSituations.getStringAt(i);
			assertEquals(expected, result);
		}
	}

	/**
	 * Test of list (keys) created by <code>MiniRulesDatabaseHandler</code>.
	 */
	@Test
	public void testGetListRequestedMiniRulesKeys() {
		final MockSiteContext mockSiteContext = new MockSiteContext(SITECODE, LANGUAGE);

		final DataList gl = MockSiteContext.createDoubleGlobalListFromStringArray(MiniRulesGlobalListTests.miniRulesKeysSortingData);

		// Key sorting data is two-dimensional, so it is built with the double form and each result
		// element is a row.
		mockSiteContext.putStoreProc("SITE_MINI_RULES_KEYS", gl);

		final DataList dlKeys = MiniRulesDatabaseHandler.getListRequestedMiniRulesKeys(mockSiteContext);

		for (int i = 0; i < MiniRulesGlobalListTests.miniRulesKeysSortingData.length; i++) {
			final String[] expected = MiniRulesGlobalListTests.miniRulesKeysSortingData[i];
			// The cast assumes every element is a row; a plain String here would throw
			// ClassCastException and fail the test.
			final DataList dlResult = (DataList) dlKeys.get(i);

			for (int j = 0; j < expected.length; j++) {
				assertEquals(expected[j], dlResult.get(j));
			}
		}
	}

	/**
	 * Test that
	 * <code>MiniRulesDatabaseHandler.getMiniRulesCategoryText(SiteContext, String, ResponseConversionContext)</code> returns text to be displayed
	 * for the different type of Mini Rules Category.
	 */
	@Test
	public void testGetMiniRulesCategoryText() {
		final MockSiteContext mockSiteContext = new MockSiteContext(SITECODE, LANGUAGE);

		String result;
		String categoryCode;

		final DataList gl = MockSiteContext.createDoubleGlobalListFromStringArray(MiniRulesGlobalListTests.miniRulesCategoriesLocalizationData);

		// Localized category texts come from the SL_ list, while the definitions earlier came from
		// NO_SL_; each test registers only the list its method reads.
		mockSiteContext.putStoreProc("SL_MINI_RULES_CATEGORIES", gl);

		// Expected texts are paired by index with fixture rows, so the first five rows of the
		// localization fixture must appear in this order; any later rows are not checked.
		final String[] expected = new String[] { "Change conditions", "Refund conditions", "Advance Purchase", "Minimum stay", "Maximum stay" };

		for (int i = 0; i < expected.length; i++) {
			categoryCode = MiniRulesGlobalListTests.miniRulesCategoriesLocalizationData[i][0];
			// A null conversion context covers the default path that the later _Merged and
			// _NotMerged tests contrast with.
			result = MiniRulesDatabaseHandler.getMiniRulesCategoryText(mockSiteContext, categoryCode, null);
			assertEquals(expected[i], result);
		}
	}

	/**
	 * test get mini rules category assumption.
	 */
	@Test
	public void testGetMiniRulesCategoryAssumption() {
		final MockSiteContext mockSiteContext = new MockSiteContext(SITECODE, LANGUAGE);

		final DataList gl = MockSiteContext.createDoubleGlobalListFromStringArray(MiniRulesGlobalListTests.miniRulesAssumptionLocalizationData);

		mockSiteContext.putStoreProc("SL_MINI_RULES_ASSUMPTIONS", gl);

		// The loop bound comes from this array, so the assumption fixture must have at least five
		// rows or the row access throws ArrayIndexOutOfBoundsException.
		final String[] expected = new String[] { "Change/Reissue: Not allowed", "Refund: Allowed", "Advance Purchase: No restriction", "Minimum stay: No restriction", "Maximum stay: No restriction" };

		for (int i = 0; i < expected.length; i++) {
			final String categoryCode = MiniRulesGlobalListTests.miniRulesAssumptionLocalizationData[i][0];
			// Each result must match the hard-coded string exactly, including the prefix before
			// the colon.
			final String result = MiniRulesDatabaseHandler.getMiniRulesCategoryAssumption(mockSiteContext, categoryCode, null);
			assertEquals(expected[i], result);
		}
	}

	/**
	 * Test that
	 * <code>MiniRulesDatabaseHandler.getMiniRulesSituationText(SiteContext, String, ResponseConversionContext)</code> returns text to be displayed
	 * for the different type of Mini Rules Situation.
	 */
	@Test
	public void testGetMiniRulesSituationText() {
		final MockSiteContext mockSiteContext = new MockSiteContext(SITECODE, LANGUAGE);

		final DataList gl = MockSiteContext.createDoubleGlobalListFromStringArray(MiniRulesGlobalListTests.miniRulesSituationsLocalizationData);

		mockSiteContext.putStoreProc("SL_MINI_RULES_SITUATIONS", gl);

		// Four situations are checked, paired by index with the first four rows of the situation
		// fixture.
		final String[] expected = new String[] { "Prior to Departure of first flight", "Failure to show at first flight", "After departure of first flight", "Failure to show at subsequent flight(s)" };

		for (int i = 0; i < expected.length; i++) {
			final String situationCode = MiniRulesGlobalListTests.miniRulesSituationsLocalizationData[i][0];
			// The code in column 0 is the only lookup input; the conversion context is left null
			// as in the other default-path tests.
			final String result = MiniRulesDatabaseHandler.getMiniRulesSituationText(mockSiteContext, situationCode, null);
			assertEquals(expected[i], result);
		}
	}

	/**
	 * Test that <code>MiniRulesDatabaseHandler.getMiniRulesKeyText(SiteContext, String, String, String, ResponseConversionContext)</code> returns
	 * the textual description of the different type of key defined.
	 */
	@Test
	public void testGetMiniRulesKeyText() {
		final MockSiteContext mockSiteContext = new MockSiteContext(SITECODE, LANGUAGE);

		String result;
		String typeCode;
		String categoryCode;
		String expected;
		DataList gl;

		gl = MockSiteContext.createDoubleGlobalListFromStringArray(MiniRulesGlobalListTests.miniRulesKeysLocalizationData);

		// Key texts use a third fixture table whose rows carry type code, category code and
		// expected text.
		mockSiteContext.putStoreProc("SL_MINI_RULES_KEYS", gl);

		for (int i = 0; i < MiniRulesGlobalListTests.miniRulesKeysLocalizationData.length; i++) {
			// Column 1 holds the category code and column 0 the type code, but the handler takes
			// the category first, so the indices are swapped when the call is built.
			categoryCode = MiniRulesGlobalListTests.miniRulesKeysLocalizationData[i][1];
			typeCode = MiniRulesGlobalListTests.miniRulesKeysLocalizationData[i][0];

			// The cast gives the null fourth argument the compile-time type String, so the call
			// binds to a parameter of that type.
			result = MiniRulesDatabaseHandler.getMiniRulesKeyText(mockSiteContext, categoryCode, typeCode, (String) null, null);

			// The expected text sits in column 2 of the same row, so each fixture row is
			// self-checking.
			expected = MiniRulesGlobalListTests.miniRulesKeysLocalizationData[i][2];

			assertEquals(expected, result);
		}
	}

	// With SITE_LANGUAGE_INHERITANCE enabled, getList is expected to return the list from
	// getMergedList rather than the site-only list.
	@Test
	public void testGetList_Categories_Merged() {

		// A bare mock is enough here, because the data comes from the static stubs below and not
		// from the context.
		final SiteContext siteContext = PowerMockito.mock(SiteContext.class);

		// mockStatic replaces every static method of FareDatabaseHandler; calls left unstubbed
		// return default values such as null.
		PowerMockito.mockStatic(FareDatabaseHandler.class);
		// Both sources are stubbed with fixtures of different lengths, so the result size alone
		// shows which source getList used; the stubs answer only for this context and this list
		// name.
		PowerMockito.when(FareDatabaseHandler.getList(siteContext, "SL_MINI_RULES_CATEGORIES")).thenReturn(MockSiteContext.createDoubleGlobalListFromStringArray(MiniRulesGlobalListTests.categoriesSiteOnly));
		PowerMockito.when(FareDatabaseHandler.getMergedList(siteContext, "SL_MINI_RULES_CATEGORIES")).thenReturn(MockSiteContext.createDoubleGlobalListFromStringArray(MiniRulesGlobalListTests.categoriesMerged));

		// A fresh ResponseConversionContext carries the feature switch that decides which source
		// getList uses.
		final ResponseConversionContext conversionContext = new ResponseConversionContext();
		conversionContext.enable(ResponseConversionContext.FEATURE.SITE_LANGUAGE_INHERITANCE);

		final DataList result = MiniRulesDatabaseHandler.getList(siteContext, "SL_MINI_RULES_CATEGORIES", conversionContext);

		// The size must equal the merged fixture's length.
		assertEquals(MiniRulesGlobalListTests.categoriesMerged.length, result.size());
		// This guards the fixtures themselves: if both had the same length, the size check could
		// not tell the sources apart.
		assertTrue(MiniRulesGlobalListTests.categoriesSiteOnly.length != result.size());

		// Comparing each row cell by cell confirms the content as well as the size.
		for (int idx = 0; idx < MiniRulesGlobalListTests.categoriesMerged.length; idx++) {

			final DataList resultRow = result.getDataListAt(idx);
			final String[] expectedRow = MiniRulesGlobalListTests.categoriesMerged[idx];

			for (int jdx = 0; jdx < expectedRow.length; jdx++) {

				// Rows are read with getDataListAt and getStringAt, so each cell is expected to be
				// a String.
				assertEquals(expectedRow[jdx], resultRow.getStringAt(jdx));
			}
		}
	}

	// Mirror of the merged test: with the feature disabled, the site-only list from
	// FareDatabaseHandler.getList is expected.
	@Test
	public void testGetList_Categories_NotMerged() {

		final SiteContext siteContext = PowerMockito.mock(SiteContext.class);

		// The same stubs as in the merged test, so only the feature switch differs between the two
		// tests.
		PowerMockito.mockStatic(FareDatabaseHandler.class);
		PowerMockito.when(FareDatabaseHandler.getList(siteContext, "SL_MINI_RULES_CATEGORIES")).thenReturn(MockSiteContext.createDoubleGlobalListFromStringArray(MiniRulesGlobalListTests.categoriesSiteOnly));
		PowerMockito.when(FareDatabaseHandler.getMergedList(siteContext, "SL_MINI_RULES_CATEGORIES")).thenReturn(MockSiteContext.createDoubleGlobalListFromStringArray(MiniRulesGlobalListTests.categoriesMerged));

		final ResponseConversionContext conversionContext = new ResponseConversionContext();
		conversionContext.disable(ResponseConversionContext.FEATURE.SITE_LANGUAGE_INHERITANCE);

		final DataList result = MiniRulesDatabaseHandler.getList(siteContext, "SL_MINI_RULES_CATEGORIES", conversionContext);

		// The size must now match the site-only fixture, and the inequality below again proves
		// that the fixtures differ.
		assertEquals(MiniRulesGlobalListTests.categoriesSiteOnly.length, result.size());
		assertTrue(MiniRulesGlobalListTests.categoriesMerged.length != result.size());

		for (int idx = 0; idx < MiniRulesGlobalListTests.categoriesSiteOnly.length; idx++) {

			final DataList resultRow = result.getDataListAt(idx);
			final String[] expectedRow = MiniRulesGlobalListTests.categoriesSiteOnly[idx];

			for (int jdx = 0; jdx < expectedRow.length; jdx++) {

				assertEquals(expectedRow[jdx], resultRow.getStringAt(jdx));
			}
		}
	}

	// A null conversion context must behave like a disabled feature, so the site-only list is
	// expected.
	@Test
	public void testGetList_Categories_Default() {

		final SiteContext siteContext = PowerMockito.mock(SiteContext.class);

		PowerMockito.mockStatic(FareDatabaseHandler.class);
		PowerMockito.when(FareDatabaseHandler.getList(siteContext, "SL_MINI_RULES_CATEGORIES")).thenReturn(MockSiteContext.createDoubleGlobalListFromStringArray(MiniRulesGlobalListTests.categoriesSiteOnly));
		PowerMockito.when(FareDatabaseHandler.getMergedList(siteContext, "SL_MINI_RULES_CATEGORIES")).thenReturn(MockSiteContext.createDoubleGlobalListFromStringArray(MiniRulesGlobalListTests.categoriesMerged));

		// Passing null checks that getList copes without a context instead of requiring one.
		final DataList result = MiniRulesDatabaseHandler.getList(siteContext, "SL_MINI_RULES_CATEGORIES", null);

		// Same expectations as the disabled case, which shows that the default is no inheritance.
		assertEquals(MiniRulesGlobalListTests.categoriesSiteOnly.length, result.size());
		assertTrue(MiniRulesGlobalListTests.categoriesMerged.length != result.size());

		for (int idx = 0; idx < MiniRulesGlobalListTests.categoriesSiteOnly.length; idx++) {

			final DataList resultRow = result.getDataListAt(idx);
			final String[] expectedRow = MiniRulesGlobalListTests.categoriesSiteOnly[idx];

			for (int jdx = 0; jdx < expectedRow.length; jdx++) {

				assertEquals(expectedRow[jdx], resultRow.getStringAt(jdx));
			}
		}
	}

	// Here the MockSiteContext fixture is the only data source, so enabling inheritance is
	// expected to leave the category texts unchanged.
	@Test
	public void testGetMiniRulesCategoryText_Merged() {

		final MockSiteContext mockSiteContext = new MockSiteContext(SITECODE, LANGUAGE);

		final DataList gl = MockSiteContext.createDoubleGlobalListFromStringArray(MiniRulesGlobalListTests.miniRulesCategoriesLocalizationData);
		mockSiteContext.putStoreProc("SL_MINI_RULES_CATEGORIES", gl);

		final String[] expected = new String[] { "Change conditions", "Refund conditions", "Advance Purchase", "Minimum stay", "Maximum stay" };

		final ResponseConversionContext conversionContext = new ResponseConversionContext();
		// This is the only difference from testGetMiniRulesCategoryText, which passes null
		// instead.
		conversionContext.enable(ResponseConversionContext.FEATURE.SITE_LANGUAGE_INHERITANCE);

		for (int i = 0; i < expected.length; i++) {

			final String categoryCode = MiniRulesGlobalListTests.miniRulesCategoriesLocalizationData[i][0];
			final String result = MiniRulesDatabaseHandler.getMiniRulesCategoryText(mockSiteContext, categoryCode, conversionContext);
			assertEquals(expected[i], result);
		}
	}

	// The feature is disabled here, and the same five texts are still expected.
	@Test
	public void testGetMiniRulesCategoryText_NotMerged() {

		final MockSiteContext mockSiteContext = new MockSiteContext(SITECODE, LANGUAGE);

		final DataList gl = MockSiteContext.createDoubleGlobalListFromStringArray(MiniRulesGlobalListTests.miniRulesCategoriesLocalizationData);
		mockSiteContext.putStoreProc("SL_MINI_RULES_CATEGORIES", gl);

		final String[] expected = new String[] { "Change conditions", "Refund conditions", "Advance Purchase", "Minimum stay", "Maximum stay" };

		final ResponseConversionContext conversionContext = new ResponseConversionContext();
		// Disabling the feature explicitly must give the same result as the null context of the
		// default test.
		conversionContext.disable(ResponseConversionContext.FEATURE.SITE_LANGUAGE_INHERITANCE);

		for (int i = 0; i < expected.length; i++) {

			final String categoryCode = MiniRulesGlobalListTests.miniRulesCategoriesLocalizationData[i][0];
			final String result = MiniRulesDatabaseHandler.getMiniRulesCategoryText(mockSiteContext, categoryCode, conversionContext);
			assertEquals(expected[i], result);
		}
	}

	// Assumption texts with inheritance enabled are expected to match the default-path strings.
	@Test
	public void testGetMiniRulesCategoryAssumption_Merged() {

		final MockSiteContext mockSiteContext = new MockSiteContext(SITECODE, LANGUAGE);

		final DataList gl = MockSiteContext.createDoubleGlobalListFromStringArray(MiniRulesGlobalListTests.miniRulesAssumptionLocalizationData);
		mockSiteContext.putStoreProc("SL_MINI_RULES_ASSUMPTIONS", gl);

		final String[] expected = new String[] { "Change/Reissue: Not allowed", "Refund: Allowed", "Advance Purchase: No restriction", "Minimum stay: No restriction", "Maximum stay: No restriction" };

		final ResponseConversionContext conversionContext = new ResponseConversionContext();
		// The switch is on, and the expected strings are identical to those of the null-context
		// test.
		conversionContext.enable(ResponseConversionContext.FEATURE.SITE_LANGUAGE_INHERITANCE);

		for (int i = 0; i < expected.length; i++) {

			final String categoryCode = MiniRulesGlobalListTests.miniRulesAssumptionLocalizationData[i][0];
			final String result = MiniRulesDatabaseHandler.getMiniRulesCategoryAssumption(mockSiteContext, categoryCode, conversionContext);
			assertEquals(expected[i], result);
		}
	}

	// Assumption texts with inheritance disabled, again expected to match the same strings.
	@Test
	public void testGetMiniRulesCategoryAssumption_NotMerged() {

		final MockSiteContext mockSiteContext = new MockSiteContext(SITECODE, LANGUAGE);

		final DataList gl = MockSiteContext.createDoubleGlobalListFromStringArray(MiniRulesGlobalListTests.miniRulesAssumptionLocalizationData);
		mockSiteContext.putStoreProc("SL_MINI_RULES_ASSUMPTIONS", gl);

		final String[] expected = new String[] { "Change/Reissue: Not allowed", "Refund: Allowed", "Advance Purchase: No restriction", "Minimum stay: No restriction", "Maximum stay: No restriction" };

		final ResponseConversionContext conversionContext = new ResponseConversionContext();
		// The switch is off; the fixture and expectations are unchanged from the enabled variant.
		conversionContext.disable(ResponseConversionContext.FEATURE.SITE_LANGUAGE_INHERITANCE);

		for (int i = 0; i < expected.length; i++) {

			final String categoryCode = MiniRulesGlobalListTests.miniRulesAssumptionLocalizationData[i][0];
			final String result = MiniRulesDatabaseHandler.getMiniRulesCategoryAssumption(mockSiteContext, categoryCode, conversionContext);
			assertEquals(expected[i], result);
		}
	}

	// Situation texts with inheritance enabled, checked against the same four strings.
	@Test
	public void testGetMiniRulesSituationText_Merged() {

		final MockSiteContext mockSiteContext = new MockSiteContext(SITECODE, LANGUAGE);

		final DataList gl = MockSiteContext.createDoubleGlobalListFromStringArray(MiniRulesGlobalListTests.miniRulesSituationsLocalizationData);
		mockSiteContext.putStoreProc("SL_MINI_RULES_SITUATIONS", gl);

		final String[] expected = new String[] { "Prior to Departure of first flight", "Failure to show at first flight", "After departure of first flight", "Failure to show at subsequent flight(s)" };

		final ResponseConversionContext conversionContext = new ResponseConversionContext();
		// The enabled switch is expected to have no effect when only one fixture is registered.
		conversionContext.enable(ResponseConversionContext.FEATURE.SITE_LANGUAGE_INHERITANCE);

		for (int i = 0; i < expected.length; i++) {

			final String situationCode = MiniRulesGlobalListTests.miniRulesSituationsLocalizationData[i][0];
			final String result = MiniRulesDatabaseHandler.getMiniRulesSituationText(mockSiteContext, situationCode, conversionContext);
			assertEquals(expected[i], result);
		}
	}

	// Situation texts with inheritance disabled; the expectations match the enabled variant.
	@Test
	public void testGetMiniRulesSituationText_NotMerged() {

		final MockSiteContext mockSiteContext = new MockSiteContext(SITECODE, LANGUAGE);

		final DataList gl = MockSiteContext.createDoubleGlobalListFromStringArray(MiniRulesGlobalListTests.miniRulesSituationsLocalizationData);
		mockSiteContext.putStoreProc("SL_MINI_RULES_SITUATIONS", gl);

		final String[] expected = new String[] { "Prior to Departure of first flight", "Failure to show at first flight", "After departure of first flight", "Failure to show at subsequent flight(s)" };

		final ResponseConversionContext conversionContext = new ResponseConversionContext();
		conversionContext.disable(ResponseConversionContext.FEATURE.SITE_LANGUAGE_INHERITANCE);

		for (int i = 0; i < expected.length; i++) {

			final String situationCode = MiniRulesGlobalListTests.miniRulesSituationsLocalizationData[i][0];
			final String result = MiniRulesDatabaseHandler.getMiniRulesSituationText(mockSiteContext, situationCode, conversionContext);
			assertEquals(expected[i], result);
		}
	}

	// Key texts with inheritance enabled; expected texts still come from column 2 of each fixture
	// row.
	@Test
	public void testGetMiniRulesKeyText_Merged() {

		String result;
		String keyCode;
		String categoryCode;
		String expected;

		final MockSiteContext mockSiteContext = new MockSiteContext(SITECODE, LANGUAGE);

		final DataList gl = MockSiteContext.createDoubleGlobalListFromStringArray(MiniRulesGlobalListTests.miniRulesKeysLocalizationData);
		mockSiteContext.putStoreProc("SL_MINI_RULES_KEYS", gl);

		final ResponseConversionContext conversionContext = new ResponseConversionContext();
		conversionContext.enable(ResponseConversionContext.FEATURE.SITE_LANGUAGE_INHERITANCE);

		for (int i = 0; i < MiniRulesGlobalListTests.miniRulesKeysLocalizationData.length; i++) {

			keyCode = MiniRulesGlobalListTests.miniRulesKeysLocalizationData[i][0];
			categoryCode = MiniRulesGlobalListTests.miniRulesKeysLocalizationData[i][1];

			// As in testGetMiniRulesKeyText, the category from column 1 goes before the key code
			// from column 0.
			result = MiniRulesDatabaseHandler.getMiniRulesKeyText(mockSiteContext, categoryCode, keyCode, (String) null, conversionContext);

			expected = MiniRulesGlobalListTests.miniRulesKeysLocalizationData[i][2];

			assertEquals(expected, result);
		}
	}

	// Key texts with inheritance disabled, expected to equal the enabled results row for row.
	@Test
	public void testGetMiniRulesKeyText_NotMerged() {

		String result;
		String keyCode;
		String categoryCode;
		String expected;

		final MockSiteContext mockSiteContext = new MockSiteContext(SITECODE, LANGUAGE);

		final DataList gl = MockSiteContext.createDoubleGlobalListFromStringArray(MiniRulesGlobalListTests.miniRulesKeysLocalizationData);
		mockSiteContext.putStoreProc("SL_MINI_RULES_KEYS", gl);

		final ResponseConversionContext conversionContext = new ResponseConversionContext();
		conversionContext.disable(ResponseConversionContext.FEATURE.SITE_LANGUAGE_INHERITANCE);

		for (int i = 0; i < MiniRulesGlobalListTests.miniRulesKeysLocalizationData.length; i++) {

			keyCode = MiniRulesGlobalListTests.miniRulesKeysLocalizationData[i][0];
			categoryCode = MiniRulesGlobalListTests.miniRulesKeysLocalizationData[i][1];

			// Same call shape as the enabled variant; only the feature switch differs.
			result = MiniRulesDatabaseHandler.getMiniRulesKeyText(mockSiteContext, categoryCode, keyCode, (String) null, conversionContext);

			expected = MiniRulesGlobalListTests.miniRulesKeysLocalizationData[i][2];

			assertEquals(expected, result);
		}
	}
}
