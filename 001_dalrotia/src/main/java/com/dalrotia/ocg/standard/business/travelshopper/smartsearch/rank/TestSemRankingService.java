/*
 * Tests the SEM ranking service in two ways. One is a full ranking run over a mocked availability
 * output, which checks the decoration tree the service writes back into that output and the rank
 * of each recommendation and of its elements. The other is a series of reflective calls to the
 * service's private eligibility check, each with a different mix of product preferences. Before
 * every test, setup uses PowerMock to stub static calls for loggers, exchange rates and criterion
 * computators, then builds the weighted formula and the service under test. The configuration must
 * exist before the computator stubs, because those stubs match on that same configuration object.
 */
package com.dalrotia.ocg.standard.business.travelshopper.smartsearch.rank;

import static com.dalrotia.ocg.objectmodel.common.smartsearch.SearchCriterionTypeEnum.NUMBER_OF_STOPS;
import static com.dalrotia.ocg.objectmodel.common.smartsearch.SearchCriterionTypeEnum.PRICE;
import static com.dalrotia.ocg.objectmodel.common.smartsearch.SearchCriterionTypeEnum.TRIP_TIME;
import static com.dalrotia.ocg.standard.business.ranking.formula.FormulaFactory.sum;
import static com.dalrotia.ocg.standard.business.ranking.formula.FormulaFactory.wCrit;
import static com.dalrotia.ocg.standard.business.ranking.formula.FormulaFactory.weight;
import static com.dalrotia.ocg.standard.business.ranking.formula.impl.Order.LESS_IS_BETTER;
import static org.junit.Assert.assertEquals;
import static org.mockito.Matchers.any;
import static org.mockito.Matchers.anyString;

import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.jcp.util.log.MockLogger;
import com.dalrotia.ocg.framework.sitecontext.MockSiteContext;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.objectmodel.common.smartsearch.SearchCriterion;
import com.dalrotia.ocg.objectmodel.common.smartsearch.SearchCriterionTypeEnum;
import com.dalrotia.ocg.objectmodel.common.smartsearch.SearchProfile;
import com.dalrotia.ocg.objectmodel.common.smartsearch.SingleProposalRankingInfo;
import com.dalrotia.ocg.objectmodel.common.smartsearch.SmartSearchSingleProposal;
import com.dalrotia.ocg.objectmodel.middleware.TargetSystemPath;
import com.dalrotia.ocg.objectmodel.middleware.request.AvailabilityInput;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.ProductPreference;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.ProductTypeEnum;
import com.dalrotia.ocg.objectmodel.middleware.response.decoration.Decoration;
import com.dalrotia.ocg.objectmodel.middleware.response.decoration.DecorationBranch;
import com.dalrotia.ocg.objectmodel.middleware.response.decoration.DecorationGroup;
import com.dalrotia.ocg.objectmodel.middleware.response.decoration.DecorationTypeEnum;
import com.dalrotia.ocg.objectmodel.travelshopper.response.AvailabilityOutput;
import com.dalrotia.ocg.standard.business.middleware.util.Pair;
import com.dalrotia.ocg.standard.business.ranking.formula.IFormula;
import com.dalrotia.ocg.standard.business.ranking.impl.normalization.LinearFunction;
import com.dalrotia.ocg.standard.business.travelshopper.framework.CurrencyConverter;
import com.dalrotia.ocg.standard.business.travelshopper.smartsearch.rank.impl.RankingConfiguration;
import com.dalrotia.ocg.standard.business.travelshopper.smartsearch.rank.impl.SemRankingService;
import com.dalrotia.ocg.standard.business.travelshopper.smartsearch.rank.impl.TestRankingConfiguration;
import com.dalrotia.ocg.standard.business.travelshopper.smartsearch.rank.impl.criteria.ComputatorFactory;
import com.dalrotia.ocg.standard.business.travelshopper.smartsearch.rank.impl.criteria.ISemCriterionValueComputator;
import com.dalrotia.ocg.standard.business.travelshopper.smartsearch.rank.impl.criteria.TotalFlightTimeCriterionComputator;
import com.dalrotia.ocg.standard.business.travelshopper.smartsearch.rank.impl.criteria.price.PriceNormalizationFunction;
import com.dalrotia.ocg.standard.util.toolsManager.LocalToGMTDateService;
import com.dalrotia.ocg.standard.util.toolsManager.MockLocalToGMTDateService;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Iterator;

