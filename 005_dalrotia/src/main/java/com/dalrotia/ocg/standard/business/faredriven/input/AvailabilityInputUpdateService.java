package com.dalrotia.ocg.standard.business.faredriven.input;

import com.dalrotia.ocg.objectmodel.middleware.request.AvailabilityInput;
import com.dalrotia.ocg.objectmodel.middleware.request.CoreAvailabilityInput;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.ProductPreference;
import com.dalrotia.ocg.standard.business.farecommon.FareFunctionalException;
import com.dalrotia.ocg.standard.business.farecommon.FareTechnicalException;
import com.dalrotia.ocg.standard.business.faredriven.command.FareDrivenCommandFactory;
import com.dalrotia.ocg.standard.business.faredriven.command.FareDrivenHelper;
import com.dalrotia.ocg.standard.business.masterpricer.context.MasterPricerSiteSettings;
import com.dalrotia.ocg.standard.business.masterpricer.input.MasterPricerUpdateServiceContext;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Service to be used to modify site-specific input depending on site settings - e.g. fare commands
 * (pricer commands) that have an equivalent in the availability request, product preferences
 * related to fare commands...
 */
public class AvailabilityInputUpdateService {

  /** The s_instance. */
  private static final AvailabilityInputUpdateService s_instance = new AvailabilityInputUpdateService();

  /**
   * Instantiates a new availability input update service.
   */
  private AvailabilityInputUpdateService() {
    // nothing to do
  }

  /**
   * Get instance of availability input update service.
   * 
   * @return AvailabilityInputUpdateService
   */
  public static AvailabilityInputUpdateService getInstanceOf() {
    // The one shared instance is returned to every caller.
    return s_instance;
  }

  /**
   * Take into account site settings for fare commands and modify input.
   * 
   * @param availabilityInput the input to be updated
   * @param updateServiceContext updateServiceContext
   * @throws FareFunctionalException will be thrown on a functional error
   * @throws FareTechnicalException will be thrown on a technical error
   * @return the updated elements
   */
  public AvailabilityInput update(AvailabilityInput availabilityInput,
      AbstractFareDrivenUpdateServiceContext updateServiceContext)
      throws FareFunctionalException, FareTechnicalException {
    // 0. Create the new objects
    AvailabilityInput newAvailabilityInput = availabilityInput;
    // Kept so the identity check further down can tell whether the core update returned a
    // different object.
    CoreAvailabilityInput coreAvailabilityInput = availabilityInput.getCommon();

    CoreAvailabilityInputUpdateService coreAvailabilityInputUpdateService = CoreAvailabilityInputUpdateService.getInstanceOf();
    
    // Non-MasterPricer contexts always run with same day handling off.
    boolean needSameDayHandling = false;
    // same day handling is only performed for master pricer searches that are neither calendar
    // nor travel board searches
    if (updateServiceContext instanceof MasterPricerUpdateServiceContext) {
      // mp calendar and same day handling conditions check
      boolean mpCalendarOnlyToBeUsed = FareDrivenHelper.isCalendar(availabilityInput.getRequestAt(0).getDisplayPreference());
      boolean travelBoardToBeUsed = FareDrivenCommandFactory.isTravelBoardToBeUsed(availabilityInput,
          ((MasterPricerSiteSettings) updateServiceContext.settings()));

      needSameDayHandling = (mpCalendarOnlyToBeUsed || travelBoardToBeUsed) ? false : true;
    }
    // Must be set before the core update runs, because that update reads the flag. The core
    // service is a shared instance, so the flag is set on every call and never left from a
    // previous one.
    CoreAvailabilityInput newCoreAvailabilityInput;
    synchronized (coreAvailabilityInputUpdateService) {
      coreAvailabilityInputUpdateService.setSameDayHandling(needSameDayHandling);
      newCoreAvailabilityInput = coreAvailabilityInputUpdateService.update(
          coreAvailabilityInput, updateServiceContext);
    }

    // 1. update product preferences
    ProductPreferencesUpdateService productPreferencesUpdateService = ProductPreferencesUpdateService.getInstanceOf();
    boolean productPreferencesChanged = false;
    List<ProductPreference> updatedProductPreferenceList =
        new ArrayList<ProductPreference>(availabilityInput.getRequestsSize());
    Iterator<ProductPreference> productPreferencesIter = availabilityInput.getRequestsIterator();
    while (productPreferencesIter.hasNext()) {
      ProductPreference productPreference = productPreferencesIter.next();
      ProductPreference newProductPreference =
          productPreferencesUpdateService.update(productPreference, updateServiceContext);

      // A change is detected by identity: the update service signals a change by returning a
      // different object.
      if (productPreference != newProductPreference) {
        productPreferencesChanged = true;
      }
      updatedProductPreferenceList.add(newProductPreference);
    }

    // 2. Apply all changes to copyAvailabilityInput
    if ((coreAvailabilityInput != newCoreAvailabilityInput) || productPreferencesChanged) {
      newAvailabilityInput = (AvailabilityInput) availabilityInput.shallowClone();

      // 2.2 Product Preferences
      newAvailabilityInput.clearRequests();
      // Requests are re-added in their original order, one updated preference per original
      // request.
      Iterator<ProductPreference> newProductPrefIter = updatedProductPreferenceList.iterator();
      while (newProductPrefIter.hasNext()) {
        newAvailabilityInput.addRequest(newProductPrefIter.next());
      }

      // 2.3 CoreAvailability
      newAvailabilityInput.setCommon(newCoreAvailabilityInput);
    }

    return newAvailabilityInput;
  }
}
