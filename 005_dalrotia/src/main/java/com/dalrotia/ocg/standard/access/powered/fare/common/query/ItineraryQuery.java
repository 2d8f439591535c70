/*
 * Writes one itinerary element per requested segment of a fare request through an XMLWriter,
 * reading every value from the shared request object. addRequestElementXML hands off to
 * addItinerary, which loops over the segments and calls the section writers in a fixed order:
 * segment reference with location forcings, departure localization, arrival localization, time
 * details, then flight info. Each section writer first asks the request whether its data exists
 * and writes nothing when it is absent, so optional blocks drop out of the output. Some blocks are
 * written only when the request also implements an extra request-element interface, tested with
 * instanceof. The constructor supplies two tag names, so callers choose the element names used for
 * the segment reference number and the date range qualifier.
 */
package com.dalrotia.ocg.standard.access.powered.fare.common.query;

import com.dalrotia.ocg.standard.access.interfaces.farecommon.CommonFareDrivenRequest;
import com.dalrotia.ocg.standard.access.interfaces.farecommon.RequestedSegmentDateRangeDetailsRequestElement;
import com.dalrotia.ocg.standard.access.interfaces.farecommon.RequestedSegmentTimeAtDestinationRequestElement;
import com.dalrotia.ocg.standard.access.interfaces.flexpricer.RequestedSegmentTripDurationRequestElement;
import com.dalrotia.ocg.standard.access.util.query.XMLWriter;

import java.io.IOException;

/**
 * Class ItineraryQuery containing methods to add itinerary element in XML file.
 */
public class ItineraryQuery implements RequestElementBuilder {
	
	/** Related request document. */
	protected final CommonFareDrivenRequest request;

    /** Tag Name for requestedSegmentRef element. */
    private final String requestedSegmentRefTag;

    /** Tag Name for dateRangeQualifier element. */
    private final String dateRangeQualTag;
    
	/**
	 * The two tag strings are stored as given and later used directly as element names in
	 * addRequestedSegmentRef and addITDRangeOfDate.
	 */
	public ItineraryQuery(final CommonFareDrivenRequest request, final String requestedSegmentRefTag, final String dateRangeQualTag) {
		this.request = request;
        this.requestedSegmentRefTag = requestedSegmentRefTag;
        this.dateRangeQualTag = dateRangeQualTag;
	}

    /**
     * Implements RequestElementBuilder by writing the whole itinerary list, with no enclosing
     * element of its own.
     */
    public void addRequestElementXML(XMLWriter writer) throws IOException {
        addItinerary(writer);
    }

	/**
	 * Add itinerary element.
	 * @param writer Writer where to write XML to.
	 * @throws IOException
	 */
	public void addItinerary(XMLWriter writer) throws IOException {
		int num = request.getNumberOfRequestedSegments();
		// With zero or a negative segment count, nothing is written, not even an empty itinerary
		// element.
		if (num < 1) {
			return;
		}
		// for each segment add itinerary
		for (int i = 0; i < num; i++) {
			
			// Each pass opens and closes its own itinerary, so every section writer below must
			// leave the tag nesting balanced.
			writer.openTag("itinerary");
			
			// The call order fixes the order of the child elements in the output, so reordering
			// these calls changes the XML structure.
			addRequestedSegmentRef(writer, i);
			addDepartureLocalization(writer, i);
			addArrivalLocalization(writer, i);
			addItineraryTimeDetails(writer, i);
			addItineraryFlightInfo(writer, i);
			
			writer.closeTag("itinerary");
			
		}
	}

	/**
	 * Add requested segment reference.
	 * @param writer Writer to write XML to.
	 * @param itineraryIndex Index of the segment/itinerary.
	 */
	public void addRequestedSegmentRef(XMLWriter writer, int itineraryIndex)
			throws IOException {
		writer.openTag("requestedSegmentRef");
		
		// The written reference number is one-based: segment index 0 is written as 1, and index 2
		// as 3.
		writer.addElement(getRequestedSegmentRefTag(), itineraryIndex + 1);
		// Location forcings go inside requestedSegmentRef, after the reference number.
		addLocationForcing(writer, itineraryIndex);
		
		writer.closeTag("requestedSegmentRef");
	}

