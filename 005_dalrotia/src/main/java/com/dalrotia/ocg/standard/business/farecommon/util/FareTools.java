package com.dalrotia.ocg.standard.business.farecommon.util;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.fare.pricingprocess.FareCommandsGlobalListImpl;
import com.dalrotia.ocg.standard.business.fare.pricingprocess.FareCommandsGlobalListInterface;
import com.dalrotia.ocg.standard.business.farecommon.EventLogItem;
import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.business.farecommon.FareInvalidConfigException;
import com.dalrotia.ocg.standard.business.farecommon.FareSystemException;
import com.dalrotia.ocg.standard.business.farecommon.businessresponse.FlowSignature;
import com.dalrotia.ocg.standard.business.farecommon.entity.Amount;
import com.dalrotia.ocg.standard.business.farecommon.entity.Cabin;
import com.dalrotia.ocg.standard.business.farecommon.entity.Element;
import com.dalrotia.ocg.standard.business.farecommon.entity.FareFamily;
import com.dalrotia.ocg.standard.business.farecommon.entity.FareFamilyCS;
import com.dalrotia.ocg.standard.business.farecommon.entity.FareOptions;
import com.dalrotia.ocg.standard.business.farecommon.entity.Itinerary;
import com.dalrotia.ocg.standard.business.farecommon.entity.PnrTickets;
import com.dalrotia.ocg.standard.business.farecommon.entity.Segment;
import com.dalrotia.ocg.standard.business.farecommon.entity.Ticket;
import com.dalrotia.ocg.standard.business.farecommon.entity.Traveller;
import com.dalrotia.ocg.standard.business.farecommon.entity.TravellerInfo;
import com.dalrotia.ocg.standard.business.farecommon.entity.Trip;
import com.dalrotia.ocg.standard.business.farecommon.entity.TripList;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class FareTools {

  private static Logger s_logger = LoggerFactory.getLogger(FareTools.class);

  /**
   * Constant for comparing two floats
   */
  private static final float EPSILON = 0.0001f;

  /**
   * Look for the Currency to use in the faring to parseResponse
   * 
   * @param tripList
   * @return the Currency to be used
   * @throws FareBaseException
   *           handled by the caller
   */
  public static String anticipateFareQuoteCurrency(SiteContext siteContext, TripList tripList)
      throws FareBaseException {
    s_logger.info("anticipateFareQuoteCurrency(SiteContext siteContext, TripList tripList)");
    String currency = null;

    // [1] search in previous pricing
    currency = searchCurrencyInPreviousPricing(tripList, null);

    if (currency != null) {
      return currency;
    }

    // [2] search in site settings
    if (tripList.getFareCommand() == null) {
      // The fare command is filled in first, because the next line unboxes it into an int.
      tripList.determinePriceFareCommand(siteContext);
    }

    // Get the fare command cabin type
    int cabinType = tripList.getFareCommand();

    FareCommandsGlobalListInterface fareCommandsGlobalList =
        new FareCommandsGlobalListImpl(siteContext, false);

    // Initialize fare options and fare command according to the cabin type,
    // to be able to retrieve the currency conversion and selection
    fareCommandsGlobalList.initFareCommandAndOptionsWithCabin(cabinType);

    String fareConversionCurrency = fareCommandsGlobalList.getFareConversionCurrency(cabinType);

    if (fareConversionCurrency != null) {
      return fareConversionCurrency;
    }

    String fareSelectionCurrency = fareCommandsGlobalList.getFareSelectionCurrency(cabinType);

    if (fareSelectionCurrency != null) {
      return fareSelectionCurrency;
    }

    // [3] search in FareOptions POS (City Code could be provided instead of a Currency)
    String pos =
        tripList.getFareOptions() != null ? tripList.getFareOptions().getPointOfSale() : null;

    // The point of sale may be null when no fare options are set.
    String posCurrency = FareDatabaseHandler.getCurrencyFromCity(pos);

    if (posCurrency != null) {
      return posCurrency;
    }

    throw new FareSystemException("Could not retrieve the currency from POS city code " + pos);
  }

  /**
   * Search for the Currency used in the previous faring
   * 
   * @param tripList
   * @param defaultCurrency
   * @return the searched Currency
   */
  private static String searchCurrencyInPreviousPricing(TripList tripList, String defaultCurrency) {
    // Only the first trip's amount is looked at. With a null default, as passed by the only
    // caller, any non-null currency differs from it. That currency is returned upper-cased and
    // logged as a warning.
    String searchedCurrency = defaultCurrency;

    // No pricings exist -> no previous currency
    if (tripList == null || !tripList.hasTrip()) {
      return searchedCurrency;
    }

    // potentially, we can retrieve former Amount object from here
    Trip trip = tripList.getTripAt(0);

    if (trip != null) {
      Amount totalAmount = trip.getAmount();

      if (totalAmount != null) {
        String currency = totalAmount.getCurrency();

        if (currency != null && !currency.equalsIgnoreCase(defaultCurrency)) {
          s_logger.warn("The currency used in the previous faring [" + currency
              + "] is not the same as the anticipated one [" + defaultCurrency + "].");

          searchedCurrency = currency.toUpperCase();
        }
      }
    }

    return searchedCurrency;
  }

  public static boolean isThereErrorInErrorList(ErrorList errorList) {
    boolean isThereError = false;
    if (errorList != null) {
      // Only entries of type "E" or "F" count. A null list gives false.
      isThereError = errorList.isThere("E") || errorList.isThere("F");
    }
    return isThereError;
  }

  public static String getSoldFareFamilyCodeAt(FareContext fareContext, Itinerary itinerary,
      int elementIndex) throws FareInvalidConfigException {
    Element element = itinerary.getElement(elementIndex);
    
    boolean isEligibleRebookFlow = false;
    FlowSignature flowSignature = fareContext.getFlowSignature();
 
    // The short-name mapping path is taken for a flexpricer initial product combined with a
    // rebooking booking type, or for creation mode 22 when there is no flow signature.
    if (flowSignature != null) {
      
      if (    FlowSignature.INITIAL_PRODUCT_FLEXPRICER.equals(flowSignature.getInitialProduct()) 
           && FlowSignature.BOOKING_TYPE_REBOOKING.equals(flowSignature.getBookingType())) {
        
        isEligibleRebookFlow = true;
      }
      
    } 
    
    // Use CreationMode when flow signature is null. 
    // We have to take care of this (null flow signature) very specific case
    else if (fareContext.getCreationMode() == 22) {
      isEligibleRebookFlow = true;
    }

    String fareFamilyCode;
    if (isEligibleRebookFlow) {
      // Needs a fare family CS on the element. A short name with no mapping in the database raises
      // a configuration exception.
      FareFamilyCS fareFamilyCS = element.getFareFamilyCS();
      String shortName = fareFamilyCS.getShortName();
      fareFamilyCode =
          FareDatabaseHandler.getFareFamilyCodeFromShortName(fareContext.getSiteContext(), shortName);
      if (fareFamilyCode == null) {
        throw new FareInvalidConfigException(
            "Unable to get fare family correspondance for shortName = " + shortName,
            new EventLogItem(6, "INVALID CONFIG"));
      }
    } else {
      // At this point, we are in the std flows
      // (normal flexpricer pricing, flexpricer rebook is handled in if clause above)
      Segment segment = element.getSegment(0);
      // Standard flows take the fare family of the first cabin of the first segment. The cast
      // requires that entry to be a FareFamily.
      Cabin cabin = segment.getInputCabinAt(0);
      FareFamily fareFamily = (FareFamily) cabin.getFareFamilyAt(0);
      fareFamilyCode = fareFamily.getFareFamilyCode();
    }
    
    return fareFamilyCode;
  }

  public static boolean isElementModified(int elementIndex, DataList listElementUpdate) {
    boolean isModified = false;
    // Stops at the first entry whose ITEM_ID matches. An entry without ITEM_ID throws
    // NullPointerException on unboxing.
    for (Iterator iListElementUpdate = listElementUpdate.iterator(); iListElementUpdate.hasNext();) {
      DataMap elementUpdate = (DataMap) iListElementUpdate.next();
      if (elementUpdate.getInteger("ITEM_ID").intValue() == elementIndex) {
        isModified = true;
        break;
      }
    }

    return isModified;
  }

  public static void updateListItinerary(DataMap airPricingInputDataMap, int requestedSegmentIndex) {
    s_logger.info("updateListItinerary(DataMap airPricingInputDataMap)");
    DataList listItinerary = airPricingInputDataMap.getDataList("LIST_ITINERARY");
    DataList newListItinerary = new DataList();

    // attach Legs information that contains the segment with modified fare family
    newListItinerary.add(listItinerary.getDataMapAt(requestedSegmentIndex));
    // Replaces the whole itinerary list with a one-entry list holding only the requested leg. All
    // other legs are dropped from the input map.
    airPricingInputDataMap.put("LIST_ITINERARY", newListItinerary);
  }

  /**
   * Set the fare indicators according to the type of fare of the given fare options
   */
  public static void setTypeOfFareIndicators(FareOptions fareOptions) {
    // Flags are set as (published, uni, nego). -2 clears all three, 0 sets published, 1 sets nego,
    // 2 sets uni, 3 sets published and nego, and 4 sets published and uni. Other values leave the
    // flags as they were.
    switch (fareOptions.getTypeOfFare()) {

      case -2:
        setFareIndicators(fareOptions, false, false, false);
        break;

      case 0:
        setFareIndicators(fareOptions, true, false, false);
        break;

      case 1:
        setFareIndicators(fareOptions, false, false, true);
        break;

      case 2:
        setFareIndicators(fareOptions, false, true, false);
        break;

      case 3:
        setFareIndicators(fareOptions, true, false, true);
        break;

      case 4:
        setFareIndicators(fareOptions, true, true, false);
        break;

      default:
        break;
    }
  }

  /**
   * Set fare indicator values
   * 
   * @param fareOptions
   * @param isPublishedFare
   * @param isUniFare
   * @param isNegoFare
   */
  private static void setFareIndicators(FareOptions fareOptions, boolean isPublishedFare,
      boolean isUniFare, boolean isNegoFare) {
    fareOptions.setPublishedFare(isPublishedFare);
    fareOptions.setUniFare(isUniFare);
    fareOptions.setNegoFare(isNegoFare);
  }

  /**
   * Set corporate fare indicator values
   * 
   * @param fareOptions
   */
  public static void setTypeOfCorporateFareIndicators(FareOptions fareOptions) {
    // Types 1 and 2 are mutually exclusive, so setting one clears the other. Other values leave
    // both unchanged.
    switch (fareOptions.getTypeOfCorporateFare()) {

      case 1:
        fareOptions.setCorporateFare();
        fareOptions.setCorporateUnifare(false);
        break;

      case 2:
        fareOptions.setCorporateUnifare();
        fareOptions.setCorporateFare(false);
        break;
    }
  }

  /**
   * Constructs an iterator allowing to iterate on all travellers included in given ticket
   * 
   * @param ticket
   *          ticket to use to initialize the iterator
   * @return iterator on travellers contained in the ticket
   * @throws IllegalArgumentException
   *           if input ticket is null
   */
  public static Iterator<Traveller> getTravellers(Ticket ticket) {

    if (ticket == null)
      throw new IllegalArgumentException("ticket is null in input.");

    // Use List object to manage traveller set
    List tempTravellers = new ArrayList();

    // get iterator on TravellerInfo set
    Ticket.TravellerInfoIterator itTravellerInfo = ticket.travellerInfoIterator();

    // iterate on travellers
    while (itTravellerInfo.hasNext()) {
      TravellerInfo travellerInfo = itTravellerInfo.next();
      // Adds one traveller per TravellerInfo, so the same traveller may appear more than once.
      tempTravellers.add(travellerInfo.getTraveller());
    } // while

    // The iterator runs over a separate list. Removing through it does not change the ticket.
    return tempTravellers.iterator();
  }

  public static boolean canApplyServiceFees(FareContext fareContext,
      TripList tripList) {

    boolean applyServiceFees = true;
    
    // Service fees are refused only in the ticket changer flow, and only when a waiver is present.
    if (fareContext.settings().isTicketChangerFlow()) {
      
      if (tripListHasWaiver(tripList)) {
        applyServiceFees = false;
      }
    }
    return applyServiceFees;
  }
  
  static boolean tripListHasWaiver(TripList tripList) {
    
    boolean waiverFound = false;
    // Only the first trip's first PnrTickets is examined. Any extra PnrTickets only produce a
    // warning.
    Trip firstTrip = tripList.getFirstTrip();
    
    int nbPnrTickets = firstTrip.getNumberOfPnrTickets();
    
    if (nbPnrTickets > 0) {

      if ((s_logger.isWarnEnabled()) && (nbPnrTickets > 1)) {
        s_logger.warn("Trip in TripList with more than 1 PnrTickets is not expected for an ATC flow");
      }

      PnrTickets pnrTickets = firstTrip.getPnrTicketsAt(0);

      int nbTickets = pnrTickets.getNumberOfTickets();
      
      for (int indexTicket = 0; indexTicket < nbTickets; indexTicket++) {
        Ticket currentTicket = pnrTickets.getTicketAt(indexTicket);
        
        if (currentTicket.hasWaiver()) {
          waiverFound = true;
          break;
        }
      }
    }
    return waiverFound;
  }
  
  /**
   * @param tripType
   * @return true or false whether the trip type is MULTI or CONJUNCTION
   */
  public static boolean isComplexTripType(String tripType) {
    // Case-sensitive. A null trip type gives false.
    return "M".equals(tripType) ||
        "C".equals(tripType);
  }

  /**
   * Changes the requested itinerary in place and returns its previous element list, so the caller
   * can restore it. A null request list leaves the itinerary untouched. An empty one leaves it
   * with no elements.
   */
  public static List<Element> filterListItinerary(
      final TripList tripList,
      final List<Integer> listRequestedSegment) {
    s_logger.info("filterListItinerary()");
    final Itinerary iti = tripList.getRequestedItinerary();

    final List<Element> oldElems = iti.getElements();
    final ArrayList<Element> newElems = new ArrayList<Element>();
    
    if (listRequestedSegment != null) {
      segments_for:
      for (Integer requestedSegmentId : listRequestedSegment) {
        for (Element elem : oldElems) {
          final Segment[] segs = elem.getSegments();
          for (Segment seg : segs) {
            // The contains check stops an element from being added twice when two requested
            // segments belong to it. Elements keep the order of the requested ids.
            if (seg.getId() == requestedSegmentId.intValue() && !newElems.contains(elem)) {
              newElems.add(elem);
              // After the first matching element, moves on to the next requested segment id.
              continue segments_for;
            }
          }
        }
      }
      iti.setElements(newElems);
    }

    return oldElems;
  }

  public static boolean hasOperatingCarrierWithOnlyName(Segment segment) {
    boolean hasOperatingCarrierWithOnlyName = false;

    if (segment != null) {
      if (segment.getOtherAirlineAttribute() != null) {
        String otherAirlineCode = segment.getOtherAirline();
        // True only when another airline attribute exists but its code is null or empty.
        hasOperatingCarrierWithOnlyName =
            (otherAirlineCode == null || otherAirlineCode.length() == 0);
      }
    }
    return hasOperatingCarrierWithOnlyName;
  }

  public static int getNumberOfInfants(DataList listTravellerDL) {
    int numberOfInfants = 0;
    for (Iterator iListTravellerDL = listTravellerDL.iterator(); iListTravellerDL.hasNext();) {
      DataMap travellerDM = (DataMap) iListTravellerDL.next();

      if (travellerDM.isThere("HAS_INFANT")) {
        // Counts travellers flagged with an infant, one per traveller. The list must be non-null.
        boolean hasInfant = travellerDM.getBoolean("HAS_INFANT");
        if (hasInfant) {
          numberOfInfants++;
        }
      }
    }
    return numberOfInfants;
  }

  public static boolean compareFloat(float a, float b) {
    // The equality shortcut also covers equal infinities, where the subtraction would give NaN.
    // For example, 1.00001f and 1.0f differ by about 0.00001, below EPSILON, so they compare
    // equal.
    if (a == b) {
      return true;
    } else {
      return Math.abs(a - b) < EPSILON;
    }
  }

}
