/*
 * Turns one bound of a MasterPricerResponse into availability proposals.
 * createProposedElementGroup calls createAvailabilityElementInfo once per proposal. That method
 * builds one TransportationSegment per flight segment through createTransportationSegment and
 * wraps the segments in an Element with a minute duration. It then pairs each segment with its
 * availability source. Element-level values (internal id, majority supplier, duration) come from
 * getElementDetail, which looks them up by qualifier, while DecodeCache turns the raw codes into
 * descriptors, locations and dates. All members are static, and the caller's map is filled as a
 * side effect linking each element to its first segment's raw departure date string.
 */
package com.dalrotia.ocg.standard.business.faredriven.filler;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.objectmodel.common.CodeDescriptor;
import com.dalrotia.ocg.objectmodel.common.journey.Element;
import com.dalrotia.ocg.objectmodel.common.journey.Segment;
import com.dalrotia.ocg.objectmodel.common.journey.SegmentTypeEnum;
import com.dalrotia.ocg.objectmodel.common.journey.TechnicalStop;
import com.dalrotia.ocg.objectmodel.common.journey.TransportationSegment;
import com.dalrotia.ocg.objectmodel.common.journey.availability.AvailabilityElementInfo;
import com.dalrotia.ocg.objectmodel.common.journey.availability.AvailabilitySegmentInfo;
import com.dalrotia.ocg.objectmodel.common.journey.availability.ProposedElementGroup;
import com.dalrotia.ocg.objectmodel.common.location.Location;
import com.dalrotia.ocg.objectmodel.common.location.TerminalLocation;
import com.dalrotia.ocg.standard.access.interfaces.masterpricer.MasterPricerResponse;
import com.dalrotia.ocg.standard.access.mgds.util.FTimeTool;
import com.dalrotia.ocg.standard.business.farecommon.util.FareFunctionalLogger;
import com.dalrotia.ocg.standard.business.masterpricer.AbstractProcessMasterPricer;
import com.dalrotia.ocg.standard.business.middleware.decode.DecodeCache;

import java.text.ParseException;
import java.util.Date;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * Stateless helper holding only static methods, which share just the logger; every value passes
 * through method arguments.
 */
public class ProposedElementGroupBuilder {

  /**
   * Used only when a code-share flight number cannot be matched to any company text.
   */
  private static final Logger s_logger =
    LoggerFactory.getLogger(ProposedElementGroupBuilder.class);

  /**
   * Private, so the class is never instantiated and is used only through its static methods.
   */
  private ProposedElementGroupBuilder() {
    super();
  }

  /**
   * This method is used to create a list of AvailabilityElementInfo according
   * to the information provided by the MasterPricerResponse.
   *
   * @param masterPricerResponse The Bapi result to parse
   * @param itineraryElementPosition bound position
   * @param useTrueOperatingCarrier Indicates whether or not operation carrier has to be retrieved
   * @param decodeCache The decode cache holding the location, company, equipment, ...
   * @return A ProposedElementGroup holding the created AvailabilityElementInfo
   */
  public static ProposedElementGroup createProposedElementGroup(
    MasterPricerResponse masterPricerResponse,
    int itineraryElementPosition,
    DecodeCache decodeCache,
    Map elementToLightDateStr,
    boolean useTrueOperatingCarrier) {

    // Each proposal of the bound yields exactly one AvailabilityElementInfo, added to the group in
    // proposal order. elementToLightDateStr must be a non-null, writable map and is keyed by the
    // element object itself.
    ProposedElementGroup proposedElementGroup = new ProposedElementGroup();
    for (int proposalIndex = 0; 
        proposalIndex < masterPricerResponse.getNumberOfProposedSegments(itineraryElementPosition);
        proposalIndex++) {
      AvailabilityElementInfo availElementInfo =
        createAvailabilityElementInfo(masterPricerResponse,
          itineraryElementPosition,
          proposalIndex,
          decodeCache,
          useTrueOperatingCarrier);
      // This is the raw, unparsed date string of segment index 0, the first flight of the
      // proposal, not a parsed Date.
      String lightDateStr = masterPricerResponse.getFlightSegmentDateOfDeparture(itineraryElementPosition,
          proposalIndex, 0);
      elementToLightDateStr.put(availElementInfo, lightDateStr);
      proposedElementGroup.addProposedElement(availElementInfo);
    }
    return proposedElementGroup;
  }

