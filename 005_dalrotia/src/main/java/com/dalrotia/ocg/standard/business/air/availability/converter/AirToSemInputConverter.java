/*
 * Converts a nested DataMap request tree into an AvailabilityInput object graph for an air
 * availability search. It works through overloaded load methods, one per target type, and each
 * takes the target (or null to create one), the source map and two path strings. Alongside each
 * object it builds, it records in m_fieldMapping which target path came from which source path.
 * Conversion starts at load(AvailabilityInput, ...), which builds common, then bookedElements,
 * then elementLinks, and passes the result to createProductPreference. Subclasses supply date and
 * time parsing, requested-location lookup, link creation, product preference, post-processing and
 * error reporting through invalidData.
 */
package com.dalrotia.ocg.standard.business.air.availability.converter;

import com.dalrotia.ocg.objectmodel.common.CodeDescriptor;
import com.dalrotia.ocg.objectmodel.common.journey.AbstractTransportationSegment;
import com.dalrotia.ocg.objectmodel.common.journey.LookupStrategyEnum;
import com.dalrotia.ocg.objectmodel.common.journey.RequestedDate;
import com.dalrotia.ocg.objectmodel.common.journey.RequestedDateInfo;
import com.dalrotia.ocg.objectmodel.common.journey.RequestedLocation;
import com.dalrotia.ocg.objectmodel.common.journey.RequestedTime;
import com.dalrotia.ocg.objectmodel.common.journey.RequestedTimeInfo;
import com.dalrotia.ocg.objectmodel.common.journey.RequestedTimeRange;
import com.dalrotia.ocg.objectmodel.common.journey.RequestedTransportationElement;
import com.dalrotia.ocg.objectmodel.common.journey.Segment;
import com.dalrotia.ocg.objectmodel.common.journey.SegmentTypeEnum;
import com.dalrotia.ocg.objectmodel.common.journey.ServiceElementInfo;
import com.dalrotia.ocg.objectmodel.common.journey.ServiceSegmentInfo;
import com.dalrotia.ocg.objectmodel.common.journey.Time;
import com.dalrotia.ocg.objectmodel.common.journey.TransportationSegment;
import com.dalrotia.ocg.objectmodel.common.journey.booking.BookingElementInfo;
import com.dalrotia.ocg.objectmodel.common.journey.booking.BookingSegmentCustomerInfo;
import com.dalrotia.ocg.objectmodel.common.location.Location;
import com.dalrotia.ocg.objectmodel.common.location.TerminalLocation;
import com.dalrotia.ocg.objectmodel.middleware.ServiceItemInfo;
import com.dalrotia.ocg.objectmodel.middleware.request.AvailabilityInput;
import com.dalrotia.ocg.objectmodel.middleware.request.CoreAvailabilityInput;
import com.dalrotia.ocg.objectmodel.middleware.request.RequestedAndBookedElementLink;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Concrete subclasses must implement the nine abstract hooks. The two-argument load overloads and
 * the loadendOfTheDay and loadstartOfTheDay helpers are overridable defaults.
 */
