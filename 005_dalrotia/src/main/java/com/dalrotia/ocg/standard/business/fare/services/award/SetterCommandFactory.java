/*
 * Picks the command for a redemption mode: "OC" and "EBMS" give an OCSetterCommand, or a
 * RebookingOCSetterCommand when the context settings enable the rebooking flow; "IN" and "FP" give
 * a plain SetterCommand; any other mode, null included, gives null.
 */
package com.dalrotia.ocg.standard.business.fare.services.award;

import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.farecommon.entity.TripList;

import java.util.Date;

public class SetterCommandFactory {

  private SetterCommandFactory() {
    // empty constructor
  }

  public static SetterCommand createSetterCommand(FareContext context, String redemptionMode,
      TripList tripList, Date pnrCreationDate) {
    SetterCommand setterCommandToReturn = null;
    if (isRetrieveByExternalSystemMileProvider(redemptionMode)) {
      if (context.settings().isADCFlexPricerRebookingFlow()) {
        // in custom rebooking flow
        // partial modification when fewer itineraries are updated than were booked
        boolean isPartialModificationRequested =
            tripList.getItineraryToUpdate().size() < tripList.getBookedTripList()
                .getRequestedItinerary().size();
        // Example: updating 1 itinerary out of 2 requested ones sets the flag to true; updating
        // all 2 sets it to false.
        setterCommandToReturn =
            new RebookingOCSetterCommand(context, isPartialModificationRequested, pnrCreationDate);
      } else {
        // in normal mode
        setterCommandToReturn = new OCSetterCommand(context);
      }
    }
    else if (isReetrieveByMilesCatalog(redemptionMode)) {
      setterCommandToReturn = new SetterCommand(context);
    }
    return setterCommandToReturn;
  }
  
  private static boolean isReetrieveByMilesCatalog(String redemptionMode) {
    // Calling equals on the literal makes a null mode return false instead of throwing.
    return "IN".equals(redemptionMode) || "FP".equals(redemptionMode);
  }
  
  private static boolean isRetrieveByExternalSystemMileProvider(String redemptionMode) {
    return "OC".equals(redemptionMode) || "EBMS".equals(redemptionMode);
  }

}
