/*
 * Tests the conversion of an air availability request DataMap into an AvailabilityInput. The main
 * test reads a sample XML package file and converts its AirAvailabilityInput map once. It then
 * hands the result to private check methods covering the requested journey elements, the booked
 * segments, the link between them, the POC override and the per-element preferences, so every
 * expected value in those methods comes from that one file. A second test calls the converter's B
 * and E location decoders directly on hand-built segment maps, showing how single codes, blank
 * codes and location lists are chosen.
 */
package com.dalrotia.ocg.standard.business.air.availability.converter;

import com.dalrotia.ocg.objectmodel.common.journey.LookupStrategyEnum;
import com.dalrotia.ocg.objectmodel.common.journey.RequestedDateInfo;
import com.dalrotia.ocg.objectmodel.common.journey.RequestedLocation;
import com.dalrotia.ocg.objectmodel.common.journey.RequestedTime;
import com.dalrotia.ocg.objectmodel.common.journey.RequestedTimeInfo;
import com.dalrotia.ocg.objectmodel.common.journey.RequestedTimeRange;
import com.dalrotia.ocg.objectmodel.common.journey.RequestedTransportationElement;
import com.dalrotia.ocg.objectmodel.common.journey.ServiceSegmentInfo;
import com.dalrotia.ocg.objectmodel.common.journey.TransportationSegment;
import com.dalrotia.ocg.objectmodel.common.journey.booking.BookingElementInfo;
import com.dalrotia.ocg.objectmodel.common.journey.booking.BookingSegmentCustomerInfo;
import com.dalrotia.ocg.objectmodel.common.location.Location;
import com.dalrotia.ocg.objectmodel.middleware.request.AvailabilityInput;
import com.dalrotia.ocg.objectmodel.middleware.request.CoreAvailabilityInput;
import com.dalrotia.ocg.objectmodel.middleware.request.RequestedAndBookedElementLink;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.ContextualAvailabilityPreference;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.GlobalTransportationAvailabilityPreference;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.PocPreference;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.PocSource;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.ProductPreference;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.RequestedElementPreference;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.RequestedElementSet;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.SearchTypeEnum;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.TransportationElementAvailabilityPreference;
import com.dalrotia.ocg.standard.business.mgdspricer.shopper.LocationHelper;
import com.dalrotia.ocg.standard.business.poc.POCUpdate;
import com.dalrotia.ocg.standard.util.FileToDataMapUtil;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.xml.TransformationException;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import junit.framework.Assert;

import org.junit.Test;

public class TestAirToSemInputConverter {
	
	/**
	 * End-to-end check: one conversion, then each helper below inspects a different part of the
	 * same AvailabilityInput.
	 */
	@Test
	public void testAirToSemConverter() throws TransformationException, IOException{

		// Read the input
		DataMap dmInput = FileToDataMapUtil.readDataMapFromXmlPackageFile(new TestAirToSemInputConverter(), "TestAirToSemConverter.xml");
		
		// Initialize the Air Convertor
		AirToSemInputConverterImpl airToSemInputConverterImpl = new AirToSemInputConverterImpl();
		
		// Convert Request
		AvailabilityInput availInput = (AvailabilityInput)airToSemInputConverterImpl.convert(dmInput.getDataMap("AirAvailabilityInput"));
		
		// Ensure the request is not null
		Assert.assertNotNull(availInput);
		// Every later check reads through getCommon, so a null here fails with a clear assertion
		// rather than a NullPointerException inside a helper.
		Assert.assertNotNull(availInput.getCommon());
		
		// Test Core Information
		testCoreAvailabilityInput(availInput.getCommon());
		
		// Test Booked Segments
		testBookedElements(availInput);
		
		// Test Links
		testElementsLinks(availInput);
		
		// Test POC Override
		testPOCOverride(availInput);
		
		// Test ProductPreference data
		testProductPreference(availInput);
	}
	
