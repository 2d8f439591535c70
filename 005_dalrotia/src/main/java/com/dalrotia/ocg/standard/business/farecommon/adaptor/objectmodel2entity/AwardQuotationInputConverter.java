/*
 * Converts an award quotation request in the SEM object model into a FEM TripList for fare
 * processing. createTripList works in a fixed order. It first fills one itinerary Element with a
 * Segment and a SegmentSellOption for each booking segment, holding the class of service, status
 * and stop-over flag. It then builds the TravellerGroup, copies the award type into FareOptions,
 * and finally rebuilds the award account customer-segment options against those FEM segments and
 * travellers. The last step needs the earlier ones: segments are found by ID in the Element,
 * travellers through the AdapterContext, and new award accounts take their tier code from the
 * award type already in FareOptions. Every validation failure is raised as a TechnicalException,
 * which createTripList records in the ErrorList while still returning the partly built TripList.
 */
package com.dalrotia.ocg.standard.business.farecommon.adaptor.objectmodel2entity;

import com.dalrotia.ocg.objectmodel.air.AirAwardAccount;
import com.dalrotia.ocg.objectmodel.air.BookingClass;
import com.dalrotia.ocg.objectmodel.air.pricing.PricingSegmentAirOption;
import com.dalrotia.ocg.objectmodel.common.CodeDescriptor;
import com.dalrotia.ocg.objectmodel.common.CustomerSegmentAssociation;
import com.dalrotia.ocg.objectmodel.common.journey.RequestedClassOfService;
import com.dalrotia.ocg.objectmodel.common.journey.SegmentInterface;
import com.dalrotia.ocg.objectmodel.common.journey.ServiceSegmentInfo;
import com.dalrotia.ocg.objectmodel.common.journey.TransportationSegment;
import com.dalrotia.ocg.objectmodel.common.journey.booking.BookableElement;
import com.dalrotia.ocg.objectmodel.common.journey.booking.BookingSegmentInfo;
import com.dalrotia.ocg.objectmodel.common.traveller.AwardAccountMarker;
import com.dalrotia.ocg.objectmodel.common.traveller.CustomerMarker;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.AwardAccountCustomerSegmentOption;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.PricingAwardOption;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.PricingCustomerSegmentOptions;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.PricingOption;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.PricingSegmentOption;
import com.dalrotia.ocg.objectmodel.middleware.service.fare.awardquotation.AwardQuotationRequest;
import com.dalrotia.ocg.standard.access.Message;
import com.dalrotia.ocg.standard.access.TechnicalException;
import com.dalrotia.ocg.standard.business.fare.awardquotation.response.error.ErrorBuilder;
import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.business.farecommon.adaptor.context.AdapterContext;
import com.dalrotia.ocg.standard.business.farecommon.entity.Arrival;
import com.dalrotia.ocg.standard.business.farecommon.entity.AwardAccount;
import com.dalrotia.ocg.standard.business.farecommon.entity.ClassOfService;
import com.dalrotia.ocg.standard.business.farecommon.entity.Departure;
import com.dalrotia.ocg.standard.business.farecommon.entity.Element;
import com.dalrotia.ocg.standard.business.farecommon.entity.FareOptions;
import com.dalrotia.ocg.standard.business.farecommon.entity.Itinerary;
import com.dalrotia.ocg.standard.business.farecommon.entity.Location;
import com.dalrotia.ocg.standard.business.farecommon.entity.Segment;
import com.dalrotia.ocg.standard.business.farecommon.entity.SegmentSellOption;
import com.dalrotia.ocg.standard.business.farecommon.entity.SegmentSellStatus;
import com.dalrotia.ocg.standard.business.farecommon.entity.SegmentWrapperForObjectModel;
import com.dalrotia.ocg.standard.business.farecommon.entity.TravelSponsorInfo;
import com.dalrotia.ocg.standard.business.farecommon.entity.Traveller;
import com.dalrotia.ocg.standard.business.farecommon.entity.TravellerGroup;
import com.dalrotia.ocg.standard.business.farecommon.entity.TravellerWrapperForObjectModel;
import com.dalrotia.ocg.standard.business.farecommon.entity.TripList;
import com.dalrotia.ocg.standard.business.middleware.error.ErrorList;

