/*
 * Exercises AvailaiblityAlgorithmProcessor by feeding it four fixed sets of availability elements
 * and checking how it files them, per shopping algorithm, in its execution map. setUp builds the
 * element lists, a pricer business context carrying one transportation availability preference,
 * and two matchers: one sends single-segment elements to FDO and the rest to FDP, the other sends
 * every element to FDP. Each test resets the context, sets a trip type and the one-way/round-trip
 * flags, and builds a processor. It then calls one of three assertion helpers, each of which first
 * runs process() to push the outbound panel and then the inbound panel through the processor.
 */
package com.dalrotia.ocg.standard.business.mgdspricer.shopper;

import com.dalrotia.ocg.objectmodel.common.journey.TransportationSegment;
import com.dalrotia.ocg.objectmodel.common.journey.availability.AvailabilityElementInfo;
import com.dalrotia.ocg.objectmodel.common.journey.availability.AvailabilitySegmentInfo;
import com.dalrotia.ocg.objectmodel.common.journey.availability.CombiningAvailabilitySolution;
import com.dalrotia.ocg.objectmodel.common.location.TerminalLocation;
import com.dalrotia.ocg.objectmodel.middleware.request.AvailabilityInput;
import com.dalrotia.ocg.objectmodel.middleware.request.CoreAvailabilityInput;
import com.dalrotia.ocg.objectmodel.middleware.request.TripTypeEnum;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.GlobalAvailabilityPreference;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.GlobalTransportationAvailabilityPreference;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.ProductPreference;
import com.dalrotia.ocg.objectmodel.middleware.response.AvailabilityProposalList;
import com.dalrotia.ocg.standard.business.faredriven.context.FareDrivenBusinessContext;
import com.dalrotia.ocg.standard.business.mgdspricer.MgdsShopperException;
import com.dalrotia.ocg.standard.business.mgdspricer.TestAbstractProcessMgdsPricer;
import com.dalrotia.ocg.standard.business.mgdspricer.context.MgdsPricerBusinessContext;
import com.dalrotia.ocg.standard.business.mgdspricer.context.MgdsPricerContextBuilder;
import com.dalrotia.ocg.standard.business.mgdspricer.processor.AlgorithmMatcher;
import com.dalrotia.ocg.standard.business.mgdspricer.settings.ShoppingAlgorithm;

import java.util.ArrayList;
import java.util.List;