  static AvailabilityElementInfo createAvailabilityElementInfo(
    MasterPricerResponse masterPricerResponse,
    int itineraryElementPosition,
    int elementProposalIndex,
    DecodeCache decodeCache,
    boolean useTrueOperatingCarrier) {

    // The element is filled in a fixed order: id, segments, majority supplier, then the Element
    // with its duration, then the availability segment infos.
    AvailabilityElementInfo availElementInfo = new AvailabilityElementInfo();

    // Get ID
    String elementId = getElementDetail(masterPricerResponse, itineraryElementPosition, elementProposalIndex, 
        FillerConstants.IMPLICIT_ID_QUALIFIER);
    // The id detail is optional. When present it is trimmed before Integer.valueOf, so " 12 "
    // becomes 12, while non-numeric text makes Integer.valueOf throw NumberFormatException.
    if (elementId != null) {
      elementId = elementId.trim();
      availElementInfo.setInternalId(Integer.valueOf(elementId));
    }

    // Create segments
    int numberOfSegments =
      masterPricerResponse.getNumberOfFlightSegments(
        itineraryElementPosition,
        elementProposalIndex);
    // Segments are built once and stored here because the same instances feed both the Element and
    // the availability segment infos below.
    TransportationSegment[] segments = new TransportationSegment[numberOfSegments];
    for (int segmentIndex = 0; segmentIndex < numberOfSegments; segmentIndex++) {
      segments[segmentIndex] =
        createTransportationSegment(
          masterPricerResponse,
          itineraryElementPosition,
          elementProposalIndex,
          segmentIndex,
          decodeCache,
          useTrueOperatingCarrier);
    }

    // Majority supplier
    String majoritySupplierStr = getElementDetail(masterPricerResponse, itineraryElementPosition, elementProposalIndex, 
        FillerConstants.MCX);
    // The supplier string may be null when no unit detail carries the MCX qualifier, and it is
    // passed to the cache as is.
    CodeDescriptor majoritySupplier = decodeCache.getSupplier(majoritySupplierStr, 0);
    availElementInfo.setMajoritySupplier(majoritySupplier);

    // Element
    // Get the duration (EFT)
    String eftStr = getElementDetail(masterPricerResponse, itineraryElementPosition, elementProposalIndex, 
        FillerConstants.EFT);
    // The result is treated as milliseconds and converted with integer division, which truncates.
    // For example, 9000000 gives 150 minutes, while 90000 gives 1 minute rather than 1.5.
    int eftInMilliseconds = FTimeTool.formatDurationForAPI(eftStr);
    int eftInMinutes = eftInMilliseconds / 60 / 1000;
    Element element = createElement(segments, eftInMinutes);
    availElementInfo.setElement(element);

    // Assemble segments
    for (int segmentIndex = 0; segmentIndex < numberOfSegments; segmentIndex++) {
      // This second pass wraps each segment built above, so the Element and the availability infos
      // refer to identical segment objects in the same order.
      AvailabilitySegmentInfo availSegmentInfo =
        createAvailabilitySegmentInfo(
          masterPricerResponse,
          itineraryElementPosition,
          elementProposalIndex,
          segmentIndex,
          segments[segmentIndex]);
      availElementInfo.addSegment(availSegmentInfo);
    }
    return availElementInfo;
  }