import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.powermock.api.mockito.PowerMockito;
import org.powermock.api.support.membermodification.MemberModifier;
import org.powermock.core.classloader.annotations.PrepareForTest;
import org.powermock.modules.junit4.PowerMockRunner;

/**
 * PowerMockRunner with these prepared classes is what lets setup replace static methods of the
 * logger factory, currency converter and computator factory, and rewrite their private static
 * behaviour.
 */
@RunWith(PowerMockRunner.class)
@PrepareForTest( { CurrencyConverter.class, LoggerFactory.class, ComputatorFactory.class, SemRankingServiceConfiguration.class, RankingConfiguration.class })
public class TestSemRankingService {

	// Fixture holding the availability output and named references to each recommendation, so the
	// assertions can look up ranks by recommendation.
	private AvailabilityOutputSVMock m_mock;

	// Service under test for the full ranking run, built in setup around the formula assembled
	// there.
	private ISemRankingService m_semRankingService;

	// Configuration shared by setup, the computator stubs and the ranking run; the factory stubs
	// only match this exact instance.
	private SemRankingServiceConfiguration m_configuration;

	@Before
	public void setup() throws Exception {
		// After mockStatic, every static method of LoggerFactory returns a default unless it is
		// stubbed, so the logger request is stubbed next.
		PowerMockito.mockStatic(LoggerFactory.class);
		// Any class asking for a logger gets a MockLogger, so ranking code that logs does not
		// depend on real logging configuration.
		PowerMockito.when(LoggerFactory.getLogger((Class<?>) any(Class.class))).thenReturn(new MockLogger());

		// Built first because mockTotalFlightTimeComputator keys its factory stubs on this
		// configuration instance.
		this.m_configuration = createSemRankingServiceConfiguration();

		// Must run before the service is created, so the service obtains the stubbed trip time
		// computator from the factory.
		mockTotalFlightTimeComputator();

		PowerMockito.mockStatic(CurrencyConverter.class);
		// An exchange rate of 1 for every currency pair means prices are compared as given,
		// whatever currency each one is in.
		PowerMockito.when(CurrencyConverter.getExchangeRate(anyString(), anyString(), any(SiteContext.class))).thenReturn(1f);

		this.m_mock = new AvailabilityOutputSVMock();
		// Prepares the fixture before its output and recommendation fields are read by the tests.
		this.m_mock.getEntityMock();

		// Price criterion weighted 0.8, using the price normalization function built with false.
		final Pair<IFormula, Float> price = wCrit(SearchCriterionTypeEnum.PRICE.name(), 0.8f, new PriceNormalizationFunction(false));
		// Trip time and stop count both use a linear normalization where a smaller raw value
		// scores better, each weighted 0.5 inside the utility sum.
		final Pair<IFormula, Float> tripTime = wCrit(SearchCriterionTypeEnum.TRIP_TIME.name(), 0.5f, new LinearFunction(LESS_IS_BETTER));
		final Pair<IFormula, Float> stops = wCrit(SearchCriterionTypeEnum.NUMBER_OF_STOPS.name(), 0.5f, new LinearFunction(LESS_IS_BETTER));
		// UTILITY combines trip time and stops and carries a weight of 0.2 in the outer VALUE sum,
		// while price carries 0.8; these weights mirror the criteria in
		// createSemRankingServiceConfiguration.
		final Pair<IFormula, Float> utility = weight(sum("UTILITY", tripTime, stops), 0.2f);
		final IFormula formula = sum("VALUE", null, false, price, utility);
		this.m_semRankingService = new SemRankingServiceMock(formula);
	}

