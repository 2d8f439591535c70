/*
 * Tests that FareAvailSolutionMatcher.match narrows an availability solution to the elements that
 * fit a single SYD-HBA fare with one QF pricing proposal on booking code K. setUp builds that fare
 * and a new matcher before each test. Each test builds a CombiningAvailabilitySolution whose
 * element groups hold candidate elements of one or two QF segments, then checks which elements
 * remain in each group. In the expected results the kept elements are exactly those where every
 * segment lists class K, and the dropped ones lack K on at least one segment.
 */
package com.dalrotia.ocg.standard.business.mgdspricer.shopper;

import com.dalrotia.ocg.objectmodel.air.AirFare;
import com.dalrotia.ocg.objectmodel.air.AirProductClass;
import com.dalrotia.ocg.objectmodel.air.ClassOfService;
import com.dalrotia.ocg.objectmodel.air.pricing.AirFareTripPricingInfo;
import com.dalrotia.ocg.objectmodel.common.CodeDescriptor;
import com.dalrotia.ocg.objectmodel.common.journey.Element;
import com.dalrotia.ocg.objectmodel.common.journey.Segment;
import com.dalrotia.ocg.objectmodel.common.journey.TransportationSegment;
import com.dalrotia.ocg.objectmodel.common.journey.availability.AvailabilityElementInfo;
import com.dalrotia.ocg.objectmodel.common.journey.availability.AvailabilitySegmentInfo;
import com.dalrotia.ocg.objectmodel.common.journey.availability.CombiningAvailabilitySolution;
import com.dalrotia.ocg.objectmodel.common.journey.availability.ProposedElementGroup;
import com.dalrotia.ocg.objectmodel.common.location.OriginDestination;
import com.dalrotia.ocg.objectmodel.middleware.service.fare.faredisplay.FareDisplayAirFareGroup;
import com.dalrotia.ocg.standard.util.unittesting.ExtendedTestCase;

/**
 * Test {@link FareAvailSolutionMatcher}.
 * 
 */
public class TestFareAvailSolutionMatcher extends ExtendedTestCase {

	private static final String QF = "QF";
	/**
	 * Rebuilt in setUp before each test, always around the same SYD-HBA fare.
	 */
	private FareAvailSolutionMatcher m_matcher;

	@Override
	public void setUp() throws Exception {
		// The base class setup runs first, before this test's fixtures are built.
		super.setUp();
		FareDisplayAirFareGroup fare = new FareDisplayAirFareGroup();
		// The fare runs from SYD to HBA, the endpoints of the outbound elements in both tests.
		OriginDestination od = new OriginDestination();
		od.setOrigin(LocationHelper.createLocation("SYD"));
		od.setDestination(LocationHelper.createLocation("HBA"));
		fare.setOriginDestination(od);

		AirFare pricingProposal = new AirFare();
		AirFareTripPricingInfo pricingInfo = new AirFareTripPricingInfo();
		pricingInfo.setAirline(createCodeDescriptor(QF));
		// K is the only booking code the fare's pricing proposal carries.
		pricingInfo.setRbdCode("K");
		pricingProposal.setPricingInfo(pricingInfo);
		fare.addPricingProposal(pricingProposal);
		m_matcher = new FareAvailSolutionMatcher(fare);
	}

	public void testMatch_OneWay() {
		CombiningAvailabilitySolution solution = new CombiningAvailabilitySolution();

		// For Outbound.
		ProposedElementGroup group = new ProposedElementGroup();
		solution.addElement(group);

		// The first element connects SYD-MEL-HBA; both segments list K (the second lists it twice,
		// as K9 and K0).
		AvailabilityElementInfo element1 = createElement(QF, new String[][] { { "K9", "L8", "M9", "G9", "J0" },
				{ "K9", "M9", "K0", "J0" } });
		defineSegment(element1.getElement().getSegmentAt(0), "SYD", "MEL");
		defineSegment(element1.getElement().getSegmentAt(1), "MEL", "HBA");
		group.addProposedElement(element1);

		// The second element is a direct SYD-HBA segment that also lists K9.
		AvailabilityElementInfo element2 = createElement(QF, new String[][] { { "K9", "L8", "M9", "G9", "J0" } });
		defineSegment(element2.getElement().getSegmentAt(0), "SYD", "HBA");
		group.addProposedElement(element2);

		CombiningAvailabilitySolution result = m_matcher.match(solution);
		// Both elements offer K on every segment, so the single group is expected to keep both.
		assertEquals("Match method does not return availability solution", result.getElementAt(0).getProposedElementsSize(), 2);
		assertEquals("The matched solution is not oneway", 1, result.getElementsSize());
	}

	/**
	 * Only the terminal locations are set here; the inner locations are not filled.
	 */
	private void defineSegment(final Segment segment, final String departure, final String arrival) {
		TransportationSegment transportationSegment = (TransportationSegment) segment;
		transportationSegment.setFrom(LocationHelper.createTerminalLocation(departure));
		transportationSegment.setTo(LocationHelper.createTerminalLocation(arrival));
	}

