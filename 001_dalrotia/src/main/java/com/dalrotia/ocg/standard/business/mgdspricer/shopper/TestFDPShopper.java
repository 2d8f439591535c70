/*
 * Tests FDPShopper's private handleOneWayBound by calling it through reflection and checking which
 * pricing partition it builds for a one-way QF flight from SYD to MEL. Each test builds a business
 * context from a mock site context. It then assembles a single availability proposal whose one
 * element has a single segment offering classes K, L, M, G and J, fills a FaresByFareFamily from a
 * list of fare display groups, and registers an availability input that includes only the QF
 * supplier. The two tests differ in pricing option. The fare family test expects a partition keyed
 * on rate type RP and airline QF, and the public-fare test expects one keyed on a FareSelection.
 * initTest runs before each test, so every test starts from fresh site parameters and fresh
 * pricing options.
 */
package com.dalrotia.ocg.standard.business.mgdspricer.shopper;

import com.dalrotia.ocg.framework.sitecontext.MockSiteContext;
import com.dalrotia.ocg.objectmodel.air.AirProductClass;
import com.dalrotia.ocg.objectmodel.air.ClassOfService;
import com.dalrotia.ocg.objectmodel.common.CodeDescriptor;
import com.dalrotia.ocg.objectmodel.common.journey.Element;
import com.dalrotia.ocg.objectmodel.common.journey.Segment;
import com.dalrotia.ocg.objectmodel.common.journey.TransportationSegment;
import com.dalrotia.ocg.objectmodel.common.journey.availability.AvailabilityElementInfo;
import com.dalrotia.ocg.objectmodel.common.journey.availability.AvailabilityProposal;
import com.dalrotia.ocg.objectmodel.common.journey.availability.AvailabilitySegmentInfo;
import com.dalrotia.ocg.objectmodel.common.journey.availability.CombiningAvailabilitySolution;
import com.dalrotia.ocg.objectmodel.common.journey.availability.ProposedElementGroup;
import com.dalrotia.ocg.objectmodel.common.journey.availability.ScheduleDrivenAvailabilityProposal;
import com.dalrotia.ocg.objectmodel.fareshopper.response.FareDisplayOutput;
import com.dalrotia.ocg.objectmodel.middleware.request.AvailabilityInput;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.FareSelection;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.FareSelectionGrouping;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.FareSelectionGroupingPreference;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.GlobalTransportationAvailabilityPreference;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.PricingOption;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.ProductPreference;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.RequestedRateTypeEnum;
import com.dalrotia.ocg.objectmodel.middleware.response.AvailabilityProposalList;
import com.dalrotia.ocg.objectmodel.middleware.service.fare.faredisplay.FareDisplayAirFareGroup;
import com.dalrotia.ocg.standard.business.mgdspricer.context.MgdsPricerBusinessContext;
import com.dalrotia.ocg.standard.business.mgdspricer.context.MgdsPricerContextBuilder;
import com.dalrotia.ocg.standard.business.middleware.error.ErrorList;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.powermock.core.classloader.annotations.PrepareForTest;
import org.powermock.modules.junit4.PowerMockRunner;

/**
 * Tests derived MGDS pricer shopper.
 * 
 */
@RunWith(PowerMockRunner.class)
@PrepareForTest(FDPShopper.class)
public class TestFDPShopper {

	/**
	 * Business context handed to the shopper; each test rebuilds it after putting
	 * SITE_XP_ALGORITHM into the site context.
	 */
	MgdsPricerBusinessContext m_context;

	/**
	 * Recreated in initTest before every test, so parameters put by one test never reach another.
	 */
	MockSiteContext m_siteContext;

	/**
	 * Marker identifier given to the single fare family grouping built in
	 * createFareSelectionGroupings.
	 */
	private static final String FF1 = "FF1";

	/**
	 * Airline codes used in both the fare selections and the fare display groups; DJ appears only
	 * in the fare selections, never in a fare display group.
	 */
	private static final String QF = "QF";
	private static final String JQ = "JQ";
	private static final String DJ = "DJ";

	/**
	 * Both are rebuilt before each test: m_fareFamilies drives the fare family test and
	 * m_pricingOption drives the public-fare test.
	 */
	private FareSelectionGroupingPreference m_fareFamilies;
	private PricingOption m_pricingOption;

