/*
 * Checks which recommendation filters `FilterFactory.getListOfRecommendationFilters` returns for a
 * rebooking flow. It uses Mockito mocks for the context, site context and settings, stubbing an
 * empty `SITE_NFS_FILTERS_LIST`, a true `SITE_RBK_FP_FILTR_NO_ZERO` and `isFPRebookingFlow` true.
 * It builds a fare shopper by hand with one panel, one search and one destination from GRU. It
 * expects exactly two filters, in order: `PriceToReachRecommendationFilter` then
 * `HigherThanZeroRecommendationFilter`.
 */
package com.dalrotia.ocg.standard.business.flexpricer.filter;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.business.farecommon.Settings;
import com.dalrotia.ocg.standard.business.farecommon.entity.Destination;
import com.dalrotia.ocg.standard.business.farecommon.entity.DestinationTravellerInfo;
import com.dalrotia.ocg.standard.business.farecommon.entity.FareShopper;
import com.dalrotia.ocg.standard.business.farecommon.entity.Location;
import com.dalrotia.ocg.standard.business.farecommon.entity.Panel;
import com.dalrotia.ocg.standard.business.farecommon.entity.Search;
import com.dalrotia.ocg.standard.business.flexpricer.context.FlexPricerContext;
import com.dalrotia.ocg.util.exceptions.KeyNotFoundException;

import java.rmi.RemoteException;
import java.util.Collection;
import java.util.Iterator;

import org.junit.Assert;
import org.junit.Test;
import org.mockito.Mockito;

public class TestFilterFactory {
	
	@SuppressWarnings("deprecation")
    @Test
	public void testGetListOfRecommendationFiltersPriceToReachOWCComplex() throws FareBaseException, KeyNotFoundException, RemoteException {
		FlexPricerContext fpContext = Mockito.mock(FlexPricerContext.class);
		SiteContext siteContext = Mockito.mock(SiteContext.class);
		Settings settings = Mockito.mock(Settings.class);

		FareShopper fareShopper = new FareShopper();
		Search search = new Search();
		Panel panel = new Panel();
		Destination dest = new Destination();
		Location fromLocation = new Location();

		Mockito.when(fpContext.getSiteContext()).thenReturn(siteContext);
		Mockito.when(siteContext.getStringParameter("SITE_NFS_FILTERS_LIST")).thenReturn("");
		// The stub matches only a call whose default argument is true. A call with a different
		// default would get Mockito's default answer for `Boolean`, which is false.
		Mockito.when(siteContext.getBooleanParameter("SITE_RBK_FP_FILTR_NO_ZERO", true)).thenReturn(Boolean.TRUE);
		Mockito.when(fpContext.settings()).thenReturn(settings);
		Mockito.when(settings.isFPRebookingFlow()).thenReturn(true);

		panel.setType(1);
		// Each create call here runs before its matching add call (panel list, destinations,
		// traveller info).
		fareShopper.createListPanel();
		fareShopper.addPanel(panel);
		panel.setSearchInfo(search);
		search.setTripType("M");
		search.setPricingType("C");
		search.createDestination();
		// A single destination at index 0, carrying a from-location and one empty traveller info.
		search.addDestination(0, dest);
		dest.setFrom(fromLocation);
		fromLocation.setLocation("GRU");
		dest.createDestinationTravellerInfo();
		dest.addDestinationTravellerInfo(new DestinationTravellerInfo());

		Collection<RecommendationFilter> recoFilters = FilterFactory.getListOfRecommendationFilters(fareShopper, fpContext);
		// The assertions read the iterator in sequence, so they depend on the order of the
		// returned collection, not only its contents.
		Iterator<RecommendationFilter> recoFiltersIter = recoFilters.iterator();

		// Assertions
		Assert.assertEquals(Integer.valueOf(2), Integer.valueOf(recoFilters.size()));
		Assert.assertTrue(recoFiltersIter.next() instanceof PriceToReachRecommendationFilter);
		Assert.assertTrue(recoFiltersIter.next() instanceof HigherThanZeroRecommendationFilter);
	}
	
}