  /**
   * Scans the proposal's unit details in order and returns the reference of the first unit whose
   * qualifier matches case-insensitively. A null qualifier argument matches only a unit with a
   * null qualifier. The method returns null when nothing matches or there are no units.
   */
  private static String getElementDetail(MasterPricerResponse masterPricerResponse, int itineraryElementPosition,
      int elementProposalIndex, String elementDetailQualifier) {

    String retValue = null;
    for (int unitIndex = 0; 
      unitIndex < masterPricerResponse.getNumberOfProposedSegmentDetails(itineraryElementPosition, elementProposalIndex);
      unitIndex++) {
      String refQualifier = masterPricerResponse.getProposedSegmentUnitQualifier(
        itineraryElementPosition, elementProposalIndex, unitIndex);
      // The && operators bind tighter than ||, so the test is a non-null case-insensitive match or
      // both values null; the break keeps the first match.
      if (null != elementDetailQualifier && elementDetailQualifier.equalsIgnoreCase(refQualifier) ||
          null == elementDetailQualifier && null == refQualifier) {
        retValue = masterPricerResponse.getProposedSegmentReference(
          itineraryElementPosition, elementProposalIndex, unitIndex);
        break;
      }
    }
    return retValue;
  }

  static TransportationSegment createTransportationSegment(
    MasterPricerResponse masterPricerResponse,
    int itineraryElementPosition,
    int elementProposalIndex,
    int segmentIndexInElement,
    DecodeCache decodeCache,
    boolean useTrueOperatingCarrier) {

    TransportationSegment transportationSegment = new TransportationSegment();
    // Every segment built by this method is typed AIR, whatever the response holds.
    transportationSegment.setType(SegmentTypeEnum.AIR);

    // electronic ticketing
    String isElectronicTicketingStr =
      masterPricerResponse.getFlightSegmentElectronicTicketing(
        itineraryElementPosition,
        elementProposalIndex,
        segmentIndexInElement);
    // Only the exact string "Y" gives TRUE; null, lowercase "y" or any other value gives FALSE.
    Boolean eTicketing = "Y".equals(isElectronicTicketingStr) ? Boolean.TRUE : Boolean.FALSE;
    transportationSegment.setETicketEligible(eTicketing);

    // Marketing carrier
    String marketingSupplierCode =
      masterPricerResponse.getFlightSegmentMarketingCarrier(
        itineraryElementPosition,
        elementProposalIndex,
        segmentIndexInElement);
    CodeDescriptor marketingSupplier = decodeCache.getSupplier(marketingSupplierCode, 0);
    transportationSegment.setMarketingSupplier(marketingSupplier);

    // Runs after the marketing code is known because the operating carrier code is compared
    // against it.
    ProposedElementGroupBuilder.manageOperatingCarrier(
      masterPricerResponse,
      itineraryElementPosition,
      elementProposalIndex,
      segmentIndexInElement,
      decodeCache,
      transportationSegment,
      marketingSupplierCode,
      useTrueOperatingCarrier);

    // Departure date & time
    String departureDateInfo =
      masterPricerResponse.getFlightSegmentDateOfDeparture(
        itineraryElementPosition,
        elementProposalIndex,
        segmentIndexInElement);
    String departureTime =
      masterPricerResponse.getFlightSegmentTimeOfDeparture(
        itineraryElementPosition,
        elementProposalIndex,
        segmentIndexInElement);
    // When the date or time cannot be parsed, the helper logs the error and returns null, so the
    // start date may be null.
    Date departureDate = getDateFromCacheSilentParseException(decodeCache, departureDateInfo, departureTime);
    transportationSegment.setStartDate(departureDate);

    // Arrival date & time
    String arrivalDateInfo =
      masterPricerResponse.getFlightSegmentDateOfArrival(
        itineraryElementPosition,
        elementProposalIndex,
        segmentIndexInElement);
    String arrivalTime =
      masterPricerResponse.getFlightSegmentTimeOfArrival(
        itineraryElementPosition,
        elementProposalIndex,
        segmentIndexInElement);
    Date arrivalDate = getDateFromCacheSilentParseException(decodeCache, arrivalDateInfo, arrivalTime);
    transportationSegment.setEndDate(arrivalDate);

    // Departure location + departure terminal
    String airportCityQualifierFrom =
      masterPricerResponse.getFlightSegmentDepartureAirportCityQualifier(
        itineraryElementPosition,
        elementProposalIndex,
        segmentIndexInElement);
    // A missing departure qualifier defaults to "A" before the location lookup, so the cache
    // always receives a non-null qualifier.
    if(airportCityQualifierFrom == null) {
    	airportCityQualifierFrom = "A";
    }
    String locationFromValue =
      masterPricerResponse.getFlightSegmentDepartureLocationId(
        itineraryElementPosition,
        elementProposalIndex,
        segmentIndexInElement);
    String terminalFrom =
      masterPricerResponse.getFlightSegmentDepartureTerminal(
        itineraryElementPosition,
        elementProposalIndex,
        segmentIndexInElement);
    // The terminal is stored as the raw string from the response and may be null.
    transportationSegment.setFrom(
      createTerminalLocation(
        locationFromValue,
        airportCityQualifierFrom,
        terminalFrom,
        decodeCache));

    // Arrival location + arrival terminal
    String airportCityQualifierTo =
      masterPricerResponse.getFlightSegmentArrivalAirportCityQualifier(
        itineraryElementPosition,
        elementProposalIndex,
        segmentIndexInElement);
    // The arrival side applies the same default "A" as the departure side.
    if(airportCityQualifierTo == null) {
    	airportCityQualifierTo = "A";
    }
    String locationToValue =
      masterPricerResponse.getFlightSegmentArrivalLocationId(
        itineraryElementPosition,
        elementProposalIndex,
        segmentIndexInElement);
    String terminalTo =
      masterPricerResponse.getFlightSegmentArrivalTerminal(
        itineraryElementPosition,
        elementProposalIndex,
        segmentIndexInElement);
    transportationSegment.setTo(
      createTerminalLocation(
        locationToValue,
        airportCityQualifierTo,
        terminalTo,
        decodeCache));

    // number
    String transportNumber =
      masterPricerResponse.getFlightSegmentFlightNumber(
        itineraryElementPosition,
        elementProposalIndex,
        segmentIndexInElement);
    transportationSegment.setTransportNumber(transportNumber);

    // equipment
    String equipmentType =
      masterPricerResponse.getFlightSegmentEquipmentType(
        itineraryElementPosition,
        elementProposalIndex,
        segmentIndexInElement);
    CodeDescriptor equipmentTypeDescriptor = decodeCache.getEquipment(equipmentType, 0);
    transportationSegment.setEquipment(equipmentTypeDescriptor);

    // Technical stops
    int numberOfTechnicalStops =
      masterPricerResponse.getNumberOfTechnicalStops(
        itineraryElementPosition,
        elementProposalIndex,
        segmentIndexInElement);
    // For each technical stop, the location is decoded as an airport, the dates come from the
    // response already as Date objects, and the equipment is decoded through the cache before the
    // stop is appended.
    for (int techStopIndex = 0; techStopIndex < numberOfTechnicalStops; techStopIndex++) {
      String techStopLocationCode =
        masterPricerResponse.getTechnicalStopLocation(
          itineraryElementPosition,
          elementProposalIndex,
          segmentIndexInElement,
          techStopIndex);
      Location techStopLocation = decodeCache.getAirportLocation(techStopLocationCode);
      Date startDate =
        masterPricerResponse.getTechnicalStopActualDepartureDate(
          itineraryElementPosition,
          elementProposalIndex,
          segmentIndexInElement,
          techStopIndex);
      Date endDate =
        masterPricerResponse.getTechnicalStopActualArrivalDate(
          itineraryElementPosition,
          elementProposalIndex,
          segmentIndexInElement,
          techStopIndex);

      String techStopEquipment =
        masterPricerResponse.getTechnicalStopEquipmentType(
          itineraryElementPosition,
          elementProposalIndex,
          segmentIndexInElement,
          techStopIndex);
      CodeDescriptor techStopEquipmentCd = decodeCache.getEquipment(techStopEquipment, 0);

      TechnicalStop technicalStop = createTechnicalStop(techStopLocation, startDate, endDate, techStopEquipmentCd);
      transportationSegment.addStop(technicalStop);
    }

    // Flight characteristics
    int numberOfFlightCharacteristics = 
      masterPricerResponse.getNumberOfFlightSegmentFlightCharacteristics(itineraryElementPosition, 
          elementProposalIndex, segmentIndexInElement);
    for (int flightCharIndex = 0; flightCharIndex < numberOfFlightCharacteristics; flightCharIndex++) {
      String flightCharCode =
        masterPricerResponse.getFlightSegmentFlightCharacteristic(itineraryElementPosition, 
            elementProposalIndex, segmentIndexInElement, flightCharIndex);
      // The first characteristic matching BLACKLIST_IDENTIFIER case-insensitively sets the flag,
      // and further matches are not needed. With no match the flag is left untouched.
      if (FillerConstants.BLACKLIST_IDENTIFIER.equalsIgnoreCase(flightCharCode)) {
        transportationSegment.setBlacklisted(true);
        break;
      }
    }

    return transportationSegment;
  }

