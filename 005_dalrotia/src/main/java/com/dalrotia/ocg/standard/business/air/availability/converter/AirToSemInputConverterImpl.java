/*
 * Converts a flight-search request held as a DataMap into an AvailabilityInput middleware entity.
 * convert stores the input map and a fresh AvailabilityInput in fields and hands both to the
 * inherited load. The overridden methods below read those fields, so convert must run before any
 * of them. They parse date strings, resolve departure and arrival locations, build the product
 * preference and link requested elements to booked ones. Problems are mostly added to m_errors,
 * keyed by the input path at fault, rather than thrown, so one pass can report several of them.
 */
package com.dalrotia.ocg.standard.business.air.availability.converter;

import com.dalrotia.ocg.framework.datacheck.Services;
import com.dalrotia.ocg.objectmodel.Entity;
import com.dalrotia.ocg.objectmodel.common.journey.Element;
import com.dalrotia.ocg.objectmodel.common.journey.RequestedDateInfo;
import com.dalrotia.ocg.objectmodel.common.journey.RequestedElement;
import com.dalrotia.ocg.objectmodel.common.journey.RequestedLocation;
import com.dalrotia.ocg.objectmodel.common.journey.RequestedTimeInfo;
import com.dalrotia.ocg.objectmodel.common.journey.RequestedTransportationElement;
import com.dalrotia.ocg.objectmodel.common.journey.Segment;
import com.dalrotia.ocg.objectmodel.common.journey.ServiceElementInfo;
import com.dalrotia.ocg.objectmodel.common.journey.ServiceSegmentInfo;
import com.dalrotia.ocg.objectmodel.common.journey.Time;
import com.dalrotia.ocg.objectmodel.common.journey.booking.BookingElementInfo;
import com.dalrotia.ocg.objectmodel.common.location.Location;
import com.dalrotia.ocg.objectmodel.helper.common.location.LocationHelper;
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
import com.dalrotia.ocg.standard.business.travelshopper.TravelShopperDataFieldPathException;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.log.FunctionalLogger;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.Locale;

/**
 * This class converts an Air (flight search) request to the Sem middleware request format
 */
public class AirToSemInputConverterImpl extends AirToSemInputConverter
{
	/**
	 * This inner interface contains all tags specifically introduced for Sem only
	 */
	public interface NewTags
	{
		/**
		 * Keys read from the input maps on top of the inherited Tags constants. SCHEDULE and
		 * TIME_TABLE choose the search type, INFORMATIVE is read per destination, LIST_B_LOCATION
		 * and LIST_E_LOCATION are the fallback location lists, and SOURCE with COMPUTED mark a
		 * computed POC override. DISABLE_SERVICE switches the POC off.
		 */
		public static final String TIME_TABLE = "TIME_TABLE";
		public static final String SCHEDULE = "SCHEDULE";
		public static final String INFORMATIVE = "INFORMATIVE";
		public static final String LIST_B_LOCATION = "LIST_B_LOCATION";
		public static final String LIST_E_LOCATION = "LIST_E_LOCATION";
		public static final String SOURCE = "SOURCE";
		public static final String COMPUTED = "COMPUTED";
		public static final String REQUESTED = "REQUESTED";
		public static final String DISABLE_SERVICE = "DISABLE_SERVICE";
	}
	
	/** The input dataMap (travelShopper format) to convert */
	private DataMap m_dmInput;
	
	/** The Service middleware object produced by conversion */
	private AvailabilityInput m_AvailInput;

	/** Errors collected during conversion */
	protected Collection<TravelShopperDataFieldPathException> m_errors = new LinkedHashSet<TravelShopperDataFieldPathException>();
	
	/**
	 * Returns the live collection, not a copy. The LinkedHashSet keeps errors in the order they
	 * were found and drops any that compare equal. convert does not empty it, so errors from
	 * earlier conversions on the same instance remain.
	 */
	public Collection<TravelShopperDataFieldPathException> getErrors()
	{
		return m_errors;
	}
	