	public void testMatch_RT() {
		CombiningAvailabilitySolution solution = new CombiningAvailabilitySolution();

		// For Outbound.
		ProposedElementGroup outGroup = new ProposedElementGroup();
		solution.addElement(outGroup);

		// outEl1 lists K on both its SYD-MEL and MEL-HBA segments.
		AvailabilityElementInfo outEl1 = createElement(QF, new String[][] { { "K9", "Y8", "H9", "G9", "J0" },
				{ "N9", "M9", "K9", "J0" } });
		defineSegment(outEl1.getElement().getSegmentAt(0), "SYD", "MEL");
		defineSegment(outEl1.getElement().getSegmentAt(1), "MEL", "HBA");
		outGroup.addProposedElement(outEl1);

		// outEl2 has no K, so it is expected to be dropped from the outbound group.
		AvailabilityElementInfo outEl2 = createElement(QF, new String[][] { { "L8", "M9", "G9", "J0" } });
		outGroup.addProposedElement(outEl2);
		defineSegment(outEl2.getElement().getSegmentAt(0), "SYD", "HBA");

		// For Inbound.
		ProposedElementGroup inGroup = new ProposedElementGroup();
		solution.addElement(inGroup);

		// The inbound candidates run HBA to SYD. inEl1 lists K and inEl2 does not.
		AvailabilityElementInfo inEl1 = createElement(QF, new String[][] { { "K9", "Y8", "H9", "G9", "J0" } });
		defineSegment(inEl1.getElement().getSegmentAt(0), "HBA", "SYD");
		inGroup.addProposedElement(inEl1);

		AvailabilityElementInfo inEl2 = createElement(QF, new String[][] { { "Y8", "H9", "G9", "J0" }});
		defineSegment(inEl2.getElement().getSegmentAt(0), "HBA", "SYD");
		inGroup.addProposedElement(inEl2);

		// inEl3 lists K last on each of its two segments. It is still expected to match, since
		// only the presence of the code is checked.
		AvailabilityElementInfo inEl3 = createElement(QF, new String[][] { { "Y8", "H9", "G9", "J0", "K9" },
				{ "Y8", "H9", "G9", "J0", "K9" } });
		defineSegment(inEl3.getElement().getSegmentAt(0), "HBA", "MEL");
		defineSegment(inEl3.getElement().getSegmentAt(1), "MEL", "SYD");
		inGroup.addProposedElement(inEl3);

		CombiningAvailabilitySolution result = m_matcher.match(solution);

		// The result keeps both bounds: the outbound group keeps one element and the inbound group
		// keeps two.
		assertEquals("Round trip does not return 2 proposed element groups", 2, result.getElementsSize());
		assertEquals(1, result.getElementAt(0).getProposedElementsSize());
		// assertSame checks object identity, and the inbound checks also show that inEl1 keeps its
		// place ahead of inEl3.
		assertSame("Match for outbound does not work", outEl1, result.getElementAt(0).getProposedElementAt(0));
		assertEquals(2, result.getElementAt(1).getProposedElementsSize());
		assertSame("Match for inbound does not work", inEl1, result.getElementAt(1).getProposedElementAt(0));
		assertSame("Match for inbound does not work", inEl3, result.getElementAt(1).getProposedElementAt(1));
	}

	private static CodeDescriptor createCodeDescriptor(final String code) {
		CodeDescriptor cd = new CodeDescriptor();
		cd.setCode(code);
		return cd;
	}

	/**
	 * Each row becomes one segment marketed by the given airline. The availability info is added
	 * alongside each segment, but setSegment is never called, so the info and its segment are tied
	 * only by their shared position.
	 */
	private AvailabilityElementInfo createElement(final String airline, final String[][] availabilityInfo) {
		AvailabilityElementInfo elementInfo = new AvailabilityElementInfo();
		Element element = new Element();
		elementInfo.setElement(element);
		for (int i = 0; i < availabilityInfo.length; ++i) {
			TransportationSegment segment = createSegment(airline);
			element.addSegment(segment);
			AvailabilitySegmentInfo segmentInfo = new AvailabilitySegmentInfo();
			segmentInfo.addAvailability(createAirProductClass(availabilityInfo[i]));
			elementInfo.addSegment(segmentInfo);
		}
		return elementInfo;
	}

	private static TransportationSegment createSegment(final String airline) {
		TransportationSegment segment = new TransportationSegment();
		segment.setMarketingSupplier(createCodeDescriptor(airline));
		return segment;
	}

	// Each entry is an RBD code followed by its posting level, e.g. "K9".
	private AirProductClass createAirProductClass(final String[] rbdPostingLevels) {
		AirProductClass apc = new AirProductClass();
		for (int i = 0; i < rbdPostingLevels.length; ++i) {
			ClassOfService klass = new ClassOfService();
			klass.setRbdCode(rbdPostingLevels[i].substring(0, 1));
			klass.setPostingLevel(Byte.parseByte(rbdPostingLevels[i].substring(1)));
			apc.addClassOfService(klass);
		}
		return apc;
	}
}