import java.util.Comparator;
import java.util.Date;
import java.util.Iterator;

import org.apache.commons.lang.StringUtils;

public class AwardQuotationInputConverter {

  /**
   * Used only by createTripList, to turn the message status of a caught TechnicalException into an
   * error entry.
   */
  protected ErrorBuilder m_errorBuilder = null;

  /**
   * Second argument of every Message built here; the first argument passed alongside it is always
   * 2.
   */
  private final static int ERROR_CODE = 1;

  public AwardQuotationInputConverter(ErrorBuilder errorBuilder) {
    m_errorBuilder = errorBuilder;
  }

  /**
   * The trip list, itinerary and fare options are linked before the try block, so the caller
   * always receives these objects even when conversion stops part way.
   */
  public TripList createTripList(AwardQuotationRequest request, AdapterContext adapterContext, ErrorList errorList) {

    TripList femTripList = new TripList();
    Itinerary femItinerary = new Itinerary();

    femTripList.setRequestedItinerary(femItinerary);

    FareOptions femFareOptions = new FareOptions();

    femTripList.setFareOptions(femFareOptions);

    try {
      // Create the Element to hold the segments.
      Element femElement = new Element();

      // All converted segments go into this single Element; the association step later searches
      // only this Element when it resolves segment IDs.
      femItinerary.addElement(femElement);

      // Create the Itinerary and ClassOfService+Status for each segment, the full TravellerGroup,
      // and merge AwardAccounts into the TravelSponsorInfo object of the FEM TravellerGroup.

      createFemItinerary(request, femTripList, femElement);

      // Must run before rebuildSegmentTravellerAssociations, which resolves SEM customers to FEM
      // travellers through the same adapterContext.
      TravellerGroup femTravellerGroup = copyTravellers(request, adapterContext);

      femTripList.setTravellerGroup(femTravellerGroup);

      PricingOption semPo = request.getPricingOption();

      // Runs before the association rebuild because copyAwardAccountInfo reads the award type from
      // femFareOptions as the tier level code of any new AwardAccount; if no award type is given,
      // that code stays null.
      copyAwardType(semPo, femFareOptions);

      rebuildSegmentTravellerAssociations(femFareOptions, femElement, femTravellerGroup, semPo, adapterContext);
    }
    catch (TechnicalException e) {
      // Work done before the failure stays in the TripList. For example, if the third request
      // segment is not a TransportationSegment, the first two segments remain in the Element, but
      // no traveller group or award type is set.
      errorList.add(m_errorBuilder.createError(e.getMessageStatus()), true);
    }

    return femTripList;
  }

  /**
   * Builds the FEM traveller group from the request travellers, then overwrites reference number
   * and internal ID with each SEM traveller's ID; a FareBaseException from the converter is
   * rethrown as a TechnicalException carrying its message text.
   */
  private static TravellerGroup copyTravellers(AwardQuotationRequest request, AdapterContext adapterContext)
    throws TechnicalException {

    TravellerGroup femTravellerGroup = null;

    try {
      femTravellerGroup = TravellerListConverter.createTravellerGroup(request.getTravellersIterator(), adapterContext);

      {
        // Copy the SEM Traveller's ID into the FEM Traveller's reference number and internal ID.
        Iterator itFemTraveller = femTravellerGroup.iterator();

        while (itFemTraveller.hasNext()) {
          Traveller femTraveller = (Traveller) itFemTraveller.next();
          com.dalrotia.ocg.objectmodel.common.traveller.Traveller semTraveller;
          // Walks the FEM travellers and maps each one back to its SEM source through the adapter
          // context, the reverse of the lookup used later for customer associations.
          semTraveller = adapterContext.getObjectModelTravellerFromEntityTraveller(femTraveller);

          Integer semTravellerId = semTraveller.getId();

          // A null SEM ID leaves whatever reference number and internal ID the traveller converter
          // assigned.
          if (semTravellerId != null) {
            femTraveller.setReferenceNumber(semTravellerId);
            femTraveller.setInternalId(semTravellerId);
          }
        }
      }
    }
    catch (FareBaseException e) {
      throw new TechnicalException(new Message(2, ERROR_CODE, e.getMessage()));
    }

    return femTravellerGroup;
  }