	/**
	 * This method is used to convert the input dataMap to a middleware entity of type AvailabilityInput
	 * @param input The request in travelShopperJsonFormat
	 * @return The resulting AvailabilityInput
	 */
	public Entity convert(DataMap input)
	{
		// Both fields are set before load because the hooks below read m_dmInput (for TRIP_TYPE)
		// and m_AvailInput (for element lookups).
		m_dmInput = input;
		m_AvailInput = new AvailabilityInput();
		
		return load(m_AvailInput, input, "", "");
	}

	@Override
	protected RequestedAndBookedElementLink createRequestedAndBookedElementLink(
			RequestedAndBookedElementLink requestedAndBookedElementLink,
			Integer requested_element_index, Integer booked_element_index,
			Integer booked_segment_index,
			String requestedAndBookedElementLinkPath,
			String requested_element_indexPath, String booked_element_indexPath,
			String booked_segment_indexPath)
	{
		
		// Every check runs and adds its own error with the path of the offending index, so one
		// link can report several problems. The booked segment index is checked only when the
		// booked element index is in range and a segment index is given. For example, with two
		// booked elements, a booked_element_index of 2 records "booked element index out of range"
		// and the segment index is never looked at.
		CoreAvailabilityInput common = m_AvailInput.getCommon();
		boolean hasError = false;
		
		if ((requested_element_index >= (common.getElementsSize())) || (requested_element_index < 0)){
			m_errors.add(new TravelShopperDataFieldPathException("requested element index out of range", requested_element_indexPath));
			hasError = true;
		}
		if ((booked_element_index < m_AvailInput.getBookedElementsSize()) && (booked_element_index >= 0)){
			if(booked_segment_index != null){
				ServiceElementInfo bookedElement = m_AvailInput.getBookedElementAt(booked_element_index);
				if ((booked_segment_index >= bookedElement.getElement().getSegmentsSize()) || (booked_segment_index < 0)){
					m_errors.add(new TravelShopperDataFieldPathException("booked segment index for provided element is out of range", booked_segment_indexPath));
					hasError = true;
				}
			}
		}else{
			m_errors.add(new TravelShopperDataFieldPathException("booked element index out of range", booked_element_indexPath));
			hasError = true;
		}
		

		// On any error, the link passed in is returned unchanged, which may be null. No new link
		// is built.
		if (!hasError){
			
			RequestedElement requestedElement = m_AvailInput.getCommon().getElementAt(requested_element_index);
			// The cast requires booked elements to be BookingElementInfo instances. Their
			// getElement() is filled in by bookingElementInfoPostProcess, which the segment-count
			// check above relies on.
			BookingElementInfo bookedElement = (BookingElementInfo)m_AvailInput.getBookedElementAt(booked_element_index);
			ServiceSegmentInfo bookedSegment = null;
			// With no segment index, the segment info stays null and the link covers the whole
			// booked element.
			if(booked_segment_index != null){
				bookedSegment = bookedElement.getSegmentAt(booked_segment_index);
			}
			
			requestedAndBookedElementLink = new RequestedAndBookedElementLink();
			requestedAndBookedElementLink.setRequestedElement(requestedElement);
			requestedAndBookedElementLink.setElementInfo(bookedElement);
			requestedAndBookedElementLink.setSegmentInfo(bookedSegment);
		}
		
		return requestedAndBookedElementLink;
	}

