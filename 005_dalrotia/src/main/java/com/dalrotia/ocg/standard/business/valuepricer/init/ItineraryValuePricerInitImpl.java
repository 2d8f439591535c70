/*
 * Prepares an itinerary from value pricer input before the generic itinerary initialization runs
 * over LIST_DESTINATION. It sets the trip type and keeps any existing preferences, or else builds
 * them from the input. When the current GDS is 1A it checks the include and exclude airline lists.
 * It then derives the restricted flag, hands off to the parent, and finally applies the user's
 * excluded-airline check.
 */
package com.dalrotia.ocg.standard.business.valuepricer.init;

import com.dalrotia.ocg.standard.business.common.api.GDSTool;
import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.business.farecommon.entity.Itinerary;
import com.dalrotia.ocg.standard.business.farecommon.entity.ItineraryPreferences;
import com.dalrotia.ocg.standard.business.farecommon.init.ItineraryInitImpl;
import com.dalrotia.ocg.standard.business.farecommon.util.FareDatabaseHandler;
import com.dalrotia.ocg.standard.business.valuepricer.check.PreferredAirlinesCheck;
import com.dalrotia.ocg.util.dictionary.DataMap;

public class ItineraryValuePricerInitImpl extends ItineraryInitImpl {

  public ItineraryValuePricerInitImpl(DataMap itineraryInput) {
    super(itineraryInput, "LIST_DESTINATION");
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void init(FareContext fareContext, Itinerary itinerary) throws FareBaseException {
    itinerary.setTripType(m_input.getString("TRIP_TYPE"));

    // Preference for the ValuePricer as passed in deck, used only when the
    // Itinerary has no preferences yet.
    ItineraryPreferences itineraryPreferences = itinerary.getPreferences();
    if (itineraryPreferences == null) {
      itineraryPreferences = new ItineraryPreferences();
      itineraryPreferences.initializeFromVPInput(m_input, fareContext);
    }

    itinerary.setPreferences(itineraryPreferences);

    String provider = GDSTool.getCurrentGDS(fareContext.getSiteContext());
    if (provider.equals("1A")) {
      PreferredAirlinesCheck.checkIncludeExcludeAirlines(itineraryPreferences);
    }

    Boolean restriction = m_input.getBoolean("RESTRICTION");
    // An explicit RESTRICTION value, true or false, takes precedence. Only without it does the
    // site's default price method apply, and only R sets the flag; any other value leaves it
    // untouched.
    if (restriction != null) {
      itinerary.setIsRequestedRestricted(restriction);
    } else {
      String priceMethod = FareDatabaseHandler.getStringParameter(
          fareContext.getSiteContext(), "SITE_DEF_PRICE_METHOD");
      if (priceMethod.equalsIgnoreCase("R")) {
        itinerary.setIsRequestedRestricted(Boolean.TRUE);
      }
    }

    // Parent init runs after preferences and the restricted flag are set, and the excluded-airline
    // check runs after parent init returns.
    super.init(fareContext, itinerary);
    PreferredAirlinesCheck.checkUserPreferredExcludedAirlines(fareContext, itinerary);
  }
}
