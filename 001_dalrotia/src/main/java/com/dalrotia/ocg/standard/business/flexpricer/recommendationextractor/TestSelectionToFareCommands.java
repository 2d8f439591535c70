/*
 * Checks how SelectionToFareCommands.cffNamesFromSelection picks commercial fare family codes from
 * selections. The codes come either from each panel's mapping of fare family codes to the
 * recommendation's fare family, or, when a panel has no mapping, from the search's family set. The
 * constructor flag changes the result when every priced panel maps to the same family. Each
 * assertion only requires the result to be a subset of the expected set.
 */
package com.dalrotia.ocg.standard.business.flexpricer.recommendationextractor;

import com.dalrotia.ocg.standard.business.farecommon.entity.CFFToFareFamilyDictionary;
import com.dalrotia.ocg.standard.business.farecommon.entity.CommercialFareFamily;
import com.dalrotia.ocg.standard.business.farecommon.entity.CommercialFareFamilySet;
import com.dalrotia.ocg.standard.business.farecommon.entity.FareFamilyCS;
import com.dalrotia.ocg.standard.business.farecommon.entity.Panel;
import com.dalrotia.ocg.standard.business.farecommon.entity.Recommendation;
import com.dalrotia.ocg.standard.business.farecommon.entity.Search;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Assert;
import org.junit.Test;

public class TestSelectionToFareCommands {

	@Test
	public void testCffNamesFromSelection_PricedCFF_HomogeneousCFF()
			throws Exception {
		Recommendation reco1 = createRecommendation("FF1");
		Recommendation reco2 = createRecommendation("FF2");
		CommercialFareFamily cffa = createCFF("CFFA");
		CommercialFareFamily cffb = createCFF("CFFB");
		Search search = createSearchFromCFF(cffa, cffb);

		// Both panels map to CFFA, even though the recommendations carry different fare families.
		Panel panel1 = createPanel(reco1, cffa, true);
		Panel panel2 = createPanel(reco2, cffa, true);

		Selection selection1 = new Selection(reco1, panel1, search);
		Selection selection2 = new Selection(reco2, panel2, search);

		List<Selection> selections = new ArrayList<Selection>();
		selections.add(selection1);
		selections.add(selection2);

		// With the flag true and matching mappings, the only allowed name is CFFA.
		SelectionToFareCommands fTrue = new SelectionToFareCommands(true);
		Set<String> result1 = fTrue.cffNamesFromSelection(selections);

		Set<String> expectedResult1 = new HashSet<String>();
		expectedResult1.add("CFFA");

		Assert.assertTrue(expectedResult1.containsAll(result1));

		// With the flag false, the result may also include CFFB from the search's family set.
		SelectionToFareCommands fFalse = new SelectionToFareCommands(false);
		Set<String> result2 = fFalse.cffNamesFromSelection(selections);

		Set<String> expectedResult2 = new HashSet<String>();
		expectedResult2.add("CFFA");
		expectedResult2.add("CFFB");

		Assert.assertTrue(expectedResult2.containsAll(result2));
	}

	@Test
	public void testCffNamesFromSelection_PricedCFF_HeterogeneousCFF()
			throws Exception {
		Recommendation reco1 = createRecommendation("FF1");
		Recommendation reco2 = createRecommendation("FF2");
		CommercialFareFamily cffa = createCFF("CFFA");
		CommercialFareFamily cffb = createCFF("CFFB");

		Search search = createSearchFromCFF(cffa, cffb);

		Panel panel1 = createPanel(reco1, cffa, true);
		// Each panel maps to a different family, so even with the flag true both CFFA and CFFB are
		// allowed.
		Panel panel2 = createPanel(reco2, cffb, true);

		Selection selection1 = new Selection(reco1, panel1, search);
		Selection selection2 = new Selection(reco2, panel2, search);

		List<Selection> selections = new ArrayList<Selection>();
		selections.add(selection1);
		selections.add(selection2);

		SelectionToFareCommands fTrue = new SelectionToFareCommands(true);
		Set<String> result = fTrue.cffNamesFromSelection(selections);

		Set<String> expectedResult = new HashSet<String>();
		expectedResult.add("CFFA");
		expectedResult.add("CFFB");

		Assert.assertTrue(expectedResult.containsAll(result));
	}

	@Test
	public void testCffNamesFromSelection_RequestedCFF() throws Exception {
		SelectionToFareCommands f = new SelectionToFareCommands(true);
		Recommendation reco = createRecommendation("FF3");
		CommercialFareFamily cffc = createCFF("CFFC");
		CommercialFareFamily cffd = createCFF("CFFD");

		// No priced mapping is set, so the names are expected to come from the search's requested
		// families, CFFC and CFFD.
		Panel panel = createPanel(reco, cffc, false);
		Search search = createSearchFromCFF(cffc, cffd);

		Selection selection = new Selection(reco, panel, search);

		List<Selection> selections = new ArrayList<Selection>();
		selections.add(selection);

		Set<String> expectedResult = new HashSet<String>();
		expectedResult.add("CFFC");
		expectedResult.add("CFFD");

		Set<String> result = f.cffNamesFromSelection(selections);

		Assert.assertTrue(expectedResult.containsAll(result));
	}

	/**
	 * Puts every given family into one family set and adds it to a new search.
	 */
	private static Search createSearchFromCFF(CommercialFareFamily... cffs) {
		Search search = new Search();
		CommercialFareFamilySet cffSet = new CommercialFareFamilySet();
		for (CommercialFareFamily cff : cffs)
			cffSet.addCommercialFareFamily(cff);

		search.addCommercialFareFamilySet(cffSet);
		return search;
	}

	private static CommercialFareFamily createCFF(String cffName) {
		CommercialFareFamily cff = new CommercialFareFamily();
		cff.setCode(cffName);
		return cff;
	}

	/**
	 * When hasPricedCFF is true, the panel gets a one-entry dictionary pairing the family code
	 * with the recommendation's fare family short name; the recommendation must already have a
	 * fare family. When it is false, no mapping is set.
	 */
	private Panel createPanel(Recommendation reco, CommercialFareFamily cff,
			boolean hasPricedCFF) {
		Panel panel = new Panel();
		if (hasPricedCFF) {
			List<CFFToFareFamilyDictionary> dictionary = new ArrayList<CFFToFareFamilyDictionary>();
			dictionary.add(new CFFToFareFamilyDictionary(cff.getCode(), reco
					.getFareFamily().getShortName()));
			panel.setDictionaryMapping(dictionary);
		}
		return panel;
	}

	/**
	 * Sets only a fare family with the given short name, which createPanel needs for its mapping.
	 */
	private Recommendation createRecommendation(String ff) {
		Recommendation reco = new Recommendation();
		FareFamilyCS fareFamily = new FareFamilyCS();
		fareFamily.setShortName(ff);
		reco.setFareFamily(fareFamily);
		return reco;
	}
}