	@Override
	protected RequestedDateInfo getDateWithoutTime( RequestedDateInfo requestedDateInfo,
			String date, String requestedDateInfoPath, String datePath)
	{
		// create a new instance if none was given
		if (requestedDateInfo == null)
			requestedDateInfo = new RequestedDateInfo();
		
		// manage mapping
		m_fieldMapping.put(requestedDateInfoPath, datePath);
		// Both the RequestedDateInfo node and its date child are mapped in the inherited
		// m_fieldMapping to the same source path datePath.
		m_fieldMapping.put(requestedDateInfoPath + "/" + com.dalrotia.ocg.objectmodel.helper.Tags.common.journey.RequestedDateInfo.date, datePath);
			
		// Only seconds and milliseconds are cleared, so hour and minute survive. A string in the
		// Date.toString form carrying 14:30:45 becomes 14:30:00.
		Date d = getDate(date);
		if (d != null) {
			Calendar c = Calendar.getInstance();
			c.setTime(d);

			// seconds are zero
			c.set(Calendar.SECOND, 0);
			// milliseconds are zero
			c.set(Calendar.MILLISECOND, 0);
			
			requestedDateInfo.setDate(c.getTime());

			return requestedDateInfo;
		} else {
			// The error code depends on trip type and position. For a round trip (TRIP_TYPE "R"),
			// a path under "/LIST_DESTINATION[0]" gives 10030 and one under "/LIST_DESTINATION[1]"
			// gives 10035. Any other path under "/LIST_DESTINATION" gives 10030, and every
			// remaining path gives 12014. In every failing case null is returned instead of a date
			// info.
			if (m_dmInput.isThere("TRIP_TYPE") && m_dmInput.getString("TRIP_TYPE").equals("R")) {
				if (datePath.startsWith("/LIST_DESTINATION[0]")) {
					m_errors.add(new TravelShopperDataFieldPathException("Invalid date format", datePath, 10030));
					return null;
				} else if (datePath.startsWith("/LIST_DESTINATION[1]")) {
					m_errors.add(new TravelShopperDataFieldPathException("Invalid date format", datePath, 10035));
					return null;
				}
			}
		
			if (datePath.startsWith("/LIST_DESTINATION")) {
				m_errors.add(new TravelShopperDataFieldPathException("Invalid date format", datePath, 10030));
				return null;
			} else {
				m_errors.add(new TravelShopperDataFieldPathException("invalid date format", datePath,12014));
				return null;
			}

		}
	}

	@Override
	protected void invalidData(Exception exception, String targetPath,
			String sourcePath)
	{
		// Only sourcePath is recorded. The error text combines the exception class name and its
		// message, and targetPath is not used.
		m_errors.add(new TravelShopperDataFieldPathException("invalid data format: " + exception.getClass().getName() + ": " + exception.getMessage(), sourcePath));
	}

	@Override
	protected RequestedTimeInfo getTimeFromDate(RequestedTimeInfo requestedTimeInfo,
			String date, String requestedTimeInfoPath, String datePath)
	{

		// create a new instance if none was given
		if (requestedTimeInfo == null)
			requestedTimeInfo = new RequestedTimeInfo();
		
		// the date is a string in the DataMap, so it has to be parsed
		Date d = getDate(date);

		// Unlike getDateWithoutTime, an unparsable string yields null here without adding an
		// error.
		if (d == null){
			return null;
		} else {
			// get time values
			Time time = new Time();
			Calendar c = Calendar.getInstance(); 
			c.setTime(d);
			// Only the hour (0 to 23) and the minute (0 to 59) are kept, and both fit in a byte.
			time.setHour((byte)c.get(Calendar.HOUR_OF_DAY));
			time.setMinute((byte)c.get(Calendar.MINUTE));
			requestedTimeInfo.setTime(time);
		}

		return requestedTimeInfo;
	}

	@Override
	protected Date getDateFromString(Segment segment, String date,
			String segmentPath, String datePath)
	{
		// the date is a string in the DataMap, so it has to be parsed
		Date d = getDate(date);
		// The error is recorded, but null is still returned to the caller.
		if (d == null){
			m_errors.add(new TravelShopperDataFieldPathException("date is invalid", datePath));
		} 
		return d;
	}
	
