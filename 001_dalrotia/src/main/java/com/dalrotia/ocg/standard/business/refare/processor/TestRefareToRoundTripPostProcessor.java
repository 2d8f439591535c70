/*
 * Checks that RefareToRoundTripPostProcessor, used through the GenericRefarePostProcessor type,
 * turns each of three generated availability outputs plus one shared list of selected flights into
 * the expected pricing solutions. setUp rebuilds every fixture from a fresh
 * MockAvailabilityObjectGenerator before each test, so no test sees another's objects. Tests one
 * and three expect a single solution whose first two elements begin with a segment from terminal
 * "A" marketed by "Bo" and one from terminal "B" marketed by "Peng". Test two only expects two
 * solutions.
 */
package com.dalrotia.ocg.standard.business.refare.processor;

import com.dalrotia.ocg.objectmodel.common.journey.TransportationSegment;
import com.dalrotia.ocg.objectmodel.middleware.response.AvailabilityOutput;
import com.dalrotia.ocg.objectmodel.middleware.response.PricingSolution;
import com.dalrotia.ocg.standard.business.refare.postprocessor.GenericRefarePostProcessor;
import com.dalrotia.ocg.standard.business.refare.refaretoroundtrip.RefareToRoundTripPostProcessor;
import com.dalrotia.ocg.standard.util.unittesting.ExtendedTestCase;

import java.util.List;

/**
 * Tests the RefareToRoundTripPostProcessor against three mock availability
 * outputs and the same set of selected flights.
 */
public class TestRefareToRoundTripPostProcessor extends ExtendedTestCase {
	/**
	 * The generator builds every fixture below; each output gets a different argument (1, 2 or 3),
	 * and the tests expect different results from them.
	 */
	private MockAvailabilityObjectGenerator generator;
	private AvailabilityOutput mockAvailabilityOutputOne;
	private AvailabilityOutput mockAvailabilityOutputTwo;
	private AvailabilityOutput mockAvailabilityOutputThree;
	/**
	 * The same selected-flights list is passed to process in every test, so only the availability
	 * output varies between cases.
	 */
	private List<PricingSolution> mockSelectedFlights;

	/**
	 * Every test case runs this method to init the objects.
	 */
	@Override
	protected void setUp() throws Exception {
		super.setUp();

		this.generator = new MockAvailabilityObjectGenerator();
		this.mockAvailabilityOutputOne = this.generator
				.createMockAvailabilityOutput(1);
		this.mockAvailabilityOutputTwo = this.generator
				.createMockAvailabilityOutput(2);
		this.mockAvailabilityOutputThree = this.generator
				.createMockAvailabilityOutput(3);
		this.mockSelectedFlights = this.generator.createMockSelectedFlights();
	}

	@Override
	protected void tearDown() throws Exception {
		super.tearDown();
		// Dropping references after each test lets the fixtures be collected, since a JUnit 3
		// suite keeps each test case instance alive for the whole run.
		this.generator = null;
		this.mockAvailabilityOutputOne = null;
		this.mockAvailabilityOutputTwo = null;
		this.mockAvailabilityOutputThree = null;
		this.mockSelectedFlights = null;
	}

	public void testPostProcessOne() {
		GenericRefarePostProcessor refareToRoundTripPostProcessor = new RefareToRoundTripPostProcessor();
		// The third argument to process is null in every test here, so these cases cover behaviour
		// without it.
		List<PricingSolution> pricing = refareToRoundTripPostProcessor.process(this.mockAvailabilityOutputOne,
				this.mockSelectedFlights, null);
		assertEquals(1, pricing.size());

		PricingSolution pricingSolution0 = pricing.get(0);
		// Each segment is reached by element index and then the first segment of that element; the
		// cast expects the generator to have built transportation segments.
		TransportationSegment transportationSegment0_0 = (TransportationSegment) pricingSolution0
				.getElementAt(0).getElement().getSegmentAt(0).getSegment();
		assertEquals(transportationSegment0_0.getFrom().getTerminal(), "A");
		assertEquals(transportationSegment0_0.getMarketingSupplier().getName(),
				"Bo");

		TransportationSegment transportationSegment0_1 = (TransportationSegment) pricingSolution0
				.getElementAt(1).getElement().getSegmentAt(0).getSegment();
		assertEquals(transportationSegment0_1.getFrom().getTerminal(), "B");
		assertEquals(transportationSegment0_1.getMarketingSupplier().getName(),
				"Peng");
	}

	public void testPostProcessTwo() {
		GenericRefarePostProcessor refareToRoundTripPostProcessor = new RefareToRoundTripPostProcessor();
		List<PricingSolution> pricing = refareToRoundTripPostProcessor.process(this.mockAvailabilityOutputTwo,
				this.mockSelectedFlights, null);
		// Output two gives two solutions instead of one; only the count is checked, not their
		// content.
		assertEquals(2, pricing.size());
	}

	public void testPostProcessThree() {
		GenericRefarePostProcessor refareToRoundTripPostProcessor = new RefareToRoundTripPostProcessor();
		List<PricingSolution> pricing = refareToRoundTripPostProcessor.process(this.mockAvailabilityOutputThree,
				this.mockSelectedFlights, null);
		assertEquals(1, pricing.size());

		PricingSolution pricingSolution0 = pricing.get(0);
		TransportationSegment transportationSegment0_0 = (TransportationSegment) pricingSolution0
				.getElementAt(0).getElement().getSegmentAt(0).getSegment();
		// Output three is expected to give the same single solution as output one, checked field
		// for field.
		assertEquals(transportationSegment0_0.getFrom().getTerminal(), "A");
		assertEquals(transportationSegment0_0.getMarketingSupplier().getName(),
				"Bo");

		TransportationSegment transportationSegment0_1 = (TransportationSegment) pricingSolution0
				.getElementAt(1).getElement().getSegmentAt(0).getSegment();
		assertEquals(transportationSegment0_1.getFrom().getTerminal(), "B");
		assertEquals(transportationSegment0_1.getMarketingSupplier().getName(),
				"Peng");
	}
}
