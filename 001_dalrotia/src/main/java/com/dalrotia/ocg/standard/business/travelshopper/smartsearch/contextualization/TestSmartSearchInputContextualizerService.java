/*
 * Drives the smart search contextualizer through a subclass whose database handler hands back
 * canned Result rows instead of running stored procedures. The test fills the shared result array
 * with one Result per requested element and builds three requested air elements and a traveller
 * identifier. It then calls contextualize twice on the same service. The first call has
 * SITE_SSCH_ENABLED false and expects no data. The second has it true and expects each requested
 * element to be paired with journeys built from its matching Result. createDBLine builds the rows
 * and the column map of createBoundResult reads them, so the two must keep the same column order.
 */
package com.dalrotia.ocg.standard.business.travelshopper.smartsearch.contextualization;

import com.dalrotia.ocg.framework.sitecontext.MockSiteContext;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.objectmodel.common.CodeDescriptor;
import com.dalrotia.ocg.objectmodel.common.journey.RequestedElement;
import com.dalrotia.ocg.objectmodel.common.journey.RequestedTransportationElement;
import com.dalrotia.ocg.objectmodel.common.journey.Segment;
import com.dalrotia.ocg.objectmodel.common.journey.TransportationSegment;
import com.dalrotia.ocg.objectmodel.common.smartsearch.ElementGroupContextualizationData;
import com.dalrotia.ocg.objectmodel.common.smartsearch.JourneyContextualizationData;
import com.dalrotia.ocg.objectmodel.common.traveller.BookingTrackerTravellerIdentifierMetaData;
import com.dalrotia.ocg.objectmodel.helper.common.journey.RequestedTransportationElementHelper;
import com.dalrotia.ocg.standard.business.travelshopper.smartsearch.contextualizer.ISmartSearchInputContextualizerService;
import com.dalrotia.ocg.standard.business.travelshopper.smartsearch.contextualizer.SmartSearchContextualizerInput;
import com.dalrotia.ocg.standard.business.travelshopper.smartsearch.contextualizer.SmartSearchContextualizerOutput;
import com.dalrotia.ocg.standard.business.travelshopper.smartsearch.contextualizer.impl.SmartSearchContextualizerServiceImpl;
import com.dalrotia.ocg.standard.business.travelshopper.smartsearch.contextualizer.impl.TravellerContextualizationDatabaseHandler;
import com.dalrotia.ocg.util.databasehandler.Result;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Assert;
import org.junit.Test;

public class TestSmartSearchInputContextualizerService {
	/**
	 * Canned stored procedure results, handed out in array order by the mock handler; the
	 * assertions pair requested element i with result i.
	 */
	private Result[] result;
	/**
	 * Index of the next Result to hand out; it is never reset within a test, so only result.length
	 * calls can be served.
	 */
	private int nbrCalls = 0;

	/**
	 * Inner, non-static classes, so the handler can read and advance the test's result and
	 * nbrCalls fields.
	 */
	class SmartSearchContextualizerServiceMock extends SmartSearchContextualizerServiceImpl {
		class TravellerContextualizationDatabaseHandlerMock extends TravellerContextualizationDatabaseHandler {

			public TravellerContextualizationDatabaseHandlerMock(SiteContext siteContext) {
				super(siteContext);
			}

			@Override
			protected Result callStoredProcedure(String... paramters) {
				// Ignores the parameters, returns the next canned Result and advances the counter;
				// a fourth call against three results throws ArrayIndexOutOfBoundsException.
				return result[nbrCalls++];
			}
		}

		@Override
		protected TravellerContextualizationDatabaseHandler createDBHandler(SiteContext siteContext) {
			return new TravellerContextualizationDatabaseHandlerMock(siteContext);
		}
	}

