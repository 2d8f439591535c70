package com.dalrotia.ocg.standard.business.poc;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.objectmodel.common.journey.AbstractTransportationSegment;
import com.dalrotia.ocg.objectmodel.common.journey.RequestedDate;
import com.dalrotia.ocg.objectmodel.common.journey.RequestedElement;
import com.dalrotia.ocg.objectmodel.common.journey.RequestedTransportationElement;
import com.dalrotia.ocg.objectmodel.common.journey.ServiceSegmentInfo;
import com.dalrotia.ocg.objectmodel.common.journey.booking.BookingElementInfo;
import com.dalrotia.ocg.objectmodel.middleware.request.AvailabilityInput;
import com.dalrotia.ocg.objectmodel.middleware.request.RequestedAndBookedElementLink;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.GlobalTransportationAvailabilityPreference;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.PocPreference;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.PocSource;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.ProductPreference;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.SearchTypeEnum;
import com.dalrotia.ocg.standard.business.air.availability.util.AvailUtil;
import com.dalrotia.ocg.standard.business.common.api.GDSTool;
import com.dalrotia.ocg.standard.business.farecommon.extern.util.FareDatabaseHandler;
import com.dalrotia.ocg.standard.business.poc.daterange.DateRange;
import com.dalrotia.ocg.standard.business.poc.daterange.RequestedDateRange;
import com.dalrotia.ocg.standard.business.poc.daterange.RequestedDateRangeFactory;
import com.dalrotia.ocg.standard.util.toolsManager.LocalToGMTDateService;
import com.dalrotia.ocg.util.log.FunctionalLogger;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

/**
 * This class is the default implementation of the IPOCDeterminatorFacade. It is the main entry point in the POC determination feature. It computes the List<AvailabilityPreferenceUpdate> which is the POC to be used in
 * the Schedule/Availability flows for the input passed as the first parameter. It begins by retrieving the site settings to decide whether to continue or
 * stop the actual flow. After that, it checks strategies comparing the requested input and the first booked element.
 */
public class POCDeterminatorFacade implements IPOCDeterminatorFacade {

  private static Logger s_logger = LoggerFactory.getLogger(POCDeterminatorFacade.class);

  /**
   * Adds at most one update per product preference. A preference is skipped when its flow or GDS
   * is unsupported, POC is disabled for the site, or its own override is disabled.
   */
  public List<AvailabilityPreferenceUpdate> computePOC(AvailabilityInput input, SiteContext ctx)
      throws POCDeterminatorException {
    List<AvailabilityPreferenceUpdate> result = new ArrayList<AvailabilityPreferenceUpdate>();

    // 1 means the POC comes from the first booked element, -1 from the first requested element,
    // and 0 means it is still undetermined.
    int compareResult = 0;

    LocalToGMTDateService gmtConversionService = new LocalToGMTDateService();

    BookingElementInfo firstBookedElement = getFirstBookedElement(input);
    RequestedElement firstRequestedElement = getFirstRequestedElement(input);

    // These site settings are read once per call, not once per preference.
    boolean isPOCEnabled = getPOCEnabled(ctx);
    boolean isPOCOverrideAllowed = getPOCOverrideAllowed(ctx);

    Iterator it = input.getRequestsIterator();
    ProductPreference proPref = null;

    while (it.hasNext()) {
      proPref = (ProductPreference) it.next();
      SearchTypeEnum searchType = proPref.getSearchType();

      // check if flow and GDS are supported
      if (!isFlowSupported(ctx, searchType) || !isPOCEnabled) {
        continue;
      }

      // POC given in the request preferences, if any
      POCUpdate pocOverride = getPOCOverride(proPref);

      if (pocOverride != null) {

        // If the POC preference has been disabled, skip it and do not
        // build poc based on 2 strategies
        if (pocOverride.getPocPref().getIsServiceDisabled()) {
          continue;
        }

        // If POC override is not allowed and POC source is REQUESTED
        // then throw an exception
        if (!isPOCOverrideAllowed &&
            PocSource.REQUESTED.equals(pocOverride.getPocPref().getSource())) {
          throw new POCDeterminatorException("illegal POC Override!");
        }
        // Add the POC override to Result list
        addPOCOverride(result, pocOverride);
        continue;
      }

      // Linked Elements strategy : based on a comparison of the element index
      compareResult =
          linkedSegmentsStrategy(firstBookedElement, firstRequestedElement, input
              .getElementLinksIterator(), input.getBookedElementsIterator());

      if (compareResult != 0) {
        addPOCUpdate(result, compareResult, firstBookedElement, firstRequestedElement, proPref);
        continue;
      }

      // Time strategy : based on times comparisons
      compareResult =
          datesStrategy(firstBookedElement, firstRequestedElement, searchType, gmtConversionService);
      if (compareResult != 0) {
        addPOCUpdate(result, compareResult, firstBookedElement, firstRequestedElement, proPref);
        continue;
      }

      // If neither is true then no POC can be determined.
      log(null, "POC can not be found!");

    }

    return result;
  }

