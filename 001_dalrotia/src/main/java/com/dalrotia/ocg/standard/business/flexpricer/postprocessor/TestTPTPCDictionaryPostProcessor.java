/*
 * Tests TPTPCDictionaryMappingPostProcessor. Each test puts commercial fare family codes in a
 * Search and adds recommendations that carry fare family short names. It registers a product table
 * under TRAVEL_PASS_PRODUCTS in a MockSiteContext and passes the requested product names to the
 * processor's constructor. After postProcessFareShopper, the shopper's dictionary mappings are
 * counted and checked entry by entry with a Predicate through CollectionsUtils.forAll. Requesting
 * TPC together with TPP must instead raise a FareFunctionalException. filter must accept a shopper
 * with recommendations and reject one whose only panel has none.
 */
package com.dalrotia.ocg.standard.business.flexpricer.postprocessor;

import com.dalrotia.ocg.framework.sitecontext.MockSiteContext;
import com.dalrotia.ocg.standard.business.farecommon.EventLogItem;
import com.dalrotia.ocg.standard.business.farecommon.FareFunctionalException;
import com.dalrotia.ocg.standard.business.farecommon.entity.CFFToFareFamilyDictionary;
import com.dalrotia.ocg.standard.business.farecommon.entity.CommercialFareFamily;
import com.dalrotia.ocg.standard.business.farecommon.entity.CommercialFareFamilySet;
import com.dalrotia.ocg.standard.business.farecommon.entity.DayProposal;
import com.dalrotia.ocg.standard.business.farecommon.entity.FareFamilyCS;
import com.dalrotia.ocg.standard.business.farecommon.entity.FareShopper;
import com.dalrotia.ocg.standard.business.farecommon.entity.Panel;
import com.dalrotia.ocg.standard.business.farecommon.entity.Recommendation;
import com.dalrotia.ocg.standard.business.farecommon.entity.Search;
import com.dalrotia.ocg.standard.business.farecommon.util.Predicate;
import com.dalrotia.ocg.standard.business.flexpricer.context.FlexPricerContext;
import com.dalrotia.ocg.standard.business.flexpricer.context.MockFlexPricerContext;
import com.dalrotia.ocg.standard.util.common.CollectionsUtils;
import com.dalrotia.ocg.util.dictionary.DataList;

import java.util.Arrays;
import java.util.List;

import org.junit.Assert;
import org.junit.Test;

/**
 * Test case for {@link TPTPCDictionaryMappingPostProcessor}.
 * 
 */
@SuppressWarnings("boxing")
public class TestTPTPCDictionaryPostProcessor
{

	/**
	 * Test cas where requested products for an OD are TP.
	 * 
	 * @throws Exception if a failure occurs.
	 */
	@Test
	public void testTP() throws Exception
	{
		FareShopper shopper = new FareShopper();
		FlexPricerContext flexPricerContext = new MockFlexPricerContext("B", "GB");

		Search search = new Search();
		// Here the CFF codes equal the fare family short names used below, which is what
		// TPPredicate checks.
		search.addCommercialFareFamilySet(createCFFSet("TPECO", "TPBUS"));

		shopper.setItinerarySearchData(search);
		shopper.createListPanel();

		MockSiteContext siteContext = new MockSiteContext("B", "GB");
		// Each row of this table pairs a product name with the product value the mappings are
		// expected to carry; with TPP requested, the row TPP then TP gives the "TP" that
		// TPPredicate checks.
		siteContext.putStoreProc("TRAVEL_PASS_PRODUCTS", createProductNames());

		Panel panel1 = createPanel();
		DayProposal dayProposal1 = panel1.getDayProposalAt(0);
		dayProposal1.addRecommendation(createRecommendation("TPECO"));
		dayProposal1.addRecommendation(createRecommendation("TPBUS"));

		Panel panel2 = createPanel();
		DayProposal dayProposal2 = panel1.getDayProposalAt(0);
		dayProposal2.addRecommendation(createRecommendation("TPECO"));

		DataList requestedProducts = createRequestedProducts("TPP");

		shopper.addPanel(panel1);
		shopper.addPanel(panel2);

		TPTPCDictionaryMappingPostProcessor processor = new TPTPCDictionaryMappingPostProcessor(siteContext, requestedProducts);
		processor.postProcessFareShopper(shopper, flexPricerContext);

		// Two mappings are expected, one for each code TPECO and TPBUS, even though more than one
		// recommendation carries TPECO.
		Assert.assertEquals(2, shopper.getDictionaryMapping().size());
		Assert.assertTrue(CollectionsUtils.forAll(shopper.getDictionaryMapping(), new TPPredicate()));
	}

