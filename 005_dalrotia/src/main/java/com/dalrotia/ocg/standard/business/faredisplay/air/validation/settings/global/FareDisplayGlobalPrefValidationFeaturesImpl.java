/*
 * Supplies the site-dependent limits for fare display global preference validation. Allowed fare
 * request types are read from the site's SITE_FARE_REQUEST_TYPE list on first use and kept for the
 * object's lifetime. Availability features are built with the common-fares flag, and pricing
 * features take their ticketing date bounds from fare display site parameters. The validator reads
 * the maximum count and the custom strings together when it reports too many types.
 */
package com.dalrotia.ocg.standard.business.faredisplay.air.validation.settings.global;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.objectmodel.helper.EnumsBinding;
import com.dalrotia.ocg.objectmodel.middleware.service.fare.faredisplay.AirFareRequestType;
import com.dalrotia.ocg.objectmodel.middleware.service.fare.faredisplay.FareRequestType;
import com.dalrotia.ocg.standard.business.farecommon.extern.util.DateTimeUtils;
import com.dalrotia.ocg.standard.business.farecommon.extern.util.FareDatabaseHandler;
import com.dalrotia.ocg.standard.business.middleware.validation.settings.availability.AvailabilitySettingsValidationFeatures;
import com.dalrotia.ocg.standard.business.middleware.validation.settings.pricing.PricingSettingsValidationFeatures;
import com.dalrotia.ocg.standard.business.middleware.validation.settings.pricing.PricingSettingsValidationFeaturesImpl;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class FareDisplayGlobalPrefValidationFeaturesImpl implements
    FareDisplayGlobalPrefValidationFeatures {

  /**
   * Null until the first isFareRequestTypeAllowed call. That call leaves it holding either the
   * loaded set or an empty set, and it is not reloaded afterwards.
   */
  private Set m_allowedFareRequestTypes;

  private SiteContext m_siteContext;

  private boolean m_yyFares;

  public FareDisplayGlobalPrefValidationFeaturesImpl(SiteContext siteContext,
      boolean yyFares) {

    m_siteContext = siteContext;
    m_yyFares = yyFares;
  }

  @Override
  public boolean isFareRequestTypeAllowed(FareRequestType fareRequestType) {

    // Stays null for null or non-air input, in which case the final lookup searches the set for
    // null.
    com.dalrotia.ocg.objectmodel.lang.Enum fareRequestTypeEnum = null;
    if (null != fareRequestType && fareRequestType instanceof AirFareRequestType) {
      fareRequestTypeEnum = ((AirFareRequestType) fareRequestType)
          .getAirFareRequestType();

      // The site list is loaded only once per object; later calls reuse the set.
      if (null == m_allowedFareRequestTypes) {

        DataList fareRequestTypes = FareDatabaseHandler
            .getList(m_siteContext, "SITE_FARE_REQUEST_TYPE");

        // A missing or empty list leaves the field null, so the fallback below makes every type
        // disallowed.
        if (null != fareRequestTypes && fareRequestTypes.size() > 0) {

          m_allowedFareRequestTypes = new HashSet(fareRequestTypes.size());

          for (Iterator it = fareRequestTypes.iterator(); it.hasNext();) {
            // Each stored string is converted to its enum so that it compares equal to the enum
            // taken from the request.
            m_allowedFareRequestTypes.add(EnumsBinding
                .toAirFareRequestTypeEnum((String) it.next()));
          }
        }
      }
    }

    // Ensures contains is never called on null. The empty set is then kept, so this object does
    // not reread the site list.
    if (null == m_allowedFareRequestTypes) {
      m_allowedFareRequestTypes = Collections.EMPTY_SET;
    }

    return m_allowedFareRequestTypes.contains(fareRequestTypeEnum);
  }

  public AvailabilitySettingsValidationFeatures getAvailabilitySettingsValidationFeatures() {

    return new FareDisplayAvailabilityPrefValidationFeatures(m_siteContext,
        m_yyFares);
  }

  public PricingSettingsValidationFeatures getPricingSettingsValidationFeatures() {

    // The anonymous subclass keeps the default pricing features but reads the ticketing date
    // bounds from fare display parameters.
    return new PricingSettingsValidationFeaturesImpl(m_siteContext) {

      public Date getTicketingDateMaxTimeSpan(Date currentDate) {

        Date maxDateSpan = null;

        String dateFormat = FareDatabaseHandler.getStringParameter(
            m_siteContext, "SITE_FAR_DIS_TKT_DT_MAX");
        // Without the parameter no upper bound is returned (null); otherwise the span string is
        // applied to currentDate.
        if (null != dateFormat) {
          maxDateSpan = DateTimeUtils.adjustDateWithDateSpan(currentDate,
              dateFormat);
        }
        return maxDateSpan;
      }

      public Date getTicketingDateMinTimeSpan(Date currentDate) {

        Date minDateSpan = null;

        String dateFormat = FareDatabaseHandler.getStringParameter(
            m_siteContext, "SITE_FAR_DIS_TKT_DT_MIN");
        // Without the parameter no lower bound is returned (null); otherwise the span string is
        // applied to currentDate.
        if (null != dateFormat) {
          minDateSpan = DateTimeUtils.adjustDateWithDateSpan(currentDate,
              dateFormat);
        }
        return minDateSpan;
      }
    };
  }

  @Override
  public int getMaxFareRequestTypes() {

    // A fixed cap, read by validateFareRequestTypes and echoed in getCustomStrings.
    return 3;
  }

  // variables for the MAX_FARE_REQUEST_TYPES error message
  @Override
  public Map getCustomStrings() {

    // A new map is built on each call.
    DataMap dm = new DataMap();

    // Example: maps MAX_FARE_REQUEST_TYPES to "3" so that the error text can show the limit.
    dm.put("MAX_FARE_REQUEST_TYPES", String.valueOf(getMaxFareRequestTypes()));

    return dm;
  }
}