	/**
	 * Replaces the GMT date service of the trip time computator with a mock one,
	 * and makes the computator factory return this computator for the trip time
	 * criterion while the other criteria use the real factory.
	 * 
	 * @throws IllegalAccessException
	 * @throws Exception
	 */
	private void mockTotalFlightTimeComputator() throws IllegalAccessException, Exception {
		// The real computator is created before ComputatorFactory is statically mocked; calling
		// the factory after mockStatic would return a stub instead.
		final ISemCriterionValueComputator computator = ComputatorFactory.newInstance(TRIP_TIME, this.m_configuration);

		final LocalToGMTDateService gmtService = new MockLocalToGMTDateService();
		// Writes the private m_gmtService field directly so trip time calculations use
		// MockLocalToGMTDateService rather than the real date conversion.
		MemberModifier.field(TotalFlightTimeCriterionComputator.class, "m_gmtService").set(computator, gmtService);

		PowerMockito.mockStatic(ComputatorFactory.class);
		// Only a call with TRIP_TIME and this exact configuration returns the prepared computator;
		// other arguments fall back to the mock's default answer.
		PowerMockito.when(ComputatorFactory.newInstance(TRIP_TIME, this.m_configuration)).thenReturn(computator);
		// Stops and price still go through the real factory method, so their computators are built
		// as in production.
		PowerMockito.when(ComputatorFactory.newInstance(NUMBER_OF_STOPS, this.m_configuration)).thenCallRealMethod();
		PowerMockito.when(ComputatorFactory.newInstance(PRICE, this.m_configuration)).thenCallRealMethod();
		// mockStatic also replaces this private static method, so it is set to run its real code
		// for any configuration, letting the real newInstance calls above complete.
		PowerMockito.when(ComputatorFactory.class, "invokeConstructorByIntrospection", any(SemRankingServiceConfiguration.class)).thenCallRealMethod();
	}

