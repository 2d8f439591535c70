/*
 * Checks the zero-amount recommendation filter using Mockito mocks only. Each test stubs a
 * recommendation's amount without tax and passes it to the filter with a panel whose search
 * pricing type is "C". A zero amount must give false, and the smallest positive value tried, 0.01,
 * must give true.
 */
package com.dalrotia.ocg.standard.business.flexpricer.filter;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.farecommon.entity.Amount;
import com.dalrotia.ocg.standard.business.farecommon.entity.Panel;
import com.dalrotia.ocg.standard.business.farecommon.entity.Recommendation;
import com.dalrotia.ocg.standard.business.farecommon.entity.Search;

import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;
import org.mockito.Mockito;

public class TestHigherThanZeroRecommendationFilter {

	
	private HigherThanZeroRecommendationFilter m_recoFilter;
	private SiteContext m_siteContext;
	
	@Before
	public void setUp() {
		// The site context is a bare mock, so any call the filter makes on it gets Mockito
		// defaults such as null, false or zero.
		m_siteContext = Mockito.mock(SiteContext.class);
		m_recoFilter = new HigherThanZeroRecommendationFilter(m_siteContext);
	}
	
	
	@Test
	public void testFilterRecommendationOutBaseFareZero() {
		final Recommendation reco = Mockito.mock(Recommendation.class);
		final Amount amount = Mockito.mock(Amount.class);
		Mockito.when(reco.getAmount()).thenReturn(amount);
		Mockito.when(amount.getAmountWithoutTax()).thenReturn(0f);
		Assert.assertFalse(m_recoFilter.filterRecommendationOut(getOWCPanel(), reco));
	}
	
	@Test
	public void testFilterRecommendationOutBaseFarePositive() {
		final Recommendation reco = Mockito.mock(Recommendation.class);
		final Amount amount = Mockito.mock(Amount.class);
		Mockito.when(reco.getAmount()).thenReturn(amount);
		Mockito.when(amount.getAmountWithoutTax()).thenReturn(0.01f);
		Assert.assertTrue(m_recoFilter.filterRecommendationOut(getOWCPanel(), reco));
	}
	
	/**
	 * Only the search info and its pricing type are stubbed; other getters on the panel and search
	 * return Mockito defaults.
	 */
	private Panel getOWCPanel() {
		final Panel panel = Mockito.mock(Panel.class);
		final Search search = Mockito.mock(Search.class);
		Mockito.when(panel.getSearchInfo()).thenReturn(search);
		Mockito.when(search.getPricingType()).thenReturn("C");
		return panel;
	}
	
}