  /**
   * Compares the position of the booked element linked to the first requested element.
   * @return -1 if it is the first booked element or nothing is booked, 1 if it is a later one, 0 otherwise
   */
  private int linkedSegmentsStrategy(BookingElementInfo firstBookedElement,
      RequestedElement firstRequestedElement, Iterator elementLinkIt, Iterator bookedElements) {

    // With nothing booked and no links, the requested element becomes the POC.
    if (firstBookedElement == null && (!elementLinkIt.hasNext())) {
      return -1;
    }

    int index = 0;

    while (elementLinkIt.hasNext()) {
      RequestedAndBookedElementLink link = (RequestedAndBookedElementLink) elementLinkIt.next();
      if (link.getRequestedElement().equals(firstRequestedElement)) {

        // Position 0 is the first booked element, which gives -1. Not found (-1) gives 0, which
        // falls through to the dates strategy. Any later position gives 1.
        index = getBookingElementIndex((BookingElementInfo) link.getElementInfo(), bookedElements);
        if (index == 0) {
          return -1;
        } else if (index == -1) {
          return 0;
        } else {
          return 1;
        }
      }
    }

    // No link points to the first requested element, so this strategy cannot decide.
    return 0;

  }

  private int datesStrategy(BookingElementInfo firstBookedElement,
      RequestedElement firstRequestedElement, SearchTypeEnum searchType,
      LocalToGMTDateService gmtConversionService) {
    // All bounds are converted to GMT before comparing, so cities in different time zones compare
    // on one clock.
    DateRange firstBookedElementDateRange = getBookedElementDateRange(firstBookedElement, gmtConversionService);
    RequestedDate firstRequestedElementDate = getFirstRequestedDate(firstRequestedElement);
    RequestedDateRange requestedElementDateRange = RequestedDateRangeFactory.getInstance(searchType, firstRequestedElementDate);

    String fromCity = getFromCity(firstRequestedElement);
    adjustRequestedDateRangeForGMT(gmtConversionService, requestedElementDateRange, fromCity);

    // The start check runs before the end check, so a booked range that covers the whole requested
    // window returns 1.
    if (firstBookedElementDateRange.getStart().compareTo(requestedElementDateRange.getStart()) <= 0) {
      return 1;
    }

    if (firstBookedElementDateRange.getEnd().compareTo(requestedElementDateRange.getEnd()) >= 0) {
      return -1;
    }
    
    // A requested time strictly inside the booked range is undecidable, so it returns 0.
    if (requestedElementDateRange.getRequestedTime().compareTo(firstBookedElementDateRange.getStart()) > 0 &&
        requestedElementDateRange.getRequestedTime().compareTo(firstBookedElementDateRange.getEnd()) < 0  ){
      return 0;            
    }

    return heuristicDatesStrategy(firstBookedElementDateRange, requestedElementDateRange);

  }

  private int heuristicDatesStrategy(DateRange firstBookedElementDateRange,
      RequestedDateRange requestedElementDateRange) {
    // An any-time request has no single time to compare with, so the result stays undetermined.
    if (requestedElementDateRange.isAnyTime()) {
      return 0;
    }

    // Checking if booked start and end date is smaller than requested date
    if (firstBookedElementDateRange.getStart().compareTo(requestedElementDateRange.getRequestedTime()) <= 0
      && firstBookedElementDateRange.getEnd().compareTo(requestedElementDateRange.getRequestedTime()) <= 0) {
      return 1;
    }

    // Checking if booked start and end date is greater than requested date
    if (firstBookedElementDateRange.getStart().compareTo(requestedElementDateRange.getRequestedTime()) >= 0
      && firstBookedElementDateRange.getEnd().compareTo(requestedElementDateRange.getRequestedTime()) >= 0) {
      return -1;
    }

    return 0;
  }