	/**
	 * Add departure localization if necessary.
	 * @param writer Writer to write XML to.
	 * @param itinerary Index of the segment/itinerary.
	 */
	public void addDepartureLocalization(XMLWriter writer, int itinerary)
			throws IOException {
		int num = request.getNumberOfRequestedSegmentDepartureMultiLocations(itinerary);// minOccurs=0
		
		// The block is written if either a single departure point or at least one multi-location
		// exists. For example, with no point but two multi-locations, it holds two depMultiCity
		// children and no departurePoint.
		if (num < 1 && ! request.hasRequestedSegmentDepartureLocation(itinerary)) {
			return;
		}
		writer.openTag("departureLocalization");
		
		addDeparturePoint(writer, itinerary);
		addDepartureMultiCity(writer, itinerary);
		addDepartureAttributeDetails(writer, itinerary);
		
		writer.closeTag("departureLocalization");
	}

	protected void addDeparturePoint(XMLWriter writer, int itinerary)
	throws IOException {
		// Checked again because addDepartureLocalization also calls this when only multi-locations
		// are present.
		if (! request.hasRequestedSegmentDepartureLocation(itinerary)) {
			return;// minOccurs=0
		}
		writer.openTag("departurePoint");
		
		// The six point values are passed to the writer without checks of their own, in this fixed
		// order.
		writer.addElement("distance", request.getRequestedSegmentDepartureLocationRadius(itinerary));
		writer.addElement("distanceUnit", request.getRequestedSegmentDepartureLocationRadiusUnit(itinerary));
		writer.addElement("locationId", request.getRequestedSegmentDepartureLocationCode(itinerary));
		writer.addElement("airportCityQualifier", request.getRequestedSegmentDepartureLocationType(itinerary));
		writer.addElement("latitude", request.getRequestedSegmentDepartureLocationLatitude(itinerary));
		writer.addElement("longitude", request.getRequestedSegmentDepartureLocationLongitude(itinerary));
		
		writer.closeTag("departurePoint");
	}

	protected void addDepartureMultiCity(XMLWriter writer, int itinerary)
	throws IOException {
		// maxOccurs=unbounded
		int num = request.getNumberOfRequestedSegmentDepartureMultiLocations(itinerary);
		if (num < 1){
			return;// minOccurs=0
		}
		// One depMultiCity per multi-location, in index order, each holding its code and its
		// airport/city type.
		for (int i = 0; i < num; i++) {
			writer.openTag("depMultiCity");
			
			writer.addElement("locationId", request.getRequestedSegmentDepartureMultiLocationCode(itinerary, i));
			writer.addElement("airportCityQualifier", request.getRequestedSegmentDepartureMultiLocationType(itinerary, i));
			
			writer.closeTag("depMultiCity");
		}
	}

	protected void addDepartureAttributeDetails(XMLWriter writer, int itinerary)
	throws IOException {
		// The segment-level IR attribute is written only when the request has no itinerary-level
		// cross-border flag. Because the enclosing localization returns early when no location is
		// given, a cross-border flag alone never produces this element.
		if ( ! request.hasItineraryCrossBorder() && request.hasDepartureCrossBorder(itinerary)) {// minOccurs=0
			writer.openTag("attributeDetails");
			
			writer.addElement("type", "IR");
		
			writer.closeTag("attributeDetails");
		}
	}

