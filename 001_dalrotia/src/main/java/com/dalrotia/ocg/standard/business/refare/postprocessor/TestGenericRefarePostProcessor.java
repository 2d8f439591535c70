/*
 * Exercises two helpers inherited from GenericRefarePostProcessor against flights built by the
 * mock availability generator: isCO2EmissionIncluded, and retrieveCO2infoFromService. setUp wraps
 * the abstract processor in an anonymous subclass so those helpers can be called directly. The
 * service test first stubs a Mockito mock once per segment while recording the expected values in
 * segment order. It then injects the mock and walks the same segments again, comparing each result
 * with the next recorded value.
 */
package com.dalrotia.ocg.standard.business.refare.postprocessor;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.objectmodel.common.dimension.WeightUnit;
import com.dalrotia.ocg.objectmodel.common.journey.CO2Emission;
import com.dalrotia.ocg.objectmodel.common.journey.TransportationSegment;
import com.dalrotia.ocg.objectmodel.common.journey.availability.AvailabilityElementInfo;
import com.dalrotia.ocg.objectmodel.common.journey.availability.AvailabilitySegmentInfo;
import com.dalrotia.ocg.objectmodel.common.response.Output;
import com.dalrotia.ocg.objectmodel.middleware.response.PricingSolution;
import com.dalrotia.ocg.standard.business.co2.ICO2Utility;
import com.dalrotia.ocg.standard.business.co2.service.impl.AeTM.ICO2ServiceAeTMImpl;
import com.dalrotia.ocg.standard.business.refare.processor.MockAvailabilityObjectGeneratorWithMethodExposed;

import java.math.BigDecimal;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.junit.After;
import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;
import org.mockito.Matchers;
import org.mockito.Mockito;
import org.powermock.api.mockito.PowerMockito;

/**
 * Testcase class for {@link GenericRefarePostProcessor}
 *
 */
public class TestGenericRefarePostProcessor {
    
    /** MockObject generator*/
	private MockAvailabilityObjectGeneratorWithMethodExposed m_generator = new MockAvailabilityObjectGeneratorWithMethodExposed();
	
	/** test subject*/
	private GenericRefarePostProcessor postProcessor = null;
	
	@Before
	public void setUp() throws Exception {
		// The abstract process method is stubbed to return null because no test calls it; only the
		// inherited helpers are under test.
		postProcessor = new GenericRefarePostProcessor() {
			
			@Override
			public List<PricingSolution> process(Output output,
                List<PricingSolution> selectedFlights,
                SiteContext siteContext) {
				return null;
			}
		};
	}

	@After
	public void tearDown() throws Exception {
	}

	@Test
	public void testIsCO2EmissionIncluded() {
		List<PricingSolution> list = m_generator.createMockSelectedFlights();
		
		// The generated flights carry no emissions at first, so the check must fail. Each segment
		// of the first element that has none then gets one 10-kilogram emission, after which the
		// same check must pass.
		Assert.assertFalse(postProcessor.isCO2EmissionIncluded(list));
		
		for (PricingSolution flightSolution : list) {
			AvailabilityElementInfo availabilityElementInfo = flightSolution
					.getElementAt(0).getElement();
			
			Iterator iterator = availabilityElementInfo.getSegmentsIterator();
			
			while (iterator.hasNext()) {
				AvailabilitySegmentInfo availabilitySegmentInfo = (AvailabilitySegmentInfo) iterator.next();
				
				if (availabilitySegmentInfo.getCO2EmissionsSize() == 0) {
					CO2Emission cO2Emission = new CO2Emission();
					cO2Emission.setQuantity(BigDecimal.valueOf(10));
					cO2Emission.setUnit(WeightUnit.KILOGRAMS);
					availabilitySegmentInfo.addCO2Emission(cO2Emission);
				}
			}
		}
		Assert.assertTrue(postProcessor.isCO2EmissionIncluded(list));
	}
	
	@Test
	public void testRetrieveCO2infoFromService()
	{
		ICO2ServiceAeTMImpl CO2Service = Mockito.mock(ICO2ServiceAeTMImpl.class);
		List<BigDecimal> expectedValues = new LinkedList<BigDecimal>();
		
		List<PricingSolution> list =
			m_generator.createMockSelectedFlightsForGenericProcessor();
			
		int min = 1;
		int max = 100;
		BigDecimal CO2value = null;
		
		for (PricingSolution flightSolution : list) {
			
			AvailabilityElementInfo availabilityElementInfo = flightSolution
					.getElementAt(0).getElement();
			
			Iterator iterator = availabilityElementInfo.getSegmentsIterator();
			
			while (iterator.hasNext()) 
			{
				// Draws a whole number from 1 to 100: for example Math.random() of 0.537 gives
				// 0.537 * 100 = 53.7, which truncates to 53, plus 1 gives 54.
				CO2value = BigDecimal.valueOf( min + (int)(Math.random() * (( max - min) + 1)));
				// The recording order must match the segment order of the second loop, because
				// that loop pulls expected values from this list one by one.
				expectedValues.add(CO2value);
				AvailabilitySegmentInfo availabilitySegmentInfo = (AvailabilitySegmentInfo) iterator.next();
				TransportationSegment segment = (TransportationSegment)availabilitySegmentInfo.getSegment();
				
				String ori = segment.getFrom().getLocation().getLocation().getCode();
				String dest = segment.getTo().getLocation().getLocation().getCode();  
				
				// Only the origin code, destination code, AIR transport and AirEconomy cabin are
				// matched; the fourth argument accepts any string.
				PowerMockito.when(CO2Service.getCO2Data(Matchers.eq(ori),
						Matchers.eq(dest), 
						Matchers.eq(ICO2Utility.TransportType.AIR),
						Matchers.anyString(),
						Matchers.eq(ICO2Utility.CabinClass.AirEconomy))).
						thenReturn(CO2value.intValue());
			}
		}
		
		// The mock is assigned straight to the processor's CO2service field, so the helper calls
		// the stub rather than a real service.
		postProcessor.CO2service = CO2Service;
		Iterator<BigDecimal> expectedValuesIterator = expectedValues.iterator();
		
		for (PricingSolution flightSolution : list) {
			
			AvailabilityElementInfo availabilityElementInfo = flightSolution
					.getElementAt(0).getElement();
			
			Iterator iterator = availabilityElementInfo.getSegmentsIterator();
			
			while (iterator.hasNext()) 
			{
				AvailabilitySegmentInfo availabilitySegmentInfo = (AvailabilitySegmentInfo) iterator.next();
				CO2Emission cO2Emission = postProcessor.retrieveCO2infoFromService(availabilitySegmentInfo);
				BigDecimal expValue = expectedValuesIterator.next();
				// assertEquals relies on BigDecimal.equals, which also compares scale, so the
				// returned quantity must have scale 0, as BigDecimal.valueOf of an int does.
				Assert.assertEquals(cO2Emission.getUnit(), WeightUnit.KILOGRAMS);
				Assert.assertEquals(cO2Emission.getQuantity(), expValue);
			}
		}
	}
}