public abstract class AirToSemInputConverter 
{
	/**
	 * Keys are target paths such as "/common/elements[0]" and values are source paths such as
	 * "/LIST_DESTINATION[0]". Nothing here clears the map, so one instance keeps adding entries
	 * across conversions, and a later put for the same target path replaces the earlier value.
	 */
	protected Map m_fieldMapping = new HashMap();
	/**
	 * The result object is created lazily, only when common, a booked element or a link produces
	 * something. When none do, createProductPreference receives null, and whatever it returns
	 * becomes the result.
	 */
	protected AvailabilityInput load(AvailabilityInput availabilityInput, final DataMap root, final String availabilityInputPath, final String rootOriginalPath)
	{
		// --- map ROOT to AvailabilityInput(!)
		final DataList root_LIST_BOOKED_ELEMENT = root.getAsDataList(Tags.LIST_BOOKED_ELEMENT);
		final DataList root_LIST_LINK_SEGMENT = root.getAsDataList(Tags.LIST_LINK_SEGMENT);
		final DataMap root_POC_OVERRIDE = root.getDataMap(Tags.POC_OVERRIDE);
		// common = ROOT -> common
		final CoreAvailabilityInput common = load((CoreAvailabilityInput)null, root, availabilityInputPath + "/common", rootOriginalPath);
		// Common is null when LIST_DESTINATION is absent or empty, so a request with no
		// destinations leaves common unset.
		if( common != null) 
		{
			if( availabilityInput == null) availabilityInput = new AvailabilityInput();
			availabilityInput.setCommon(common);
		}
		// bookedElements = LIST_BOOKED_ELEMENT[] -> bookedElements[]
		if( root_LIST_BOOKED_ELEMENT != null && root_LIST_BOOKED_ELEMENT.size() > 0)
		{
			if( availabilityInput == null) availabilityInput = new AvailabilityInput();
			// The source index counts every list entry, and the target index counts only entries
			// that produced an object. This keeps target paths contiguous and in step with the
			// objects actually added.
			int sourceLIST_BOOKED_ELEMENTIndex = 0;
			int targetLIST_BOOKED_ELEMENTIndex = 0;
			// Records the mapping for the list as a whole, before any entry is processed.
			m_fieldMapping.put( availabilityInputPath + "/bookedElements", rootOriginalPath + "/LIST_BOOKED_ELEMENT[]");
			for (Iterator itLIST_BOOKED_ELEMENT = root_LIST_BOOKED_ELEMENT.iterator(); itLIST_BOOKED_ELEMENT.hasNext();) {
				// Every entry is cast to DataMap, so an entry of any other type throws
				// ClassCastException and ends the conversion.
				final DataMap LIST_BOOKED_ELEMENT = (DataMap)itLIST_BOOKED_ELEMENT.next();
				final String LIST_BOOKED_ELEMENTPath = rootOriginalPath + "/LIST_BOOKED_ELEMENT[" + sourceLIST_BOOKED_ELEMENTIndex + "]";
				// The entry mapping is written before load runs. If an entry yields null, the next
				// entry reuses the same target index and overwrites it: source 0 null, source 1
				// non-null gives bookedElements[0] -> LIST_BOOKED_ELEMENT[1].
				m_fieldMapping.put( availabilityInputPath + "/bookedElements[" + targetLIST_BOOKED_ELEMENTIndex + "]", LIST_BOOKED_ELEMENTPath);
				BookingElementInfo bookedElements = null;
				// --- map LIST_BOOKED_ELEMENT to BookingElementInfo(*)
				bookedElements = load((BookingElementInfo)null, LIST_BOOKED_ELEMENT, availabilityInputPath + "/bookedElements["+ targetLIST_BOOKED_ELEMENTIndex +"]", rootOriginalPath + "/LIST_BOOKED_ELEMENT["+ sourceLIST_BOOKED_ELEMENTIndex +"]");
				// The BookingElementInfo load creates its object itself, so null here can only
				// come from bookingElementInfoPostProcess.
				if (bookedElements != null)
					availabilityInput.addBookedElement(bookedElements);
				if (bookedElements != null)
					targetLIST_BOOKED_ELEMENTIndex++;
				sourceLIST_BOOKED_ELEMENTIndex++;
			}
		}
		// elementLinks = LIST_LINK_SEGMENT[] -> elementLinks[]
		if( root_LIST_LINK_SEGMENT != null && root_LIST_LINK_SEGMENT.size() > 0)
		{
			if( availabilityInput == null) availabilityInput = new AvailabilityInput();
			// The link list uses the same two-index scheme as the booked elements above.
			int sourceLIST_LINK_SEGMENTIndex = 0;
			int targetLIST_LINK_SEGMENTIndex = 0;
			m_fieldMapping.put( availabilityInputPath + "/elementLinks", rootOriginalPath + "/LIST_LINK_SEGMENT[]");
			for (Iterator itLIST_LINK_SEGMENT = root_LIST_LINK_SEGMENT.iterator(); itLIST_LINK_SEGMENT.hasNext();) {
				final DataMap LIST_LINK_SEGMENT = (DataMap)itLIST_LINK_SEGMENT.next();
				final String LIST_LINK_SEGMENTPath = rootOriginalPath + "/LIST_LINK_SEGMENT[" + sourceLIST_LINK_SEGMENTIndex + "]";
				m_fieldMapping.put( availabilityInputPath + "/elementLinks[" + targetLIST_LINK_SEGMENTIndex + "]", LIST_LINK_SEGMENTPath);
				RequestedAndBookedElementLink elementLinks = null;
				// --- map LIST_LINK_SEGMENT to RequestedAndBookedElementLink(*)
				elementLinks = load((RequestedAndBookedElementLink)null, LIST_LINK_SEGMENT, availabilityInputPath + "/elementLinks["+ targetLIST_LINK_SEGMENTIndex +"]", rootOriginalPath + "/LIST_LINK_SEGMENT["+ sourceLIST_LINK_SEGMENTIndex +"]");
				// A link comes back null when DESTINATION or BOOKED_ELEMENT is missing, so it is
				// skipped and its target index is reused.
				if (elementLinks != null)
					availabilityInput.addElementLink(elementLinks);
				if (elementLinks != null)
					targetLIST_LINK_SEGMENTIndex++;
				sourceLIST_LINK_SEGMENTIndex++;
			}
		}
		// Called on every path, even when the POC_OVERRIDE map is absent (null). The POC_OVERRIDE
		// source path is passed regardless.
		availabilityInput = createProductPreference( availabilityInput, root_POC_OVERRIDE, root, availabilityInputPath, rootOriginalPath + "/POC_OVERRIDE", rootOriginalPath);
		return availabilityInput;
	}

	protected abstract AvailabilityInput createProductPreference(AvailabilityInput availabilityInput, final DataMap POC_OVERRIDE, final DataMap root, final String availabilityInputPath, final String POC_OVERRIDEpath, final String rootOriginalPath);

	/**
	 * Returns null unless LIST_DESTINATION has entries. The RequestedTransportationElement load
	 * shown here never returns null, so unless a subclass overrides it, every destination is added
	 * and both indices move together.
	 */
	protected CoreAvailabilityInput load(CoreAvailabilityInput coreAvailabilityInput, final DataMap root, final String coreAvailabilityInputPath, final String rootOriginalPath)
	{
		// --- map ROOT to CoreAvailabilityInput(!)
		final DataList root_LIST_DESTINATION = root.getAsDataList(Tags.LIST_DESTINATION);
		// elements = LIST_DESTINATION[] -> elements[]
		if( root_LIST_DESTINATION != null && root_LIST_DESTINATION.size() > 0)
		{
			if( coreAvailabilityInput == null) coreAvailabilityInput = new CoreAvailabilityInput();
			int sourceLIST_DESTINATIONIndex = 0;
			int targetLIST_DESTINATIONIndex = 0;
			m_fieldMapping.put( coreAvailabilityInputPath + "/elements", rootOriginalPath + "/LIST_DESTINATION[]");
			for (Iterator itLIST_DESTINATION = root_LIST_DESTINATION.iterator(); itLIST_DESTINATION.hasNext();) {
				final DataMap LIST_DESTINATION = (DataMap)itLIST_DESTINATION.next();
				final String LIST_DESTINATIONPath = rootOriginalPath + "/LIST_DESTINATION[" + sourceLIST_DESTINATIONIndex + "]";
				m_fieldMapping.put( coreAvailabilityInputPath + "/elements[" + targetLIST_DESTINATIONIndex + "]", LIST_DESTINATIONPath);
				RequestedTransportationElement elements = null;
				// --- map LIST_DESTINATION to RequestedTransportationElement(*)
				elements = load((RequestedTransportationElement)null, LIST_DESTINATION, root, coreAvailabilityInputPath + "/elements["+ targetLIST_DESTINATIONIndex +"]", rootOriginalPath + "/LIST_DESTINATION["+ sourceLIST_DESTINATIONIndex +"]", rootOriginalPath);
				if (elements != null)
					coreAvailabilityInput.addElement(elements);
				if (elements != null)
					targetLIST_DESTINATIONIndex++;
				sourceLIST_DESTINATIONIndex++;
			}
		}
		return coreAvailabilityInput;
	}