  /**
   * Copies each SEM award account option into a new FEM one, replacing SEM segments and customers
   * with their FEM counterparts and merging the award account into the group's sponsor info.
   */
  private static void rebuildSegmentTravellerAssociations(FareOptions femFareOptions, Element femElement,
    TravellerGroup femTravellerGroup, PricingOption semPo, AdapterContext adapterContext)
    throws TechnicalException {

    // Set on FareOptions before the null checks, so a request with no pricing option or no
    // customer segment options still yields an empty options object rather than none.
    PricingCustomerSegmentOptions femPcso = new PricingCustomerSegmentOptions();

    femFareOptions.setPricingCustomerSegmentOptions(femPcso);

    if (semPo == null) {
      return;
    }

    PricingCustomerSegmentOptions semPcso = semPo.getPricingCustomerSegmentOptions();

    if (semPcso == null) {
      return;
    }

    Iterator itAao = semPcso.getAwardAccountOptionsIterator();

    while (itAao.hasNext()) {
      AwardAccountCustomerSegmentOption semAacso = (AwardAccountCustomerSegmentOption) itAao.next();

      // A null option is skipped without a FEM counterpart, so the FEM option list can be shorter
      // than the SEM one.
      if (semAacso == null) {
        continue;
      }

      AwardAccountCustomerSegmentOption femAacso = new AwardAccountCustomerSegmentOption();

      // Attached before its contents are validated; if a later check throws, this partly filled
      // option remains in FareOptions.
      femPcso.addAwardAccountOption(femAacso);

      CustomerSegmentAssociation semCsa = semAacso.getCustomerSegmentAssociation();

      if (semCsa == null) {
        throw new TechnicalException(new Message(2, ERROR_CODE,
          "SEM CustomerSegmentAssociation in AwardAccountCustomerSegmentOption is null"));
      }

      CustomerSegmentAssociation femCsa = new CustomerSegmentAssociation();

      femAacso.setCustomerSegmentAssociation(femCsa);

      Iterator itSegment = semCsa.getSegmentsIterator();

      while (itSegment.hasNext()) {
        SegmentInterface semSi = (SegmentInterface) itSegment.next();

        if (semSi == null) {
          continue;
        }

        // Null entries are skipped, but any other non-ServiceSegmentInfo entry aborts the whole
        // conversion.
        if (!(semSi instanceof ServiceSegmentInfo)) {
          throw new TechnicalException(new Message(2, ERROR_CODE,
            "SEM SegmentInterface is not a ServiceSegmentInfo"));
        }

        ServiceSegmentInfo semSsi = (ServiceSegmentInfo) semSi;
        // The segment must have been created from the request's own segment list; an association
        // pointing at a segment missing from that list throws below.
        Segment femSegment = findSemSegmentInFemItinerary(semSsi, femElement);

        if (femSegment == null) {
          throw new TechnicalException(new Message(2, ERROR_CODE, "SEM Segment not found in FEM Itinerary"));
        }

        femCsa.addSegment(new SegmentWrapperForObjectModel(femSegment));
      }

      // The order of the segments must be preserved explicitly.
      femCsa.sortSegments(new FemSegmentComparator());

      // Customers are copied in SEM order, while the segments above were re-sorted by ID.
      Iterator itCustomer = semCsa.getCustomersIterator();

      while (itCustomer.hasNext()) {
        CustomerMarker semCm = (CustomerMarker) itCustomer.next();

        if (semCm == null) {
          continue;
        }

        // Only SEM travellers are accepted as customers; null markers are skipped.
        if (!(semCm instanceof com.dalrotia.ocg.objectmodel.common.traveller.Traveller)) {
          throw new TechnicalException(new Message(2, ERROR_CODE, "SEM CustomerMarker is not a Traveller"));
        }

        com.dalrotia.ocg.objectmodel.common.traveller.Traveller semTraveller;
        semTraveller = (com.dalrotia.ocg.objectmodel.common.traveller.Traveller) semCm;

        TravellerWrapperForObjectModel femTraveller;

        femTraveller = findSemTravellerInFemTravellerGroup(semTraveller, femTravellerGroup, adapterContext);

        if (femTraveller == null) {
          throw new TechnicalException(new Message(2, ERROR_CODE, "SEM Traveller not found in FEM TravellerGroup"));
        }

        femCsa.addCustomer(femTraveller);
      }

      // Runs after segments and customers are attached, so any exception here leaves an option
      // with associations but no award account.
      copyAwardAccountInfo(femFareOptions, semAacso, femTravellerGroup, femAacso);
    }
  }

