/*
 * Adapts an itinerary, a traveller group and travel pass options into the read-only
 * TravelPassFaringRequest view. It copies what it needs once, in the constructor, and answers
 * later queries from that copy. Each flight segment becomes a RequestedSegmentImpl with its dates
 * and times stored as text, and the per-segment getters index into that list by position, parsing
 * the text back when a Date is asked for. Passenger data sits in a CreateNameRequest filled by the
 * traveller-group filler, while travel pass account numbers and product types and names sit in
 * maps keyed by traveller or segment ID. Point-of-sale country, airline name and office ID are
 * looked up once from site data.
 */
package com.dalrotia.ocg.standard.business.fare.travelpass.request.access.impl;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.standard.access.interfaces.informativepricing.itineraries.RequestedSegment;
import com.dalrotia.ocg.standard.access.interfaces.travelpass.TravelPassFaringRequest;
import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.fare.filler.TravellerGroupCreateNameRequestFiller;
import com.dalrotia.ocg.standard.business.fare.filler.informativepricing.InformativePricingFillerException;
import com.dalrotia.ocg.standard.business.fare.request.CreateNameRequest;
import com.dalrotia.ocg.standard.business.fare.request.RequestFiller;
import com.dalrotia.ocg.standard.business.fare.request.informativepricing.RequestedSegmentImpl;
import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.business.farecommon.FareFunctionalException;
import com.dalrotia.ocg.standard.business.farecommon.entity.Cabin;
import com.dalrotia.ocg.standard.business.farecommon.entity.Element;
import com.dalrotia.ocg.standard.business.farecommon.entity.Itinerary;
import com.dalrotia.ocg.standard.business.farecommon.entity.Segment;
import com.dalrotia.ocg.standard.business.farecommon.entity.TravellerGroup;
import com.dalrotia.ocg.standard.business.farecommon.entity.travelpass.TravelPassOption;
import com.dalrotia.ocg.standard.business.farecommon.util.FareDatabaseHandler;
import com.dalrotia.ocg.standard.business.farecommon.util.PointOfSaleOrTicketingSolver;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class TravelPassFaringRequestImpl implements TravelPassFaringRequest {

  /**
   * The Logger from classes provided in com.dalrotia.jcp.util.log
   * 
   */
  private Logger log = LoggerFactory.getLogger(TravelPassFaringRequestImpl.class);

  /**
   * These three maps are filled only when travel pass options are passed to the constructor, so
   * the lookups that read them need those options to have been given.
   */
  private HashMap<Integer, String> travelerIDToTPAcountNumberMap;
  private HashMap<Integer, String> segmentIDToTPProductTypeMap;
  private HashMap<Integer, String> segmentIDToTPProductNameMap;

  /**
   * Holds one entry per itinerary segment, in itinerary order. The index every per-segment getter
   * takes is a position in this list, not a segment ID. It stays null when no itinerary was given.
   */
  private List<RequestedSegment> listRequestedSegment;

  private CreateNameRequest passengers;

  private String recordLocator;

  private String posCountryCode;

  private String flightCompanyName;

  private String officeID;

  /**
   * These formats both write segment dates and times and parse the dates back. A date stored as
   * yyyy-MM-dd therefore parses to midnight of that day, with the time of day kept apart as
   * HH:mm:ss text.
   */
  SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

  SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss");

  /**
   * Any of the last three inputs may be null, and then its part is skipped. fareContext is always
   * read for the office ID, and it is also read for the point of sale when an itinerary is given.
   */
  public TravelPassFaringRequestImpl(FareContext fareContext, Itinerary itinerary,
      TravellerGroup travellerGroup, TravelPassOption travelPassOptions)
      throws FareFunctionalException {
    if (itinerary != null) {
      listRequestedSegment = new ArrayList<RequestedSegment>();
      initializeItinerary(fareContext, itinerary);
    }
    if (travellerGroup != null) {
      initializePassengers(travellerGroup);
    }
    if (travelPassOptions != null) {
      initializeTravelPassOptions(travelPassOptions);
      recordLocator = travelPassOptions.getRecordLocator();
    }
    officeID =
        FareDatabaseHandler
            .getStringParameter(fareContext.getSiteContext(), "SITE_OFFICE_ID");
  }

  private void initializeTravelPassOptions(TravelPassOption travelPassOptions) {
    travelerIDToTPAcountNumberMap = new HashMap<Integer, String>();
    for (Integer travelerID : travelPassOptions.getUserTravelPassKeySet()) {
      travelerIDToTPAcountNumberMap.put(travelerID, travelPassOptions
          .getUserTravelPassInfo(travelerID).getAccountNumber());
    }
    segmentIDToTPProductTypeMap = new HashMap<Integer, String>();
    segmentIDToTPProductNameMap = new HashMap<Integer, String>();
    for (Integer segmentID : travelPassOptions.getSegmentTravelPassCardInfoKeySet()) {
      segmentIDToTPProductTypeMap.put(segmentID, travelPassOptions.getTravelPassCardInfo(segmentID)
          .getProductType());
      segmentIDToTPProductNameMap.put(segmentID, travelPassOptions.getTravelPassCardInfo(segmentID)
          .getProductName());
    }
  }

  private void initializePassengers(TravellerGroup travellerGroup) throws FareFunctionalException {
    RequestFiller nameFiller =
        TravellerGroupCreateNameRequestFiller.getInstanceOf();
    try {
      // The name request is sized by the number of non-infant travellers and then filled from the
      // group. A FareBaseException raised while filling is rethrown wrapped, with the original as
      // its cause.
      passengers = new CreateNameRequest(travellerGroup.getNumberOfNonInfants());
      nameFiller.fillRequest(null, passengers, travellerGroup);
    }
    catch (FareBaseException fbe) {
      throw new InformativePricingFillerException("Exception in request implementation", fbe);
    }
  }

  private void initializeItinerary(FareContext fareContext, Itinerary itinerary) {
    Iterator<Element> elementIteraror = itinerary.elementIterator();
    Element currentElement;
    while (elementIteraror.hasNext()) {
      currentElement = elementIteraror.next();
      Element.SegmentIterator segmentIteraror = currentElement.segmentIterator();
      while (segmentIteraror.hasNext()) {
        RequestedSegmentImpl requestedSegment = new RequestedSegmentImpl();
        Segment segment = segmentIteraror.next();
        // Date and time text are both split from the same Date object. A departure at 14:05 gives
        // yyyy-MM-dd date text and the time text 14:05:00.
        requestedSegment.setDepartureDate(dateFormat.format(segment.getDepartureDate()));
        requestedSegment.setArrivalDate(dateFormat.format(segment.getArrivalDate()));
        requestedSegment.setDepartureTime(timeFormat.format(segment.getDepartureDate()));
        requestedSegment.setArrivalTime(timeFormat.format(segment.getArrivalDate()));
        requestedSegment.setDepartureLocationCode(segment.getDeparturePoint());
        requestedSegment.setArrivalLocationCode(segment.getArrivalPoint());
        // The flight number must be all digits, or parseInt throws NumberFormatException. Leading
        // zeros are dropped: "0123" is stored as 123, and getFlightNumber later returns "123".
        requestedSegment.setFlightNumber(Integer.parseInt(segment.getFlightNumber()));
        // Only the first class of service of the first input cabin is kept. With no cabin, or a
        // cabin with no class, the class of service is left unset.
        if (segment.getNumberOfInputCabin() > 0) {
          Cabin cabin = segment.getInputCabinAt(0);
          if (cabin.getNumberOfClassOfService() > 0) {
            requestedSegment.setClassOfService(cabin.getClassOfServiceAt(0).getRbdCode());
          }
        }
        requestedSegment.setMarketingCarrierCode(segment.getAirline());
        requestedSegment.setId(segment.getId());
        listRequestedSegment.add(requestedSegment);
      }
    }
    // The point-of-sale city is resolved from the site context and the itinerary departure, with
    // null as the middle argument, and is then mapped from city to country.
    PointOfSaleOrTicketingSolver.POSPOTsolverInput posPotSolverInput =
        new PointOfSaleOrTicketingSolver.POSPOTsolverInput(fareContext.getSiteContext(), null,
            itinerary.getItineraryDeparture());
    String posCity = PointOfSaleOrTicketingSolver.solvePointOfSale(posPotSolverInput);
    posCountryCode = FareDatabaseHandler.getCountryFromCity(posCity);
    flightCompanyName =
        FareDatabaseHandler.getStringParameter(fareContext.getSiteContext(),
            "SITE_PUBLISH_MILES_AIRLIN");
  }

  @Override
  public Date getArrivalDate(int segmentIndex) {
    Date date = null;
    try {
      // The stored text is parsed back, so the result carries the day only, and the time of day
      // comes from getArrivalTime. A parse failure is logged and null is returned.
      date = dateFormat.parse(listRequestedSegment.get(segmentIndex).getArrivalDate());
    }
    catch (ParseException e) {
      log.error("Parse Exception in get Arrival Date method", e);
    }
    return date;
  }

  @Override
  public String getArrivalTime(int segmentIndex) {
    return listRequestedSegment.get(segmentIndex).getArrivalTime();
  }

  /**
   * This request supplies no connection parameters. All three getters return null, and
   * hasConnectionParameterCorporateId returns false.
   */
  @Override
  public String getConnectionParameterARCNumber() {
    return null;
  }

  @Override
  public String getConnectionParameterERSPNumber() {
    return null;
  }

  @Override
  public String getConnectionParameterIATANumber() {
    return null;
  }

  @Override
  public Date getDepartureDate(int segmentIndex) {
    Date date = null;
    try {
      date = dateFormat.parse(listRequestedSegment.get(segmentIndex).getDepartureDate());
    }
    catch (ParseException e) {
      // an unparseable date is returned as null
    }
    return date;
  }

  @Override
  public String getDepartureTime(int segmentIndex) {
    return listRequestedSegment.get(segmentIndex).getDepartureTime();
  }

  @Override
  public String getFlightCompanyName(int segmentIndex) {
    // Returns the same site-wide airline parameter for every segment index.
    return flightCompanyName;
  }

  @Override
  public String getFlightNumber(int segmentIndex) {
    return listRequestedSegment.get(segmentIndex).getFlightNumber().toString();
  }

  /**
   * Both counts are fixed at 0 for every segment index.
   */
  @Override
  public int getNumberOfRequestedSegmentBookingClasses(int segmentIndex) {
    return 0;
  }

  @Override
  public int getNumberOfRequestedSegmentIncludedCarriers(int segmentIndex) {

    return 0;
  }

  @Override
  public int getNumberOfSelectedSegments() {

    return listRequestedSegment.size();
  }

  @Override
  public int getNumberOfTravellers() {
    // Counts the passengers in the filled name request, which exists only if a traveller group was
    // passed.
    return passengers.getNumberOfPassengers();
  }

  @Override
  public String getPosCountryCode() {

    return posCountryCode;
  }

  @Override
  public String getRequestedSegmentArrivalLocationCode(int segmentIndex) {

    return listRequestedSegment.get(segmentIndex).getArrivalLocationCode();
  }

  @Override
  public String getRequestedSegmentBookingClass(int segmentIndex, int bookingClassIndex) {

    // bookingClassIndex is not read. The one class of service taken from the first cabin of the
    // segment at that position is returned.
    return listRequestedSegment.get(segmentIndex).getClassOfService();
  }

  @Override
  public String getRequestedSegmentDepartureLocationCode(int segmentIndex) {

    return listRequestedSegment.get(segmentIndex).getDepartureLocationCode();
  }

  @Override
  public String getRequestedSegmentIncludedCarrier(int segmentIndex, int carrierIndex) {

    // carrierIndex is not read. The segment's airline code is returned as its only marketing
    // carrier.
    return listRequestedSegment.get(segmentIndex).getMarketingCarrierCode();
  }

  @Override
  public int getSelectedSegmentNumberAt(int index) {

    // Returns the segment's own ID found at that list position, the same value getSegmentId gives.
    return listRequestedSegment.get(index).getId();
  }

  @Override
  public String getAccountNumberForPassenger(int travelID) {
    // The int key is boxed to Integer for the lookup, and a traveller ID with no travel pass info
    // yields null.
    return travelerIDToTPAcountNumberMap.get(travelID);
  }

  @Override
  public String getProductType(int segmentID) {
    return segmentIDToTPProductTypeMap.get(segmentID);
  }

  @Override
  public String getProductName(int segmentID) {
    return segmentIDToTPProductNameMap.get(segmentID);
  }

  @Override
  public String getTravellerFirstName(int paxIndex) {
    return passengers.getFirstName(paxIndex);
  }

  @Override
  public String getTravellerLastName(int paxIndex) {
    return passengers.getLastName(paxIndex);
  }

  @Override
  public int getTravellerRef(int paxIndex) {
    // A negative passenger ID falls back to the 1-based position: paxIndex 2 with ID -1 gives
    // reference 3.
    int ref = passengers.getPassengerID(paxIndex);
    if (ref < 0) {
      ref = paxIndex + 1;
    }
    return ref;
  }

  @Override
  public String getTravellerType(int paxIndex) {
    return passengers.getPassengerType(paxIndex);
  }

  @Override
  public boolean hasConnectionParameterCorporateId() {
    return false;
  }

  @Override
  public String getRecordLocator() {
    // Stays null when no travel pass options were given.
    return recordLocator;
  }

  @Override
  public int getSegmentId(int index) {
    return listRequestedSegment.get(index).getId();
  }

  @Override
  public String getOfficeID() {
    return officeID;
  }
}