	@Before
	public void initTest() {
		m_siteContext = new MockSiteContext();
		// The pricing and flight limits are set to the largest int value, which leaves these site
		// limits as loose as the type allows, and MGDS SV is switched off.
		m_siteContext.putParameter("SITE_XP_OW_MAX_PRICINGS", Integer.MAX_VALUE);
		m_siteContext.putParameter("SITE_XP_RT_MAX_PRICINGS", Integer.MAX_VALUE);
		m_siteContext.putParameter("SITE_ALLOW_MGDS_SV", Boolean.FALSE);
		m_siteContext.putParameter("SITE_XP_MAX_FLIGHTS", Integer.MAX_VALUE);
		m_fareFamilies = createFareSelectionGroupings();
		m_pricingOption = createPricingOption();
	}

	/**
	 * Tests FDPShopper.handleOneWayBound with a fare family pricing option.
	 */
	@Test
	public void testHandleOneWayBound_TypeII() throws SecurityException, NoSuchMethodException,
			IllegalArgumentException, IllegalAccessException, InvocationTargetException {
		// Set FDPShopper up.
		m_siteContext.putParameter("SITE_XP_ALGORITHM", "FDP");
		// SITE_XP_ALGORITHM is put before the builder is created, because the builder receives
		// this site context and the business context is made from it.
		MgdsPricerContextBuilder contextBuilder = new MgdsPricerContextBuilder(m_siteContext, new ErrorList());
		m_context = (MgdsPricerBusinessContext) contextBuilder.createBusinessContext();
		// Each test stores its own new AlgorithmExecutionMap in the context before the shopper is
		// constructed from that context.
		m_context.storeAlgorithmExecutionMap(new AlgorithmExecutionMap());
		FDPShopper shopper = new FDPShopper(m_context);

		// Set up the arguments of handleOneWayBound.
		AvailabilityProposalList apl = new AvailabilityProposalList();
		// The nesting built here is proposal list, then proposal, then combining solution, then
		// one element group, then one element; a single element group means a single bound, which
		// matches the one-way case.
		AvailabilityProposal availPropo = new ScheduleDrivenAvailabilityProposal();
		apl.addProposal(availPropo);
		CombiningAvailabilitySolution cas = new CombiningAvailabilitySolution();
		availPropo.setSolution(cas);
		ProposedElementGroup peg = new ProposedElementGroup();
		cas.addElement(peg);
		AvailabilityElementInfo availabilityElementInfo = createElements();
		peg.addProposedElement(availabilityElementInfo);

		// Fares mapped by fare family.
		PricingOption[] pricingOptions = { m_fareFamilies };
		// FaresByFareFamily is built from the same fare family option that is later set on the
		// request preference, so both sides see the same option object.
		FaresByFareFamily faresByFF = new FaresByFareFamily(pricingOptions);
		FareDisplayOutput fareDisplayOutput = new FareDisplayOutput();

		// 1. for the 1st row in the list of fare families.
		fareDisplayOutput.addPricingProposalGrouping(createFareDisplayGroup(new String[] { "A", "C", "O" }, QF, "RP"));
		fareDisplayOutput.addPricingProposalGrouping(createFareDisplayGroup(new String[] { "A", "J" }, JQ, "RP"));

		// 2. for the 2nd row in the list of fare families.
		fareDisplayOutput.addPricingProposalGrouping(createFareDisplayGroup(new String[] { "X", "Y", "S" }, QF, "RP"));
		fareDisplayOutput.addPricingProposalGrouping(createFareDisplayGroup(new String[] { "S", "Y" }, JQ, "RP"));

		// 3. for the 3rd row in the list of fare families.
		fareDisplayOutput.addPricingProposalGrouping(createFareDisplayGroup(new String[] { "K", "L" }, QF, "RP"));
		fareDisplayOutput.addPricingProposalGrouping(createFareDisplayGroup(new String[] { "L" }, JQ, "RP"));

		// 4. for the 4th row in the list of fare families.
		fareDisplayOutput.addPricingProposalGrouping(createFareDisplayGroup(new String[] { "M" }, QF, "RP"));
		// The groups are mapped in the order they were added; the second argument is -1 here,
		// whereas the public-fare test passes 0.
		faresByFF.mapFaresForFareFamily(fareDisplayOutput.getPricingProposalGroupingsIterator(), -1);

		// Creates PricingPartitions objects.
		PricingPartitions partitions = new PricingPartitions();
		
		// Set the included supplier preference of the request.
		AvailabilityInput input = new AvailabilityInput();
		// The request carries one product preference. Its availability preference includes only
		// supplier QF, which matches the marketing supplier of the single test segment.
		ProductPreference pref = new ProductPreference();
		input.addRequest(pref);
		GlobalTransportationAvailabilityPreference globalPref = new GlobalTransportationAvailabilityPreference();
		pref.setAvailabilityPreference(globalPref);
		CodeDescriptor inclSupp1 = new CodeDescriptor();
		inclSupp1.setCode("QF");
		globalPref.addIncludedSupplier(inclSupp1);
		// The preference gets the same FareSelectionGroupingPreference object that was passed to
		// FaresByFareFamily.
		pref.setPricingOption(m_fareFamilies);
		m_context.setAvailabilityInput(input);
		
		// getDeclaredMethod needs the exact parameter types. It also finds non-public methods, and
		// setAccessible then lifts the access check so invoke can call the method.
		Class[] paramsType = { AvailabilityProposalList.class, FaresByFareFamily.class, PricingPartitions.class };
		Method handleOneWayBound = shopper.getClass().getDeclaredMethod("handleOneWayBound", paramsType);
		handleOneWayBound.setAccessible(true);
		Object[] params = { apl, faresByFF, partitions };
		// Any exception thrown inside handleOneWayBound reaches the test wrapped in an
		// InvocationTargetException, which fails the test.
		handleOneWayBound.invoke(shopper, params);
		Assert.assertFalse(partitions.isEmpty());

		// Test if the expected keys of the partitions is correct.
		List<String> rooting = new ArrayList<String>();
		// The routing list follows the segment's endpoints as set in createElements: SYD first,
		// then MEL.
		rooting.add("SYD");
		rooting.add("MEL");
		List<String> rateTypes = new ArrayList<String>();
		rateTypes.add("RP");
		// Expected key: route SYD-MEL, booking code K, "Y" (the cabin code that
		// createAirProductClass gives every product class), rate types [RP] and airline QF. K is
		// offered in the segment as K9, it belongs to QF's first fare selection (O, A, X, K, B),
		// and it appears in the third QF display group (K, L).
		PricingPartitionKey key = new PricingPartitionKey(rooting, "K", "Y", rateTypes, QF);
		Assert.assertTrue(partitions.containsKey(key));

	}