	/**
	 * Test case for TPC.
	 * 
	 * @throws Exception if a failure occurs.
	 */
	@Test
	public void testTPC() throws Exception
	{
		FareShopper shopper = new FareShopper();
		FlexPricerContext flexPricerContext = new MockFlexPricerContext("B", "GB");
		MockSiteContext siteContext = new MockSiteContext("B", "GB");
		siteContext.putStoreProc("TRAVEL_PASS_PRODUCTS", createProductNames());

		Search search = new Search();
		// Unlike the TP case, the single CFF code differs from both fare family names, so each
		// mapping must link TPCA to TPCECO or to TPCBUS.
		String cff = "TPCA";
		search.addCommercialFareFamilySet(createCFFSet(cff));

		shopper.setItinerarySearchData(search);
		shopper.createListPanel();

		Panel panel = createPanel();

		DayProposal dayProposal = panel.getDayProposalAt(0);
		String[] fareFamilies = new String[]
		{ "TPCECO", "TPCBUS" };
		for (String fareFamily : fareFamilies)
		{
			dayProposal.addRecommendation(createRecommendation(fareFamily));
		}

		shopper.addPanel(panel);

		// Requesting TPC selects the row TPC then TPC in the product table, so TPCPredicate
		// expects the product value TPC.
		TPTPCDictionaryMappingPostProcessor processor = new TPTPCDictionaryMappingPostProcessor(siteContext, createRequestedProducts("TPC"));
		processor.postProcessFareShopper(shopper, flexPricerContext);

		Assert.assertEquals("The number of dictionary mapping does not correspond to the number of fare family", 2, shopper.getDictionaryMapping().size());
		Assert.assertTrue(CollectionsUtils.forAll(shopper.getDictionaryMapping(), new TPCPredicate(Arrays.asList(fareFamilies), cff)));
	}

	/**
	 * Test case for TPP requested products and TPC CFF.
	 * 
	 * @throws FareFunctionalException if the configuration is not the same
	 */
	@Test
	public void testNotTheSameType() throws FareFunctionalException
	{
		FareShopper shopper = new FareShopper();
		FlexPricerContext flexPricerContext = new MockFlexPricerContext("B", "GB");
		MockSiteContext siteContext = new MockSiteContext("B", "GB");
		siteContext.putStoreProc("TRAVEL_PASS_PRODUCTS", createProductNames());

		Search search = new Search();
		// The CFF set mixes a TPC code with a TPP code, and the requested products TPC and TPP
		// resolve to different values (TPC and TP) in the product table.
		search.addCommercialFareFamilySet(createCFFSet("TPCA", "TPPECO"));

		shopper.setItinerarySearchData(search);
		shopper.createListPanel();

		Panel panel = createPanel();

		DayProposal dayProposal = panel.getDayProposalAt(0);
		String[] fareFamilies = new String[]
		{ "TPCECO", "TPPECO" };
		for (String fareFamily : fareFamilies)
		{
			dayProposal.addRecommendation(createRecommendation(fareFamily));
		}

		shopper.addPanel(panel);

		TPTPCDictionaryMappingPostProcessor processor = new TPTPCDictionaryMappingPostProcessor(siteContext, createRequestedProducts("TPC", "TPP"));

		// Assert.fail throws an AssertionError, which this FareFunctionalException catch does not
		// intercept, so reaching it fails the test.
		try
		{
			processor.postProcessFareShopper(shopper, flexPricerContext);
			Assert.fail();
		}
		catch (FareFunctionalException e)
		{
			EventLogItem eventLog = e.getEventLogItem();

			// The exception is checked by its event log's event case and module number, not by its
			// message.
			Assert.assertEquals("INVALID CONFIG", eventLog.getEventCase());
			Assert.assertEquals(10, eventLog.getModule());
		}
	}

	/**
	 * Test the filter method.
	 * 
	 * @throws Exception if a failure occurs.
	 */
	@Test
	public void testFilter() throws Exception
	{
		// No TRAVEL_PASS_PRODUCTS entry is registered here, so filter runs without the product
		// table.
		FareShopper shopper1 = new FareShopper();
		FlexPricerContext flexPricerContext = new MockFlexPricerContext("B", "GB");
		MockSiteContext siteContext = new MockSiteContext("B", "GB");

		Panel panel1 = createPanel();
		shopper1.createListPanel();
		DayProposal dayProposal = panel1.getDayProposalAt(0);
		String[] fareFamilies = new String[]
		{ "TPCECO", "TPCBUS" };
		for (String fareFamily : fareFamilies)
		{
			dayProposal.addRecommendation(createRecommendation(fareFamily));
		}

		shopper1.addPanel(panel1);

		FareShopper shopper2 = new FareShopper();
		shopper2.createListPanel();
		// A bare Panel, on which createDayProposals is never called, gives this shopper no day
		// proposals and so no recommendations.
		shopper2.addPanel(new Panel());
		// No recommendation in this shopper

		TPTPCDictionaryMappingPostProcessor processor = new TPTPCDictionaryMappingPostProcessor(siteContext, createRequestedProducts("TPC", "TPP"));

		Assert.assertTrue(processor.filter(shopper1, flexPricerContext));
		Assert.assertFalse(processor.filter(shopper2, flexPricerContext));
	}

