/*
 * Exercises the steps of RefareToRoundTripPreProcessor one at a time by writing its fields
 * m_request and m_selectedFlights directly from this package and calling harmonizeFareGroup,
 * mergeProduct and optimizeRequest in that order, each later test repeating the earlier steps
 * first. setUp builds a fresh availability input from mock requested element sets and a list of
 * selected flights. Each test gives the processor a deep clone, so the original input can serve as
 * the expected side of comparisons. A last test checks that initialFareSelectionGroupingPreference
 * carries the customer identifier over from the biasing option.
 */
package com.dalrotia.ocg.standard.business.refare.refaretoroundtrip;

import com.dalrotia.ocg.objectmodel.common.journey.RequestedTimeInfo;
import com.dalrotia.ocg.objectmodel.common.journey.RequestedTransportationElement;
import com.dalrotia.ocg.objectmodel.common.journey.TransportationSegment;
import com.dalrotia.ocg.objectmodel.middleware.request.AvailabilityInput;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.BiasingOption;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.FareSelectionGroupingPreference;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.GlobalTransportationAvailabilityPreference;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.PricingOption;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.ProductPreference;
import com.dalrotia.ocg.objectmodel.middleware.response.PricingSolution;
import com.dalrotia.ocg.objectmodel.util.DeepCloneException;
import com.dalrotia.ocg.standard.business.refare.processor.MockAvailabilityObjectGeneratorWithMethodExposed;
import com.dalrotia.ocg.standard.util.unittesting.ExtendedTestCase;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Tests the individual steps of the RefareToRoundTripPreProcessor against a
 * mock availability input and mock selected flights.
 */
public class TestRefareToRoundTripPreProcessor extends ExtendedTestCase {
	
	private MockAvailabilityObjectGeneratorWithMethodExposed generator;
	private AvailabilityInput mockAvailabilityInput;
	private List<PricingSolution> mockSelectedFlights;

	/**
	 * Every test case runs this method to init the objects.
	 */
	@Override
	protected void setUp() throws Exception {
		super.setUp();

		this.generator = new MockAvailabilityObjectGeneratorWithMethodExposed();
		this.mockSelectedFlights = this.generator.createMockSelectedFlights();
		// The number of requests in this input drives the loops in testHarmonizeFareGroup and
		// testMergeProduct.
		this.mockAvailabilityInput = this.generator
				.createMockAvailabilityInput(this.generator
						.createMockRequestedElementSets());
	}
	
	@Override
	protected void tearDown() throws Exception {
		super.tearDown();
		this.generator = null;
		this.mockAvailabilityInput = null;
		this.mockSelectedFlights = null;
	}

	/**
	 * Gives the processor a deep copy of the request so the original stays
	 * untouched.
	 */
	protected void setRequest(RefareToRoundTripPreProcessor processor, AvailabilityInput request) {
		try {
			// The clone goes straight into m_request, the field each test reads back after running
			// a step.
			processor.m_request = (AvailabilityInput)request.deepClone();
		} catch (DeepCloneException e) {
			e.printStackTrace();
		}
	}

	public void testHarmonizeFareGroup() {
		RefareToRoundTripPreProcessor processor = new RefareToRoundTripPreProcessor();
		
		setRequest(processor, this.mockAvailabilityInput);
		processor.harmonizeFareGroup();
		AvailabilityInput req = processor.m_request;

		// For every request i, the first class of the first fare selection in the harmonized
		// pricing option must equal the first class of that request's original availability
		// preference.
		for (int i = 0; i < this.mockAvailabilityInput.getRequestsSize(); i++) {
			FareSelectionGroupingPreference fsgp = (FareSelectionGroupingPreference) req
					.getRequestAt(i).getPricingOption();
			GlobalTransportationAvailabilityPreference gtap = (GlobalTransportationAvailabilityPreference) this.mockAvailabilityInput
					.getRequestAt(i).getAvailabilityPreference();
			assertEquals(fsgp.getFareSelectionGroupingAt(0)
					.getFareSelectionAt(0).getClassAt(0), gtap.getClassAt(0));
		}
	}