	/**
	 * Expects the first request to be an AVAILABILITY search whose first element set holds at
	 * least two elements: the first not informative and the second informative.
	 */
	private void testProductPreference(AvailabilityInput availInput) {
		
		// Get GlobalTransportationAvailabilityPreference
		ProductPreference producPref = availInput.getRequestAt(0);
		GlobalTransportationAvailabilityPreference globalPref = (GlobalTransportationAvailabilityPreference) producPref.getAvailabilityPreference();
		
		// Check Search Type
		Assert.assertEquals(true, producPref.getSearchType().equals(SearchTypeEnum.AVAILABILITY));
		
		// The checks below depend on element order in this set: position 0 must be non-informative
		// and position 1 informative.
		RequestedElementSet res = producPref.getRequestedElementSetAt(0);
        
		//Get first element
		RequestedElementPreference rep0= res.getElementAt(0);
		
		//Get second Element
		RequestedElementPreference rep1= res.getElementAt(1);

		// Get First element's TransportationElementAvailabilityPreference
	    TransportationElementAvailabilityPreference availPref0 = (TransportationElementAvailabilityPreference)rep0.getAvailabilityPreference();
		
	    // Get First ContextualAvailabilityPreference
		ContextualAvailabilityPreference ctxPref0 = availPref0.getContextualPreference();
		
		// Check if the information have been right 
		Assert.assertEquals(false, ctxPref0.getInformative().booleanValue());
		
		// Get Second element's TransportationElementAvailabilityPreference
	    TransportationElementAvailabilityPreference availPref1 = (TransportationElementAvailabilityPreference)rep1.getAvailabilityPreference();
		
	    // Get Second ContextualAvailabilityPreference
	    ContextualAvailabilityPreference ctxPref1 = availPref1.getContextualPreference();
		
		// Check if the information have been right
		Assert.assertEquals(true, ctxPref1.getInformative().booleanValue());
	}

	/**
	 * Builds a POCUpdate from the converted preference only when it has a location and its source
	 * is REQUESTED, then compares it with the object createPOCUpdate builds for NYC.
	 */
	private void testPOCOverride(AvailabilityInput availInput) {
		
		// Get GlobalTransportationAvailabilityPreference
		GlobalTransportationAvailabilityPreference globalPref = (GlobalTransportationAvailabilityPreference) availInput.getRequestAt(0).getAvailabilityPreference();
		PocPreference poc = globalPref.getPocPreference();
		
		// Create teh expected POCUpdate 
		Calendar cal= new GregorianCalendar(2013, 9, 1, 10, 0, 0);
		// Calendar months are zero-based, so the 9 above means the tenth month; together with hour
		// 10 and zero minutes and seconds it gives the expected POC date.
		POCUpdate expectedPOC = createPOCUpdate(cal.getTime(),"NYC", true);
		
		// Generate the POC Update
		POCUpdate pocOverride = null;
		
		// If any of these conditions fails, pocOverride stays null and the equals check below
		// cannot pass.
		if(poc != null && poc.getLocation() != null && poc.getSource() == PocSource.REQUESTED) {
			pocOverride = new POCUpdate();
            // This changes the converted preference itself, so after this check the location
            // inside availInput also carries the IATA code type.
            poc.getLocation().setCodeType("IATA");
            pocOverride.setPocPref(poc);
		}

		// Compare the response
		Assert.assertEquals(true, expectedPOC.equals(pocOverride));

	}