  // Looks up the entity version of the objectmodel traveller and wraps it into a new result object.

  private static TravellerWrapperForObjectModel findSemTravellerInFemTravellerGroup(
    com.dalrotia.ocg.objectmodel.common.traveller.Traveller semTraveller, TravellerGroup femTravellerGroup,
    AdapterContext adapterContext) {

    Traveller femTraveller = adapterContext.getEntityTravellerFromObjectModelTraveller(semTraveller);

    return new TravellerWrapperForObjectModel(femTraveller);
  }

  /**
   * Linear search over the Element's segments that returns the first one whose ID equals the SEM
   * internal ID, or null when none does. For example, with segment IDs 3, 5 and 7 and internal ID
   * 5, the second segment is returned.
   */
  private static Segment findSemSegmentInFemItinerary(ServiceSegmentInfo semSsi, Element femElement) {
    Segment[] femSegments = femElement.getSegments();
    Segment femSegment = null;

    for (int i = 0; i < femSegments.length; i++) {
      Segment aFemSegment = femSegments[i];

      // Segments are matched by ID rather than by reference.
      if (aFemSegment.getId() == semSsi.getInternalId().intValue()) {
        femSegment = aFemSegment;
        break;
      }
    }

    return femSegment;
  }

  /**
   * Converts each non-null request segment in turn. A segment that is not a BookingSegmentInfo
   * stops the loop with an exception, leaving the earlier segments in place.
   */
  private static void createFemItinerary(AwardQuotationRequest request, TripList femTripList, Element femElement)
    throws TechnicalException {
    Iterator itSegment = request.getSegmentsIterator();

    while (itSegment.hasNext()) {
      SegmentInterface semSi = (SegmentInterface) itSegment.next();

      if (semSi == null) {
        continue;
      }

      if (!(semSi instanceof BookingSegmentInfo)) {
        throw new TechnicalException(new Message(2, ERROR_CODE,
          "SEM SegmentInterface is not a BookingSegmentInfo"));
      }

      BookingSegmentInfo semBsi = (BookingSegmentInfo) semSi;
      Segment femSegment = createFemSegment(semBsi);

      // Added to the Element before its sell option is built, so the Element and the sell option
      // list grow together one segment at a time.
      femElement.addSegment(femSegment);

      // The pricing option is read again for each segment; it is the same request-level object
      // every time.
      PricingOption semPo = request.getPricingOption();

      setStopOverFlag(semPo, semBsi, femSegment);

      SegmentSellOption femSegmentSellOption = new SegmentSellOption();

      femSegmentSellOption.setSegment(femSegment);
      femTripList.addSegmentSellOption(femSegmentSellOption);

      RequestedClassOfService semRcos = semBsi.getBookingClass();

      // A class of service is set only when the booking class is a BookingClass with a non-blank
      // RBD code; otherwise the sell option has none.
      if ((semRcos != null) && ((Object) semRcos instanceof BookingClass)) {
        BookingClass semBookingClass = (BookingClass) (Object) semRcos;
        String semRbdCode = semBookingClass.getRbdCode();

        if (StringUtils.isNotBlank(semRbdCode)) {
          ClassOfService femClassOfService = new ClassOfService(semRbdCode, null);

          femSegmentSellOption.setClassOfService(femClassOfService);
        }
      }

      // Only the first booking's status is read, and the booking count is appended to it; with no
      // bookings the sell option gets no status.
      int semNumBookings = semBsi.getBookingsSize();
      String semBookingStatus = null;

      if (semNumBookings > 0) {
        BookableElement semBe = semBsi.getBookingAt(0);
        semBookingStatus = semBe.getBookingStatus();

        SegmentSellStatus femStatus = new SegmentSellStatus();

        femStatus.setStatus(getFemSegmentStatusCode(semBookingStatus, semNumBookings));
        femSegmentSellOption.setStatus(femStatus);
      }
    }

    // Sorting by ascending ID after all segments are added makes the Element's order follow the
    // internal IDs rather than the request order.
    femElement.sortSegments(new FemSegmentComparator());
  }

