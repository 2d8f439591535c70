/*
 * Fare shopper error codes for availability settings validation; the too-many-included-suppliers
 * code depends on whether a common fare was requested, and the other codes are fixed.
 */
package com.dalrotia.ocg.standard.business.fareshopper.service.validation.common.availability;

import com.dalrotia.ocg.standard.business.middleware.validation.settings.availability.AbstractAvailabilitySettingsValidationErrors;

public abstract class FareShopperAvailabilityValidationErrors extends AbstractAvailabilitySettingsValidationErrors
{
   public int getTooManyIncludedSuppliers(final boolean commonFareRequested)
   {
      return commonFareRequested ? 26084 : 10078;
   }

   public int getTooManyExcludedSuppliers()
   {
      return 66022;
   }

   public int getIncludeWaitListNotAllowed()
   {
      return 26056;
   }
}