	// Runs the full ranking and checks six recommendations, formed from two outbound and three
	// inbound flight combinations. Assertions on floats use a tolerance of 0.01.
	@Test
	public void testDecorationCapabilities() {
		// 1- Compute result, & get a reference to decoration where to find the
		// information
		final Decoration decoration = getDecorationRankingInfo(this.m_mock.m_availabilityOutput, this.m_configuration);
		// 2- Do the tests
		Assert.assertEquals(this.m_mock.m_Panel, decoration.getDecorableAt(0));

		decoration.getDecorationInfoAt(0);
		// One decoration info branch per recommendation, six in total.
		assertEquals(6, decoration.getDecorationInfosSize());

		// Expected overall rank per recommendation, in the same order as the six assertions below.
		final float[] recoValues = new float[] { 0.9f, 0.775f, 0.775f, 0.793f, 0.671f, 0.671f };

		assertEquals(recoValues[0], getRecommendationRank(decoration, this.m_mock.m_reco_BA6392BA6190_BA5792BA192BA2624).getRank(), 1e-2);
		assertEquals(recoValues[1], getRecommendationRank(decoration, this.m_mock.m_reco_BA6392BA6190_BA468DL412).getRank(), 1e-2);
		assertEquals(recoValues[2], getRecommendationRank(decoration, this.m_mock.m_reco_BA6392BA6190_BA468DL8703).getRank(), 1e-2);
		assertEquals(recoValues[3], getRecommendationRank(decoration, this.m_mock.m_reco_IB8753IB7442IB4671_BA5792BA192BA2624).getRank(), 1e-2);
		assertEquals(recoValues[4], getRecommendationRank(decoration, this.m_mock.m_reco_IB8753IB7442IB4671_BA468DL412).getRank(), 1e-2);
		assertEquals(recoValues[5], getRecommendationRank(decoration, this.m_mock.m_reco_IB8753IB7442IB4671_BA468DL8703).getRank(), 1e-2);

		// Each pair holds the expected ranks of element 0 and element 1 of a recommendation.
		// Recommendations sharing the BA6392BA6190 first element all expect 1 at index 0, those
		// sharing the IB first element expect 0.793, and the second element gives 0.8 or 0.775
		// depending on which inbound it is.
		final float[][] boundsValue = new float[][] { { 1f, 0.8f }, { 1f, 0.775f }, { 1f, 0.775f }, { 0.793f, 0.8f }, { 0.793f, 0.775f },
				{ 0.793f, 0.775f } };

		assertEquals(boundsValue[0][0], getRecommendationRank(decoration, this.m_mock.m_reco_BA6392BA6190_BA5792BA192BA2624).getElementRankingInfoAt(0)
				.getRank(), 1e-2);
		assertEquals(boundsValue[0][1], getRecommendationRank(decoration, this.m_mock.m_reco_BA6392BA6190_BA5792BA192BA2624).getElementRankingInfoAt(1)
				.getRank(), 1e-2);

		assertEquals(boundsValue[1][0], getRecommendationRank(decoration, this.m_mock.m_reco_BA6392BA6190_BA468DL412).getElementRankingInfoAt(0).getRank(),
				1e-2);
		assertEquals(boundsValue[1][1], getRecommendationRank(decoration, this.m_mock.m_reco_BA6392BA6190_BA468DL412).getElementRankingInfoAt(1).getRank(),
				1e-2);

		assertEquals(boundsValue[2][0], getRecommendationRank(decoration, this.m_mock.m_reco_BA6392BA6190_BA468DL8703).getElementRankingInfoAt(0).getRank(),
				1e-2);
		assertEquals(boundsValue[2][1], getRecommendationRank(decoration, this.m_mock.m_reco_BA6392BA6190_BA468DL8703).getElementRankingInfoAt(1).getRank(),
				1e-2);

		assertEquals(boundsValue[3][0], getRecommendationRank(decoration, this.m_mock.m_reco_IB8753IB7442IB4671_BA5792BA192BA2624).getElementRankingInfoAt(0)
				.getRank(), 1e-2);
		assertEquals(boundsValue[3][1], getRecommendationRank(decoration, this.m_mock.m_reco_IB8753IB7442IB4671_BA5792BA192BA2624).getElementRankingInfoAt(1)
				.getRank(), 1e-2);

		assertEquals(boundsValue[4][0], getRecommendationRank(decoration, this.m_mock.m_reco_IB8753IB7442IB4671_BA468DL412).getElementRankingInfoAt(0)
				.getRank(), 1e-2);
		assertEquals(boundsValue[4][1], getRecommendationRank(decoration, this.m_mock.m_reco_IB8753IB7442IB4671_BA468DL412).getElementRankingInfoAt(1)
				.getRank(), 1e-2);

		assertEquals(boundsValue[5][0], getRecommendationRank(decoration, this.m_mock.m_reco_IB8753IB7442IB4671_BA468DL8703).getElementRankingInfoAt(0)
				.getRank(), 1e-2);
		assertEquals(boundsValue[5][1], getRecommendationRank(decoration, this.m_mock.m_reco_IB8753IB7442IB4671_BA468DL8703).getElementRankingInfoAt(1)
				.getRank(), 1e-2);

		// Reference comparisons: recommendations that share the same first or second element must
		// still hold distinct element ranking info objects, so each recommendation's element ranks
		// are separate instances, not a shared one.
		Assert.assertTrue(getRecommendationRank(decoration, this.m_mock.m_reco_BA6392BA6190_BA5792BA192BA2624).getElementRankingInfoAt(0) != getRecommendationRank(
				decoration, this.m_mock.m_reco_BA6392BA6190_BA468DL412).getElementRankingInfoAt(0));
		Assert.assertTrue(getRecommendationRank(decoration, this.m_mock.m_reco_BA6392BA6190_BA5792BA192BA2624).getElementRankingInfoAt(0) != getRecommendationRank(
				decoration, this.m_mock.m_reco_BA6392BA6190_BA468DL8703).getElementRankingInfoAt(0));

		Assert.assertTrue(getRecommendationRank(decoration, this.m_mock.m_reco_IB8753IB7442IB4671_BA5792BA192BA2624).getElementRankingInfoAt(0) != getRecommendationRank(
				decoration, this.m_mock.m_reco_IB8753IB7442IB4671_BA468DL412).getElementRankingInfoAt(0));
		Assert.assertTrue(getRecommendationRank(decoration, this.m_mock.m_reco_IB8753IB7442IB4671_BA5792BA192BA2624).getElementRankingInfoAt(0) != getRecommendationRank(
				decoration, this.m_mock.m_reco_IB8753IB7442IB4671_BA468DL8703).getElementRankingInfoAt(0));

		// Same check for element 1, across recommendations with the same second element but
		// different first elements.
		Assert.assertTrue(getRecommendationRank(decoration, this.m_mock.m_reco_BA6392BA6190_BA5792BA192BA2624).getElementRankingInfoAt(1) != getRecommendationRank(
				decoration, this.m_mock.m_reco_IB8753IB7442IB4671_BA5792BA192BA2624).getElementRankingInfoAt(1));
		Assert.assertTrue(getRecommendationRank(decoration, this.m_mock.m_reco_BA6392BA6190_BA468DL412).getElementRankingInfoAt(1) != getRecommendationRank(
				decoration, this.m_mock.m_reco_IB8753IB7442IB4671_BA468DL412).getElementRankingInfoAt(1));
		Assert.assertTrue(getRecommendationRank(decoration, this.m_mock.m_reco_BA6392BA6190_BA468DL8703).getElementRankingInfoAt(1) != getRecommendationRank(
				decoration, this.m_mock.m_reco_IB8753IB7442IB4671_BA468DL8703).getElementRankingInfoAt(1));
	}