	protected BookingElementInfo load(BookingElementInfo bookingElementInfo, final DataMap booked_element, final String bookingElementInfoPath, final String booked_elementOriginalPath)
	{
		// The two-argument load call applies the super-type mapping. In this class it returns its
		// argument unchanged, so subclasses override it to fill inherited fields.
		if( bookingElementInfo == null) bookingElementInfo = new BookingElementInfo();
		// --- map LIST_BOOKED_ELEMENT to BookingElementInfo(*)
		final DataList booked_element_LIST_SEGMENT = booked_element.getAsDataList(Tags.LIST_SEGMENT);
		// ==== "inheriting super mapping" ===
		       load(bookingElementInfo, bookingElementInfoPath);
		// segments = LIST_SEGMENT[] -> segments[]
		if( booked_element_LIST_SEGMENT != null && booked_element_LIST_SEGMENT.size() > 0)
		{
			int sourceLIST_SEGMENTIndex = 0;
			int targetLIST_SEGMENTIndex = 0;
			m_fieldMapping.put( bookingElementInfoPath + "/segments", booked_elementOriginalPath + "/LIST_SEGMENT[]");
			for (Iterator itLIST_SEGMENT = booked_element_LIST_SEGMENT.iterator(); itLIST_SEGMENT.hasNext();) {
				final DataMap LIST_SEGMENT = (DataMap)itLIST_SEGMENT.next();
				final String LIST_SEGMENTPath = booked_elementOriginalPath + "/LIST_SEGMENT[" + sourceLIST_SEGMENTIndex + "]";
				m_fieldMapping.put( bookingElementInfoPath + "/segments[" + targetLIST_SEGMENTIndex + "]", LIST_SEGMENTPath);
				BookingSegmentCustomerInfo segments = null;
				// --- map LIST_SEGMENT to BookingSegmentCustomerInfo(*)
				segments = load((BookingSegmentCustomerInfo)null, LIST_SEGMENT, bookingElementInfoPath + "/segments["+ targetLIST_SEGMENTIndex +"]", booked_elementOriginalPath + "/LIST_SEGMENT["+ sourceLIST_SEGMENTIndex +"]");
				if (segments != null)
					bookingElementInfo.addSegment(segments);
				if (segments != null)
					targetLIST_SEGMENTIndex++;
				sourceLIST_SEGMENTIndex++;
			}
		}
		// The post-process hook may return a different object or null. Its result is exactly what
		// the caller adds or skips.
		bookingElementInfo = bookingElementInfoPostProcess(bookingElementInfo, bookingElementInfoPath);
		return bookingElementInfo;
	}

	protected abstract BookingElementInfo bookingElementInfoPostProcess(final BookingElementInfo bookingElementInfo, final String bookingElementInfoPath);


	/**
	 * Both DESTINATION and BOOKED_ELEMENT are required, and BOOKED_SEGMENT is optional and may
	 * reach the hook as null. Without the two required values, the incoming argument (null from
	 * the caller) is returned unchanged.
	 */
	protected RequestedAndBookedElementLink load(RequestedAndBookedElementLink requestedAndBookedElementLink, final DataMap link, final String requestedAndBookedElementLinkPath, final String linkOriginalPath)
	{
		// --- map LIST_LINK_SEGMENT to RequestedAndBookedElementLink(*)
		final Integer link_DESTINATION = link.getInteger(Tags.DESTINATION);
		final Integer link_BOOKED_ELEMENT = link.getInteger(Tags.BOOKED_ELEMENT);
		final Integer link_BOOKED_SEGMENT = link.getInteger(Tags.BOOKED_SEGMENT);
		if( link_DESTINATION != null && link_BOOKED_ELEMENT != null) 
		{
			// All three source paths are built and passed even when BOOKED_SEGMENT is absent, so
			// the hook can record mappings for whatever it uses.
			requestedAndBookedElementLink = createRequestedAndBookedElementLink( requestedAndBookedElementLink, link_DESTINATION, link_BOOKED_ELEMENT, link_BOOKED_SEGMENT,  requestedAndBookedElementLinkPath, linkOriginalPath + "/DESTINATION", linkOriginalPath + "/BOOKED_ELEMENT", linkOriginalPath + "/BOOKED_SEGMENT");
		}
		return requestedAndBookedElementLink;
	}

	protected abstract RequestedAndBookedElementLink createRequestedAndBookedElementLink(RequestedAndBookedElementLink requestedAndBookedElementLink, final Integer link_DESTINATION, final Integer link_BOOKED_ELEMENT, final Integer link_BOOKED_SEGMENT, final String requestedAndBookedElementLinkPath, final String link_DESTINATIONPath, final String link_BOOKED_ELEMENTPath, final String link_BOOKED_SEGMENTPath);