	/**
	 * Returns the date from string.
	 * 
	 * @param date String the date
	 * @return Date date
	 */
	public static Date getDate(String date){
		try {
			// A new formatter is created on every call because SimpleDateFormat is not thread-safe
			// and this method is static. The first format reads twelve digits: year, month, day,
			// hour and minute.
			SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMddHHmm");
			return simpleDateFormat.parse(date);
		} catch (ParseException e) {
			// fall back to the Date.toString() format
			try {
				// The day and month names are read in English, as Date.toString() writes them.
				SimpleDateFormat simpleDateFormat = new SimpleDateFormat("EEE MMM dd HH:mm:ss z yyyy", Locale.US);
				return simpleDateFormat.parse(date);
			} catch (ParseException pe) {
			}
		}
		// Null is returned when neither format parses. Callers decide whether that becomes an
		// error; createProductPreference stores it as the POC date with no error.
		return null;
 	}

	@Override
	protected AvailabilityInput createProductPreference(AvailabilityInput availabilityInput, DataMap pocPreference,
			DataMap dmin, String availabilityInputPath, String pocPreferencePath, String dminPath)
	{
		// Builds a single ProductPreference holding a global transportation preference and adds it
		// to the input. updatePOCOverrideSource later fetches request 0 and expects to find this
		// one. A PocPreference is attached only when pocPreference is given. If DISABLE_SERVICE is
		// true, it is only marked disabled. Otherwise it receives location, date and a REQUESTED
		// source only when B_LOCATION/LOCATION_CODE exists, and stays empty when it does not.
		ProductPreference producPref = new ProductPreference();
		GlobalTransportationAvailabilityPreference globalPref = new GlobalTransportationAvailabilityPreference();
		producPref.setAvailabilityPreference(globalPref);
		availabilityInput.addRequest(producPref);
		if (pocPreference  != null) {
			PocPreference poc =  new PocPreference();
			
			if( pocPreference.isThere(NewTags.DISABLE_SERVICE) && pocPreference.getBool(NewTags.DISABLE_SERVICE)){
				poc.setIsServiceDisabled(true);
			} else {
				/*
				 * In Air, B_LOCATION and B_DATE are the POC
				 */
				String bLocationcode = pocPreference.getStringByXPath("/B_LOCATION/LOCATION_CODE");
				if(bLocationcode != null) {
					poc.setLocation(LocationHelper.createLocation(bLocationcode));
					String date = pocPreference.getString(Tags.B_DATE);
					Date dDate = getDate(date);
					poc.setDate(dDate);
					poc.setSource(PocSource.REQUESTED);
				}
			}
			
			globalPref.setPocPreference(poc);
		}

		// SCHEDULE takes priority. If both flags are true, the search type is SCHEDULE and it is
		// schedule-driven. TIME_TABLE alone gives TIMETABLE, and neither gives AVAILABILITY.
		boolean isTimeTable = Services.getBool(dmin, null, NewTags.TIME_TABLE);
		boolean isSchedule = Services.getBool(dmin, null, NewTags.SCHEDULE);
		
		if (isSchedule) {
			producPref.setScheduleDriven(true);
			producPref.setSearchType(SearchTypeEnum.SCHEDULE);
		} else if (isTimeTable) {
			producPref.setSearchType(SearchTypeEnum.TIMETABLE);
		} else {
			producPref.setSearchType(SearchTypeEnum.AVAILABILITY);
		}
		
		// One RequestedElementPreference is added per LIST_DESTINATION entry, in list order, each
		// carrying that entry's INFORMATIVE flag. All of them go into a single
		// RequestedElementSet.
		RequestedElementSet res = new RequestedElementSet();
		DataList listDestination = dmin.getAsDataList("LIST_DESTINATION");
		for (int i = 0; i < listDestination.size(); i++) {
			DataMap destination = (DataMap)listDestination.get(i);
			RequestedElementPreference rep = new RequestedElementPreference();
			TransportationElementAvailabilityPreference availPref = new TransportationElementAvailabilityPreference();
			ContextualAvailabilityPreference ctxPref = new ContextualAvailabilityPreference();
			boolean informative = destination.getBool(NewTags.INFORMATIVE);
			ctxPref.setInformative(informative);
			availPref.setContextualPreference(ctxPref);
			rep.setAvailabilityPreference(availPref);
			res.addElement(rep);
		}
		producPref.addRequestedElementSet(res);
		
		return availabilityInput;
	}
	@Override
	protected BookingElementInfo bookingElementInfoPostProcess(BookingElementInfo bookingElementInfo,
			String bookingElementInfoPath)
	{
		// build the element from the segments of the booked element info
		Element element = new Element();
		// The booked segments are copied in order into a new Element, so
		// getElement().getSegmentsSize() equals the booked segment count used by
		// createRequestedAndBookedElementLink's range check.
		for (int i = 0; i < bookingElementInfo.getSegmentsSize(); i++) {
			element.addSegment(bookingElementInfo.getSegmentAt(i).getSegment());
		}
		bookingElementInfo.setElement(element);
		return bookingElementInfo;
	}