	@Test
	public void testUserBookings() {
		// PNR 10, element 1: NCE-CDG then CDG-JFK. The flight number is stored as 06789 while the
		// assertion below expects 6789, so leading zeros are expected to be dropped.
		Object[] bound1seg1 = createDBLine("4", 10, 1, 1, "AF", "1234", "NCE", date(2014, 4, 9, 8, 10), "CDG",
				date(2014, 4, 9, 9, 10));
		Object[] bound1seg2 = createDBLine("4", 10, 1, 2, "AF", "06789", "CDG", date(2014, 4, 9, 12, 10), "JFK",
				date(2014, 4, 9, 14, 30));
		Object[] bound2seg1 = createDBLine("4", 11, 2, 1, "BA", "1234", "NCE", date(2013, 11, 14, 12, 40), "JFK",
				date(2013, 11, 14, 15, 20));
		// PNR 23 holds three segments in one element, which gives the third expected journey with
		// 3 segments; 000666 is expected back as 666.
		Object[] bound3seg1 = createDBLine("4", 23, 1, 1, "AF", "1234", "NCE", date(2014, 2, 8, 7, 15), "CDG",
				date(2014, 4, 9, 8, 20));
		Object[] bound3seg2 = createDBLine("4", 23, 1, 2, "AF", "000666", "ORY", date(2014, 2, 9, 13, 0), "LHR",
				date(2014, 4, 9, 14, 0));
		Object[] bound3seg3 = createDBLine("4", 23, 1, 3, "BA", "7", "LHR", date(2014, 2, 9, 19, 20), "JFK",
				date(2014, 4, 9, 21, 20));
		// Rows that share a PNRID here also share an ElementNumber, so in row order they form
		// three journeys of 2, 1 and 3 segments, all answering requested element 0.
		Result resultSet1 = createBoundResult(bound1seg1, bound1seg2, bound2seg1, bound3seg1, bound3seg2, bound3seg3);

		// Empty result for the second requested element, which must still yield an element group,
		// with zero journeys.
		Result resultSet2 = createBoundResult();

		Object[] bound4seg1 = createDBLine("4", 10, 1, 1, "DL", "1234", "TLS", date(2014, 4, 9, 8, 10), "CDG",
				date(2014, 4, 9, 9, 10));
		// The explicit Object[][] is the same varargs call with a single row; DL from TLS answers
		// the third requested element, TLS-CDG.
		Result resultSet3 = createBoundResult(new Object[][] { bound4seg1 });
		result = new Result[] { resultSet1, resultSet2, resultSet3 };

		ISmartSearchInputContextualizerService service = new SmartSearchContextualizerServiceMock();
		BookingTrackerTravellerIdentifierMetaData travellerID = createTravellerIdentifier();
		List<RequestedElement> requestedElements = createRequestedElements();
		SmartSearchContextualizerInput input = new SmartSearchContextualizerInput(requestedElements, travellerID);
		MockSiteContext siteContext = new MockSiteContext();

		// With smart search disabled the output must carry null data. This path must also make no
		// stored procedure call, because any call here would advance nbrCalls and mispair the
		// results used by the enabled run below.
		siteContext.putParameter("SITE_SSCH_ENABLED", false);
		SmartSearchContextualizerOutput output = service.contextualize(input, siteContext);
		Assert.assertNotNull(output);
		Assert.assertNull(output.getData());

		siteContext = new MockSiteContext();
		siteContext.putParameter("SITE_SSCH_ENABLED", true);
		siteContext.putParameter("SITE_SSCH_PAST_BKNG_LIMIT", 12);
		output = service.contextualize(input, siteContext);
		Assert.assertNotNull(output);
		Assert.assertNotNull(output.getData());
		Assert.assertNotNull(output.getData().getUserData());
		Assert.assertNotNull(output.getData().getUserData().getJourneyData());
		JourneyContextualizationData journeyData = output.getData().getUserData().getJourneyData();
		
		// Groups come back in requested-element order, and each group's getRequested is compared
		// with the object passed in the input.
		ElementGroupContextualizationData boundResult1 = journeyData.getElementAt(0);
		Assert.assertEquals(requestedElements.get(0), boundResult1.getRequested());
		Assert.assertEquals(3, boundResult1.getElementsSize());
		Assert.assertEquals(2, boundResult1.getElementAt(0).getElement().getSegmentsSize());
		assertSegment(boundResult1.getElementAt(0).getElement().getSegmentAt(0), "AF", "1234", "NCE", date(2014, 4, 9, 8, 10));
		assertSegment(boundResult1.getElementAt(0).getElement().getSegmentAt(1), "AF", "6789", "CDG", date(2014, 4, 9, 12, 10));
		Assert.assertEquals(1, boundResult1.getElementAt(1).getElement().getSegmentsSize());
		assertSegment(boundResult1.getElementAt(1).getElement().getSegmentAt(0),  "BA", "1234", "NCE", date(2013,11,14, 12, 40));
		Assert.assertEquals(3, boundResult1.getElementAt(2).getElement().getSegmentsSize());
		assertSegment(boundResult1.getElementAt(2).getElement().getSegmentAt(0), "AF", "1234", "NCE", date(2014, 2, 8, 7, 15));
		assertSegment(boundResult1.getElementAt(2).getElement().getSegmentAt(1), "AF", "666", "ORY", date(2014, 2, 9, 13, 0));
		assertSegment(boundResult1.getElementAt(2).getElement().getSegmentAt(2), "BA", "7", "LHR", date(2014, 2, 9, 19, 20));
		
		ElementGroupContextualizationData boundResult2 = journeyData.getElementAt(1);
		Assert.assertEquals(requestedElements.get(1), boundResult2.getRequested());
		Assert.assertEquals(0, boundResult2.getElementsSize());
		
		
		ElementGroupContextualizationData boundResult3 = journeyData.getElementAt(2);
		Assert.assertEquals(requestedElements.get(2), boundResult3.getRequested());
		Assert.assertEquals(1, boundResult3.getElementsSize());
		Assert.assertEquals(1, boundResult3.getElementAt(0).getElement().getSegmentsSize());
		assertSegment(boundResult3.getElementAt(0).getElement().getSegmentAt(0), "DL", "1234", "TLS", date(2014, 4, 9, 8, 10));
	}
	
