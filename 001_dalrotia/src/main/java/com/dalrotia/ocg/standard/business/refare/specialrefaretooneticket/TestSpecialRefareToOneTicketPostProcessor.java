/*
 * Tests how the special refare-to-one-ticket post processor turns a pricing output back into
 * pricing solutions. A hand-built pricing output holds one bundle with one recommendation priced
 * at a base amount of 100, plus one ticket group for one traveller. This output is converted
 * together with the generator's mock selected flights. The test expects exactly one resulting
 * solution that carries the recommendation's price. That solution must have no fare notes, no
 * special program statuses and no best-solution flag, and it must contain every priced element and
 * pricing breakdown of each selected flight.
 */
package com.dalrotia.ocg.standard.business.refare.specialrefaretooneticket;

import com.dalrotia.ocg.objectmodel.common.price.Price;
import com.dalrotia.ocg.objectmodel.common.price.PriceAmount;
import com.dalrotia.ocg.objectmodel.common.ticket.PNRTicketGroup;
import com.dalrotia.ocg.objectmodel.common.ticket.PricingSolutionBreakdown;
import com.dalrotia.ocg.objectmodel.common.ticket.Ticket;
import com.dalrotia.ocg.objectmodel.common.ticket.TravellerPricingSolution;
import com.dalrotia.ocg.objectmodel.middleware.response.PricedElement;
import com.dalrotia.ocg.objectmodel.middleware.response.PricingOutput;
import com.dalrotia.ocg.objectmodel.middleware.response.PricingSolution;
import com.dalrotia.ocg.objectmodel.middleware.response.PricingSolutionBundle;
import com.dalrotia.ocg.objectmodel.middleware.response.Recommendation;
import com.dalrotia.ocg.standard.business.masterpricer.request.MockAvailabilityObjectsBuilder;
import com.dalrotia.ocg.standard.business.refare.processor.MockAvailabilityObjectGeneratorWithMethodExposed;

import java.util.Iterator;
import java.util.List;

import org.junit.After;
import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;

/**
 * The Class TestSpecialRefareToOneTicketPostProcessor.
 */
public class TestSpecialRefareToOneTicketPostProcessor {

	/**
	 * Sets up the fixture.
	 *
	 * @throws Exception the exception
	 */
	@Before
	public void setUp() throws Exception {
	}

	/**
	 * Tear down.
	 *
	 * @throws Exception the exception
	 */
	@After
	public void tearDown() throws Exception {
	}

	/**
	 * Test process.
	 */
	@Test
	public void testProcess() {
		// The post processor needs no setup here; the conversion method is called directly rather
		// than through a full process run.
		final SpecialRefareToOneTicketPostProcessor postProcessor = new SpecialRefareToOneTicketPostProcessor();
		final MockAvailabilityObjectGeneratorWithMethodExposed mockedGenerator = new MockAvailabilityObjectGeneratorWithMethodExposed();
		
		final PricingOutput mockedPricingOutput = createMockedPricingOutputWithRecommendation();
		
		// The selected flights supply the elements and breakdowns that the converted solution is
		// expected to contain.
		final List<PricingSolution> selectedFlights = mockedGenerator.createMockSelectedFlights();
		
		final List<PricingSolution> transformedList = postProcessor.convertFromRecommendationToPricingSolution(mockedPricingOutput, selectedFlights);
		
		// One recommendation goes in, so exactly one pricing solution must come out.
		Assert.assertTrue(transformedList.size() == 1);
		
		final PricingSolution newPricingSolution = transformedList.get(0);
		// The element count is expected to be twice the element count of the first selected
		// flight.
		Assert.assertTrue(newPricingSolution.getElementsSize() == selectedFlights.get(0).getElementsSize() + selectedFlights.get(0).getElementsSize());
		Assert.assertTrue(newPricingSolution.getFareNotesSize() == 0);
		Assert.assertNull(newPricingSolution.getIsBestPricingSolution());
		// Response 0, solution 0 is the mocked recommendation, so the converted solution must hold
		// a price equal to the recommendation's price.
		Assert.assertEquals(mockedPricingOutput.getResponseAt(0).getPricingSolutionAt(0).getPrice(), newPricingSolution.getPrice());
		Assert.assertTrue(newPricingSolution.getSpecialProgamStatusSize() == 0);
		
		// Every element and every breakdown of each selected flight must be present in the single
		// converted solution.
		final Iterator<PricingSolution> oldPricingSolutionIterator = selectedFlights.iterator();
		while (oldPricingSolutionIterator.hasNext()) {
			final PricingSolution pSolution = oldPricingSolutionIterator.next();
			
			final Iterator<PricedElement> pricingSolutionPricedElementIterator = pSolution.getElementsIterator();
			while (pricingSolutionPricedElementIterator.hasNext()) {
				Assert.assertTrue(newPricingSolution.containsElement(pricingSolutionPricedElementIterator.next()));
			}
			
			final Iterator<PricingSolutionBreakdown> pricingBreakdownIterator = pSolution.getPricingBreakdownsIterator();
			while (pricingBreakdownIterator.hasNext()) {
				Assert.assertTrue(newPricingSolution.containsPricingBreakdown(pricingBreakdownIterator.next()));
			}
		}
	}

	/**
	 * Test build co2 emission.
	 */
	@Test
	public void testBuildCO2Emission() {
	}
	
	/**
	 * Creates the mocked pricing output with recommendation.
	 *
	 * @return the pricing output
	 */
	private PricingOutput createMockedPricingOutputWithRecommendation() {
		// Builds the smallest structure the conversion reads: one output, holding one bundle,
		// holding one recommendation.
		final PricingOutput pO = new PricingOutput();
		
		final PricingSolutionBundle psb = new PricingSolutionBundle();
		
		final Recommendation mockedReco = new Recommendation();
		
		// A PNRTicketGroup serves as the breakdown and a Ticket as the traveller pricing; the
		// Ticket holds the single traveller from a one-traveller mock array.
		final PricingSolutionBreakdown pricingBreakdown = new PNRTicketGroup();
		
		final TravellerPricingSolution travellerPricing = new Ticket();
		travellerPricing.addTraveller(MockAvailabilityObjectsBuilder.createTravellers(1)[0]);
		pricingBreakdown.addTravellerPricing(travellerPricing);
		
		// Only the base amount is set, to 100.0f; the other amount fields stay unset.
		final Price price = new Price();
		final PriceAmount amount = new PriceAmount();
		amount.setBaseAmount(Float.valueOf(100.0f));
		price.setAmount(amount);		
		mockedReco.setPrice(price);
		
		mockedReco.addPricingBreakdown(pricingBreakdown);
		
			
		// The recommendation is added as the bundle's pricing solution, so
		// getResponseAt(0).getPricingSolutionAt(0) returns it in the test.
		psb.addPricingSolution(mockedReco);
		pO.addResponse(psb);
		return pO;
	}

}