	@Override
	protected RequestedLocation getBLocation(RequestedTransportationElement requestedTransportationElement,
			DataMap segment, String requestedTransportationElementPath, String segmentPath)
	{
		// Three input forms are tried in order. A B_LOCATION map is used as is, after trimming and
		// stripping, without a length check. A B_LOCATION string is used only if it is three
		// characters after stripping. Otherwise only the first entry of LIST_B_LOCATION is used,
		// again only if it is three characters. For example, "PARIS" as a string fails the length
		// test and falls through to the list. If the list is missing, the problem is logged and a
		// RequestedLocation with no location is returned. Every added location is given code type
		// IATA.
		RequestedLocation requestedLocation = new RequestedLocation();
		requestedLocation.setCrossBorder(false);
		requestedLocation.setRadius(0);
		Object bLocation = segment.get(Tags.B_LOCATION);
		
		// Test if B_LOCATION is a SIMPLE Dam DataMap
		if(bLocation instanceof DataMap) {
			DataMap bLocationDm = (DataMap)bLocation;
			String rawLocationCode = bLocationDm.getString(Tags.LOCATION_CODE);
			
			String locationCode = getStrippedLocationCode(rawLocationCode.trim());
			Location location = LocationHelper.createLocation(locationCode);
			location.setCodeType("IATA");
			requestedLocation.addLocation(location);
			
			return requestedLocation;
		}
		
		// Test if B_LOCATION is a direct code 
		if (bLocation instanceof String) {
			String locationCode = getStrippedLocationCode(((String)bLocation).trim());
			if (locationCode.length() == 3) {
				Location location = LocationHelper.createLocation(locationCode);
				location.setCodeType("IATA");
				requestedLocation.addLocation(location);
				return requestedLocation;
			}
		}

		// Test if bLocation is a DataList
		DataList listBLocation = segment.getAsDataList(NewTags.LIST_B_LOCATION);
		if (listBLocation != null && listBLocation.getDataMapAt(0) != null) {
			String rawLocationCode = listBLocation.getDataMapAt(0).getString(Tags.LOCATION_CODE);
			String locationCode = getStrippedLocationCode(rawLocationCode.trim());
			if (locationCode.length() == 3) {
				Location location = LocationHelper.createLocation(locationCode);
				location.setCodeType("IATA");
				requestedLocation.addLocation(location);
			}
		} else {
			FunctionalLogger.log(this, 21, "ScheduleDriven", -1, "invalid B_LOCATION:" + segment);
		} 
		
		return requestedLocation;
	}