	/**
	 * create panel helper method.
	 * 
	 * @return built panel
	 */
	private Panel createPanel()
	{
		// Returns a panel whose single day proposal already has its recommendation list created,
		// so callers can take it with getDayProposalAt(0) and add recommendations.
		Panel panel = new Panel();
		panel.createDayProposals();
		DayProposal dayProposal = new DayProposal();
		dayProposal.createRecommendationsList();
		panel.addDayProposal(dayProposal);

		return panel;
	}

	/**
	 * Create recommendation from a fare family name.
	 * 
	 * @param fareFamilyName is the fare family short name
	 * @return a recommendation entity
	 */
	private Recommendation createRecommendation(String fareFamilyName)
	{
		// Only the fare family short name is set, and it is the value the predicates compare each
		// mapping's fare family against.
		Recommendation reco = new Recommendation();
		FareFamilyCS ff = new FareFamilyCS();
		ff.setShortName(fareFamilyName);
		reco.setFareFamily(ff);

		return reco;
	}

	/**
	 * Create product names
	 * 
	 * @return list of product names
	 */
	@SuppressWarnings("unchecked")
	private DataList createProductNames()
	{
		// Each inner list is a two-entry row, a product name and then a product value: TPM, TPP
		// and TPU give TP, and TPC gives TPC. The first row starts from new DataList, the others
		// from createRequestedProducts() called with no arguments, which also returns an empty
		// list.
		DataList productNames = new DataList();

		DataList tpm = new DataList();
		tpm.add("TPM");
		tpm.add("TP");
		productNames.add(tpm);

		DataList tpp = createRequestedProducts();
		tpp.add("TPP");
		tpp.add("TP");
		productNames.add(tpp);

		DataList tpu = createRequestedProducts();
		tpu.add("TPU");
		tpu.add("TP");
		productNames.add(tpu);

		DataList tpc = createRequestedProducts();
		tpc.add("TPC");
		tpc.add("TPC");
		productNames.add(tpc);

		return productNames;
	}

	/**
	 * Create requested products list
	 * 
	 * @param productNames is the list of the requested products.
	 * @return list of requested products
	 */
	@SuppressWarnings("unchecked")
	private DataList createRequestedProducts(String... productNames)
	{
		// With no arguments the loop does not run and an empty DataList is returned, which
		// createProductNames uses to start each row.
		DataList requestedProducts = new DataList();
		for (String productName : productNames)
		{
			requestedProducts.add(productName);
		}

		return requestedProducts;
	}

	/**
	 * Create a CFF set help method.
	 * 
	 * @param cffs is the list of CFF to insert in the set
	 * @return the built {@link CommercialFareFamilySet}
	 */
	private CommercialFareFamilySet createCFFSet(String... cffs)
	{
		// Adds one CommercialFareFamily per code, with only its code set; with no codes the set
		// stays empty.
		CommercialFareFamilySet cffSet = new CommercialFareFamilySet();
		for (String cffName : cffs)
		{
			CommercialFareFamily cff = new CommercialFareFamily();
			cff.setCode(cffName);
			cffSet.addCommercialFareFamily(cff);
		}

		return cffSet;
	}

	/**
	 * Predicate for simple TP case.
	 */
	private static class TPPredicate implements Predicate<CFFToFareFamilyDictionary>
	{
		/**
		 * Accepts a mapping only if its CFF equals its fare family and it carries exactly one
		 * product name, qualified PRODUCT with value TP; the size check runs before get(0), so an
		 * empty list never reaches it.
		 */
		@Override
		public boolean apply(CFFToFareFamilyDictionary item)
		{
			return item.getCommercialFareFamily().equals(item.getFareFamily()) && item.getProductName().size() == 1
					&& item.getProductName().get(0).getQualifier().equals("PRODUCT")
					&& item.getProductName().get(0).getValue().equals("TP");
		}
	}

	/**
	 * Predicate for TPC case.
	 */
	private static class TPCPredicate implements Predicate<CFFToFareFamilyDictionary>
	{
		/**
		 * The fare family names a mapping may carry, matched with contains, and the one CFF code
		 * that every mapping must carry.
		 */
		private final List<String> fareFamilies;
		private final String cff;

		/**
		 * Constructor.
		 * 
		 * @param fareFamilies fare families used for TPC case
		 * @param cff commercial fare family
		 */
		public TPCPredicate(List<String> fareFamilies, String cff)
		{
			this.fareFamilies = fareFamilies;
			this.cff = cff;
		}

		/**
		 * Requires exactly one product name, qualified PRODUCT with value TPC, plus the CFF given
		 * to the constructor and a fare family from the given list; the size check comes first, so
		 * get(0) is never reached on an empty list.
		 */
		@Override
		public boolean apply(CFFToFareFamilyDictionary item)
		{
			return item.getProductName().size() == 1 && item.getProductName().get(0).getQualifier().equals("PRODUCT")
					&& item.getProductName().get(0).getValue().equals("TPC") && item.getCommercialFareFamily().equals(cff)
					&& fareFamilies.contains(item.getFareFamily());
		}
	}

}