	// Ranks the fixture output, then walks the tree to grouping 0, its decoration 0 and that
	// decoration's decoration 0, casting each level. A change in nesting depth or order would
	// surface here as a ClassCastException or an index error.
	private Decoration getDecorationRankingInfo(final AvailabilityOutput ouput, final SemRankingServiceConfiguration configuration) {
		final AvailabilityOutput output = this.m_mock.m_availabilityOutput;

		// The service returns nothing that is used here; its results are read back from the
		// decoration groupings it adds to the output.
		this.m_semRankingService.rank(output, this.m_configuration);
		// Here we just check what's inside the output
		final DecorationGroup smartSearchGroups = (DecorationGroup) output.getDecorationGroupingAt(0);
		// => We expect only one grouping level for smart search
		Assert.assertEquals(DecorationTypeEnum.VALUE_SEARCH_RANKING, smartSearchGroups.getType());
		// Takes only the first panel, so the test checks a single group of ranked recommendations.
		final DecorationGroup firstSmartSearchPanel = (DecorationGroup) smartSearchGroups.getDecorationAt(0);
		// => We expect one decoration on each groupin level
		return (Decoration) firstSmartSearchPanel.getDecorationAt(0);
	}

	// Linear scan of the decoration's branches. In each branch, decorable 0 is the proposal and
	// decoration info 0 is its ranking info. The first branch whose proposal equals the requested
	// one gives the result.
	private SingleProposalRankingInfo getRecommendationRank(final Decoration deco, final SmartSearchSingleProposal reco) {
		@SuppressWarnings("unchecked")
		final Iterator<DecorationBranch> it = deco.getDecorationInfosIterator();
		while (it.hasNext()) {
			final DecorationBranch branch = it.next();
			final SmartSearchSingleProposal currentReco = (SmartSearchSingleProposal) branch.getDecorableAt(0);
			final SingleProposalRankingInfo currentRank = (SingleProposalRankingInfo) branch.getDecorationInfoAt(0);
			// Matching uses equals, so it depends on how SmartSearchSingleProposal defines
			// equality rather than on object identity.
			if (reco.equals(currentReco)) {
				return currentRank;
			}
		}
		// TEST TOOL FAILED => PANIC
		Assert.fail("Recommendation not found");
		// Assert.fail throws an AssertionError, so this line is never reached at runtime; it is
		// there only to satisfy the compiler's return requirement.
		return null;
	}

	// Builds the profile with the same criterion weights the formula uses (price 0.8, trip time
	// 0.5, stops 0.5), and a site context with SSEARCH_CHEAPEST_1ST turned off.
	private SemRankingServiceConfiguration createSemRankingServiceConfiguration() {
		final SearchCriterion priceCriterion = TestRankingConfiguration.createCriterion(PRICE, 0.8d);
		final SearchCriterion tripTimeCriterion = TestRankingConfiguration.createCriterion(TRIP_TIME, 0.5d);
		final SearchCriterion nbrStopsCriterion = TestRankingConfiguration.createCriterion(NUMBER_OF_STOPS, 0.5d);
		final SearchProfile profile = new SearchProfile();
		profile.addSearchCriteria(priceCriterion);
		profile.addSearchCriteria(tripTimeCriterion);
		profile.addSearchCriteria(nbrStopsCriterion);
		final MockSiteContext siteContext = new MockSiteContext();
		siteContext.putParameter(RankingConfiguration.SSEARCH_CHEAPEST_1ST, false);
		// The AvailabilityInput is empty; the data that gets ranked comes from the fixture output
		// passed to rank.
		return new SemRankingServiceConfiguration(profile, siteContext, true, 0, new AvailabilityInput());
	}