  /**
   * No pricing option or no award option leaves the award type unset without error, but an award
   * option with a blank type is rejected.
   */
  private static void copyAwardType(PricingOption semPo, FareOptions femFareOptions)
    throws TechnicalException {

    if (semPo == null) {
      return;
    }

    PricingAwardOption semPao = semPo.getPricingAwardOption();

    if (semPao == null) {
      return;
    }

    String semAwardType = semPao.getAwardType();

    if (StringUtils.isBlank(semAwardType)) {
      throw new TechnicalException(new Message(2, ERROR_CODE, "SEM AwardType is null or empty"));
    }

    femFareOptions.setAwardType(semAwardType);
  }

  /**
   * Sets the stop flag when a pricing air option with forced stop-over refers to this segment. The
   * match uses reference identity (==) on the BookingSegmentInfo, not an ID comparison, and the
   * first match ends the search.
   */
  private static void setStopOverFlag(PricingOption semPo, BookingSegmentInfo semBsi, Segment femSegment)
    throws TechnicalException {

    if (semPo == null) {
      return;
    }

    Iterator itPso = semPo.getPricingSegmentOptionsIterator();

    while (itPso.hasNext()) {
      PricingSegmentOption semPso = (PricingSegmentOption) itPso.next();

      // Non-air pricing segment options and null entries are ignored.
      if ((semPso == null) || !((Object) semPso instanceof PricingSegmentAirOption)) {
        continue;
      }

      PricingSegmentAirOption semPsao = (PricingSegmentAirOption) (Object) semPso;

      if (!semPsao.getForceStopOver()) {
        continue;
      }

      ServiceSegmentInfo semTempSsi = semPso.getSegment();

      if (semBsi == semTempSsi) {
        femSegment.setHasStop(true);
        break;
      }
    }
  }