  /**
   * The operating carrier is resolved in two stages. First comes the explicit operating carrier
   * code. Only when that yields nothing and useTrueOperatingCarrier is set does the method fall
   * back to matching the code-share flight number. setOperatingSupplier is called in every case,
   * so null is stored when neither source yields a carrier.
   */
  private static void manageOperatingCarrier(
    MasterPricerResponse response,
    int itElPos,
    int elProposalIdx,
    int segmentIdxInEl,
    DecodeCache decodeCache,
    TransportationSegment segment,
    String marketingCarrierCode,
    boolean useTrueOperatingCarrier) {
    CodeDescriptor operatingCarrier =
      getOperatingCarrierFromCode(response, itElPos, elProposalIdx, segmentIdxInEl, decodeCache, marketingCarrierCode);
    if (null == operatingCarrier) {
      if (useTrueOperatingCarrier) {
        operatingCarrier =
          ProposedElementGroupBuilder.getOperatingCarrierFromFlightNumber(
            response,
            itElPos,
            elProposalIdx,
            segmentIdxInEl);
      }
    }
    segment.setOperatingSupplier(operatingCarrier);
  }

  /**
   * The code-share flight number is trimmed and looked up among the company id texts. A match
   * yields a descriptor with an empty code and the free text as its name. No match logs an error
   * and returns null, as does an absent flight number.
   */
  private static CodeDescriptor getOperatingCarrierFromFlightNumber(
    MasterPricerResponse response,
    int itElPos,
    int elProposalIdx,
    int segmentIdxInEl) {
    CodeDescriptor operationSupplier = null;
    String flightNumber =
      response.getFlightSegmentCodeShareDetailFlightNumber(itElPos, elProposalIdx, segmentIdxInEl);
    if (null != flightNumber) {
      flightNumber = flightNumber.trim();
      String companyName = ProposedElementGroupBuilder.findCompanyNameFromFlightNumber(response, flightNumber);
      if (null != companyName) {
        operationSupplier = new CodeDescriptor();
        operationSupplier.setCode("");
        operationSupplier.setName(companyName);
      } else if (s_logger.isErrorEnabled()) {
        s_logger.error(
          "Unexpected response format : "
            + "requestedSegment/groupOfFlights/flightDetails/commercialAgreement/codeShareDetails/flightNumber with value '"
            + flightNumber
            + "' is provided but not found in any"
            + "companyIdText. Operating carrier can't be retrieved");
      }
    }
    return operationSupplier;
  }

