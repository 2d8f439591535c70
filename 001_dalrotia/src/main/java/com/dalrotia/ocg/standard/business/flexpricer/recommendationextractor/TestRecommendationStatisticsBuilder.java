/*
 * Checks that RecommendationStatisticsBuilder.buildStatistics gives one statistics entry per
 * direction of a round trip. Each entry is keyed by origin, destination, date and panel type.
 * createSelection wraps one recommendation in a day proposal, a panel and a search whose single
 * destination carries the route and the date. The test makes an outbound and an inbound selection
 * with the locations swapped and looks both keys up in the returned map.
 */
package com.dalrotia.ocg.standard.business.flexpricer.recommendationextractor;

import com.dalrotia.ocg.standard.business.farecommon.entity.Amount;
import com.dalrotia.ocg.standard.business.farecommon.entity.DayProposal;
import com.dalrotia.ocg.standard.business.farecommon.entity.Destination;
import com.dalrotia.ocg.standard.business.farecommon.entity.FareFamilyCS;
import com.dalrotia.ocg.standard.business.farecommon.entity.Location;
import com.dalrotia.ocg.standard.business.farecommon.entity.Panel;
import com.dalrotia.ocg.standard.business.farecommon.entity.Recommendation;
import com.dalrotia.ocg.standard.business.farecommon.entity.RecommendationStatistics;
import com.dalrotia.ocg.standard.business.farecommon.entity.Search;
import com.dalrotia.ocg.standard.business.farecommon.entity.StatisticsKey;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import junit.framework.Assert;

import org.junit.Test;

/**
 * Unit test for the class RecommendationStatisticsBuilder
 */
public class TestRecommendationStatisticsBuilder {

	/**
	 * This test ensure that buildstatistics contains a key corresponding to
	 * departure and a key corresponding to the return
	 */
	@Test
	public void testBuildStatistics() {

		// The builder is created fresh with no arguments, so the map it returns depends only on
		// the selections passed in.
		RecommendationStatisticsBuilder builder = new RecommendationStatisticsBuilder();

		String ffName = "FF1";
		int typePanel = 1;
		float amountf = 31.2f;
		String eLocation = "CUN";
		String bLocation = "DAL";
		// For the output
		Date dOut = new Date();
		// Outbound selection from DAL to CUN.
		Selection selection1 = createSelection(ffName, typePanel, amountf,
				bLocation, eLocation, dOut);

		// For the input
		Date dIn = new Date();
		// The two dates may be equal to the millisecond, but the keys still differ because origin
		// and destination are swapped.
		Selection selection2 = createSelection(ffName, typePanel, amountf,
				eLocation, bLocation, dIn);

		List<Selection> selectionList = new ArrayList<Selection>();
		selectionList.add(selection1);
		selectionList.add(selection2);

		Map<StatisticsKey, RecommendationStatistics> m = builder
				.buildStatistics(selectionList);

		// The lookup key is rebuilt from the same four values, so the map depends on StatisticsKey
		// equality, not on identity.
		StatisticsKey keyOut = new StatisticsKey(bLocation, eLocation, dOut,
				typePanel);

		Assert.assertTrue(m.containsKey(keyOut));
		RecommendationStatistics statistics = m.get(keyOut);
		// The selected fare family comes from the recommendation's short name, FF1.
		Assert.assertEquals(ffName, statistics.getSelectedFareFamily());
		// one recommendation seen
		Assert.assertEquals(1, statistics.getNumberOfRecommendations());
		// one training set created
		Assert.assertEquals(1, statistics.getPricesOfSelectedFlights().size());
		StatisticsKey keyIn = new StatisticsKey(eLocation, bLocation, dIn,
				typePanel);

		// The return-leg key, CUN to DAL, must also be present.
		Assert.assertTrue(m.containsKey(keyIn));
	}

	private Selection createSelection(String ffName, int typePanel,
			float amountf, String bLocation, String eLocation, Date d) {

		// Those informations are essentials for a selection
		Recommendation reco = new Recommendation();
		reco.setId(1);
		FareFamilyCS ff = new FareFamilyCS();
		ff.setShortName(ffName);
		reco.setFareFamily(ff);
		Amount amount = new Amount();
		amount.setAmount(amountf);
		reco.setAmount(amount);

		Panel panel = new Panel();
		panel.createDayProposals();
		DayProposal dayProposal = new DayProposal();
		dayProposal.createDatesList();
		// The day proposal is added to the panel before its recommendation list is filled; this
		// works because the panel holds the same object.
		panel.addDayProposal(dayProposal);
		dayProposal.createRecommendationsList();
		dayProposal.addRecommendation(reco);
		// The panel type becomes the fourth part of the statistics key.
		panel.setType(typePanel);

		// Initialize search
		Search search = new Search();
		Destination destination = new Destination();

		panel.setSearchInfo(search);

		Location fromLoc = new Location();
		fromLoc.setLocation(bLocation);

		destination.setFrom(fromLoc);

		Location toLoc = new Location();
		toLoc.setLocation(eLocation);

		destination.setTo(toLoc);
		destination.setDepartureDate(d);

		// The destination list must exist before index 0 can be filled; the route and date are
		// read from this first destination.
		search.createDestination();
		search.addDestination(0, destination);

		// Generate a selection
		return new Selection(reco, panel, search);
	}

}