public class TestAvailaiblityAlgorithmProcessor extends
		TestAbstractProcessMgdsPricer {

	private static final TerminalLocation DEPARTURE = LocationHelper
			.createTerminalLocation("MEL");
	private static final TerminalLocation ARRIVAL = LocationHelper
			.createTerminalLocation("SYD");
	/**
	 * STOP appears only in connecting elements, where it splits the route into two segments; that
	 * segment count is what AlgorithmMatcherMock keys on.
	 */
	private static final TerminalLocation STOP = LocationHelper
			.createTerminalLocation("PER");

	/**
	 * Built anew inside each test because the matcher and flags differ per test; the assertion
	 * helpers read its execution map after process().
	 */
	private AvailaiblityAlgorithmProcessor m_processor;
	/**
	 * The four lists hold 4 direct outbound, 3 direct inbound, 2 connecting outbound and 5
	 * connecting inbound elements. The distinct sizes let each size check tell which list ended up
	 * in which proposal group.
	 */
	private List<AvailabilityElementInfo> m_listDirectOutbound = new ArrayList<AvailabilityElementInfo>();
	private List<AvailabilityElementInfo> m_listDirectInbound = new ArrayList<AvailabilityElementInfo>();
	private List<AvailabilityElementInfo> m_listConnectingOutbound = new ArrayList<AvailabilityElementInfo>();
	private List<AvailabilityElementInfo> m_listConnectingInbound = new ArrayList<AvailabilityElementInfo>();

	/**
	 * Shared with the processor; each test mutates its trip type and OW/RT flags before
	 * constructing the processor.
	 */
	private MgdsPricerBusinessContext m_context;

	private AlgorithmMatcherMock m_matcher;
	private AlgorithmMatcherMockForced m_matcherForced;

	@Override
	public void setUp() throws Exception {
		super.setUp();

		// Element lists must exist before any process() call. Each test calls initContext again,
		// replacing this context with a fresh one before setting its own trip type and flags.
		initAvailabilityElementInfos();
		initContext();
		initMatcher();

	}

	private void initAvailabilityElementInfos() {
		// Ids are offset per list, so for example the second connecting outbound element gets id
		// 31, and no two elements across the four lists share an id.
		for (int i = 0; i < 4; i++) {
			m_listDirectOutbound.add(createElement(i + 10, false));
		}
		for (int i = 0; i < 3; i++) {
			m_listDirectInbound.add(createElement(i + 20, false));
		}
		for (int i = 0; i < 2; i++) {
			m_listConnectingOutbound.add(createElement(i + 30, true));
		}
		for (int i = 0; i < 5; i++) {
			m_listConnectingInbound.add(createElement(i + 40, true));
		}
	}

	/**
	 * A connecting element gets two segments, MEL to PER then PER to SYD; a direct one gets a
	 * single MEL to SYD segment.
	 */
	private AvailabilityElementInfo createElement(int id, boolean connecting) {
		AvailabilityElementInfo element = new AvailabilityElementInfo();
		element.setInternalId(new Integer(id));

		if (connecting) {
			AvailabilitySegmentInfo firstSegmentInfo = new AvailabilitySegmentInfo();
			TransportationSegment firstSegment = new TransportationSegment();
			firstSegment.setFrom(DEPARTURE);
			firstSegment.setTo(STOP);
			firstSegmentInfo.setSegment(firstSegment);
			element.addSegment(firstSegmentInfo);

			AvailabilitySegmentInfo lastSegmentInfo = new AvailabilitySegmentInfo();
			TransportationSegment lastSegment = new TransportationSegment();
			lastSegment.setFrom(STOP);
			lastSegment.setTo(ARRIVAL);
			lastSegmentInfo.setSegment(lastSegment);
			element.addSegment(lastSegmentInfo);
		} else {
			AvailabilitySegmentInfo firstSegmentInfo = new AvailabilitySegmentInfo();
			TransportationSegment firstSegment = new TransportationSegment();
			firstSegment.setFrom(DEPARTURE);
			firstSegment.setTo(ARRIVAL);
			firstSegmentInfo.setSegment(firstSegment);
			element.addSegment(firstSegmentInfo);
		}

		return element;
	}

	private void initMatcher() {
		m_matcher = new AlgorithmMatcherMock();
		m_matcherForced = new AlgorithmMatcherMockForced();
	}

	/**
	 * The builder's result is cast to MgdsPricerBusinessContext, so this setup fails with
	 * ClassCastException if the builder returns any other context type.
	 */
	private void initContext() {
		MgdsPricerContextBuilder contextBuilder = new MgdsPricerContextBuilder(
				m_siteContext, m_errorList);

		FareDrivenBusinessContext businessContext = contextBuilder
				.createBusinessContext();

		m_context = (MgdsPricerBusinessContext) businessContext;

		// The availability input gets an empty common part and a single product preference holding
		// a global transportation availability preference; tests later set the trip type on this
		// common part.
		CoreAvailabilityInput common = new CoreAvailabilityInput();
		AvailabilityInput input = new AvailabilityInput();
		ProductPreference productPref = new ProductPreference();
		GlobalAvailabilityPreference pref = new GlobalTransportationAvailabilityPreference();
		productPref.setAvailabilityPreference(pref);
		input.addRequest(productPref);
		input.setCommon(common);
		m_context.setAvailabilityInput(input);
	}

	/**
	 * Round trip with both flags and the split matcher. Direct elements must land under FDO and
	 * connecting ones under FDP, each algorithm also getting a combined round-trip list.
	 */
	public void testRTFareBothTwoAlgos() {
		initContext();
		m_context.getAvailabilityInput().getCommon().setTripType(
				TripTypeEnum.ROUND_TRIP);
		m_context.setOWEnabled();
		m_context.setRTEnabled();

		m_processor = new AvailaiblityAlgorithmProcessor(m_matcher, m_context);

		assertTwoAndMixed();
	}

	/**
	 * Same flags, but the forced matcher sends every element to FDP, so FDO must stay empty and
	 * FDP must hold all 6 outbound and all 8 inbound elements.
	 */
	public void testRTFareBothForcedAlgos() {
		initContext();
		m_context.getAvailabilityInput().getCommon().setTripType(
				TripTypeEnum.ROUND_TRIP);
		m_context.setOWEnabled();
		m_context.setRTEnabled();

		m_processor = new AvailaiblityAlgorithmProcessor(m_matcherForced,
				m_context);

		assertAllInOne();
	}

	/**
	 * Only the RT flag is set; the expected layout is still the two-algorithm one with combined
	 * round-trip lists.
	 */
	public void testRTFareRTTwoAlgos() {
		initContext();
		m_context.getAvailabilityInput().getCommon().setTripType(
				TripTypeEnum.ROUND_TRIP);
		m_context.setRTEnabled();

		m_processor = new AvailaiblityAlgorithmProcessor(m_matcher, m_context);

		assertTwoAndMixed();
	}

	/**
	 * Only RT enabled with the forced matcher; the expectation matches the both-flags forced case.
	 */
	public void testRTFareRTForcedAlgos() {
		initContext();
		m_context.getAvailabilityInput().getCommon().setTripType(
				TripTypeEnum.ROUND_TRIP);
		m_context.setRTEnabled();

		m_processor = new AvailaiblityAlgorithmProcessor(m_matcherForced,
				m_context);

		assertAllInOne();
	}

	/**
	 * Round trip with only OW enabled: the expectation is two lists per algorithm, outbound and
	 * inbound, with no combined third list.
	 */
	public void testRTFareOWTwoAlgos() {
		initContext();
		m_context.getAvailabilityInput().getCommon().setTripType(
				TripTypeEnum.ROUND_TRIP);
		m_context.setOWEnabled();

		m_processor = new AvailaiblityAlgorithmProcessor(m_matcher, m_context);

		assertNoRT();
	}

	/**
	 * A one-way trip type must produce no combined list even though both flags are set.
	 */
	public void testOWFareBothTwoAlgos() {
		initContext();
		m_context.getAvailabilityInput().getCommon().setTripType(
				TripTypeEnum.ONE_WAY);
		m_context.setOWEnabled();
		m_context.setRTEnabled();

		m_processor = new AvailaiblityAlgorithmProcessor(m_matcher, m_context);

		assertNoRT();
	}

	/**
	 * Complex itineraries get the same no-combination expectation as one-way trips.
	 */
	public void testCplxFareBothTwoAlgos() {
		initContext();
		m_context.getAvailabilityInput().getCommon().setTripType(
				TripTypeEnum.COMPLEX_ITINERARY);
		m_context.setOWEnabled();
		m_context.setRTEnabled();

		m_processor = new AvailaiblityAlgorithmProcessor(m_matcher, m_context);

		assertNoRT();
	}

	/**
	 * Multi-destination trips likewise get no combined list.
	 */
	public void testMultiFareBothTwoAlgos() {
		initContext();
		m_context.getAvailabilityInput().getCommon().setTripType(
				TripTypeEnum.MULTI_DESTINATION);
		m_context.setOWEnabled();
		m_context.setRTEnabled();

		m_processor = new AvailaiblityAlgorithmProcessor(m_matcher, m_context);

		assertNoRT();
	}
	
    /**
     * Expects three proposal lists per algorithm: index 0 for the outbound panel, index 1 for the
     * inbound panel, and index 2 for the combined round trip, whose solutions have element 0
     * outbound and element 1 inbound. FDO receives only direct elements (4 out, 3 in), and FDP
     * only connecting ones (2 out, 5 in).
     */
    private void assertTwoAndMixed() {
        process();
        CombiningAvailabilitySolution solution = null;

        List<AvailabilityProposalList> fdoProposalList = m_processor
                .getExecutionMap().getAvailabilityProposalList(
                        ShoppingAlgorithm.ALGORITHM_FDO);

        // Each list check reads the solution of proposal 0 and compares both the group size and
        // its membership, so an extra or a missing element fails.
        assertTrue(fdoProposalList != null && fdoProposalList.size() == 3);

        solution = (CombiningAvailabilitySolution) fdoProposalList.get(0)
                .getProposalAt(0).getSolution();

        assertTrue(solution.getElementAt(0).getProposedElementsSize() == m_listDirectOutbound
                .size());

        for (AvailabilityElementInfo proposal : m_listDirectOutbound) {
            assertTrue(solution.getElementAt(0).containsProposedElement(
                    proposal));
        }

        solution = (CombiningAvailabilitySolution) fdoProposalList.get(1)
                .getProposalAt(0).getSolution();

        assertTrue(solution.getElementAt(0).getProposedElementsSize() == m_listDirectInbound
                .size());

        for (AvailabilityElementInfo proposal : m_listDirectInbound) {
            assertTrue(solution.getElementAt(0).containsProposedElement(
                    proposal));
        }

        solution = (CombiningAvailabilitySolution) fdoProposalList.get(2)
                .getProposalAt(0).getSolution();

        assertTrue(solution.getElementAt(0).getProposedElementsSize() == m_listDirectOutbound
                .size());

        for (AvailabilityElementInfo proposal : m_listDirectOutbound) {
            assertTrue(solution.getElementAt(0).containsProposedElement(
                    proposal));
        }

        // Same combined solution as the check above, now examining its inbound group, element 1.
        solution = (CombiningAvailabilitySolution) fdoProposalList.get(2)
                .getProposalAt(0).getSolution();

        assertTrue(solution.getElementAt(1).getProposedElementsSize() == m_listDirectInbound
                .size());

        for (AvailabilityElementInfo proposal : m_listDirectInbound) {
            assertTrue(solution.getElementAt(1).containsProposedElement(
                    proposal));
        }

        // FDP mirrors the FDO checks using the connecting lists.
        List<AvailabilityProposalList> fdpProposalList = m_processor
                .getExecutionMap().getAvailabilityProposalList(
                        ShoppingAlgorithm.ALGORITHM_FDP);

        assertTrue(fdpProposalList != null && fdpProposalList.size() == 3);

        solution = (CombiningAvailabilitySolution) fdpProposalList.get(0)
                .getProposalAt(0).getSolution();

        assertTrue(solution.getElementAt(0).getProposedElementsSize() == m_listConnectingOutbound
                .size());

        for (AvailabilityElementInfo proposal : m_listConnectingOutbound) {
            assertTrue(solution.getElementAt(0).containsProposedElement(
                    proposal));
        }

        solution = (CombiningAvailabilitySolution) fdpProposalList.get(1)
                .getProposalAt(0).getSolution();

        assertTrue(solution.getElementAt(0).getProposedElementsSize() == m_listConnectingInbound
                .size());

        for (AvailabilityElementInfo proposal : m_listConnectingInbound) {
            assertTrue(solution.getElementAt(0).containsProposedElement(
                    proposal));
        }

        solution = (CombiningAvailabilitySolution) fdpProposalList.get(2)
                .getProposalAt(0).getSolution();

        assertTrue(solution.getElementAt(0).getProposedElementsSize() == m_listConnectingOutbound
                .size());

        for (AvailabilityElementInfo proposal : m_listConnectingOutbound) {
            assertTrue(solution.getElementAt(0).containsProposedElement(
                    proposal));
        }

        solution = (CombiningAvailabilitySolution) fdpProposalList.get(2)
                .getProposalAt(0).getSolution();

        assertTrue(solution.getElementAt(1).getProposedElementsSize() == m_listConnectingInbound
                .size());

        for (AvailabilityElementInfo proposal : m_listConnectingInbound) {
            assertTrue(solution.getElementAt(1).containsProposedElement(
                    proposal));
        }

        // mixed: direct outbound with connecting inbound
        solution = (CombiningAvailabilitySolution) fdpProposalList.get(2)
                .getProposalAt(2).getSolution();

        // 4 is the direct outbound count. Proposal 2 is read here because proposal 0 of the
        // combined FDP list pairs the two connecting groups.
        assertTrue(solution.getElementAt(0).getProposedElementsSize() == 4);

        for (AvailabilityElementInfo proposal : m_listDirectOutbound) {
            assertTrue(solution.getElementAt(0).containsProposedElement(
                    proposal));
        }

        solution = (CombiningAvailabilitySolution) fdpProposalList.get(2)
                .getProposalAt(2).getSolution();

        // 5 is the connecting inbound count, confirming that proposal 2 pairs direct outbound with
        // connecting inbound.
        assertTrue(solution.getElementAt(1).getProposedElementsSize() == 5);

        for (AvailabilityElementInfo proposal : m_listConnectingInbound) {
            assertTrue(solution.getElementAt(1).containsProposedElement(
                    proposal));
        }

        solution = (CombiningAvailabilitySolution) fdpProposalList.get(2)
                .getProposalAt(0).getSolution();

        // Proposal 0 keeps only the 2 connecting outbound elements, so direct outbound elements do
        // not leak into it.
        assertTrue(solution.getElementAt(0).getProposedElementsSize() == 2);

        for (AvailabilityElementInfo proposal : m_listConnectingOutbound) {
            assertTrue(solution.getElementAt(0).containsProposedElement(
                    proposal));
        }

        solution = (CombiningAvailabilitySolution) fdpProposalList.get(2)
                .getProposalAt(1).getSolution();

        // Proposal 1 has the 3 direct inbound elements as its inbound group, so the combined FDP
        // list also pairs with direct inbound.
        assertTrue(solution.getElementAt(1).getProposedElementsSize() == 3);

        for (AvailabilityElementInfo proposal : m_listDirectInbound) {
            assertTrue(solution.getElementAt(1).containsProposedElement(
                    proposal));
        }

    }
	
	
	// Only FDP
    private void assertAllInOne() {
        process();
        CombiningAvailabilitySolution solution = null;

        // The forced matcher routes both kinds to FDP, so the expected sets merge connecting and
        // direct lists: 2+4=6 outbound and 5+3=8 inbound.
        List<AvailabilityElementInfo> listInbound = new ArrayList<AvailabilityElementInfo>();
        List<AvailabilityElementInfo> listOutbound = new ArrayList<AvailabilityElementInfo>();
        listInbound.addAll(m_listConnectingInbound);
        listInbound.addAll(m_listDirectInbound);

        listOutbound.addAll(m_listConnectingOutbound);
        listOutbound.addAll(m_listDirectOutbound);

        List<AvailabilityProposalList> fdoProposalList = m_processor
                .getExecutionMap().getAvailabilityProposalList(
                        ShoppingAlgorithm.ALGORITHM_FDO);

        // From here on the checks are Java assert statements, which run only when the JVM has
        // assertions enabled, unlike the assertTrue calls in assertTwoAndMixed. FDO must have no
        // list at all, since no element was routed to it.
        assert(fdoProposalList == null);

        List<AvailabilityProposalList> fdpProposalList = m_processor
                .getExecutionMap().getAvailabilityProposalList(
                        ShoppingAlgorithm.ALGORITHM_FDP);

        // Three lists: outbound, inbound, and the combined round trip, whose proposal 0 must hold
        // all 6 outbound and all 8 inbound elements.
        assert(fdpProposalList != null && fdpProposalList.size() == 3);

        solution = (CombiningAvailabilitySolution) fdpProposalList.get(0)
                .getProposalAt(0).getSolution();

        assert(solution.getElementAt(0).getProposedElementsSize() == listOutbound
                .size());

        for (AvailabilityElementInfo proposal : listOutbound) {
            assert(solution.getElementAt(0).containsProposedElement(
                    proposal));
        }

        solution = (CombiningAvailabilitySolution) fdpProposalList.get(1)
                .getProposalAt(0).getSolution();

        assert(solution.getElementAt(0).getProposedElementsSize() == listInbound
                .size());

        for (AvailabilityElementInfo proposal : listInbound) {
            assert(solution.getElementAt(0).containsProposedElement(
                    proposal));
        }

        solution = (CombiningAvailabilitySolution) fdpProposalList.get(2)
                .getProposalAt(0).getSolution();

        assert(solution.getElementAt(0).getProposedElementsSize() == listOutbound
                .size());

        for (AvailabilityElementInfo proposal : listOutbound) {
            assert(solution.getElementAt(0).containsProposedElement(
                    proposal));
        }

        solution = (CombiningAvailabilitySolution) fdpProposalList.get(2)
                .getProposalAt(0).getSolution();

        assert(solution.getElementAt(1).getProposedElementsSize() == listInbound
                .size());

        for (AvailabilityElementInfo proposal : listInbound) {
            assert(solution.getElementAt(1).containsProposedElement(
                    proposal));
        }

    }

	/**
	 * Expects only the two per-panel lists under each algorithm and no combined third list. FDO
	 * holds 4 direct outbound then 3 direct inbound elements, and FDP holds 2 connecting outbound
	 * then 5 connecting inbound. These checks are Java assert statements too.
	 */
	private void assertNoRT() {
		process();
		CombiningAvailabilitySolution solution = null;

		List<AvailabilityProposalList> fdoProposalList = m_processor
				.getExecutionMap().getAvailabilityProposalList(
						ShoppingAlgorithm.ALGORITHM_FDO);

		assert(fdoProposalList != null && fdoProposalList.size() == 2);

		solution = (CombiningAvailabilitySolution) fdoProposalList.get(0)
				.getProposalAt(0).getSolution();

		assert(solution.getElementAt(0).getProposedElementsSize() == m_listDirectOutbound
				.size());

		for (AvailabilityElementInfo proposal : m_listDirectOutbound) {
			assert(solution.getElementAt(0).containsProposedElement(
					proposal));
		}

		solution = (CombiningAvailabilitySolution) fdoProposalList.get(1)
				.getProposalAt(0).getSolution();

		assert(solution.getElementAt(0).getProposedElementsSize() == m_listDirectInbound
				.size());

		for (AvailabilityElementInfo proposal : m_listDirectInbound) {
			assert(solution.getElementAt(0).containsProposedElement(
					proposal));
		}

		List<AvailabilityProposalList> fdpProposalList = m_processor
				.getExecutionMap().getAvailabilityProposalList(
						ShoppingAlgorithm.ALGORITHM_FDP);

		assert(fdpProposalList != null && fdpProposalList.size() == 2);

		solution = (CombiningAvailabilitySolution) fdpProposalList.get(0)
				.getProposalAt(0).getSolution();

		assert(solution.getElementAt(0).getProposedElementsSize() == m_listConnectingOutbound
				.size());

		for (AvailabilityElementInfo proposal : m_listConnectingOutbound) {
			assert(solution.getElementAt(0).containsProposedElement(
					proposal));
		}

		solution = (CombiningAvailabilitySolution) fdpProposalList.get(1)
				.getProposalAt(0).getSolution();

		assert(solution.getElementAt(0).getProposedElementsSize() == m_listConnectingInbound
				.size());

		for (AvailabilityElementInfo proposal : m_listConnectingInbound) {
			assert(solution.getElementAt(0).containsProposedElement(
					proposal));
		}
	}

	// panel 0 holds the outbound elements, panel 1 the inbound ones
	private void process() {
		// The assertions rely on the elements fed after each processPanel call being grouped under
		// that panel's index; the first argument is passed as null.
		m_processor.processPanel(null, 0);

		// Connecting elements are fed before direct ones in both panels. With the forced matcher,
		// the expected FDP groups therefore receive connecting elements first, though the checks
		// test membership and not order.
		for (AvailabilityElementInfo element : m_listConnectingOutbound) {
			m_processor.processAvailabilityElementInfo(element, m_errorList);
		}
		for (AvailabilityElementInfo element : m_listDirectOutbound) {
			m_processor.processAvailabilityElementInfo(element, m_errorList);
		}

		// Panel 1 is opened before any inbound element is fed.
		m_processor.processPanel(null, 1);

		for (AvailabilityElementInfo element : m_listConnectingInbound) {
			m_processor.processAvailabilityElementInfo(element, m_errorList);
		}
		for (AvailabilityElementInfo element : m_listDirectInbound) {
			m_processor.processAvailabilityElementInfo(element, m_errorList);
		}
	}

	/**
	 * Routes by segment count: a single-segment (direct) element goes to FDO, and anything else,
	 * including the two-segment connecting elements, goes to FDP.
	 */
	private class AlgorithmMatcherMock extends AlgorithmMatcher {

		public AlgorithmMatcherMock() {

		}

		public ShoppingAlgorithm getMatchingAlgorithm(
				AvailabilityElementInfo elementInfo)
				throws MgdsShopperException {
			if (elementInfo.getSegmentsSize() == 1) {
				return ShoppingAlgorithm.ALGORITHM_FDO;
			}

			return ShoppingAlgorithm.ALGORITHM_FDP;
		}
	}

	/**
	 * Ignores the element and always answers FDP, so every element of both panels lands under one
	 * algorithm.
	 */
	private class AlgorithmMatcherMockForced extends AlgorithmMatcher {

		public AlgorithmMatcherMockForced() {

		}

		public ShoppingAlgorithm getMatchingAlgorithm(
				AvailabilityElementInfo elementInfo)
				throws MgdsShopperException {
			return ShoppingAlgorithm.ALGORITHM_FDP;
		}
	}
}