  /**
   * Checks that the account is an AirAwardAccount with an account number and a company code, in
   * that order, each failure throwing. It then reuses or creates the matching FEM AwardAccount and
   * assigns it to the FEM option. A missing award account leaves the FEM option without one.
   */
  private static void copyAwardAccountInfo(FareOptions femFareOptions, AwardAccountCustomerSegmentOption semAacso,
    TravellerGroup femTravellerGroup, AwardAccountCustomerSegmentOption femAacso)
    throws TechnicalException {
    AwardAccountMarker semAa = semAacso.getAwardAccount();

    if (semAa == null) {
      return;
    }

    if (!(semAa instanceof AirAwardAccount)) {
      throw new TechnicalException(
        new Message(2, ERROR_CODE, "SEM AwardAccountMarker is not an AirAwardAccount"));
    }

    AirAwardAccount semAaa = (AirAwardAccount) semAa;
    String semAccountNumber = semAaa.getAccountNumber();

    if (semAccountNumber == null) {
      throw new TechnicalException(new Message(2, ERROR_CODE,
        "AwardAccount number in SEM AirAwardAccount not set"));
    }

    CodeDescriptor semCompany = semAaa.getCompany();

    if (semCompany == null) {
      throw new TechnicalException(new Message(2, ERROR_CODE,
        "AwardAccount company in SEM AirAwardAccount not set"));
    }

    String semCompanyCode = semCompany.getCode();

    if (semCompanyCode == null) {
      throw new TechnicalException(new Message(2, ERROR_CODE,
        "AwardAccount company in SEM AirAwardAccount not set"));
    }

    // Find the AwardAccount in the FEM traveller group, add it to the travel sponsor info if it's
    // not already there and then assign it to the FEM award account option.

    AwardAccount femAwardAccount = findSemAwardAccountInFemSponsorList(semAaa, femTravellerGroup);

    // The sponsor info is created on first need, so a group whose options carry no award accounts
    // keeps no sponsor info.
    if (femAwardAccount == null) {
      TravelSponsorInfo femTravelSponsorInfo = femTravellerGroup.getTravelSponsorInfo();

      if (femTravelSponsorInfo == null) {
        femTravelSponsorInfo = new TravelSponsorInfo();
        femTravellerGroup.setTravelSponsorInfo(femTravelSponsorInfo);
      }

      // A new account takes the SEM account number and company code, with a tier level whose code
      // is the award type currently stored in FareOptions.
      femAwardAccount = new AwardAccount();

      femAwardAccount.setAccountNumber(semAccountNumber);

      CodeDescriptor codeDescriptor = new CodeDescriptor();
      codeDescriptor.setCode(femFareOptions.getAwardType());
      femAwardAccount.setTierLevel(codeDescriptor);

      CodeDescriptor femCompanyCode = new CodeDescriptor();

      CodeDescriptor awdCodeDescriptor = new CodeDescriptor();
      awdCodeDescriptor.setCode(femFareOptions.getAwardType());
      femAwardAccount.setTierLevel(awdCodeDescriptor);

      femCompanyCode.setCode(semCompanyCode);

      femAwardAccount.setCompany(femCompanyCode);

      // Stored in the group so that later options naming the same account number and company get
      // this same object; for example, two options for one account share one FEM AwardAccount.
      femTravelSponsorInfo.addAwardAccount(femAwardAccount);
    }

    // Runs for both reused and newly created accounts.
    femAacso.setAwardAccount(femAwardAccount);
  }

  /**
   * Matches on both account number and company code. The loop does not stop at the first hit, so
   * if duplicates exist the last match is returned; without sponsor info the result is null.
   */
  private static AwardAccount findSemAwardAccountInFemSponsorList(AirAwardAccount semAaa, TravellerGroup femTravellerGroup) {
    TravelSponsorInfo femTravelSponsorInfo = femTravellerGroup.getTravelSponsorInfo();

    if (femTravelSponsorInfo == null) {
      return null;
    }

    AwardAccount[] femAwardAccounts = femTravelSponsorInfo.getAwardAccounts();
    AwardAccount femAwardAccount = null;

    for (int i = 0; i < femAwardAccounts.length; i++) {
      AwardAccount aFemAwardAccount = femAwardAccounts[i];

      if (aFemAwardAccount.getAccountNumber().equals(semAaa.getAccountNumber()) &&
        aFemAwardAccount.getAccountCompanyCode().equals(semAaa.getCompany().getCode())) {
        femAwardAccount = aFemAwardAccount;
      }
    }

    return femAwardAccount;
  }