	/**
	 * Expects exactly two requested transportation elements, outward first and return second; the
	 * casts fail if the converter produced another element type.
	 */
	private void testCoreAvailabilityInput(CoreAvailabilityInput common) {
		
		// Check if there are two elements  
		Assert.assertEquals(2, common.getElementsSize());
		
		// Get the first in the outward trip 
		RequestedTransportationElement firstDestination = (RequestedTransportationElement)common.getElementAt(0);
		
		// Get the second in the return trip
		RequestedTransportationElement secondDestination = (RequestedTransportationElement)common.getElementAt(1);

		// Test the information on the OutwardRoute
		
		// check Origin
		assertRequestedLocation(firstDestination.getFrom(), "NCE");
		
		// check Destination
		assertRequestedLocation(firstDestination.getTo(), "PAR");
		
		
		
		// check departure date
		assertRequestedDate("20131002", LookupStrategyEnum.ALL_RESULTS, 0, 0, firstDestination.getDate().getDateInfo());
		
		// check departure time
		// For the outward flight AnyTime is false, the time has to be 14h00
		// and the time window has to be 12
		assertRequestedTime(false, 14, 0, 12, firstDestination.getDate().getTimeInfo());
		
		// Test the information on the Return Route
		
		// check Origin
		assertRequestedLocation(secondDestination.getFrom(), "PAR");
		
		// check Destination
		assertRequestedLocation(secondDestination.getTo(), "NCE");
				
		// check departure date
		assertRequestedDate("20131002", LookupStrategyEnum.FIRST_UNIT_WITH_RESULTS, 3, 4, secondDestination.getDate().getDateInfo());
		
		// check departure time
		// For the return the leading time has to be 
		// 24h00 so the AnyTime has to be set to true
		assertRequestedTime(true, 0, 0, 0, secondDestination.getDate().getTimeInfo());
	}

	/**
	 * Checks a requested date at day precision, plus its lookup strategy and its minus and plus
	 * range values; for example, the return leg expects 3 and 4.
	 */
	private void assertRequestedDate(String date, LookupStrategyEnum lookupStrategy,
			int rangeMinus, int rangePlus, RequestedDateInfo requestedDate) {
		assertDayDate(date, requestedDate.getDate());
		Assert.assertEquals(lookupStrategy, requestedDate.getLookupStrategy());
		Assert.assertEquals(rangeMinus, requestedDate.getRangeMinus());
		Assert.assertEquals(rangePlus, requestedDate.getRangePlus());
	}

	/**
	 * Two shapes are accepted. With anyTime set, the time must be a RequestedTimeRange from 00:00
	 * to 24:00, and hour, minutes and tw are ignored. Otherwise it must be a RequestedTimeInfo
	 * with exactly that hour, minute and time window.
	 */
	private void assertRequestedTime(boolean anyTime, int hour, int minutes,
			int tw, RequestedTime time) {
		if(anyTime){
			Assert.assertTrue(time instanceof RequestedTimeRange);
			
			RequestedTimeRange timeRange = (RequestedTimeRange)time;
			Assert.assertEquals(0, timeRange.getTimeStart().getHour());
			Assert.assertEquals(0, timeRange.getTimeStart().getMinute());
			// A full-day range is expected to end at hour 24 with zero minutes, not at 23:59.
			Assert.assertEquals(24, timeRange.getTimeEnd().getHour());
			Assert.assertEquals(0, timeRange.getTimeEnd().getMinute());
			
		}else{
			Assert.assertTrue(time instanceof RequestedTimeInfo);
			RequestedTimeInfo timeInfo = (RequestedTimeInfo)time;
			Assert.assertEquals(hour, timeInfo.getTime().getHour());
			Assert.assertEquals(minutes, timeInfo.getTime().getMinute());
			Assert.assertEquals(tw, timeInfo.getTimeWindow());
		}
	}

	/**
	 * SimpleDateFormat uses the JVM default time zone, so the expected yyyyMMdd string is the
	 * local calendar day of the Date.
	 */
	private void assertDayDate(String expected, Date actual) {
		SimpleDateFormat dayFormat = new SimpleDateFormat("yyyyMMdd");
		Assert.assertEquals(expected, dayFormat.format(actual));
	}

	/**
	 * Same as assertDayDate but down to the minute, so the year, month, day, hour and minute of
	 * the expected string must all match.
	 */
	private void assertDate(String expected, Date actual) {
		SimpleDateFormat dayFormat = new SimpleDateFormat("yyyyMMddHHmm");
		Assert.assertEquals(expected, dayFormat.format(actual));
	}