	/**
	 * Add arrival localization if necessary.
	 * @param writer Writer to write XML to.
	 * @param itinerary Index of the segment/itinerary.
	 */
	public void addArrivalLocalization(XMLWriter writer, int itinerary)
			throws IOException {
		int num = request.getNumberOfRequestedSegmentArrivalMultiLocations(itinerary);// minOccurs=0
		
		// Same rule as for departure: a single arrival point or at least one multi-location is
		// enough to open the block.
		if (num < 1 && ! request.hasRequestedSegmentArrivalLocation(itinerary)) {// minOccurs=0
			return;
		}
		writer.openTag("arrivalLocalization");
		
		addArrivalPoint(writer, itinerary);
		addArrivalMultiCity(writer, itinerary);
		addArrivalAttributeDetails(writer, itinerary);
		
		writer.closeTag("arrivalLocalization");
	}

	protected void addArrivalPoint(XMLWriter writer, int itinerary)
	throws IOException {
		if (! request.hasRequestedSegmentArrivalLocation(itinerary)) {
			return;// minOccurs=0
		}
		// The element name here is arrivalPointDetails, unlike departurePoint on the departure
		// side, although the child elements match.
		writer.openTag("arrivalPointDetails");
		
		writer.addElement("distance", request.getRequestedSegmentArrivalLocationRadius(itinerary));
		writer.addElement("distanceUnit", request.getRequestedSegmentArrivalLocationRadiusUnit(itinerary));
		writer.addElement("locationId", request.getRequestedSegmentArrivalLocationCode(itinerary));
		writer.addElement("airportCityQualifier", request.getRequestedSegmentArrivalLocationType(itinerary));
		writer.addElement("latitude", request.getRequestedSegmentArrivalLocationLatitude(itinerary));
		writer.addElement("longitude", request.getRequestedSegmentArrivalLocationLongitude(itinerary));
		
		writer.closeTag("arrivalPointDetails");
	}

	protected void addArrivalMultiCity(XMLWriter writer, int itinerary)
	throws IOException {
		// maxOccurs=unbounded
		int num = request.getNumberOfRequestedSegmentArrivalMultiLocations(itinerary);
		if (num < 1) {
			return;// minOccurs=0
		}
		// One arrivalMultiCity per multi-location, in index order.
		for (int i = 0; i < num; i++) {
			writer.openTag("arrivalMultiCity");
			
			writer.addElement("locationId", request.getRequestedSegmentArrivalMultiLocationCode(itinerary, i));
			writer.addElement("airportCityQualifier", request.getRequestedSegmentArrivalMultiLocationType(itinerary, i));
			
			writer.closeTag("arrivalMultiCity");
		}
	}

	protected void addArrivalAttributeDetails(XMLWriter writer, int itinerary)
	throws IOException {
		// As on departure, the itinerary-level cross-border flag suppresses the segment-level IR
		// attribute for arrival.
		if ( ! request.hasItineraryCrossBorder() &&  request.hasArrivalCrossBorder(itinerary)) {// minOccurs=0
			writer.openTag("attributeDetails");
			
			writer.addElement("type", "IR");
		
			writer.closeTag("attributeDetails");
		}
	}

	/**
	 * Add time details if necessary.
	 * @param writer Writer to write XML to.
	 * @param itinerary Index of the segment/itinerary.
	 */
	protected void addItineraryTimeDetails(XMLWriter writer, int itinerary)
			throws IOException {
		// Only this flag decides whether timeDetails is opened. Each child writer then applies its
		// own test, so the element can be written with no children.
		if (! request.hasRequestedSegmentTimeDetails(itinerary)) {
			return;
		}
		writer.openTag("timeDetails");
		
		addITDFirstDateTimeDetails(writer, itinerary);
		addITDRangeOfDate(writer, itinerary);
		addITDTripDetails(writer, itinerary);
		
		writer.closeTag("timeDetails");
	}

	/**
	 * Add time info if necessary.
	 * @param writer Writer to write XML to.
	 * @param itineraryIndex Index of the segment/itinerary.
	 */
	public void addITDFirstDateTimeDetails(XMLWriter writer, int itineraryIndex) throws IOException {
		
		// minOccurs=0
		if (request.hasRequestedSegmentDateInfo(itineraryIndex)) {
			// The time qualifier, date, time and time window are all written together once the
			// request reports date info for the segment.
			writer.openTag("firstDateTimeDetail");
			
			writer.addElement("timeQualifier", request.getRequestedSegmentTimeType(itineraryIndex));
			writer.addElement("date", request.getRequestedSegmentDate(itineraryIndex));
			writer.addElement("time", request.getRequestedSegmentTime(itineraryIndex));
			writer.addElement("timeWindow", request.getRequestedSegmentTimeWindow(itineraryIndex));
			
			writer.closeTag("firstDateTimeDetail");
		}
	}
	