	/**
	 * Always returns a non-null element with isDepartureDate set to true. The date and the from
	 * and to locations are filled in that order, and a location is set only when its hook returns
	 * non-null.
	 */
	protected RequestedTransportationElement load(RequestedTransportationElement requestedTransportationElement, final DataMap requestedElement, final DataMap globalPreference, final String requestedTransportationElementPath, final String requestedElementOriginalPath, final String globalPreferenceOriginalPath)
	{
		if( requestedTransportationElement == null) requestedTransportationElement = new RequestedTransportationElement();
		// --- map LIST_DESTINATION to RequestedTransportationElement(*)
		// isDepartureDate = $BOOLTRUE$ -> isDepartureDate
		requestedTransportationElement.setIsDepartureDate(true);
		// The date always reads both the destination map and the global preference map, and needs
		// both.
		final RequestedDate date = load((RequestedDate)null, requestedElement, globalPreference, requestedTransportationElementPath + "/date", requestedElementOriginalPath, globalPreferenceOriginalPath);
		if (date != null) 
		{
			if( requestedTransportationElement == null) requestedTransportationElement = new RequestedTransportationElement();
			requestedTransportationElement.setDate(date);
		}
		// The location hooks receive the element being built and only the destination map, not the
		// global preference map.
		final RequestedLocation getBLocationResult = getBLocation(
			requestedTransportationElement,
			requestedElement,
			requestedTransportationElementPath, 
			requestedElementOriginalPath);
		if( getBLocationResult != null) 
		{
			if( requestedTransportationElement == null) requestedTransportationElement = new RequestedTransportationElement();
			requestedTransportationElement.setFrom(getBLocationResult);
		}

		final RequestedLocation getELocationResult = getELocation(
			requestedTransportationElement,
			requestedElement,
			requestedTransportationElementPath, 
			requestedElementOriginalPath);
		if( getELocationResult != null) 
		{
			if( requestedTransportationElement == null) requestedTransportationElement = new RequestedTransportationElement();
			requestedTransportationElement.setTo(getELocationResult);
		}

		return requestedTransportationElement;
	}

	protected abstract RequestedLocation getBLocation(
		RequestedTransportationElement requestedTransportationElement, 
		DataMap locationRoot, 
		String requestedTransportationElementPath, 
		String locationRootOriginalPath);

	protected abstract RequestedLocation getELocation(
		RequestedTransportationElement requestedTransportationElement, 
		DataMap locationRoot, 
		String requestedTransportationElementPath, 
		String locationRootOriginalPath);

	/**
	 * Default super mapping for service elements; it returns the argument untouched so subclasses
	 * can extend it.
	 */
	protected ServiceElementInfo load(ServiceElementInfo serviceElementInfo, final String serviceElementInfoPath)
	{
		return serviceElementInfo;
	}

	protected BookingSegmentCustomerInfo load(BookingSegmentCustomerInfo bookingSegmentCustomerInfo, final DataMap booked_segment, final String bookingSegmentCustomerInfoPath, final String booked_segmentOriginalPath)
	{
		// Passing a non-null object into the ServiceSegmentInfo overload makes it fill that same
		// instance, which is why its return value is not used.
		if( bookingSegmentCustomerInfo == null) bookingSegmentCustomerInfo = new BookingSegmentCustomerInfo();
		// --- map LIST_SEGMENT to BookingSegmentCustomerInfo(*)
		// ==== "inheriting super mapping to ServiceSegmentInfo(*)" ===
		       load((ServiceSegmentInfo)bookingSegmentCustomerInfo, booked_segment, bookingSegmentCustomerInfoPath, booked_segmentOriginalPath);
		return bookingSegmentCustomerInfo;
	}

	/**
	 * The ServiceSegmentInfo overload is selected by the cast in the BookingSegmentCustomerInfo
	 * load. The date info shown here is never null, because the range and strategy defaults always
	 * create it, so this method always returns a RequestedDate.
	 */
	protected RequestedDate load(RequestedDate requestedDate, final DataMap requestedElement, final DataMap globalPreference, final String requestedDatePath, final String requestedElementOriginalPath, final String globalPreferenceOriginalPath)
	{
		// A missing B_ANY_TIME reads as null and takes the else branch, the same as false.
		final Boolean requestedElement_B_ANY_TIME = requestedElement.getBoolean(Tags.B_ANY_TIME);
		final RequestedDateInfo dateInfo = load((RequestedDateInfo)null, requestedElement, requestedDatePath+"/dateInfo", requestedElementOriginalPath);
		if (dateInfo != null) 
		{
			if( requestedDate == null) requestedDate = new RequestedDate();
			requestedDate.setDateInfo(dateInfo);
		}
		// With B_ANY_TIME true, the time becomes a fixed whole-day range, and neither B_DATE nor
		// any time window is read for it.
		if( requestedElement_B_ANY_TIME != null && requestedElement_B_ANY_TIME)
		{
			// --- map date/timeInfo to RequestedTimeRange(*)
			// timeStart = "startOfTheDay"
			// timeEnd = "endOfTheDay"
			final RequestedTime timeInfo = load((RequestedTimeRange)null, requestedElement, requestedDatePath+"/timeInfo", requestedElementOriginalPath);
			if( timeInfo != null)
			{
				if( requestedDate == null) requestedDate = new RequestedDate();
				requestedDate.setTimeInfo(timeInfo);
			}
		}
		else
		{
			// Otherwise, the time and time window come from the destination, falling back to the
			// global preference for the window.
			final RequestedTime timeInfo = load((RequestedTimeInfo)null, requestedElement, globalPreference, requestedDatePath+"/timeInfo", requestedElementOriginalPath, globalPreferenceOriginalPath);
			if( timeInfo != null)
			{
				if( requestedDate == null) requestedDate = new RequestedDate();
				requestedDate.setTimeInfo(timeInfo);
			}
		}
		return requestedDate;
	}

