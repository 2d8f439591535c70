package com.dalrotia.ocg.standard.business.fare.rebooking.services;

import com.dalrotia.ocg.standard.business.farecommon.FareFunctionalException;
import com.dalrotia.ocg.standard.business.farecommon.FareTechnicalException;
import com.dalrotia.ocg.standard.business.farecommon.entity.Trip;

import java.util.List;

/**
 * Service determining the rebooking fees applicable to a trip
 */
public interface RebookFeeServiceInterface {
  /**
   * Determines the rebooking fees applicable to the given trip.
   */
  public List determineApplicableRebookingFee(Trip tripList, int passengerNumber) throws FareTechnicalException, FareFunctionalException;
}