  /**
   * Builds a FEM segment from the transport segment inside the booking info. The ID comes from the
   * booking info's internal ID, the flight number from the transport number, and the airline from
   * the marketing supplier code. Departure and arrival get their dates and location codes, each
   * with an empty Location as full location.
   */
  private static Segment createFemSegment(BookingSegmentInfo semBsi)
    throws TechnicalException {

    com.dalrotia.ocg.objectmodel.common.journey.Segment semSegment = semBsi.getSegment();

    // Any other segment kind, including none, is rejected before any field is read.
    if (!(semSegment instanceof TransportationSegment)) {
      throw new TechnicalException(new Message(2, ERROR_CODE, "SEM Segment is not a TransportationSegment"));
    }

    TransportationSegment semTranspSegment = (TransportationSegment) semSegment;

    Segment femSegment = new Segment();

    Integer semSegmentId = semBsi.getInternalId();

    femSegment.setId(semSegmentId);

    String semFlightNr = semTranspSegment.getTransportNumber();

    femSegment.setFlightNumber(semFlightNr);

    String airline = semTranspSegment.getMarketingSupplier().getCode();

    femSegment.setAirline(airline);

    Departure femDeparture = new Departure();
    Date semFromDate = semTranspSegment.getStartDate();
    String semFromLoc = semTranspSegment.getFrom().getLocation().getLocation().getCode();

    femDeparture.setDate(semFromDate);
    femDeparture.setFullLocation(new Location());
    femDeparture.setLocation(semFromLoc);
    femSegment.setDeparture(femDeparture);

    Arrival femArrival = new Arrival();
    Date semToDate = semTranspSegment.getEndDate();
    String semToLoc = semTranspSegment.getTo().getLocation().getLocation().getCode();

    femArrival.setDate(semToDate);
    femArrival.setFullLocation(new Location());
    femArrival.setLocation(semToLoc);
    femSegment.setArrival(femArrival);

    return femSegment;
  }

  /**
   * Joins status and count into one code: status "XX" with 2 bookings gives "XX2".
   */
  private static String getFemSegmentStatusCode(String semBookingStatus, int semNumBookings) {
    return semBookingStatus + semNumBookings;
  }

  /**
   * Orders FEM segments, or FEM segment wrappers, by ascending ID; it is used for both the
   * Element's segments and each association's segments.
   */
  public static class FemSegmentComparator implements Comparator {

    /**
     * Compares its two arguments for order. Returns a negative integer, zero, or a positive integer as the first argument is less than, equal to, or
     * greater than the second.
     *
     * @param o1 - the first object to be compared.
     * @param o2 - the second object to be compared.
     * @return a negative integer, zero, or a positive integer as the first argument is less than, equal to, or greater than the second.
     */

    @Override
    public int compare(Object o1, Object o2) {

      // A null argument or a pair of mixed types raises a RuntimeException rather than ordering
      // them, so a list passed to this comparator must hold only one of the two kinds.
      if ((o1 != null) && (o2 != null)) {
        if ((o1 instanceof Segment) && (o2 instanceof Segment)) {
          Segment seg1 = (Segment) o1;
          Segment seg2 = (Segment) o2;

          // The ID difference gives the order: IDs 4 and 2 yield 2, so the segment with ID 2 sorts
          // first.
          return seg1.getId() - seg2.getId();
        } else if ((o1 instanceof SegmentWrapperForObjectModel) && (o2 instanceof SegmentWrapperForObjectModel)) {
          SegmentWrapperForObjectModel seg1 = (SegmentWrapperForObjectModel) o1;
          SegmentWrapperForObjectModel seg2 = (SegmentWrapperForObjectModel) o2;

          return seg1.getId() - seg2.getId();
        } else {
          throw new RuntimeException(
            "FemSegmentComparator: Both segments must be either a FEM segment or a FEM SegmentWrapperForObjectModel");
        }
      } else {
        throw new RuntimeException("FemSegmentComparator: Null reference when comparing two FEM segments");
      }
    }
  }

}