  /**
   * Returns the free text at the first index whose trimmed reference number equals the flight
   * number exactly, case-sensitively. Null reference numbers are skipped, and the method returns
   * null when nothing matches.
   */
  private static String findCompanyNameFromFlightNumber(MasterPricerResponse response, String flightNumber) {
    String companyName = null;
    int size = response.getNumberOfCompanyIdText();
    for (int index = 0; index < size; index++) {
      String refNumber = response.getCompanyIdTextRefNumber(index);
      if (null != refNumber) {
        refNumber = refNumber.trim();
        if (refNumber.equals(flightNumber)) {
          companyName = response.getCompanyIdFreeText(index);
          break;
        }
      }
    }
    return companyName;
  }

  private static CodeDescriptor getOperatingCarrierFromCode(
    MasterPricerResponse response,
    int itElPos,
    int elProposalIdx,
    int segmentIdxInEl,
    DecodeCache decodeCache,
    String marketingCarrierCode) {
    CodeDescriptor operatingCarrier = null;
    // Operating carrier
    String code =
      response.getFlightSegmentOperatingCarrier(itElPos, elProposalIdx, segmentIdxInEl);
    // An operating code equal to the marketing code is treated as no separate operating carrier
    // and yields null, which lets the flight-number fallback run.
    if (null != code && !code.equals(marketingCarrierCode)) {
      operatingCarrier = decodeCache.getSupplier(code, 0);
    }
    return operatingCarrier;
  }