	/**
	 * Requires exactly one location and compares only its code, not its code type.
	 */
	private void assertRequestedLocation(RequestedLocation location, String locationCode) {
		Assert.assertEquals(1, location.getLocationsSize());
		Assert.assertEquals(locationCode, location.getLocationAt(0).getLocation().getCode());
	}

	private void testBookedElements(AvailabilityInput availInput) {
		// Assert there is only one booked element
		Assert.assertEquals(1, availInput.getBookedElementsSize());
		
		// Assert the type of booked element
		Assert.assertTrue((Object) availInput.getBookedElementAt(0) instanceof BookingElementInfo);
		// The cast through Object compiles whatever the declared type of getBookedElementAt is;
		// the instanceof check above turns a wrong type into an assertion failure rather than a
		// ClassCastException.
		BookingElementInfo bookedElement1 = (BookingElementInfo)(Object)availInput.getBookedElementAt(0);
		
		// Assert the booked element has 2 segments
		Assert.assertEquals(2, bookedElement1.getSegmentsSize());
		
		// Test each booking segment
		assertSegmentEquals("LON", "201310021410", "HKG", "201310021510", "AF", "1234", bookedElement1.getSegmentAt(0));
		// Both segments share the same times and flight, so only their locations tell them apart;
		// the second one, HKG to PAR, is the segment the element link must point to.
		assertSegmentEquals("HKG", "201310021410", "PAR", "201310021510", "AF", "1234", bookedElement1.getSegmentAt(1));
		
	}

	/**
	 * Unwraps the customer segment to its TransportationSegment, then compares start and end times
	 * to the minute, the marketing supplier code, the transport number and the from and to
	 * location codes.
	 */
	private void assertSegmentEquals(String bLocation, String bDate, String eLocation,
			String eDate, String carrier, String flightNumber,
			ServiceSegmentInfo segment) {
		Assert.assertTrue((Object) segment instanceof BookingSegmentCustomerInfo);
		BookingSegmentCustomerInfo bookingSegmentInfo = (BookingSegmentCustomerInfo)(Object)segment;
		
		Assert.assertTrue(bookingSegmentInfo.getSegment() instanceof TransportationSegment);
		TransportationSegment transportationSegment = (TransportationSegment)bookingSegmentInfo.getSegment();
		
		assertDate(bDate, transportationSegment.getStartDate());
		assertDate(eDate, transportationSegment.getEndDate());
		Assert.assertEquals(carrier, transportationSegment.getMarketingSupplier().getCode());
		Assert.assertEquals(flightNumber, transportationSegment.getTransportNumber());
		
		Assert.assertEquals(bLocation, transportationSegment.getFrom().getLocation().getLocation().getCode());
		Assert.assertEquals(eLocation, transportationSegment.getTo().getLocation().getLocation().getCode());
	}

	private void testElementsLinks(AvailabilityInput availInput) {
		// Check there is one link
		Assert.assertEquals(1, availInput.getElementLinksSize());
		RequestedAndBookedElementLink elementLinkAt = availInput.getElementLinkAt(0);
		
		// Check one booked element link to the booked element
		BookingElementInfo element = (BookingElementInfo)(Object)availInput.getBookedElementAt(0);
		// The link must point to the outward requested element at index 0, the single booked
		// element and that element's second segment; each comparison uses equals, not identity.
		Assert.assertEquals(availInput.getCommon().getElementAt(0), elementLinkAt.getRequestedElement());
		Assert.assertEquals(element, elementLinkAt.getElementInfo());
		Assert.assertEquals(element.getSegmentAt(1), elementLinkAt.getSegmentInfo());
		
	}
	