	/**
	 * Default super mapping for service items; it returns the argument unchanged.
	 */
	protected ServiceItemInfo load(ServiceItemInfo serviceItemInfo, final String serviceItemInfoPath)
	{
		return serviceItemInfo;
	}

	protected ServiceSegmentInfo load(ServiceSegmentInfo serviceSegmentInfo, final DataMap booked_segment, final String serviceSegmentInfoPath, final String booked_segmentOriginalPath)
	{
		// Creates the target only when the caller passed null; when called from the
		// BookingSegmentCustomerInfo load it fills the caller's object.
		if( serviceSegmentInfo == null) serviceSegmentInfo = new ServiceSegmentInfo();
		// --- map LIST_SEGMENT to ServiceSegmentInfo(*)
		load(serviceSegmentInfo, serviceSegmentInfoPath);
		// segment = LIST_SEGMENT -> segment
			final Segment segment = load((TransportationSegment)null, booked_segment, serviceSegmentInfoPath+"/segment", booked_segmentOriginalPath);
			if (segment != null) 
			{
				serviceSegmentInfo.setSegment(segment);
			}
		return serviceSegmentInfo;
	}

	/**
	 * Always returns a non-null object. rangePlus defaults to 7 with SEVEN_DAY_SEARCH and to 0
	 * otherwise. lookupStrategy defaults to ALL_RESULTS. rangeMinus is left untouched when
	 * MINUS_DATE_RANGE is absent.
	 */
	protected RequestedDateInfo load(RequestedDateInfo requestedDateInfo, final DataMap requestedElement, final String requestedDateInfoPath, final String requestedElementOriginalPath)
	{
		// --- map date/dateInfo to RequestedDateInfo(*)
		final String requestedElement_B_DATE = requestedElement.getString(Tags.B_DATE);
		final Integer requestedElement_PLUS_DATE_RANGE = requestedElement.getInteger(Tags.PLUS_DATE_RANGE);
		final Integer requestedElement_MINUS_DATE_RANGE = requestedElement.getInteger(Tags.MINUS_DATE_RANGE);
		final String requestedElement_LOOKUP_STRATEGY = requestedElement.getString(Tags.LOOKUP_STRATEGY);
		// date = B_DATE -> date
		if( requestedElement_B_DATE != null)
			requestedDateInfo = getDateWithoutTime(requestedDateInfo, 
				requestedElement_B_DATE, requestedDateInfoPath, 
				requestedElementOriginalPath + "/B_DATE");

		// getDateWithoutTime may create, replace or return null for the object. The null checks
		// below cover each case, so the object is created no later than this branch.
		if( requestedElement_PLUS_DATE_RANGE != null)
		{
			m_fieldMapping.put( requestedDateInfoPath + "/rangePlus", requestedElementOriginalPath + "/PLUS_DATE_RANGE");
			// rangePlus = PLUS_DATE_RANGE -> rangePlus
			try {
				if( requestedDateInfo == null) requestedDateInfo = new RequestedDateInfo();
				// The byte cast keeps the low 8 bits and never throws: 200 becomes -56. Only the
				// setter can raise what invalidData reports.
				requestedDateInfo.setRangePlus((byte)requestedElement_PLUS_DATE_RANGE.intValue());
			}
			catch (Exception ex) {
				invalidData( ex, requestedDateInfoPath + "/rangePlus", requestedElementOriginalPath + "/PLUS_DATE_RANGE");
			}
		}
		else
		{

			// Read only when PLUS_DATE_RANGE is absent. With PLUS_DATE_RANGE 3 and
			// SEVEN_DAY_SEARCH true, rangePlus stays 3.
			final Boolean requestedElement_SEVEN_DAY_SEARCH = requestedElement.getBoolean(Tags.SEVEN_DAY_SEARCH);
			// without PLUS_DATE_RANGE, SEVEN_DAY_SEARCH widens the range after B_DATE to seven days
			if(requestedElement_SEVEN_DAY_SEARCH != null && requestedElement_SEVEN_DAY_SEARCH.booleanValue())
			{
				if( requestedDateInfo == null) requestedDateInfo = new RequestedDateInfo();
				requestedDateInfo.setRangePlus((byte)7);
			}
			else
			{
				if( requestedDateInfo == null) requestedDateInfo = new RequestedDateInfo();
				requestedDateInfo.setRangePlus((byte)0);
			}
		}

		if( requestedElement_MINUS_DATE_RANGE != null)
		{
			m_fieldMapping.put( requestedDateInfoPath + "/rangeMinus", requestedElementOriginalPath + "/MINUS_DATE_RANGE");
			// rangeMinus = MINUS_DATE_RANGE -> rangeMinus
			try {
				if( requestedDateInfo == null) requestedDateInfo = new RequestedDateInfo();
				// The same byte truncation applies here: 300 becomes 44.
				requestedDateInfo.setRangeMinus((byte)requestedElement_MINUS_DATE_RANGE.intValue());
			}
			catch (Exception ex) {
				invalidData( ex, requestedDateInfoPath + "/rangeMinus", requestedElementOriginalPath + "/MINUS_DATE_RANGE");
			}
		}

		if( requestedElement_LOOKUP_STRATEGY != null)
		{
			m_fieldMapping.put( requestedDateInfoPath + "/lookupStrategy", requestedElementOriginalPath + "/LOOKUP_STRATEGY");
			// lookupStrategy = LOOKUP_STRATEGY -> lookupStrategy
			if( requestedDateInfo == null) requestedDateInfo = new RequestedDateInfo();
			// The comparison is case-sensitive. Any value other than the two exact names,
			// including "all_results", falls back to ALL_RESULTS.
			if(requestedElement_LOOKUP_STRATEGY.equals("ALL_RESULTS"))
				 // --- map LOOKUP_STRATEGY to LookupStrategyEnum(*)
				requestedDateInfo.setLookupStrategy(LookupStrategyEnum.ALL_RESULTS);
			else
			if(requestedElement_LOOKUP_STRATEGY.equals("FIRST_UNIT_WITH_RESULTS"))
				requestedDateInfo.setLookupStrategy(LookupStrategyEnum.FIRST_UNIT_WITH_RESULTS);
			else
				requestedDateInfo.setLookupStrategy(LookupStrategyEnum.ALL_RESULTS);
		}
		else
		{
			// With no LOOKUP_STRATEGY, the default is set and no field mapping is recorded.
			if( requestedDateInfo == null) requestedDateInfo = new RequestedDateInfo();
			requestedDateInfo.setLookupStrategy(LookupStrategyEnum.ALL_RESULTS);
		}

		return requestedDateInfo;
	}

