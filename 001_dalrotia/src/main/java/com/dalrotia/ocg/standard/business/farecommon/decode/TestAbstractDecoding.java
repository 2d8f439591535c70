/*
 * Tests that AbstractDecoding.decodeMeals fills in the names of meal descriptors already held by a
 * DecodeCache, using a meal table stored on a mock site context. setUp gives each test a new
 * context and cache and loads the meal rows. Each test first asks the cache for a descriptor,
 * whose name is still null, then runs decodeMeals through a minimal subclass. It then checks that
 * same descriptor object, so decoding must update the instances the cache handed out. A code with
 * no matching row must raise MissingResourceException.
 */
package com.dalrotia.ocg.standard.business.farecommon.decode;

import com.dalrotia.ocg.framework.sitecontext.MockSiteContext;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.farecommon.entity.CodeDescriptor;
import com.dalrotia.ocg.standard.util.unittesting.ExtendedTestCase;

import java.util.MissingResourceException;

public class TestAbstractDecoding extends ExtendedTestCase {

	private MockSiteContext m_mockContext;
	private DecodeCache m_decodeCache;

	public TestAbstractDecoding(String testName) {
		super(testName);
	}

	protected void setUp() throws Exception {
		super.setUp();
		m_mockContext = new MockSiteContext();
		m_decodeCache = new DecodeCache();
		initializeMealTypeInfo(m_mockContext);
	}

	/**
	 * Registers a two-column result under the meal procedure name, one row per code and
	 * description; the row "B" to "BREAKFAST" is the one testDecodeMeals checks.
	 */
	public static void initializeMealTypeInfo(MockSiteContext p_mockContext) {
		p_mockContext.putDoubleStoreProcFromArray("SL_SITE_LANGUAGE_MEAL_TYPE", new String[][] { { "B", "BREAKFAST" }, { "C", "ALCOHOLIC BEVERAGES COMPLIMENTARY" }, { "D", "DINNER" },
				{ "F", "FOOD FOR PURCHASE" }, { "G", "FOOD AND BEVERAGES FOR PURCHASE" }, { "H", "HOT MEAL" }, { "K", "CONTINENTAL BREAKFAST" }, { "L", "LUNCH" }, { "M", "MEAL (NON SPECIFIC)" },
				{ "N", "NO MEAL SERVICE" }, { "O", "COLD MEAL" }, { "P", "ALCOHOLIC BEVERAGES FOR PURCHASE" }, { "R", "REFRESHMENT" }, { "S", "SNACK OR BRUNCH" }, { "V", "REFRESHMENTS FOR PURCHASE" },
				{ "Y", "DUTY FREE SALES AVAILABLE" } });
	}

	protected void tearDown() {
		m_mockContext = null;
		m_decodeCache = null;
	}

	public void testDecodeMeals() {

		CodeDescriptor mealTypeB = m_decodeCache.getMeal("B");
		// getMeal returns a descriptor before any decoding has run, but its name stays unset until
		// decodeMeals runs.
		assertNull(mealTypeB.getName());

		DummyConcreteDecoding dummyDecoding = new DummyConcreteDecoding(this.m_decodeCache);
		dummyDecoding.decodeMeals(m_mockContext);

		// The assertion uses the reference taken before decoding, so it passes only if decodeMeals
		// changes the cached object in place.
		assertEquals("BREAKFAST", mealTypeB.getName());
	}

	public void testDecodeMeals_MissingResource() {
		String notExistentMealType = "MySpecialMealTypeCode";
		// This code has no row in the meal table, so decoding it has to fail.
		CodeDescriptor mealTypeB = m_decodeCache.getMeal(notExistentMealType);
		assertNull(mealTypeB.getName());

		DummyConcreteDecoding dummyDecoding = new DummyConcreteDecoding(this.m_decodeCache);
		try {
			dummyDecoding.decodeMeals(m_mockContext);
			this.fail("We'd better be expecting a missing resource exception to be thrown here!");
		} catch (MissingResourceException missingResExc) {
			// The exception's key must carry the meal code that could not be matched.
			assertEquals(notExistentMealType, missingResExc.getKey());
		}

	}

	
	/**
	 * Exists only so the abstract class can be instantiated; decode is left empty because only the
	 * inherited decodeMeals is under test.
	 */
	private static class DummyConcreteDecoding extends AbstractDecoding {

		public DummyConcreteDecoding(DecodeCache p_decodeCache) {
			super(p_decodeCache);
		}

		public void decode(SiteContext p_ctx) {
			// do nothing, since this is not the purpose of this test.
		}

	}
}
