/*
 * Checks that MiniRulesCategoryComparator orders standardized fare notes using a site context.
 * That context's SITE_MINI_RULES_CATEGORIES list is built from the MiniRulesGlobalListTests
 * sorting data.
 */
package com.dalrotia.ocg.standard.business.minirules.util;

import com.dalrotia.ocg.framework.sitecontext.MockSiteContext;
import com.dalrotia.ocg.objectmodel.air.AirFareNoteCategoryEnum;
import com.dalrotia.ocg.objectmodel.air.AirStandardizedFareNote;
import com.dalrotia.ocg.util.dictionary.DataList;

import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;

public class TestMiniRulesCategoryComparator {

	MiniRulesCategoryComparator m_comparator;
	
	/**
	 * JUnit runs this before each test method, so each test gets a newly built site context and
	 * comparator.
	 */
	@Before
	public void setUp() {
		// Instantiate new site context
		MockSiteContext siteContext = new MockSiteContext("XDEFXDEF", "GB");
		DataList gl = MockSiteContext.createSimpleGlobalListFromStringArray(MiniRulesGlobalListTests.miniRulesCategoriesSortingData);
		siteContext.putStoreProc("SITE_MINI_RULES_CATEGORIES", gl);
		
		m_comparator = new MiniRulesCategoryComparator(siteContext);
	}
	
	/**
	 * The assertions require AGENT_DISCOUNTS/3 to sort before MINIMUM_STAY/5 and MAXIMUM_STAY/31
	 * to sort after it. Swapping the arguments must flip the sign, and a note compared with itself
	 * must give zero.
	 */
	@Test
	public void testCompare()
	{
		AirStandardizedFareNote category1 = new AirStandardizedFareNote();
		category1.setCategory(AirFareNoteCategoryEnum.MINIMUM_STAY);
		// These category numbers differ from those in MiniRulesMock, which gives minimum stay 6
		// and maximum stay 7.
		category1.setCategoryNumber(5);
		
		AirStandardizedFareNote category2 = new AirStandardizedFareNote();
		category2.setCategory(AirFareNoteCategoryEnum.MAXIMUM_STAY);
		category2.setCategoryNumber(31);
		
		AirStandardizedFareNote category3 = new AirStandardizedFareNote();
		category3.setCategory(AirFareNoteCategoryEnum.AGENT_DISCOUNTS);
		category3.setCategoryNumber(3);
		
		// 1 < 2
		Assert.assertTrue(m_comparator.compare(category1, category2) < 0);
		// 2 > 1
		Assert.assertTrue(m_comparator.compare(category2, category1) > 0);
		// 1 == 1
		Assert.assertTrue(m_comparator.compare(category1, category1) == 0);
		// 1 > 3
		Assert.assertTrue(m_comparator.compare(category1, category3) > 0);
	}
}