	protected abstract RequestedDateInfo getDateWithoutTime(
		RequestedDateInfo requestedDateInfo, 
		String requestedElement_B_DATE, 
		String requestedDateInfoPath, 
		String requestedElementOriginalPath);

	/**
	 * Each try block in this class reports a failed field through this hook and then carries on.
	 * What happens next (log, collect or throw) is up to the subclass.
	 */
	protected abstract void invalidData(Exception ex, String pathInAppl, String pathInCommon);

	/**
	 * Fills a whole-day range from 00:00 to 24:00 using two fixed times. The destination map and
	 * source path are not read.
	 */
	protected RequestedTimeRange load(RequestedTimeRange requestedTimeRange, final DataMap requestedElement, final String requestedTimeRangePath, final String requestedElementOriginalPath)
	{
		if( requestedTimeRange == null) requestedTimeRange = new RequestedTimeRange();
		// --- map date/timeInfo to RequestedTimeRange(*)
		// ==== "inheriting super mapping to RequestedTime(*)" ===
		       load(requestedTimeRange, requestedTimeRangePath);
		// timeEnd = "endOfTheDay"

		final Time timeEnd = loadendOfTheDay( (Time)null, requestedTimeRangePath + "/timeEnd");
		// The default end-of-day helper never returns null, so timeEnd is always set unless an
		// override returns null.
		if( timeEnd != null) requestedTimeRange.setTimeEnd(timeEnd);

		// timeStart = "startOfTheDay"
		final Time timeStart = loadstartOfTheDay( (Time)null, requestedTimeRangePath + "/timeStart");
		if( timeStart != null) requestedTimeRange.setTimeStart(timeStart);

		return requestedTimeRange;
	}

	/**
	 * Time comes from B_DATE through getTimeFromDate, and the window from the destination, then
	 * the global preference, then 0. getTimeFromDate must return a non-null object, because the
	 * window setters below use its result without a check.
	 */
	protected RequestedTimeInfo load(RequestedTimeInfo requestedTimeInfo, final DataMap requestedElement, final DataMap globalPreference, final String requestedTimeInfoPath, final String requestedElementOriginalPath, final String globalPreferenceOriginalPath)
	{
		if( requestedTimeInfo == null) requestedTimeInfo = new RequestedTimeInfo();
		// --- map date/timeInfo to RequestedTimeInfo(*)
			final String requestedElement_B_DATE = requestedElement.getString(Tags.B_DATE);
			final Integer requestedElement_B_TIME_WINDOW = requestedElement.getInteger(Tags.B_TIME_WINDOW);
		// ==== "inheriting super mapping to RequestedTime(*)" ===
			load(requestedTimeInfo, requestedTimeInfoPath);

			// time = B_DATE -> time
			if( requestedElement_B_DATE != null)
				requestedTimeInfo = getTimeFromDate( requestedTimeInfo,
					requestedElement_B_DATE, requestedTimeInfoPath,
					requestedElementOriginalPath + "/B_DATE");
	
			// timeWindow = B_TIME_WINDOW -> timeWindow, falling back to the global preference
			if( requestedElement_B_TIME_WINDOW != null)
			{
				m_fieldMapping.put( requestedTimeInfoPath + "/timeWindow", requestedElementOriginalPath + "/B_TIME_WINDOW");
				try {
					// The byte cast truncates without throwing, the same as the date ranges.
					requestedTimeInfo.setTimeWindow((byte)requestedElement_B_TIME_WINDOW.intValue());
				}
				catch (Exception ex) {
					invalidData( ex, requestedTimeInfoPath + "/timeWindow", requestedElementOriginalPath + "/B_TIME_WINDOW");
				}
			}
			else
			{
				// The global preference map must be non-null here. From the CoreAvailabilityInput
				// load it is the root map, e.g. root B_TIME_WINDOW 2 gives window 2, mapped to the
				// root's "/B_TIME_WINDOW".
				final Integer globalPreference_B_TIME_WINDOW = globalPreference.getInteger(Tags.B_TIME_WINDOW);
				if( globalPreference_B_TIME_WINDOW != null)
				{
					m_fieldMapping.put( requestedTimeInfoPath + "/timeWindow", globalPreferenceOriginalPath + "/B_TIME_WINDOW");
					try {
						requestedTimeInfo.setTimeWindow((byte)globalPreference_B_TIME_WINDOW.intValue());
					}
					catch (Exception ex) {
						invalidData( ex, requestedTimeInfoPath + "/timeWindow", globalPreferenceOriginalPath + "/B_TIME_WINDOW");
					}
				}
				else
					requestedTimeInfo.setTimeWindow((byte)0);
			}

		return requestedTimeInfo;
	}