	// Every preference is WEBFARES, with no target system set; the check must report eligible.
	@Test
	public void testCheckRankingEligibility_FULL_WEBFARES() throws SecurityException, NoSuchMethodException, IllegalArgumentException, IllegalAccessException,
		InvocationTargetException {
		AvailabilityInput input = new AvailabilityInput();
		ProductPreference pref1 = new ProductPreference();
		pref1.setProductType(ProductTypeEnum.WEBFARES);
		input.addRequest(pref1);
		ProductPreference pref2 = new ProductPreference();
		pref2.setProductType(ProductTypeEnum.WEBFARES);
		input.addRequest(pref2);
		SemRankingService rankingService = new SemRankingService();
		// Profile and site context are null here; across the eligibility tests only the
		// availability input changes.
		final SemRankingServiceConfiguration config = new SemRankingServiceConfiguration(null, null, false, 0, input);

		boolean isEligible = callIsRequestEligibleToSmartSearch(rankingService, config);
		Assert.assertTrue(isEligible);
	}

	// Both preferences are STANDARD_AIR, one routed to MASTERPRICER and the other to STARPRICER;
	// this combination must be eligible.
	@Test
	public void testCheckRankingEligibility_FULL_MP_MPE() throws SecurityException, NoSuchMethodException, IllegalArgumentException, IllegalAccessException,
		InvocationTargetException {
		AvailabilityInput input = new AvailabilityInput();
		ProductPreference pref1 = new ProductPreference();
		pref1.setProductType(ProductTypeEnum.STANDARD_AIR);
		final TargetSystemPath targetPath = new TargetSystemPath();
		targetPath.addSystem("MASTERPRICER");
		pref1.addTargetSystem(targetPath);
		input.addRequest(pref1);
		ProductPreference pref2 = new ProductPreference();
		pref2.setProductType(ProductTypeEnum.STANDARD_AIR);
		final TargetSystemPath targetPath2 = new TargetSystemPath();
		targetPath2.addSystem("STARPRICER");
		pref2.addTargetSystem(targetPath2);
		input.addRequest(pref2);
		SemRankingService rankingService = new SemRankingService();
		final SemRankingServiceConfiguration config = new SemRankingServiceConfiguration(null, null, false, 0, input);

		Assert.assertTrue(callIsRequestEligibleToSmartSearch(rankingService, config));
	}

	// Mixing a WEBFARES preference with a STANDARD_AIR one must still be eligible.
	@Test
	public void testCheckRankingEligibility_MIX_WEBFARE_MP() throws SecurityException, NoSuchMethodException, IllegalArgumentException, IllegalAccessException,
		InvocationTargetException {
		AvailabilityInput input = new AvailabilityInput();
		ProductPreference pref1 = new ProductPreference();
		pref1.setProductType(ProductTypeEnum.WEBFARES);
		input.addRequest(pref1);
		ProductPreference pref2 = new ProductPreference();
		pref2.setProductType(ProductTypeEnum.STANDARD_AIR);
		final TargetSystemPath targetPath = new TargetSystemPath();
		targetPath.addSystem("MASTERPRICER");
		input.addRequest(pref2);
		SemRankingService rankingService = new SemRankingService();
		final SemRankingServiceConfiguration config = new SemRankingServiceConfiguration(null, null, false, 0, input);

		boolean isEligible = callIsRequestEligibleToSmartSearch(rankingService, config);
		Assert.assertTrue(isEligible);
	}