  /**
   * @return the index of bookedElement in bookedElements, or -1 if it is not there
   */
  private int getBookingElementIndex(BookingElementInfo bookedElement, Iterator bookedElements) {
    // Counts from the iterator's current position and consumes it up to the match.
    int index = 0;
    while (bookedElements.hasNext()) {
      BookingElementInfo booked = (BookingElementInfo) bookedElements.next();
      if (bookedElement.equals(booked)) {
        return index;
      } else {
        index++;
      }
    }
    return -1;
  }

  private boolean isFlowSupported(SiteContext siteContext, SearchTypeEnum searchType) {
    boolean supported = true;
    String gds = getCurrentGDS(siteContext);
    // POC Determinator only supports Amadeus
    if (!"1A".equalsIgnoreCase(gds) && !AvailUtil.isAmadeusRequested(siteContext)) {
      log(gds , " GDS is not supported!");
      supported = false;
    } else if (!searchType.equals(SearchTypeEnum.AVAILABILITY) && !searchType.equals(SearchTypeEnum.SCHEDULE)) {
      log(searchType, " Flow is not supported!");
      supported = false;
    }
    return supported;
  }

  public String getCurrentGDS(SiteContext siteContext) {
    return GDSTool.getCurrentGDS(siteContext);
  }

  private void addPOCOverride(List<AvailabilityPreferenceUpdate> result, POCUpdate pocOverride) {

    if (pocOverride != null) {
      result.add(pocOverride);
      log(pocOverride , "POC is overriden!");
    }
  }

  private void addPOCUpdate(List<AvailabilityPreferenceUpdate> result, int compareResult, BookingElementInfo firstBookedElement,
      RequestedElement firstRequestedElement, ProductPreference proPref) {
    POCUpdate poc = getPOC(firstBookedElement, firstRequestedElement, compareResult);
    poc.setProductpref(proPref);
    result.add(poc);
    log(poc , "POC has been found!");
  }

  private POCUpdate getPOCOverride(ProductPreference product) {
    GlobalTransportationAvailabilityPreference globalPref = (GlobalTransportationAvailabilityPreference) product
      .getAvailabilityPreference();
    PocPreference poc = globalPref.getPocPreference();

    if (poc != null) {
      POCUpdate pocupdate = new POCUpdate();
      pocupdate.setPocPref(poc);
      if (!poc.getIsServiceDisabled()) {
        // This changes the PocPreference held by the request itself, setting the IATA code type on
        // enabled overrides only.
        poc.getLocation().setCodeType("IATA");
      }
      return pocupdate;
    }

    return null;
  }

  /**
   * Only 1 and -1 set a preference. Any other value returns a POCUpdate whose pocPref is null.
   */
  private POCUpdate getPOC(BookingElementInfo firstBookedElement, RequestedElement firstRequestedElement,
      int compareResult) {
    POCUpdate poc = new POCUpdate();
    //Case Requested Date is After
    if (compareResult == 1) {
      //set booked element as POC preference .
      AbstractTransportationSegment firstsegment =
          (AbstractTransportationSegment) firstBookedElement.getSegmentAt(0).getSegment();
      PocPreference pocPref = new PocPreference();
      pocPref.setLocation(firstsegment.getFrom().getLocation());
      pocPref.setDate(firstsegment.getStartDate());
      pocPref.setSource(PocSource.COMPUTED);
      poc.setPocPref(pocPref);
      // Case booked Date is before Requested Date
    } else  if (compareResult == -1) {
      //set Requested Date as POC preference .
      RequestedTransportationElement firstsegment =
          (RequestedTransportationElement) firstRequestedElement;
      PocPreference pocPref = new PocPreference();
      // Uses the first origin location and the date of the requested element.
      pocPref.setLocation(firstsegment.getFrom().getLocationAt(0));
      pocPref.setDate(firstsegment.getDate().getDateInfo().getDate());
      pocPref.setSource(PocSource.COMPUTED);
      poc.setPocPref(pocPref);
    }
    // BadAss Heuristic case: Requested time is in the middle of booked dates
    return poc;
  }