	protected abstract RequestedTimeInfo getTimeFromDate(
		RequestedTimeInfo requestedTimeInfo, 
		String requestedElement_B_DATE, 
		String requestedTimeInfoPath, 
		String requestedElementOriginalPath);


	/**
	 * The cast selects the AbstractTransportationSegment overload, which first sets type, dates
	 * and from/to on this same instance. The flight number and marketing airline are added
	 * afterwards.
	 */
	protected TransportationSegment load(TransportationSegment transportationSegment, final DataMap booked_segment, final String transportationSegmentPath, final String booked_segmentOriginalPath)
	{
		if( transportationSegment == null) transportationSegment = new TransportationSegment();
		// --- map LIST_SEGMENT to TransportationSegment(*)
		final String booked_segment_FLIGHT_NUMBER = booked_segment.getString(Tags.FLIGHT_NUMBER);
		final DataMap booked_segment_AIRLINE = booked_segment.getDataMap(Tags.AIRLINE);
		// The airline code is read only from the nested AIRLINE map, so a missing map and a
		// missing CODE both leave marketingSupplier unset.
		final String booked_segment_AIRLINE_CODE = booked_segment_AIRLINE != null ? booked_segment_AIRLINE.getString(Tags.CODE) : null;
		// ==== "inheriting super mapping to AbstractTransportationSegment(*)" ===
		       load((AbstractTransportationSegment)transportationSegment, booked_segment, transportationSegmentPath, booked_segmentOriginalPath);
		// Recorded even when FLIGHT_NUMBER is absent, so the map can hold a transportNumber entry
		// for a segment without one.
		m_fieldMapping.put( transportationSegmentPath + "/transportNumber", booked_segmentOriginalPath + "/FLIGHT_NUMBER");
		if( booked_segment_FLIGHT_NUMBER != null)
			// transportNumber = FLIGHT_NUMBER -> transportNumber
			try {
				transportationSegment.setTransportNumber(booked_segment_FLIGHT_NUMBER);
			}
			catch (Exception ex) {
				invalidData( ex, transportationSegmentPath + "/transportNumber", booked_segmentOriginalPath + "/FLIGHT_NUMBER");
			}
		if( booked_segment_AIRLINE_CODE != null) {
			// marketingSupplier = AIRLINE -> marketingSupplier
			CodeDescriptor marketingSupplier = load((CodeDescriptor)null,
					booked_segment_AIRLINE_CODE,
					transportationSegmentPath + "/marketingSupplier",
					booked_segmentOriginalPath + "/AIRLINE/CODE");
			if (marketingSupplier != null) 
				transportationSegment.setMarketingSupplier(marketingSupplier);
		}
		return transportationSegment;
	}

	/**
	 * Default super mapping for requested times; it returns the argument unchanged.
	 */
	protected RequestedTime load(RequestedTime requestedTime, final String requestedTimePath)
	{
		return requestedTime;
	}

	/**
	 * End of day is hour 24, minute 0, not 23:59. timePath is not used.
	 */
	protected Time loadendOfTheDay(Time time, final String timePath)
	{
		// map "endOfTheDay" to Time(*)
		// hour = $NUM24$
		if( time == null) time = new Time();
		time.setHour((byte)24);
		// minute = $NUM0$
		if( time == null) time = new Time();
		time.setMinute((byte)0);
		return time;
	}

	/**
	 * Start of day is hour 0, minute 0. timePath is not used.
	 */
	protected Time loadstartOfTheDay(Time time, final String timePath)
	{
		// map "startOfTheDay" to Time(*)
		// hour = $NUM0$
		if( time == null) time = new Time();
		time.setHour((byte)0);
		// minute = $NUM0$
		if( time == null) time = new Time();
		time.setMinute((byte)0);
		return time;
	}

	/**
	 * The argument must be non-null, since the Segment overload and the setters use it directly.
	 * from and to are set only when the nested location map exists and yields a TerminalLocation.
	 */
	protected AbstractTransportationSegment load(AbstractTransportationSegment abstractTransportationSegment, final DataMap booked_segment, final String abstractTransportationSegmentPath, final String booked_segmentOriginalPath)
	{
		// map LIST_SEGMENT to AbstractTransportationSegment(*)
		final DataMap booked_segment_B_LOCATION = booked_segment.getDataMap(Tags.B_LOCATION);
		final DataMap booked_segment_E_LOCATION = booked_segment.getDataMap(Tags.E_LOCATION);
		// ==== "inheriting super mapping to Segment(*)" ===
		       load((Segment)abstractTransportationSegment, booked_segment, abstractTransportationSegmentPath, booked_segmentOriginalPath);
		//from
		if( booked_segment_B_LOCATION != null)
		{
			// from = B_LOCATION -> from
			final TerminalLocation from = load((TerminalLocation)null, booked_segment_B_LOCATION, abstractTransportationSegmentPath + "/from", booked_segmentOriginalPath + "/B_LOCATION");
			if( from != null) abstractTransportationSegment.setFrom(from);
		}
		//to
		if( booked_segment_E_LOCATION != null)
		{
			// to = E_LOCATION -> to
			final TerminalLocation to = load((TerminalLocation)null, booked_segment_E_LOCATION, abstractTransportationSegmentPath + "/to", booked_segmentOriginalPath + "/E_LOCATION");
			if( to != null) abstractTransportationSegment.setTo(to);
		}
		return abstractTransportationSegment;
	}