	@Override
	protected RequestedLocation getELocation(RequestedTransportationElement requestedTransportationElement,
			DataMap segment, String requestedTransportationElementPath, String segmentPath)
	{
		// Mirrors getBLocation for the arrival side, reading E_LOCATION and then LIST_E_LOCATION.
		// It has the same order, the same three-character rule for the string and list forms, and
		// the same empty result after logging.
		RequestedLocation requestedLocation = new RequestedLocation();
		requestedLocation.setCrossBorder(false);
		requestedLocation.setRadius(0);
		Object eLocation = segment.get(Tags.E_LOCATION);
		
		// Test if E_LOCATION is a SIMPLE Dam DataMap
		if(eLocation instanceof DataMap) {
			DataMap eLocationDm = (DataMap)eLocation;
			String rawLocationCode = eLocationDm.getString(Tags.LOCATION_CODE);
			
			String locationCode = getStrippedLocationCode(rawLocationCode.trim());
			Location location = LocationHelper.createLocation(locationCode);
			location.setCodeType("IATA");
			requestedLocation.addLocation(location);
			
			return requestedLocation;
		}
		
		// Test if E_LOCATION is a direct code 
		if (eLocation instanceof String) {
			String locationCode = getStrippedLocationCode(((String)eLocation).trim());
			if (locationCode.length() == 3) {
				Location location = LocationHelper.createLocation(locationCode);
				location.setCodeType("IATA");
				requestedLocation.addLocation(location);
				return requestedLocation;
			}
		}

		// Test if e_Location is a DataList
		DataList listELocation = segment.getAsDataList(NewTags.LIST_E_LOCATION);
		if (listELocation != null && listELocation.getDataMapAt(0) != null) {
			String rawLocationCode = listELocation.getDataMapAt(0).getString(Tags.LOCATION_CODE);
			String locationCode = getStrippedLocationCode(rawLocationCode.trim());
			if (locationCode.length() == 3) {
				Location location = LocationHelper.createLocation(locationCode);
				location.setCodeType("IATA");
				requestedLocation.addLocation(location);
			}
		} else {
			FunctionalLogger.log(this, 21, "ScheduleDriven", -1, "invalid E_LOCATION:" + segment);
		} 
		
		return requestedLocation;
	}
	
	/**
	 * Changes the POC source to COMPUTED only when POC_OVERRIDE carries SOURCE equal to
	 * "COMPUTED". Any other value leaves it as set earlier. It expects createProductPreference to
	 * have put the ProductPreference at index 0 with a PocPreference attached, which happens only
	 * when a pocPreference map was supplied.
	 */
	public void updatePOCOverrideSource(AvailabilityInput availabilityInput, DataMap root) {
		
		// Handle the source of the POC under the poc override 
		DataMap root_POC_OVERRIDE = root.getDataMap(Tags.POC_OVERRIDE);
		if (root_POC_OVERRIDE != null && root_POC_OVERRIDE.isThere(NewTags.SOURCE)) {
			String source = root_POC_OVERRIDE.getString(NewTags.SOURCE);
			if (NewTags.COMPUTED.equals(source)) {
				ProductPreference product = availabilityInput.getRequestAt(0);
				GlobalTransportationAvailabilityPreference globalPref = (GlobalTransportationAvailabilityPreference)product.getAvailabilityPreference();
				PocPreference poc = globalPref.getPocPreference();
				poc.setSource(PocSource.COMPUTED);
			}
		}
	}
	
	/**
	 * Return the location code in parameter without the tag if necessary
	 * @param locationCode The location code we want to stripped
	 * @return The location code stripped if necessary, the location code in parameter elsewhere
	 */
	public String getStrippedLocationCode(String locationCode) {
		
		// Remove the code type from location if any, Ex: VCE+I
		if ((locationCode != null) && (locationCode.length() == 4) && (locationCode.indexOf('+') == 3)) {
			// Only a four-character code whose fourth character is '+' is cut, so "VCE+" gives
			// "VCE". A code such as "VCE+I" has five characters and comes back unchanged, which
			// then fails the three-character test in getBLocation and getELocation.
			return locationCode.substring(0,3);
		}
		return locationCode;
	}

}
