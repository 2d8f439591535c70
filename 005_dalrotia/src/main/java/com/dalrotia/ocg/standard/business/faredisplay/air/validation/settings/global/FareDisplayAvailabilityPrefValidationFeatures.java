/*
 * Sets the fare display limits on supplier lists for availability validation, on top of the fare
 * shopper availability features. The common-fares flag chosen at construction selects the cap on
 * included suppliers and is also reported back to callers.
 */
package com.dalrotia.ocg.standard.business.faredisplay.air.validation.settings.global;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.fareshopper.service.validation.common.availability.FareShopperAvailabilityValidationFeatures;

public class FareDisplayAvailabilityPrefValidationFeatures
    extends FareShopperAvailabilityValidationFeatures {

  /**
   * Integer.MAX_VALUE leaves the excluded and preferred supplier counts effectively unbounded.
   */
  private int FARE_DISPLAY_MAX_EXCLUDED_SUPPLIERS = Integer.MAX_VALUE;
  private int FARE_DISPLAY_MAX_PREFERRED_SUPPLIERS = Integer.MAX_VALUE;
  private int FARE_DISPLAY_MAX_INCLUDED_SUPPLIERS = 3;
  private int FARE_DISPLAY_MAX_INCLUDED_SUPPLIERS_WHEN_YY_FARES_REQUESTED = 2;

  private boolean m_yyFaresRequested;

  public FareDisplayAvailabilityPrefValidationFeatures(SiteContext siteContext,
      boolean yyFaresRequested) {

    super(siteContext);
    m_yyFaresRequested = yyFaresRequested;
  }

  public int getMaxNumberOfIncludedSuppliers() {

    // Example: with the flag true at most 2 included suppliers are accepted; with it false, 3.
    return m_yyFaresRequested ? FARE_DISPLAY_MAX_INCLUDED_SUPPLIERS_WHEN_YY_FARES_REQUESTED
        : FARE_DISPLAY_MAX_INCLUDED_SUPPLIERS;
  }

  public int getMaxNumberOfExcludedSuppliers() {

    return FARE_DISPLAY_MAX_EXCLUDED_SUPPLIERS;
  }

  public int getMaxNumberOfPreferredSuppliers() {

    return FARE_DISPLAY_MAX_PREFERRED_SUPPLIERS;
  }

  public boolean isCommonFaresRequested() {

    // The constructor flag is returned unchanged.
    return m_yyFaresRequested;
  }
}