	/**
	 * Records the mapping first and then wraps the code. When setCode throws, invalidData is told
	 * and the descriptor is still returned, possibly without a code.
	 */
	protected CodeDescriptor load(CodeDescriptor codeDescriptor, final String code, final String codeDescriptorPath, final String codeOriginalPath)
	{
		m_fieldMapping.put( codeDescriptorPath + "/code", codeOriginalPath);
		try {
			if( codeDescriptor == null) codeDescriptor = new CodeDescriptor();
			codeDescriptor.setCode(code);
		}
		catch (Exception ex) {
			invalidData( ex, codeDescriptorPath + "/code", codeOriginalPath);
		}
		return codeDescriptor;
	}

	/**
	 * The segment must be non-null because setType is called on it immediately. The type is always
	 * AIR, and each date is set only when its string is present and getDateFromString returns
	 * non-null.
	 */
	protected Segment load(Segment segment, final DataMap booked_segment, final String segmentPath, final String booked_segmentOriginalPath)
	{
		// --- map LIST_SEGMENT to Segment(*)
		final String booked_segment_B_DATE = booked_segment.getString(Tags.B_DATE);
		final String booked_segment_E_DATE = booked_segment.getString(Tags.E_DATE);
		// type = "AIR"
		segment.setType(SegmentTypeEnum.AIR);
			Date getDateFromStringResult = null;
		if(booked_segment_B_DATE != null) {
			// startDate = B_DATE -> startDate
			getDateFromStringResult = getDateFromString(
				segment,
				booked_segment_B_DATE,
				segmentPath,
				booked_segmentOriginalPath+"/B_DATE");
		}
		if( getDateFromStringResult != null) segment.setStartDate(getDateFromStringResult);

			Date getDateFromStringResult2 = null;
		if(booked_segment_E_DATE != null) {
			// endDate = E_DATE -> endDate
			getDateFromStringResult2 = getDateFromString(
				segment,
				booked_segment_E_DATE,
				segmentPath,
				booked_segmentOriginalPath+"/E_DATE");
		}
		if( getDateFromStringResult2 != null) segment.setEndDate(getDateFromStringResult2);

		return segment;
	}

	protected abstract Date getDateFromString(
		Segment segment,
		String booked_segment_B_DATE, 
		String segmentPath, 
		String booked_segmentOriginalPath);

	/**
	 * Returns the incoming argument, null from every caller here, when LOCATION_CODE is absent.
	 * With a code present, loadLocationFromCode never returns null, so a location is always set.
	 */
	protected TerminalLocation load(TerminalLocation terminalLocation, final DataMap booked_location, final String terminalLocationPath, final String booked_locationOriginalPath)
	{
		// --- map B_LOCATION to TerminalLocation(*)
		final String booked_location_LOCATION_CODE = booked_location.getString(Tags.LOCATION_CODE);
		if(booked_location_LOCATION_CODE != null) 
		{
			// location = LOCATION_CODE -> location
			final Location location = loadLocationFromCode((Location)null, booked_location_LOCATION_CODE, terminalLocationPath + "/location", booked_locationOriginalPath + "/LOCATION_CODE");
			if( location != null) 
			{
				if( terminalLocation == null) terminalLocation = new TerminalLocation();
				terminalLocation.setLocation(location);
			}
		}
		return terminalLocation;
	}

	/**
	 * The code goes into a CodeDescriptor at locationPath + "/location". For a from location,
	 * "…/from" becomes the mapping key "…/from/location/location/code".
	 */
	protected Location loadLocationFromCode(Location location, final String location_code, final String locationPath, final String location_codeOriginalPath)
	{
		final CodeDescriptor location2 = load((CodeDescriptor)null, location_code, locationPath+"/location", location_codeOriginalPath);
		if( location2 != null) 
		{
			if( location == null) location = new Location();
			location.setLocation(location2);
		}
		// Runs even when no descriptor was built, so every location comes back non-null with code
		// type "IATA".
		if( location == null) location = new Location();
		location.setCodeType("IATA");
		return location;
	}

	/**
	 * Key names used for every DataMap lookup in the converter. The fields are public and not
	 * final, so reassigning one changes every later lookup.
	 */
	public static class Tags {
		public static String LOCATION_CODE = "LOCATION_CODE";
		public static String LIST_BOOKED_ELEMENT = "LIST_BOOKED_ELEMENT";
		public static String B_ANY_TIME = "B_ANY_TIME";
		public static String B_DATE = "B_DATE";
		public static String DESTINATION = "DESTINATION";
		public static String BOOKED_ELEMENT = "BOOKED_ELEMENT";
		public static String LIST_DESTINATION = "LIST_DESTINATION";
		public static String LOOKUP_STRATEGY = "LOOKUP_STRATEGY";
		public static String AIRLINE = "AIRLINE";
		public static String LIST_SEGMENT = "LIST_SEGMENT";
		public static String FLIGHT_NUMBER = "FLIGHT_NUMBER";
		public static String B_TIME_WINDOW = "B_TIME_WINDOW";
		public static String E_LOCATION = "E_LOCATION";
		public static String SEVEN_DAY_SEARCH = "SEVEN_DAY_SEARCH";
		public static String MINUS_DATE_RANGE = "MINUS_DATE_RANGE";
		public static String POC_OVERRIDE = "POC_OVERRIDE";
		public static String LIST_LINK_SEGMENT = "LIST_LINK_SEGMENT";
		public static String E_DATE = "E_DATE";
		public static String B_LOCATION = "B_LOCATION";
		public static String PLUS_DATE_RANGE = "PLUS_DATE_RANGE";
		public static String BOOKED_SEGMENT = "BOOKED_SEGMENT";
		public static String CODE = "CODE";
	}
}