	/**
	 * Add range of date to XML if the request provides day interval information.
	 * @param writer Writer to write XML to.
	 * @param itineraryIndex int index of the flight segment corresponding to this itinerary.
	 */
	protected void addITDRangeOfDate(XMLWriter writer, int itineraryIndex) throws IOException {
		// Note: check if the class instance of the request allows to retrieve hasRequestedSegmentDayIntervalInfo and getRequestedSegmentDayIntervalType
		if (request instanceof RequestedSegmentDateRangeDetailsRequestElement && 
								((RequestedSegmentDateRangeDetailsRequestElement) request).hasRequestedSegmentDayIntervalInfo(itineraryIndex) ) {
			// The interval type and value are read only after the interface check and
			// hasRequestedSegmentDayIntervalInfo both pass.
			String rq = ((RequestedSegmentDateRangeDetailsRequestElement) request).getRequestedSegmentDayIntervalType(itineraryIndex);
			String di = ((RequestedSegmentDateRangeDetailsRequestElement) request).getRequestedSegmentDayInterval(itineraryIndex);
			// The block is skipped only when both values are unsupported. If just one is
			// supported, both elements are still passed to the writer.
			if (QueryBuilderUtil.notSupportedValue(rq) && QueryBuilderUtil.notSupportedValue(di)) {
				return;
			} 
			
			writer.openTag("rangeOfDate");
			
			// The qualifier element name comes from the constructor argument, not from a fixed
			// string.
			writer.addElement(getDateRangeQualifierTag(), rq);
			writer.addElement("dayInterval", di);
			// timeAtdestination is nested inside rangeOfDate only when the request implements the
			// time-at-destination interface, reports the information, and the value is supported.
			if (request instanceof RequestedSegmentTimeAtDestinationRequestElement && 
							((RequestedSegmentTimeAtDestinationRequestElement) request).hasTimeAtDestinationInformation(itineraryIndex) ) {
				String tad = ((RequestedSegmentTimeAtDestinationRequestElement) request).getRequestedSegmentDayIntervalTimeAtDestination(itineraryIndex);
				if (! QueryBuilderUtil.notSupportedValue(tad)) {
					writer.addElement("timeAtdestination", tad);
				}
			}
			
			writer.closeTag("rangeOfDate");			
		}
	}
	
	/**
	 * Add flight info if necessary.
	 * @param writer Writer to write XML to.
	 * @param itinerary Index of the segment/itinerary.
	 */
	public void addItineraryFlightInfo(XMLWriter writer, int itinerary) throws IOException {
		// The flightInfo wrapper depends on this single flag, while each of its five child writers
		// applies its own further check.
		if (! request.hasRequestedSegmentFlightInfo(itinerary)) {
			return;
		}
		writer.openTag("flightInfo");
		
		addIFICabinId(writer, itinerary);
		addIFICompanyIdentity(writer, itinerary);
		addIFIFlightDetail(writer, itinerary);
		addIFIInclusionDetail(writer, itinerary);
		addIFIExclusionDetail(writer, itinerary);
		
		writer.closeTag("flightInfo");
	}
	
