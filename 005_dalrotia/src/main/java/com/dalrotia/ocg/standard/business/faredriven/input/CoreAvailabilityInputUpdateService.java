package com.dalrotia.ocg.standard.business.faredriven.input;

import com.dalrotia.ocg.objectmodel.common.journey.RequestedLocation;
import com.dalrotia.ocg.objectmodel.common.journey.RequestedTransportationElement;
import com.dalrotia.ocg.objectmodel.common.traveller.Traveller;
import com.dalrotia.ocg.objectmodel.helper.common.journey.RequestedDateHelper;
import com.dalrotia.ocg.objectmodel.middleware.request.CoreAvailabilityInput;
import com.dalrotia.ocg.objectmodel.middleware.request.DistanceUnitEnum;
import com.dalrotia.ocg.standard.business.farecommon.EventLogItem;
import com.dalrotia.ocg.standard.business.farecommon.FareFunctionalException;
import com.dalrotia.ocg.standard.business.faredriven.FareDrivenMessages;
import com.dalrotia.ocg.standard.business.masterpricer.input.DefaultSameDayHandler;
import com.dalrotia.ocg.standard.business.masterpricer.input.SameDayHandlingContext;
import com.dalrotia.ocg.standard.util.toolsManager.DistanceUnitTools;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

/**
 * This class is use to modify site-specific input depending on site settings. For instance it
 * modify dates depending of a dateRange if one is available.
 * <p>
 * It also handles the same day conditions.
 */
public class CoreAvailabilityInputUpdateService {

  /** The s_instance. */
  private static final CoreAvailabilityInputUpdateService s_instance = new CoreAvailabilityInputUpdateService();

  /** This defines whether same day handling should be performed in this instance. Default is true. */
  protected boolean m_needSameDayHandling = true;

  /**
   * Instantiates a new core availability input update service.
   */
  protected CoreAvailabilityInputUpdateService() {
    // Nothing to do
  }

  /**
   * Get instance of core availability input update service.
   * 
   * @return CoreAvailabilityInputUpdateService
   */
  public static CoreAvailabilityInputUpdateService getInstanceOf() {
    // Every caller gets this same instance, so m_needSameDayHandling is shared and keeps the last
    // value given to setSameDayHandling.
    return s_instance;
  }