	/**
	 * Tests FDPShopper.handleOneWayBound with a pricing option selecting public fares.
	 */
	@Test
	public void testHandleOneWayBound_TypeI() throws SecurityException, NoSuchMethodException, IllegalArgumentException,
			IllegalAccessException, InvocationTargetException {
		// Set FDPShopper up.
		m_siteContext.putParameter("SITE_XP_ALGORITHM", "FDP");
		MgdsPricerContextBuilder contextBuilder = new MgdsPricerContextBuilder(m_siteContext, new ErrorList());
		m_context = (MgdsPricerBusinessContext) contextBuilder.createBusinessContext();
		m_context.storeAlgorithmExecutionMap(new AlgorithmExecutionMap());
		// This test sets up the context and shopper exactly as the fare family test does; only the
		// pricing option and the fare rows differ.
		FDPShopper shopper = new FDPShopper(m_context);

		// Set up the arguments of handleOneWayBound.
		AvailabilityProposalList apl = new AvailabilityProposalList();
		AvailabilityProposal availPropo = new ScheduleDrivenAvailabilityProposal();
		apl.addProposal(availPropo);
		CombiningAvailabilitySolution cas = new CombiningAvailabilitySolution();
		availPropo.setSolution(cas);
		ProposedElementGroup peg = new ProposedElementGroup();
		cas.addElement(peg);
		AvailabilityElementInfo availabilityElementInfo = createElements();
		peg.addProposedElement(availabilityElementInfo);

		// Fares mapped by fare family.
		PricingOption[] pricingOptions = { m_pricingOption };
		FaresByFareFamily faresByFF = new FaresByFareFamily(pricingOptions);
		FareDisplayOutput fareDisplayOutput = new FareDisplayOutput();

		// 1. for the 1st row in the list of fare families.
		fareDisplayOutput.addPricingProposalGrouping(createFareDisplayGroup(new String[] { "A", "C", "O" }, QF, "RU"));
		fareDisplayOutput.addPricingProposalGrouping(createFareDisplayGroup(new String[] { "A", "J" }, JQ, "RP"));

		// 2. for the 2nd row in the list of fare families.
		fareDisplayOutput.addPricingProposalGrouping(createFareDisplayGroup(new String[] { "X", "Y", "S" }, QF, "RP"));
		fareDisplayOutput.addPricingProposalGrouping(createFareDisplayGroup(new String[] { "S", "Y" }, JQ, "RP"));

		// 3. for the 3rd row in the list of fare families.
		fareDisplayOutput.addPricingProposalGrouping(createFareDisplayGroup(new String[] { "K", "L" }, QF, "RU"));
		fareDisplayOutput.addPricingProposalGrouping(createFareDisplayGroup(new String[] { "L" }, JQ, "RP"));

		// 4. for the 4th row in the list of fare families.
		fareDisplayOutput.addPricingProposalGrouping(createFareDisplayGroup(new String[] { "M" }, QF, "RP"));
		// The second argument is 0 here, against -1 in the fare family test.
		faresByFF.mapFaresForFareFamily(fareDisplayOutput.getPricingProposalGroupingsIterator(), 0);

		// Creates PricingPartitions objects.
		PricingPartitions partitions = new PricingPartitions();
		
		// Set the included supplier preference of the request.
		AvailabilityInput input = new AvailabilityInput();
		ProductPreference pref = new ProductPreference();
		input.addRequest(pref);
		GlobalTransportationAvailabilityPreference globalPref = new GlobalTransportationAvailabilityPreference();
		pref.setAvailabilityPreference(globalPref);
		CodeDescriptor inclSupp1 = new CodeDescriptor();
		inclSupp1.setCode("QF");
		globalPref.addIncludedSupplier(inclSupp1);
		// The same public-fare option object used for FaresByFareFamily is set on the request
		// preference.
		pref.setPricingOption(m_pricingOption);
		m_context.setAvailabilityInput(input);
		
		Class[] paramsType = { AvailabilityProposalList.class, FaresByFareFamily.class, PricingPartitions.class };
		Method handleOneWayBound = shopper.getClass().getDeclaredMethod("handleOneWayBound", paramsType);
		handleOneWayBound.setAccessible(true);
		Object[] params = { apl, faresByFF, partitions };
		handleOneWayBound.invoke(shopper, params);
		Assert.assertFalse(partitions.isEmpty());

		// Test if the expected keys of the partitions is correct.
		List<String> rooting = new ArrayList<String>();
		rooting.add("SYD");
		rooting.add("MEL");
		// The expected key's FareSelection is built the same way as in createPricingOption,
		// holding only the PUBLIC rate type.
		FareSelection fareSelection = new FareSelection();
		fareSelection.addRateType(RequestedRateTypeEnum.PUBLIC);
		// This key form takes a FareSelection in place of the rate type list and airline. It
		// expects booking code M and code "Y" on route SYD-MEL.
		PricingPartitionKey key = new PricingPartitionKey(rooting, "M", "Y", fareSelection);
		Assert.assertTrue(partitions.containsKey(key));
	}