  /**
   * Segments are added in array order, and the duration is stored in minutes as computed by the
   * caller.
   */
  static Element createElement(Segment[] segments, int eftInMinutes) {
    Element element = new Element();
    for (int segmentIndex = 0; segmentIndex < segments.length; segmentIndex++) {
      element.addSegment(segments[segmentIndex]);
    }
    element.setDuration(eftInMinutes);
    return element;
  }

  /**
   * Links a segment to the availability source qualifier read for the same bound, proposal and
   * segment indexes.
   */
  static AvailabilitySegmentInfo createAvailabilitySegmentInfo(
    MasterPricerResponse masterPricerResponse,
    int itineraryElementPosition,
    int elementProposalIndex,
    int segmentIndexInElement,
    Segment theSegment) {

    AvailabilitySegmentInfo availabilitySegmentInfo = new AvailabilitySegmentInfo();

    // availability source
    String availSourceInfo =
      masterPricerResponse.getFlightSegmentProductDetailQualifier(
        itineraryElementPosition,
        elementProposalIndex,
        segmentIndexInElement);
    // Stored as the raw qualifier string, without decoding.
    availabilitySegmentInfo.setAvailSourceInfo(availSourceInfo);

    availabilitySegmentInfo.setSegment(theSegment);
    return availabilitySegmentInfo;
  }

  /**
   * Only ParseException is caught. It is logged through FareFunctionalLogger, and the method
   * returns null instead of throwing, so callers must accept a null date.
   */
  static Date getDateFromCacheSilentParseException(DecodeCache decodeCache, String dateStr, String timeStr) {
    Date date = null;
    try {
      date = decodeCache.getFullDate(dateStr, timeStr);
    } catch (ParseException parseExc) {
      FareFunctionalLogger.log(
        ProposedElementGroupBuilder.class,
        AbstractProcessMasterPricer.s_masterPricerBasicFlowSignature,
        11,
        "API PARSING",
        -1,
        "Parsing error: Invalid departure date/time format received from the API");
    }
    return date;
  }

  /**
   * Copies the four values onto a new stop without checking them, so null location, dates or
   * equipment are stored as given.
   */
  static TechnicalStop createTechnicalStop(Location techStopLocation, Date startDate, Date endDate, CodeDescriptor equipmentCd) {
    TechnicalStop technicalStop = new TechnicalStop();
    technicalStop.setLocation(techStopLocation);
    technicalStop.setStartDate(startDate);
    technicalStop.setEndDate(endDate);
    technicalStop.setEquipment(equipmentCd);

    return technicalStop;
  }

  static TerminalLocation createTerminalLocation(
    String locationValue,
    String locationQualifier,
    String terminalValue,
    DecodeCache decodeCache) {
    TerminalLocation terminalLocation = new TerminalLocation();
    // The qualifier tells the cache how to resolve the code. The returned location is then marked
    // with code type IATA before being wrapped with the terminal.
    Location location = decodeCache.getLocation(locationValue, locationQualifier, 0);
    location.setCodeType("IATA");
    terminalLocation.setLocation(location);
    terminalLocation.setTerminal(terminalValue);
    return terminalLocation;
  }

  /**
   * Each entry of the set must be an AvailabilityElementInfo, or the cast throws
   * ClassCastException. The group's order follows the set's iteration order.
   */
  public static ProposedElementGroup convertElementListToProposedElementGroup(Set newElementDictionary) {
    ProposedElementGroup proposedElementGroup = new ProposedElementGroup();
    for (Iterator elementsIterator = newElementDictionary.iterator();
        elementsIterator.hasNext();) {
      AvailabilityElementInfo availElementInfo = (AvailabilityElementInfo) elementsIterator.next();
      proposedElementGroup.addProposedElement(availElementInfo);
    }
    return proposedElementGroup;
  }

}