  private RequestedDate getFirstRequestedDate(RequestedElement firstRequestedElement) {

    RequestedTransportationElement segment = (RequestedTransportationElement) firstRequestedElement;

    RequestedDate newRequestedDate = null;

    newRequestedDate = segment.getDate();

    return newRequestedDate;
  }

  public String getFromCity(RequestedElement firstRequestedElement) {
    if (firstRequestedElement instanceof RequestedTransportationElement) {
      RequestedTransportationElement segment = (RequestedTransportationElement) firstRequestedElement;
      return segment.getFrom().getLocationAt(0).getLocation().getCode();
    } else {
      // Only RequestedTransportationElement has an origin city, so any other element type is
      // rejected.
      throw new IllegalArgumentException("Only RequestedTransportationElement is expected.");
    }
  }

  /**
   * @return the GMT range from the start of the first segment to the end of the last segment
   */
  private DateRange getBookedElementDateRange(BookingElementInfo firstBookedElement,
      LocalToGMTDateService gmtConversionService) {
    Date start = null, end = null;
    String fromCity = null, toCity = null;
    // Needs at least one segment. With a single segment, start and end both come from index 0.
    int segmentsSize = firstBookedElement.getSegmentsSize();

    ServiceSegmentInfo firstSegmenInfo = firstBookedElement.getSegmentAt(0);
    AbstractTransportationSegment firstSegment =
        (AbstractTransportationSegment) firstSegmenInfo.getSegment();
    start = firstSegment.getStartDate();
    fromCity = firstSegment.getFrom().getLocation().getLocation().getCode();

    ServiceSegmentInfo lastSegmenInfo = firstBookedElement.getSegmentAt(segmentsSize - 1);
    AbstractTransportationSegment lastSegment =
        (AbstractTransportationSegment) lastSegmenInfo.getSegment();
    end = lastSegment.getEndDate();
    toCity = lastSegment.getTo().getLocation().getLocation().getCode();

    // adjust booked dates for GMT
    Date newStart = adjustForGMT(gmtConversionService, start, fromCity);
    Date newEnd = adjustForGMT(gmtConversionService, end, toCity);

    return new DateRange(newStart, newEnd);
  }

  private RequestedElement getFirstRequestedElement(AvailabilityInput input) {
    return input.getCommon().getElementAt(0);
  }

  private BookingElementInfo getFirstBookedElement(AvailabilityInput input) {
    // Returns null when nothing is booked; linkedSegmentsStrategy handles that case.
    if (input.getBookedElementsSize() == 0) {
      return null;
    }
    return (BookingElementInfo) input.getBookedElementAt(0);
  }

  private void adjustRequestedDateRangeForGMT(LocalToGMTDateService gmtConversionService,
      RequestedDateRange requestedElementDateRange, String fromCity) {
    Date newRequestedTime =
        adjustForGMT(gmtConversionService, requestedElementDateRange.getRequestedTime(), fromCity);
    // All three requested dates are converted with the departure city's time zone.
    Date newStart = adjustForGMT(gmtConversionService, requestedElementDateRange.getStart(), fromCity);
    Date newEnd = adjustForGMT(gmtConversionService, requestedElementDateRange.getEnd(), fromCity);
    requestedElementDateRange.setRequestedTime(newRequestedTime);
    requestedElementDateRange.setStart(newStart);
    requestedElementDateRange.setEnd(newEnd);
  }

  public Date adjustForGMT(LocalToGMTDateService gmtConversionService, Date dval,
      String dateCity) {
    return gmtConversionService
    .getLocalDateInGMT(dval, dateCity);
  }

  /**
   *
   * @param obj
   *          the object.
   * @param msg
   *          the message.
   */
  private void log(final Object obj, final String msg) {
    StringBuilder sb = new StringBuilder();
    sb.append(msg);
    if (obj != null) {
      sb.append(":");
      sb.append(obj);
    }
    FunctionalLogger.log(this, 21, "ScheduleDriven", -1, sb.toString());

  }

  public boolean getPOCEnabled(SiteContext ctx) {
    return FareDatabaseHandler.getBooleanParameter(ctx, "SITE_SD_POC_ENABLED");
  }

  /**
   * Check if POC override is allowed
   * @return if POC override is allowed
   */
  public boolean getPOCOverrideAllowed(SiteContext ctx) {
    return FareDatabaseHandler.getBooleanParameter(ctx, "SITE_SD_POC_OVERRIDE");
  }

}