  /**
   * Take into account site settings for fare commands and modify input.
   * 
   * @param coreAvailabilityInput the input to be updated
   * @param updateServiceContext update service context
   * @throws FareFunctionalException will be thrown on a functional error
   * @return the updated elements
   */
  public CoreAvailabilityInput update(CoreAvailabilityInput coreAvailabilityInput,
      AbstractFareDrivenUpdateServiceContext updateServiceContext) throws FareFunctionalException {
    // Create the new objects
    boolean oneElementChanged = false;
    // convertDistanceUnit depends only on the input, not on the element. With no elements it stays
    // false, so miles input with nothing else changed is returned unchanged.
    boolean convertDistanceUnit = false;
    boolean oneTravellerChanged = false;

    List<RequestedTransportationElement> newElements =
        new ArrayList<RequestedTransportationElement>(coreAvailabilityInput.getElementsSize());
    // Tracks whether the pair just handled was a same day or consecutive day case, to reject two
    // such pairs in a row.
    boolean previousSameDayConsecutiveDayCase = false;
    for (int i = 0; i < coreAvailabilityInput.getElementsSize(); i++) {
      RequestedTransportationElement currentDestination =
          (RequestedTransportationElement) coreAvailabilityInput.getElementAt(i);
      RequestedTransportationElement newCurrentDestination =
          updateTransportationElement(currentDestination, updateServiceContext);
      if (coreAvailabilityInput.getDistanceUnit() != null
          && coreAvailabilityInput.getDistanceUnit().equals(DistanceUnitEnum.MILES)) {
        convertDistanceUnit = true;
      }
      // if all conditions to perform updates on SameDay and Consecutive Day requests are met
      if (m_needSameDayHandling && updateServiceContext instanceof SameDayHandlingContext
          && i < (coreAvailabilityInput.getElementsSize() - 1)) {
        // if not the last one
        RequestedTransportationElement nextDestination =
            (RequestedTransportationElement) coreAvailabilityInput.getElementAt(i + 1);

        // handle the Same Day and Consecutive Day cases
        DefaultSameDayHandler defaultSameDayHandler =
            handleSameDayRequests(newCurrentDestination, nextDestination, updateServiceContext);

        if (defaultSameDayHandler.isSameDayConsecutiveDayCase()) {
          // MasterPricer does not support doing 2 SameDay search next to each other
          if (previousSameDayConsecutiveDayCase) {
            throw new FareFunctionalException(FareDrivenMessages.POSSIBLE_OVERLAPPING_FLIGHTS,
                "2 cases of SameDay/ConsecutiveDay search one after another - not supported by MP",
                new EventLogItem(11, "INPUT MODIFICATION"));
          }
          // set the flag
          previousSameDayConsecutiveDayCase = true;
        } else {
          // this was not a same/consecutive pair, make it false
          previousSameDayConsecutiveDayCase = false;
        }

        // if changes have been made, add both elements and skip the next one
        if (newCurrentDestination != defaultSameDayHandler.getOutboundDestination()
            || nextDestination != defaultSameDayHandler.getInboundDestination()) {
          newElements.add(defaultSameDayHandler.getOutboundDestination());
          newElements.add(defaultSameDayHandler.getInboundDestination());
          oneElementChanged = true;
          // Both elements of the pair are already added, so the next element is skipped and the
          // next pair starts after it.
          i++;
          continue;
        }
      }

      newElements.add(newCurrentDestination);
      if (newCurrentDestination != currentDestination) {
        oneElementChanged = true;
      }
    }

    int numOfTravellers = coreAvailabilityInput.getTravellersSize();
    List<Traveller> newTravellers = new ArrayList<Traveller>(numOfTravellers);
    TravellerUpdateService travellerUpdateService = TravellerUpdateService.getInstanceOf();
    for (int j = 0; j < numOfTravellers; j++) {
      Traveller currentTraveller = coreAvailabilityInput.getTravellerAt(j);
      Traveller updatedTraveller =
          travellerUpdateService.update(currentTraveller, updateServiceContext);
      // Travellers are compared with equals, not identity, so an updated but equal traveller does
      // not count as a change.
      if (!updatedTraveller.equals(currentTraveller)) {
        oneTravellerChanged = true;
      }
      newTravellers.add(j, updatedTraveller);
    }

    // If something has changed then return a new copy of the change
    if ((coreAvailabilityInput.getDistanceUnit() == null) || oneElementChanged
        || oneTravellerChanged || convertDistanceUnit) {
      CoreAvailabilityInput newCoreAvailabilityInput =
          (CoreAvailabilityInput) coreAvailabilityInput.shallowClone();
      newCoreAvailabilityInput.setDistanceUnit(DistanceUnitEnum.KILOMETERS);
      // the radius is now stored in kilometers, so radiuses given in miles are converted
      if (convertDistanceUnit) {
        // Radiuses are converted on the new elements before they are copied onto the clone.
        convertMiles(newElements);
      }
      for (int i = 0; i < newElements.size(); i++) {
        RequestedTransportationElement currentElement = newElements.get(i);
        // Elements are matched by index, so newElements must hold exactly one entry per element of
        // the input.
        updateRequestedTransportationElement(
            (RequestedTransportationElement) newCoreAvailabilityInput.getElementAt(i),
            currentElement);
      }

      // We replaced the complete traveler tabs, instead of changes inner ones
      if (oneTravellerChanged) {
        for (int i = 0; i < numOfTravellers; i++) {
          // Removing and then adding at the same index replaces traveller i while keeping the
          // order.
          newCoreAvailabilityInput.removeTravellerAt(i);
          newCoreAvailabilityInput.addTravellerAt(i, newTravellers.get(i));
        }
      }

      return newCoreAvailabilityInput;
    }

    return coreAvailabilityInput;
  }