	/**
	 * Casts to TransportationSegment, so any other segment type fails with ClassCastException;
	 * only supplier, number, departure airport and departure time are checked, not arrival.
	 */
	private void assertSegment(Segment segment, String airline, String flightNumber, String departureAirport, Date departureDate) {
		TransportationSegment seg = (TransportationSegment)segment;
		Assert.assertEquals(airline, seg.getMarketingSupplier().getCode());
		Assert.assertEquals(flightNumber, seg.getTransportNumber());
		Assert.assertEquals(departureAirport, seg.getFrom().getLocation().getLocation().getCode());
		Assert.assertEquals(departureDate, seg.getStartDate());
	}

	/**
	 * Builds a Result whose rows are the given arrays and whose column names map to positions in
	 * those arrays; passing no rows gives an empty result.
	 */
	private Result createBoundResult(Object[]... segments) {
		List<Object[]> dbData = Arrays.asList(segments);

		// Positions must mirror the array order produced by createDBLine: for example,
		// ElementNumber at 2 is the boundID argument and SegmentNumber at 4 is segmentID.
		Map<String, Integer> columns = new HashMap<String, Integer>();
		columns.put("SrvCode", 0);
		columns.put("PNRID", 1);
		columns.put("ElementNumber", 2);
		columns.put("ElementTypeID", 3);
		columns.put("SegmentNumber", 4);

		columns.put("AirlineCode", 5);
		columns.put("FlightNumber", 6);

		columns.put("DepartureAirport", 7);
		columns.put("DepartureDate", 8);

		columns.put("ArrivalAirportArrivaDate", 9);
		columns.put("ArrivalDate", 10);

		columns.put("CreationDate", 11);
		// The three int arrays are sized to the twelve columns and left at zero.
		return new Result(dbData, columns, new int[columns.size()], new int[columns.size()], new int[columns.size()]);
	}

	/**
	 * Three one-way air requests on the same date, NCE-NYC, BRU-ORY and TLS-CDG; their list order
	 * fixes the order of the groups in the output.
	 */
	private List<RequestedElement> createRequestedElements() {
		List<RequestedElement> requestedElements = new ArrayList<RequestedElement>();
		RequestedElement reqElement1 = RequestedTransportationElementHelper.createRequestedTransportationElement(
				date(2014, 5, 15, 0, 0), true, (byte) 0, "NCE", "NYC");
		addLocationType(reqElement1, "A", "A");
		RequestedElement reqElement2 = RequestedTransportationElementHelper.createRequestedTransportationElement(
				date(2014, 5, 15, 0, 0), true, (byte) 0, "BRU", "ORY");
		addLocationType(reqElement2, "A", "A");
		RequestedElement reqElement3 = RequestedTransportationElementHelper.createRequestedTransportationElement(
				date(2014, 5, 15, 0, 0), true, (byte) 0, "TLS", "CDG");
		addLocationType(reqElement3, "A", "A");
		requestedElements.add(reqElement1);
		requestedElements.add(reqElement2);
		requestedElements.add(reqElement3);
		return requestedElements;
	}

	/**
	 * Sets a location type code on the first from and to location; this works only for
	 * transportation elements and needs the helper to have created at least one location on each
	 * side.
	 */
	private void addLocationType(RequestedElement requestedElement, String fromLocationType, String toLocationType) {
		RequestedTransportationElement element = (RequestedTransportationElement) requestedElement;

		CodeDescriptor fromCodeDescriptor = new CodeDescriptor();
		fromCodeDescriptor.setCode(fromLocationType);
		element.getFrom().getLocationAt(0).setLocationType(fromCodeDescriptor);

		CodeDescriptor toCodeDescriptor = new CodeDescriptor();
		toCodeDescriptor.setCode(toLocationType);
		element.getTo().getLocationAt(0).setLocationType(toCodeDescriptor);
	}

	/**
	 * The mock handler ignores stored procedure parameters, so these identifier values do not
	 * affect which rows come back.
	 */
	private BookingTrackerTravellerIdentifierMetaData createTravellerIdentifier() {
		BookingTrackerTravellerIdentifierMetaData travellerID = new BookingTrackerTravellerIdentifierMetaData();
		travellerID.setCoreSiteCode("ABCD");
		travellerID.setSiteCode("EFGH");
		travellerID.setTravellerID("Grosminet");
		return travellerID;
	}

	/**
	 * The row layout matches createBoundResult; ElementTypeID is fixed at 3 and CreationDate at
	 * one timestamp for every row.
	 */
	Object[] createDBLine(String srvCode, int pnrID, int boundID, int segmentID, String airlineCode,
			String flightNumber, String departureAirport, Date departureDate, String arrivalAirport, Date arrivalDate) {
		return new Object[] { srvCode, pnrID, boundID, 3, segmentID, airlineCode, flightNumber, departureAirport,
				departureDate, arrivalAirport, arrivalDate, date(2013, 10, 1, 10, 0) };
	}

	/**
	 * Passes the fields straight to the deprecated Timestamp constructor, which treats year as an
	 * offset from 1900 and month as zero-based; stored and expected dates both come from here, so
	 * the assertions compare like with like.
	 */
	Timestamp date(int year, int month, int day, int hour, int minute) {
		return new Timestamp(year, month, day, hour, minute, 0, 0);
	}
}