	// The Pricing Option with FareSelection of PUBLIC Rate Type.
	private PricingOption createPricingOption() {
		// The fare selection holds a single rate type, PUBLIC, and no booking codes or airline.
		PricingOption pricingOption = new PricingOption();
		FareSelection fareSelection = new FareSelection();
		pricingOption.setFareSelection(fareSelection);
		fareSelection.addRateType(RequestedRateTypeEnum.PUBLIC);
		return pricingOption;
	}

	// There is only one FareSelectionGroup in this method. There are 7 FareSelection in the
	// Group.
	private FareSelectionGroupingPreference createFareSelectionGroupings() {
		// The seven selections cycle QF, JQ, DJ. Across its three selections QF covers O, A, X, K,
		// B, L, T, Y, M and P. The grouping is marked FF1 and given ranking 1000.
		FareSelectionGroupingPreference fareSelectionGroupings = new FareSelectionGroupingPreference();
		FareSelectionGrouping fareFamily = createFareSelectionGrouping(new FareSelection[] {
				createFareSelectionByRBD(QF, new String[] { "O", "A", "X", "K", "B" }),
				createFareSelectionByRBD(JQ, new String[] { "J" }), createFareSelectionByRBD(DJ, new String[] { "Y" }),
				createFareSelectionByRBD(QF, new String[] { "L", "T", "Y" }),
				createFareSelectionByRBD(JQ, new String[] { "Y" }), createFareSelectionByRBD(DJ, new String[] { "L" }),
				createFareSelectionByRBD(QF, new String[] { "M", "P" }) });
		fareFamily.setMarkerIdentifier(FF1);
		fareFamily.setRanking(1000);
		fareSelectionGroupings.addFareSelectionGrouping(fareFamily);
		return fareSelectionGroupings;
	}