  /**
   * Convert miles.
   * 
   * @param newElements the new elements
   */
  private void convertMiles(List<RequestedTransportationElement> newElements) {
    // Keyed by identity, so a location object shared by several elements, such as the arrival of
    // one leg reused as the departure of the next, is converted only once. Its radius is not
    // converted twice.
    Map<RequestedLocation, Boolean> locations = new IdentityHashMap<RequestedLocation, Boolean>();
    for (RequestedTransportationElement currentElement : newElements) {
      locations.put(currentElement.getFrom(), Boolean.TRUE);
      locations.put(currentElement.getTo(), Boolean.TRUE);
    }
    for (RequestedLocation currentLocation : locations.keySet()) {
      Integer miles = currentLocation.getRadius();
      // A location without a radius is left untouched.
      if (miles != null) {
        currentLocation.setRadius(DistanceUnitTools.convertMilesToKilometers(miles));
      }
    }
  }

  /**
   * Set whether same day handling should be performed (true) or not (false). Default is <code>true</code>.
   * 
   * @param handleSameDay same day handling
   */
  public void setSameDayHandling(boolean handleSameDay) {
    this.m_needSameDayHandling = handleSameDay;
  }

  /**
   * Update a transportation element if it is date range or if upsellPromotion
   * 
   * @param requestedTransportationElement the transportation element to update
   * @param updateServiceContext update service context
   * @return the updated transportation element
   */
  protected RequestedTransportationElement updateTransportationElement(
      RequestedTransportationElement requestedTransportationElement,
      AbstractFareDrivenUpdateServiceContext updateServiceContext) {
    RequestedTransportationElement updatedRequestedTransportationElement;
    // getting the transformation service handling the element type
    TransportationElementUpdateService transportationElementUpdateService =
        TransportationElementUpdateService.getInstanceOf();
    // switch case "date" vs. "dateRange"
    // i.e. "simple" requested date vs. dateRange requested date
    // updating the element depending on the transformation handler selected
    if (RequestedDateHelper.isDateRangeUsed(requestedTransportationElement.getDate().getDateInfo())) {
      updatedRequestedTransportationElement =
          transportationElementUpdateService.updateWithDateRange(requestedTransportationElement,
              updateServiceContext);
    } else {
      updatedRequestedTransportationElement =
          transportationElementUpdateService.updateWithUpsell(requestedTransportationElement,
              updateServiceContext);
    }

    // update locations if needed
    transportationElementUpdateService.updateLocations(updatedRequestedTransportationElement,
        updateServiceContext);
    return updatedRequestedTransportationElement;
  }

  /**
   * Checks & handles SameDay and Consecutive Day requests for the current destination and the
   * destination immediately after it.
   * 
   * @param currentDestination the current destination
   * @param nextDestination the nex destination
   * @param updateServiceContext update service context
   * @return the "splitted" transportation elements: the caller MUST replace wherever necessary
   *         currentDestination and nextDestination with the return value's elements
   * @throws FareFunctionalException will be thrown on a functional error
   */
  protected DefaultSameDayHandler handleSameDayRequests(
      RequestedTransportationElement currentDestination,
      RequestedTransportationElement nextDestination,
      AbstractFareDrivenUpdateServiceContext updateServiceContext) throws FareFunctionalException {

    // new entity that makes some checks and handles the 02 cases
    DefaultSameDayHandler defaultSameDayHandler =
        new DefaultSameDayHandler(currentDestination, nextDestination);

    // handles the 02 cases (and checks them before)
    defaultSameDayHandler.handleSameDayRequest(updateServiceContext);

    return defaultSameDayHandler;
  }

  /**
   * Method for update IRequestedTransportationElement elements of old and new core availability
   * input
   * 
   * @param oldElement - old element
   * @param newElement - new created element
   */
  private void updateRequestedTransportationElement(RequestedTransportationElement oldElement,
      RequestedTransportationElement newElement) {
    // Only date, from, isDepartureDate and to are copied. The other fields of the target element
    // stay as they are.
    oldElement.setDate(newElement.getDate());
    oldElement.setFrom(newElement.getFrom());
    oldElement.setIsDepartureDate(newElement.getIsDepartureDate());
    oldElement.setTo(newElement.getTo());
  }
}