	protected void addIFICabinId(XMLWriter writer, int itinerary)
	throws IOException {
		// The cabin count controls both whether cabinId is written and how many cabin codes it
		// holds.
		int num = request.getNumberOfRequestedSegmentCabins(itinerary);// minOccurs=0
		
		if (num < 1) {
			return;
		}
		writer.openTag("cabinId");
		
		// The request's cabin type is decoded first. A null result omits cabinQualifier while the
		// cabin codes are still written.
		String cabinType = QueryBuilderUtil.decodeCabinType(request.getRequestedSegmentCabinType(itinerary));
		
		if (cabinType != null) {
			writer.addElement("cabinQualifier", cabinType);// minOccurs=0
		}
		// Every cabin code from index 0 to num-1 is written as its own cabin element, in order.
		for (int cabinIndex = 0; cabinIndex < num; cabinIndex++) {
			String cabin = request.getRequestedSegmentCabinCode(itinerary, cabinIndex);
			writer.addElement("cabin", cabin);
		}
		
		writer.closeTag("cabinId");
	}

	protected void addIFICompanyIdentity(XMLWriter writer, int itinerary)
	throws IOException {
		// The carrier count serves only as a guard. The loop below always probes exactly indexes
		// 0, 1 and 2, whatever this count is.
		int num = request.getNumberOfRequestedSegmentCarriers(itinerary);// minOccurs=0
		
		if (num < 1) {
			return;
		}
		// At most three carrier qualifiers are written.
		for (int identityIndex = 0; identityIndex < 3; identityIndex++) {
			int numCarrierId = request.getNumberOfRequestedSegmentCarrierCodes(itinerary, identityIndex);
			// Qualifier groups with no carrier codes are skipped. For example, codes only at index
			// 2 yield a single companyIdentity for that qualifier.
			if (numCarrierId > 0) {
				writer.openTag("companyIdentity");
				
				writer.addElement("carrierQualifier", request.getRequestedSegmentCarrierQualifier(itinerary, identityIndex));
				
				for (int carriedIdIndex = 0; carriedIdIndex < numCarrierId; carriedIdIndex++) {
					writer.addElement("carrierId", request.getRequestedSegmentCarrierCode(itinerary, identityIndex, carriedIdIndex));
				}
				
				writer.closeTag("companyIdentity");
			}
		}
	}

	protected void addIFIFlightDetail(XMLWriter writer, int itinerary)
	throws IOException {
		int num = request.getNumberOfRequestedSegmentFlightTypes(itinerary);// minOccurs=0
		String disallowance = request.getRequestedSegmentOvernightDisallowance(itinerary);// minOccurs=0
		// flightDetail is written when there is at least one flight type or a supported overnight
		// disallowance value.
		if (num < 1 && QueryBuilderUtil.notSupportedValue(disallowance)) {
			return;
		}
		writer.openTag("flightDetail");
		
		if (num > 0) {
			for (int i = 0; i < num; i++) {
				writer.addElement("flightType", request.getRequestedSegmentFlightType(itinerary, i));
			}
		}
		// The disallowance element is always passed to the writer once the block is open,
		// including when only flight types triggered it.
		writer.addElement("overnightDisallowance", disallowance);
		
		writer.closeTag("flightDetail");
	}

	protected void addIFIInclusionDetail(XMLWriter writer, int itinerary)
	throws IOException {
		// maxOccurs=unbounded
		int num = request.getNumberOfRequestedSegmentInclusions(itinerary);
		if (num < 1) {
			return;// minOccurs=0
		}
		// Each inclusion becomes its own inclusionDetail holding an identifier, a location code
		// and a location type.
		for (int i = 0; i < num; i++) {
			writer.openTag("inclusionDetail");
			
			writer.addElement("inclusionIdentifier", request.getRequestedSegmentInclusionIdentifier(itinerary, i));
			writer.addElement("locationId", request.getRequestedSegmentInclusionLocationCode(itinerary, i));
			writer.addElement("airportCityQualifier", request.getRequestedSegmentInclusionLocationType(itinerary, i));
			
			writer.closeTag("inclusionDetail");
		}
	}

