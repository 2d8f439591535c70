/*
 * Checks that the itinerary-level utility reports flown segments when at least one of its element
 * maps does, and not when none does. Each test replaces the static element factory so that
 * successive calls hand back three mocks in order. It then builds an itinerary list of three empty
 * element maps whose content plays no part. The asserted result therefore comes only from the
 * stubbed per-element answers.
 */
package com.dalrotia.ocg.standard.business.fare.util.datamap.ticketchanger;

import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import org.junit.Assert;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.mockito.Mockito;
import org.powermock.api.mockito.PowerMockito;
import org.powermock.core.classloader.annotations.PrepareForTest;
import org.powermock.modules.junit4.PowerMockRunner;

@RunWith(PowerMockRunner.class)
@PrepareForTest({TicketChangerElementDataMapUtil.class})
public class TestTicketChangerItineraryDataMapUtil {

	@Test
	public void testHasFlownSegments() {

		PowerMockito.mockStatic(TicketChangerElementDataMapUtil.class);
		TicketChangerElementDataMapUtil elementDMUtilOne = Mockito.mock(TicketChangerElementDataMapUtil.class);
		TicketChangerElementDataMapUtil elementDMUtilTwo = Mockito.mock(TicketChangerElementDataMapUtil.class);
		TicketChangerElementDataMapUtil elementDMUtilThree = Mockito.mock(TicketChangerElementDataMapUtil.class);


		// thenReturn with several values answers the first call with the first mock, the second
		// call with the second, and so on; any call after the third keeps getting the third. Here
		// the answers are false, true, true, so true is expected as long as more than the first
		// element is examined.
		Mockito.when(TicketChangerElementDataMapUtil.getTicketChangerElementDataMapUtil(Mockito.any(DataMap.class))).thenReturn(elementDMUtilOne,elementDMUtilTwo,elementDMUtilThree);

		Mockito.when (elementDMUtilOne.hasFlownSegments()).thenReturn(false);
		Mockito.when (elementDMUtilTwo.hasFlownSegments()).thenReturn(true);
		Mockito.when (elementDMUtilThree.hasFlownSegments()).thenReturn(true);

		DataList listItinerary = new DataList();
		DataMap elementDMOne = new DataMap();
		DataMap elementDMTwo = new DataMap();
		DataMap elementDMThree = new DataMap();

		// The maps stay empty; any(DataMap.class) matches each of them, so the stub above serves
		// every factory call.
		listItinerary.add(elementDMOne);
		listItinerary.add(elementDMTwo);
		listItinerary.add(elementDMThree);

		TicketChangerItineraryDataMapUtil itineraryDMUtil = TicketChangerItineraryDataMapUtil.getTicketChangerItineraryDataMapUtil(listItinerary);
		Assert.assertTrue(itineraryDMUtil.hasFlownSegments());

	}

	@Test
	public void testHasFlownSegmentsNoFlownSegments() {

		PowerMockito.mockStatic(TicketChangerElementDataMapUtil.class);
		TicketChangerElementDataMapUtil elementDMUtilOne = Mockito.mock(TicketChangerElementDataMapUtil.class);
		TicketChangerElementDataMapUtil elementDMUtilTwo = Mockito.mock(TicketChangerElementDataMapUtil.class);
		TicketChangerElementDataMapUtil elementDMUtilThree = Mockito.mock(TicketChangerElementDataMapUtil.class);


		// The same call order as in the first test, but all three mocks answer false.
		Mockito.when(TicketChangerElementDataMapUtil.getTicketChangerElementDataMapUtil(Mockito.any(DataMap.class))).thenReturn(elementDMUtilOne,elementDMUtilTwo,elementDMUtilThree);

		// Because every answer is false, the utility must return false however many factory calls
		// it makes and in whatever order.
		Mockito.when (elementDMUtilOne.hasFlownSegments()).thenReturn(false);
		Mockito.when (elementDMUtilTwo.hasFlownSegments()).thenReturn(false);
		Mockito.when (elementDMUtilThree.hasFlownSegments()).thenReturn(false);

		DataList listItinerary = new DataList();
		DataMap elementDMOne = new DataMap();
		DataMap elementDMTwo = new DataMap();
		DataMap elementDMThree = new DataMap();

		listItinerary.add(elementDMOne);
		listItinerary.add(elementDMTwo);
		listItinerary.add(elementDMThree);

		TicketChangerItineraryDataMapUtil itineraryDMUtil = TicketChangerItineraryDataMapUtil.getTicketChangerItineraryDataMapUtil(listItinerary);
		Assert.assertFalse(itineraryDMUtil.hasFlownSegments());

	}


}