	private FareSelection createFareSelectionByRBD(final String airline, final String[] primaryBookingCodes) {
		// Delegates to MatcherTestHelper.
		return MatcherTestHelper.createFareSelectionByRBD(airline, primaryBookingCodes);
	}

	private FareSelectionGrouping createFareSelectionGrouping(final FareSelection[] fareSelections) {
		return MatcherTestHelper.createFareSelectionGrouping(fareSelections);
	}

	/**
	 * The helper takes its arguments in the order booking codes, rate type, airline, so the last
	 * two are swapped relative to this method's parameters.
	 */
	private FareDisplayAirFareGroup createFareDisplayGroup(final String[] rbds, final String airline, final String rateType) {
		return MatcherTestHelper.createFareDisplayItemWithRateTypeAndRBD(rbds, rateType, airline);
	}

	@SuppressWarnings("unused")
	private FareDisplayAirFareGroup createFareDisplayGroupWithRateType(final String[] rateTypes, final String airline) {
		return MatcherTestHelper.createFareDisplayItemWithRateType(rateTypes, airline);
	}

	// Create AvailabilityElementInfo.
	private AvailabilityElementInfo createElements() {
		// One row gives one segment. Each entry pairs a booking code with its posting level, so
		// "J0" is class J with posting level 0.
		AvailabilityElementInfo element = createElement(QF, new String[][] { { "K9", "L8", "M9", "G9", "J0" } });
		// Segment 0 exists because createElement added one segment for the single row.
		defineSegment(element.getElement().getSegmentAt(0), "SYD", "MEL");
		return element;
	}

	// Creates one segment per row of availability entries, all marketed by the given airline.
	private AvailabilityElementInfo createElement(final String airline, final String[][] availabilityInfo) {
		AvailabilityElementInfo elementInfo = new AvailabilityElementInfo();
		Element element = new Element();
		elementInfo.setElement(element);
		// The segment and its availability info are added to the element and to the element info
		// in the same order, so index i refers to the same leg in both.
		for (int i = 0; i < availabilityInfo.length; ++i) {
			TransportationSegment segment = createSegment(airline);
			element.addSegment(segment);
			AvailabilitySegmentInfo segmentInfo = new AvailabilitySegmentInfo();
			segmentInfo.addAvailability(createAirProductClass(availabilityInfo[i]));
			elementInfo.addSegment(segmentInfo);
			// Each availability info is also linked to its own segment object.
			segmentInfo.setSegment(segment);
		}
		return elementInfo;
	}

	// Each entry is an RBD code followed by its posting level, e.g. "K9".
	private AirProductClass createAirProductClass(String[] rbdPostingLevels) {
		AirProductClass apc = new AirProductClass();
		// Every product class built here gets cabin "Y", the value the expected partition keys
		// use.
		apc.setCabin(createCodeDescriptor("Y"));

		for (int i = 0; i < rbdPostingLevels.length; ++i) {
			ClassOfService klass = new ClassOfService();
			// For "K9" this gives RBD "K" and posting level 9; a longer tail such as "K12" gives
			// 12. An empty entry, a missing digit or a value outside -128..127 throws.
			klass.setRbdCode(rbdPostingLevels[i].substring(0, 1));
			klass.setPostingLevel(Byte.parseByte(rbdPostingLevels[i].substring(1)));
			apc.addClassOfService(klass);
		}
		return apc;
	}

	private void defineSegment(Segment segment, String departure, String arrival) {
		// The cast holds because every segment here comes from createSegment; any other Segment
		// type would throw ClassCastException.
		TransportationSegment transportationSegment = (TransportationSegment) segment;
		// Each end gets a terminal location first, and then the location inside that terminal is
		// set.
		transportationSegment.setFrom(LocationHelper.createTerminalLocation(departure));
		transportationSegment.getFrom().setLocation(LocationHelper.createLocation(departure));
		transportationSegment.setTo(LocationHelper.createTerminalLocation(arrival));
		transportationSegment.getTo().setLocation(LocationHelper.createLocation(arrival));
	}
	
	private static TransportationSegment createSegment(final String airline) {
		// Only the marketing supplier is set; the locations are added later by defineSegment.
		TransportationSegment segment = new TransportationSegment();
		segment.setMarketingSupplier(createCodeDescriptor(airline));
		return segment;
	}

	private static CodeDescriptor createCodeDescriptor(final String code) {
		CodeDescriptor cd = new CodeDescriptor();
		cd.setCode(code);
		return cd;
	}
}
