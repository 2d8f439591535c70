package com.dalrotia.ocg.standard.business.farecommon.adaptor.objectmodel2entity;

import com.dalrotia.ocg.objectmodel.air.AirProductClass;
import com.dalrotia.ocg.objectmodel.air.ClassOfService;
import com.dalrotia.ocg.objectmodel.common.CodeDescriptor;
import com.dalrotia.ocg.objectmodel.common.journey.Element;
import com.dalrotia.ocg.objectmodel.common.journey.Journey;
import com.dalrotia.ocg.objectmodel.common.journey.JourneyInterface;
import com.dalrotia.ocg.objectmodel.common.journey.TechnicalStop;
import com.dalrotia.ocg.objectmodel.common.journey.TransportationSegment;
import com.dalrotia.ocg.objectmodel.helper.EnumsBinding;
import com.dalrotia.ocg.objectmodel.middleware.request.RequestedPNRTicketGroup;
import com.dalrotia.ocg.objectmodel.middleware.request.RequestedPNRTicketGroupSegmentInfo;
import com.dalrotia.ocg.standard.business.farecommon.adaptor.context.AdapterContext;
import com.dalrotia.ocg.standard.business.farecommon.adaptor.util.ConversionUtils;
import com.dalrotia.ocg.standard.business.farecommon.entity.Cabin;
import com.dalrotia.ocg.standard.business.farecommon.entity.ElementAvailabilityContext;
import com.dalrotia.ocg.standard.business.farecommon.entity.Itinerary;
import com.dalrotia.ocg.standard.business.farecommon.entity.SearchData;
import com.dalrotia.ocg.standard.business.farecommon.entity.Segment;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class JourneyConverter {

  public static Itinerary createItinerary(JourneyInterface journeyInterface,
          RequestedPNRTicketGroup requestedPnr,
          AdapterContext adapterContext) {
    // The argument must be a Journey; any other JourneyInterface implementation throws
    // ClassCastException here.
    Journey journey = (Journey) journeyInterface;
    Itinerary itinerary = new Itinerary();
    // We need to track for each segment, what entity seg is built from it
    Map/*<TransportationSegment, Segment>*/ segmentsToEntitySegments =
            new IdentityHashMap();
    // We also need to know, for the last segment of each element, the element
    // index, so at most one segment will have an entry for a given element
    Map/*<TransportationSegment, Integer>*/ lastElemSegmentsToElemIndexes =
            new IdentityHashMap();
    // Reset before any createSegment call so the segment ids generated for this itinerary come
    // from a freshly reset context.
    adapterContext.resetEntitySegmentGeneration();
    // Process journey, building each element entity as we go, and capturing
    // coupled maps.

    for (int elemIdx = 0; elemIdx < journey.getElementsSize(); elemIdx++) {
      Element element = journey.getElementAt(elemIdx);
      com.dalrotia.ocg.standard.business.farecommon.entity.Element entityElement =
              createElement(element, segmentsToEntitySegments, elemIdx,
              lastElemSegmentsToElemIndexes, adapterContext);
      itinerary.addElement(entityElement);
    }
    // Once journey is fully built, update segments with info available in the
    // request data structures
    updateSegmentsWithCabinAndRbd(requestedPnr, segmentsToEntitySegments);
    // Now that we have cabin info on segments, we can also update elements
    // search data with this cabin
    updateElementsSearchDataWithInputCabin(itinerary);
    // Last step is to consume the segment level availability context to set
    // the element availability context.
    updateElementsWithAvailContextInformation(requestedPnr,
            lastElemSegmentsToElemIndexes,
            itinerary);
    // and we are done. Return the built object to the caller.
    return itinerary;
  }

  private static com.dalrotia.ocg.standard.business.farecommon.entity.Element createElement(Element element,
          Map/*<TransportationSegment, Segment>*/ segmentsToEntitySegments,
          int elementIndex,
          Map/*<TransportationSegment, Integer>*/ lastElemSegmentsToElemIndexes,
          AdapterContext adapterContext) {
    com.dalrotia.ocg.standard.business.farecommon.entity.Element entityElement =
            new com.dalrotia.ocg.standard.business.farecommon.entity.Element();
    // Now loop over element segments, create a segment for each of these and add
    // these to the resulting element entity.
    SearchData searchData = new SearchData();
    Iterator segmentsIter = element.getSegmentsIterator();
    while (segmentsIter.hasNext()) {
      TransportationSegment segment = (TransportationSegment) segmentsIter.next();
      Segment entitySegment = createSegment(segment, adapterContext);
      entityElement.addSegment(entitySegment);
      // Track segment to entity mapping
      segmentsToEntitySegments.put(segment, entitySegment);
      // Track segment to entity association
      adapterContext.addSegmentAssociation(entitySegment, segment);
      // And if we are in the case of the last segment of going-to-element,
      // then we need to fill the lastElemSegmentsToElemIndexes now.
      if (!segmentsIter.hasNext()) {
        // Only the last segment of an element reaches this line, so the map holds one entry per
        // element. Its size is later used as the element count.
        lastElemSegmentsToElemIndexes.put(segment, elementIndex);
      }
    }
    // Update the element with missing info
    Segment firstSegment = entityElement.getSegment(0);
    Segment lastSegment = entityElement.getSegment(
            entityElement.getNumberOfSegments() - 1);
    entityElement.setDeparture(firstSegment.getDeparture());
    entityElement.setArrival(lastSegment.getArrival());
    entityElement.setFlightTime(lastSegment.getFlightTime());
    // Now that we have information about what the segments are, we can build
    // search data for this element
    searchData.setBLocation(firstSegment.getDeparture().getFullLocation());
    searchData.setELocation(lastSegment.getArrival().getFullLocation());
    searchData.setBDate(firstSegment.getDepartureDate());
    entityElement.setSearchData(searchData);
    entityElement.setFlightTime(element.getDuration());
    return entityElement;
  }

  protected static Segment createSegment(TransportationSegment segment,
          AdapterContext adapterContext) {
    Segment entitySegment = new Segment();
    entitySegment.getDeparture().setFullLocation(
            ConversionUtils.convertToEntityLocation(
            segment.getFrom().getLocation()));
    entitySegment.setDepartureTerminal(segment.getFrom().getTerminal());
    entitySegment.getArrival().setFullLocation(
            ConversionUtils.convertToEntityLocation(segment.getTo().getLocation()));
    entitySegment.setArrivalTerminal(segment.getTo().getTerminal());
    entitySegment.setDepartureDate(segment.getStartDate());
    entitySegment.setArrivalDate(segment.getEndDate());
    entitySegment.setFlightNumber(segment.getTransportNumber());
    entitySegment.setEquipmentAttribute(
            ConversionUtils.convertToEntityCodeDescriptor(segment.getEquipment()));
    entitySegment.setAirlineAttribute(
            ConversionUtils.convertToEntityCodeDescriptor(segment.getMarketingSupplier()));
    entitySegment.setOtherAirlineAttribute(
            ConversionUtils.convertToEntityCodeDescriptor(segment.getOperatingSupplier()));
    // Elements without stops skip the iterator altogether.
    if (segment.getStopsSize() > 0) {
      updateSegmentWithTechnicalStops(entitySegment, segment.getStopsIterator());
    }
    entitySegment.setETicketIndicator(segment.getETicketEligible());
    entitySegment.setIsBlacklisted(segment.getBlacklisted());
    entitySegment.setIsShuttleFlight(segment.getOpen());
    // Last part is to set the segment identifier/unique key.
    entitySegment.setId(adapterContext.generateEntitySegmentId());
    return entitySegment;
  }

  private static void updateSegmentWithTechnicalStops(Segment entitySegment,
          Iterator techStopIterator) {
    while (techStopIterator.hasNext()) {
      TechnicalStop techStop = (TechnicalStop) techStopIterator.next();
      // Stops without a location are dropped, not converted.
      if (techStop.getLocation() != null) {
        com.dalrotia.ocg.standard.business.farecommon.entity.TechnicalStop entityTechStop
                = new com.dalrotia.ocg.standard.business.farecommon.entity.TechnicalStop(
                ConversionUtils.convertToEntityLocation(techStop.getLocation()));
        entityTechStop.setDepartureDate(techStop.getStartDate());
        entityTechStop.setArrivalDate(techStop.getEndDate());
        entityTechStop.setEquipmentAttribute(
                ConversionUtils.convertToEntityCodeDescriptor(
                techStop.getEquipment()));
        entitySegment.addTechnicalStop(entityTechStop);
      }
    }
  }

  private static void updateSegmentsWithCabinAndRbd(RequestedPNRTicketGroup requestedPNR,
          Map/*<TransportationSegment, Segment>*/ segmentsToEntitySegments) {
    Iterator segmentOptionsIter = requestedPNR.getSegmentOptionsIterator();
    while (segmentOptionsIter.hasNext()) {
      RequestedPNRTicketGroupSegmentInfo segmentInfo = (RequestedPNRTicketGroupSegmentInfo) segmentOptionsIter.next();
      // Identity lookup: a request segment that is equal to a journey segment but is not the same
      // object gets null here.
      Segment entitySegment =
              (Segment) segmentsToEntitySegments.get(segmentInfo.getSegment());
      // At this point we should get an entity segment. If not, an NPE is
      // thrown because the data does not meet entity object model constraints
      updateSegmentWithPricingInfo(entitySegment, segmentInfo);
    }
  }

  private static void updateSegmentWithPricingInfo(Segment entitySegment,
          RequestedPNRTicketGroupSegmentInfo segmentInfo) {
    Iterator requestedCabinIter = segmentInfo.getTargetedProductClassesIterator();
    while (requestedCabinIter.hasNext()) {
      AirProductClass targetedCabin = (AirProductClass) requestedCabinIter.next();
      // Convert input cabin
      Cabin cabin = new Cabin();
      cabin.setCodeDescriptor(
              ConversionUtils.convertToEntityCodeDescriptor(targetedCabin.getCabin()));
      // For each input cabin convert inner list of class of service
      Iterator classOfServiceIter = targetedCabin.getClassOfServiceListIterator();
      while (classOfServiceIter.hasNext()) {
        ClassOfService rbd = (ClassOfService) classOfServiceIter.next();
        com.dalrotia.ocg.standard.business.farecommon.entity.ClassOfService entityRbd =
                new com.dalrotia.ocg.standard.business.farecommon.entity.ClassOfService();
        entityRbd.setRbdCode(rbd.getRbdCode());
        // A non-zero posting level becomes the status text, for example 4 gives "4". Only zero
        // falls back to the special status.
        if (rbd.getPostingLevel() != 0) {
          entityRbd.setStatus(Byte.toString(rbd.getPostingLevel()));
        } else {
          entityRbd.setStatus(EnumsBinding.fromRbdSpecialStatus(rbd.getSpecialStatus()));
        }
        cabin.addClassOfService(entityRbd);
      }
      // After converting cabin with inner list of class of services, we can
      // add the cabin to the segment object
      entitySegment.addInputCabin(cabin);
    }
  }

  private static void updateElementsSearchDataWithInputCabin(Itinerary itinerary) {
    for (int elementIndex = 0; elementIndex < itinerary.getElements().size();
            elementIndex++) {
      com.dalrotia.ocg.standard.business.farecommon.entity.Element element =
              itinerary.getElement(elementIndex);
      // Every element's first segment must have at least one input cabin, otherwise this throws.
      element.getSearchData().setCabin(element.getSegment(0).getInputCabinAt(0).getCabin());
    }
  }

  private static void updateElementsWithAvailContextInformation(RequestedPNRTicketGroup requestedPnr,
          Map/*<TransportationSegment, Integer>*/ lastElemSegmentsToElemIndexes,
          Itinerary itinerary) {
    com.dalrotia.ocg.standard.business.farecommon.entity.Element entityElement;
    StringBuffer elemRbdSignature = new StringBuffer();
    List availConnectionTypes = new ArrayList();
    boolean elemAvailContextFound = false;
    Integer elemIdx = null;
    // Create an array to track the handled rbd signatures for an element
    Set/*String*/[] rbdSignaturesPerElement = new Set[lastElemSegmentsToElemIndexes.size()];
    // Now loop each segment option to gather availability info (rbds used,
    // avail context values).
    Iterator segmentOptionsIter = requestedPnr.getSegmentOptionsIterator();
    // Segment options are expected in journey order. The signature and connection types accumulate
    // across segments until an element's last segment is reached, and only then are they reset.
    while (segmentOptionsIter.hasNext()) {
      RequestedPNRTicketGroupSegmentInfo segmentInfo =
              (RequestedPNRTicketGroupSegmentInfo) segmentOptionsIter.next();
      // The signature takes the first RBD of the first targeted class of each segment. For
      // example, segments booked in Y then M give "YM".
      elemRbdSignature.append(((AirProductClass) segmentInfo.getTargetedProductClassAt(
              0)).getClassOfServiceAt(0).getRbdCode());
      // Null connection types are still added, so list positions stay aligned with the signature
      // characters.
      availConnectionTypes.add(segmentInfo.getAvailabilityConnectionType());
      // Remember whether any segment of the current element carries an avail
      // connection type.
      elemAvailContextFound |= segmentInfo.getAvailabilityConnectionType() != null;
      // If a segment is the last of an element, it triggers creation of the
      // element level availability context.
      elemIdx = (Integer) lastElemSegmentsToElemIndexes.get(segmentInfo.getSegment());
      // Non-null only for the last segment of an element. The accumulated data then belongs to
      // that element.
      if (elemIdx != null) {
        // If no segment of the element carries a connection type, no context is created. The state
        // below is still reset.
        if (elemAvailContextFound) {
          Set handledRbdSignatures = rbdSignaturesPerElement[elemIdx.intValue()];
          if (handledRbdSignatures == null) {
            handledRbdSignatures = new HashSet();
            rbdSignaturesPerElement[elemIdx.intValue()] = handledRbdSignatures;
          }
          // Only add a signature we are not yet aware of for the element
          if (!handledRbdSignatures.contains(elemRbdSignature.toString())) {
            entityElement = itinerary.getElement(elemIdx);
            entityElement.addAvailContext(
                    createElementAvailabilityContext(elemRbdSignature.toString(),
                    availConnectionTypes));
            handledRbdSignatures.add(elemRbdSignature.toString());
          }
        }
        // Start afresh for the next element's segments.
        elemRbdSignature = new StringBuffer();
        availConnectionTypes.clear();
        elemAvailContextFound = false;
      }
    }
  }

  private static ElementAvailabilityContext createElementAvailabilityContext(String rbdSignature,
          List connectionTypes) {
    ElementAvailabilityContext availContext = new ElementAvailabilityContext();
    // Each signature character is treated as one segment's RBD, so this only matches when every
    // RBD code is one character long. For example, "YM" with two connection types gives the codes
    // "Y" and "M". On a length mismatch the context is returned empty.
    if (rbdSignature.length()
            == connectionTypes.size()) {
      for (int segIdx = 0; segIdx < rbdSignature.length(); segIdx++) {
        availContext.addRbdCode(rbdSignature.substring(segIdx, segIdx + 1));
        availContext.addConnectionType(ConversionUtils.convertToEntityCodeDescriptor(
                (CodeDescriptor) connectionTypes.get(segIdx)));
      }
    }
    return availContext;
  }
}