	// A RAIL preference alongside a STANDARD_AIR one on STARPRICER must make the request
	// ineligible.
	@Test
	public void testCheckRankingEligibility_MIX_MP_RAIL() throws SecurityException, NoSuchMethodException, IllegalArgumentException, IllegalAccessException,
		InvocationTargetException {
		AvailabilityInput input = new AvailabilityInput();
		ProductPreference pref1 = new ProductPreference();
		pref1.setProductType(ProductTypeEnum.RAIL);
		input.addRequest(pref1);
		ProductPreference pref2 = new ProductPreference();
		pref2.setProductType(ProductTypeEnum.STANDARD_AIR);
		final TargetSystemPath targetPath2 = new TargetSystemPath();
		targetPath2.addSystem("STARPRICER");
		pref2.addTargetSystem(targetPath2);
		input.addRequest(pref2);
		SemRankingService rankingService = new SemRankingService();
		final SemRankingServiceConfiguration config = new SemRankingServiceConfiguration(null, null, false, 0, input);

		boolean isEligible = callIsRequestEligibleToSmartSearch(rankingService, config);
		Assert.assertFalse(isEligible);
	}

	// A request made only of RAIL preferences must be ineligible.
	@Test
	public void testCheckRankingEligibility_FULL_RAIL() throws SecurityException, NoSuchMethodException, IllegalArgumentException, IllegalAccessException,
		InvocationTargetException {
		AvailabilityInput input = new AvailabilityInput();
		ProductPreference pref1 = new ProductPreference();
		pref1.setProductType(ProductTypeEnum.RAIL);
		input.addRequest(pref1);
		ProductPreference pref2 = new ProductPreference();
		pref2.setProductType(ProductTypeEnum.RAIL);
		input.addRequest(pref2);
		SemRankingService rankingService = new SemRankingService();
		final SemRankingServiceConfiguration config = new SemRankingServiceConfiguration(null, null, false, 0, input);

		boolean isEligible = callIsRequestEligibleToSmartSearch(rankingService, config);
		Assert.assertFalse(isEligible);
	}

	// MASTERPRICER combined with MGDSPRICER must be ineligible, even though both preferences are
	// STANDARD_AIR.
	@Test
	public void testCheckRankingEligibility_MIX_MP_MGDS() throws SecurityException, NoSuchMethodException, IllegalArgumentException, IllegalAccessException,
		InvocationTargetException {
		AvailabilityInput input = new AvailabilityInput();
		ProductPreference pref1 = new ProductPreference();
		pref1.setProductType(ProductTypeEnum.STANDARD_AIR);
		final TargetSystemPath targetPath = new TargetSystemPath();
		targetPath.addSystem("MASTERPRICER");
		pref1.addTargetSystem(targetPath);
		input.addRequest(pref1);
		ProductPreference pref2 = new ProductPreference();
		pref2.setProductType(ProductTypeEnum.STANDARD_AIR);
		final TargetSystemPath targetPath2 = new TargetSystemPath();
		targetPath2.addSystem("MGDSPRICER");
		pref2.addTargetSystem(targetPath2);
		input.addRequest(pref2);
		SemRankingService rankingService = new SemRankingService();
		final SemRankingServiceConfiguration config = new SemRankingServiceConfiguration(null, null, false, 0, input);

		boolean isEligible = callIsRequestEligibleToSmartSearch(rankingService, config);
		Assert.assertFalse(isEligible);
	}

	// Calls the private isRequestEligibleToSmartSearch through reflection, looking it up by name
	// with a single SemRankingServiceConfiguration parameter. Renaming that method or changing its
	// signature makes the lookup throw NoSuchMethodException.
	private boolean callIsRequestEligibleToSmartSearch(SemRankingService rankingService, final SemRankingServiceConfiguration config)
		throws NoSuchMethodException, IllegalAccessException, InvocationTargetException {
		Class<?>[] paramsType = new Class<?>[1];
		paramsType[0] = SemRankingServiceConfiguration.class;
		// getDeclaredMethod only searches the runtime class itself, so it works here because the
		// method is declared on SemRankingService, not inherited.
		final Method checkRankingEligibility = rankingService.getClass().getDeclaredMethod("isRequestEligibleToSmartSearch", paramsType);
		// setAccessible is needed because the method is private; without it, invoke throws
		// IllegalAccessException.
		checkRankingEligibility.setAccessible(true);
		final Object[] params = new Object[1];
		params[0] = config;
		// Any exception thrown inside the checked method reaches the caller wrapped in
		// InvocationTargetException; the boxed Boolean result is unboxed on return.
		return (Boolean) checkRankingEligibility.invoke(rankingService, params);
	}

}