	public void testMergeProduct() {
		RefareToRoundTripPreProcessor processor1 = new RefareToRoundTripPreProcessor();
		setRequest(processor1, this.mockAvailabilityInput);
		processor1.harmonizeFareGroup();

		// A second processor stops after harmonizing, giving an unmerged copy to compare request
		// by request against the merged one.
		RefareToRoundTripPreProcessor processor2 = new RefareToRoundTripPreProcessor();
		setRequest(processor2, this.mockAvailabilityInput);
		processor2.harmonizeFareGroup();
		AvailabilityInput req2 = processor2.m_request;

		processor1.mergeProduct();
		AvailabilityInput req1 = processor1.m_request;

		// Merging must leave exactly one product request.
		assertEquals(Integer.valueOf(req1.getRequestsSize()), new Integer("1"));
		for (int i = 0; i < req2.getRequestsSize(); i++) {
			// Grouping i of the merged request must hold the same element as the first element of
			// request i's first element set, so with two requests grouping 0 matches request 0 and
			// grouping 1 matches request 1.
			ProductPreference product1 = req1.getRequestAt(0);
			ProductPreference product2 = req2.getRequestAt(i);
			FareSelectionGroupingPreference fsgp = (FareSelectionGroupingPreference) product1
					.getPricingOption();

			assertEquals(fsgp.getFareSelectionGroupingAt(i).getElement(),
					product2.getRequestedElementSetAt(0).getElementAt(0).getElement());
		}
	}

	public void testOptimizeRequest() {
		RefareToRoundTripPreProcessor processor = new RefareToRoundTripPreProcessor();
		setRequest(processor, this.mockAvailabilityInput);
		processor.harmonizeFareGroup();
		processor.mergeProduct();
		// optimizeRequest reads m_selectedFlights, so it must be set before the call; the checks
		// look only at request 0, the merged product.
		processor.m_selectedFlights = this.mockSelectedFlights;
		processor.optimizeRequest();

		AvailabilityInput optimizedRequest = processor.m_request;
		// Grouping i is matched to selected flight i: its requested date must have time window 1,
		// zero minutes and seconds, and the hour, day, month and year of that flight's first
		// segment start, so a flight starting at 14:35 is expected to give 14:00 on the same day.
		for (int i = 0; i < this.mockSelectedFlights.size(); i++) {
			ProductPreference product = optimizedRequest.getRequestAt(0);
			FareSelectionGroupingPreference fsgp = (FareSelectionGroupingPreference) product
					.getPricingOption();
			RequestedTransportationElement rte = (RequestedTransportationElement) fsgp
					.getFareSelectionGroupingAt(i).getElement();

			RequestedTimeInfo rtiInfo = (RequestedTimeInfo) rte.getDate()
					.getTimeInfo();
			assertEquals(Byte.valueOf(rtiInfo.getTimeWindow()), new Byte("1"));

			Date rteDate = rte.getDate().getDateInfo().getDate();
			// Both calendars use the default time zone, so the field comparisons are made in the
			// same zone.
			Calendar rteCal = Calendar.getInstance();
			rteCal.setTime(rteDate);
			assertEquals(rteCal.get(Calendar.MINUTE), 0);
			assertEquals(rteCal.get(Calendar.SECOND), 0);

			PricingSolution element = this.mockSelectedFlights.get(i);
			TransportationSegment transportationSegment = (TransportationSegment) element
					.getElementAt(0).getElement().getSegmentAt(0).getSegment();
			Date transSegDate = transportationSegment.getStartDate();
			Calendar transSegCal = Calendar.getInstance();
			transSegCal.setTime(transSegDate);
			assertEquals(rteCal.get(Calendar.HOUR_OF_DAY), transSegCal
					.get(Calendar.HOUR_OF_DAY));
			assertEquals(rteCal.get(Calendar.DAY_OF_MONTH), transSegCal
					.get(Calendar.DAY_OF_MONTH));
			assertEquals(rteCal.get(Calendar.MONTH),
					transSegCal.get(Calendar.MONTH));
			assertEquals(rteCal.get(Calendar.YEAR),
					transSegCal.get(Calendar.YEAR));

			GlobalTransportationAvailabilityPreference gtap = (GlobalTransportationAvailabilityPreference) product
					.getAvailabilityPreference();
			// The included supplier at index i must equal flight i's marketing supplier, so
			// suppliers follow selected-flight order.
			assertEquals(gtap.getIncludedSupplierAt(i), transportationSegment
					.getMarketingSupplier());
		}
	}
	
	public void testInitialFareGroupSelectionGroupingPreference() {
		RefareToRoundTripPreProcessor rftpp = new RefareToRoundTripPreProcessor();
		FareSelectionGroupingPreference preference = new FareSelectionGroupingPreference();
		
		PricingOption option = new PricingOption();
		BiasingOption biasingOption = new BiasingOption();
		biasingOption.setCustomerIdentifier("12345678912");
		option.setBiasingOption(biasingOption);
		
		// Only the customer identifier is checked; the other PricingOption fields are left unset
		// here.
		rftpp.initialFareSelectionGroupingPreference(preference, option);
		
		String customerIdentif = preference.getBiasingOption()
				.getCustomerIdentifier();
		assertEquals("12345678912", customerIdentif);
	}

}