	/**
	 * Builds the POCUpdate that the override check expects. Its PocPreference gets the date, the
	 * Location created for the from code, and source REQUESTED when isPOCOverriden is true,
	 * otherwise COMPUTED.
	 */
	public POCUpdate createPOCUpdate(Date requestedDate, String from, boolean isPOCOverriden) {
        
        POCUpdate poc = new POCUpdate();
        PocPreference pocpref = new PocPreference();

        
        RequestedLocation fromLocation = new RequestedLocation();
        Location flocation = LocationHelper.createLocation(from);
        // The override check sets the same IATA code type on the converted location, so both sides
        // of the comparison carry it.
        flocation.setCodeType("IATA");
        fromLocation.addLocationAt(0, flocation);

        
        pocpref.setDate(requestedDate);
        pocpref.setLocation(flocation);
        PocSource ps = isPOCOverriden? PocSource.REQUESTED : PocSource.COMPUTED;
        pocpref.setSource(ps);
        poc.setPocPref(pocpref);
        return poc;
    }
	
	/**
	 * Each decoder gets null for every argument except the segment map, so these cases are
	 * expected to be decided from the segment map alone.
	 */
	@Test
	public void testLocationDecoding() {
		// Initialize air converter
		AirToSemInputConverterImpl converter = new AirToSemInputConverterImpl();
		
		// Test Single B Location and E Location
		DataMap segment1 = new DataMap();
		// A trailing plus sign is expected to be dropped: IST+ decodes to IST and PAR+ to PAR.
		segment1.put("B_LOCATION", "IST+");
		segment1.put("E_LOCATION", "PAR+");
		
		// Get Request Locations 
		RequestedLocation bLocation1 = converter.getBLocation(null, segment1, null, null);
		RequestedLocation eLocation1 = converter.getELocation(null, segment1, null, null);
		
		// check locations 
		Assert.assertEquals(true, bLocation1.getLocationAt(0).getLocation().getCode().equals("IST"));
		Assert.assertEquals(true, eLocation1.getLocationAt(0).getLocation().getCode().equals("PAR"));

		// Single B Location and E Location overriden by List of Locations
        DataMap segment2 = new DataMap();
        // Whitespace-only single codes are expected to count as absent, so the list entries are
        // used instead; both list keys share one list, hence IST at both ends.
        segment2.put("B_LOCATION", "   ");
        segment2.put("E_LOCATION", "   ");
      
        DataList listBlocation = new DataList();
        DataMap dmBLocation1 = new DataMap();
        dmBLocation1.put("LOCATION_CODE", "IST+");
        listBlocation.add(dmBLocation1);
        segment2.put("LIST_B_LOCATION", listBlocation);
        segment2.put("LIST_E_LOCATION", listBlocation);
        
        // Get Request Locations 
        RequestedLocation bLocation2 = converter.getBLocation(null, segment2, null, null);
        RequestedLocation eLocation2 = converter.getELocation(null, segment2, null, null);
        
        // check locations 
        Assert.assertEquals(true, bLocation2.getLocationAt(0).getLocation().getCode().equals("IST"));
        Assert.assertEquals(true, eLocation2.getLocationAt(0).getLocation().getCode().equals("IST"));
        
		// Single B Location, single E location replaced by List of E
        DataMap segment3 = new DataMap();
        // The non-blank single code is expected to win on the B side, while the blank E code falls
        // back to its list, whose only entry carries IST+.
        segment3.put("B_LOCATION", "PAR");
        segment3.put("E_LOCATION", "   ");
      
        DataList listElocation = new DataList();
        DataMap dmELocation1 = new DataMap();
        dmELocation1.put("LOCATION_CODE", "IST+");
        listElocation.add(dmBLocation1);
        segment3.put("LIST_E_LOCATION", listElocation);
        
        // Get Request Locations 
        RequestedLocation bLocation3 = converter.getBLocation(null, segment3, null, null);
        RequestedLocation eLocation3 = converter.getELocation(null, segment3, null, null);
        
        // check locations 
        Assert.assertEquals(true, bLocation3.getLocationAt(0).getLocation().getCode().equals("PAR"));
        // Only the first decoded location is checked in each case, so extra locations would not
        // fail this test.
        Assert.assertEquals(true, eLocation3.getLocationAt(0).getLocation().getCode().equals("IST"));
       
	}	
}