	protected void addIFIExclusionDetail(XMLWriter writer, int itinerary)
	throws IOException {
		// maxOccurs=unbounded
		int num = request.getNumberOfRequestedSegmentExclusions(itinerary);
		if (num < 1) {
			return;// minOccurs=0
		}
		// Exclusions follow the same layout as inclusions, one exclusionDetail each.
		for (int i = 0; i < num; i++) {
			writer.openTag("exclusionDetail");
			
			writer.addElement("exclusionIdentifier", request.getRequestedSegmentExclusionIdentifier(itinerary, i));
			writer.addElement("locationId", request.getRequestedSegmentExclusionLocationCode(itinerary, i));
			writer.addElement("airportCityQualifier", request.getRequestedSegmentExclusionLocationType(itinerary, i));
			
			writer.closeTag("exclusionDetail");
		}
	}

	/**
	 * Add trip details per itinerary to XML.
	 * @param writer Writer to write XML to.
	 * @param itineraryIndex int index of the flight segment corresponding to this itinerary.
	 */
	public void addITDTripDetails(XMLWriter writer, int itineraryIndex) throws IOException {
		// Note: check if the class instance of the request allows to retrieve getRequestedSegmentTripDurationType and getRequestedSegmentTripDurationRangeValue
		if (request instanceof RequestedSegmentTripDurationRequestElement) {
			RequestedSegmentTripDurationRequestElement actualRequest = 
											((RequestedSegmentTripDurationRequestElement) request);

			String fq = actualRequest.getRequestedSegmentTripDurationType(itineraryIndex);
			Integer ti = actualRequest.getRequestedSegmentTripDurationRangeValue(itineraryIndex);
			String td = actualRequest.getRequestedSegmentTripDuration(itineraryIndex);
			// tripDetails is skipped only when all three values are unsupported. Otherwise, each
			// supported value is written separately below.
			if (QueryBuilderUtil.notSupportedValue(fq) && QueryBuilderUtil.notSupportedValue(ti)
					&& QueryBuilderUtil.notSupportedValue(td)) {
				return;
			} 
			
			writer.openTag("tripDetails");

			if (! QueryBuilderUtil.notSupportedValue(fq)) {
				writer.addElement("flexibilityQualifier", fq);
			}
			if (! QueryBuilderUtil.notSupportedValue(ti)) {
				// toString is reached only after notSupportedValue has reported the interval as
				// supported.
				writer.addElement("tripInterval", ti.toString());
			}
			if (! QueryBuilderUtil.notSupportedValue(td)) {
				writer.addElement("tripDuration", td);
			}

			writer.closeTag("tripDetails");			
		}
	}

	/**
	 * Add locationForcing element to request.
	 * @param writer Writer to write the element to.
	 * @param itineraryIndex Index of the related shopping alternative.
	 */
	protected void addLocationForcing(XMLWriter writer, int itineraryIndex)
	throws IOException {
		// A count of zero writes no locationForcing elements, which leaves requestedSegmentRef
		// with only the reference number.
		int numberOfItineraryLocationForcing = 
			request.getNumberOfRequestedSegmentLocationForcings(itineraryIndex);
		for (int locationForcingIndex = 0; 
				locationForcingIndex < numberOfItineraryLocationForcing; 
				locationForcingIndex++) {
			writer.openTag("locationForcing");
			
			writer.addElement("airportCityQualifier",
					request.getRequestedSegmentLocationForcingType(
							itineraryIndex, 
							locationForcingIndex));
			// Each forcing carries its own segment number taken from the request. It is written as
			// returned and is not derived from the itinerary index.
			writer.addElement("segmentNumber", 
					request.getRequestedSegmentLocationForcingSegmentNumber(
							itineraryIndex, 
							locationForcingIndex));
			
			writer.closeTag("locationForcing");
		}
	}

	/**
	 * This getter is protected, so a subclass can override it to change the qualifier element name
	 * used in rangeOfDate.
	 */
	protected String getDateRangeQualifierTag() {
		return dateRangeQualTag;
	}
	
	/**
	 * This getter is protected, so a subclass can override it to change the element name for the
	 * one-based segment reference number.
	 */
	protected String getRequestedSegmentRefTag() {
		return requestedSegmentRefTag;
	}

}
