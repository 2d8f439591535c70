/*
 * Extends the base preferences with a currency. Each initializeFromVPInput variant sets the
 * currency first and then hands its source to the superclass. From a DataMap, the currency is read
 * from the "CURRENCY" entry. From an AvailabilityInput, the currency stays null, and the
 * superclass gets the first request's global availability preference.
 */
package com.dalrotia.ocg.standard.business.farecommon.entity;

import com.dalrotia.ocg.objectmodel.middleware.request.AvailabilityInput;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.GlobalAvailabilityPreference;
import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * This class contains all the known preferences of the itinerary. Preferences can be applied on date, cabin, currency,
 * etc...
 */
public class ItineraryPreferences extends Preferences {

    /**
     * Currency
     */
    String m_currency = null;

    /**
     * Stays null until an initializeFromVPInput call sets it, and remains null after the
     * AvailabilityInput variant.
     */
    public String getCurrency() {
        return m_currency;
    }

    @Override
    public void initializeFromVPInput(final DataMap mapPreferences, final FareContext fareContext)
            throws FareBaseException {
        m_currency = mapPreferences.getString("CURRENCY");
        super.initializeFromVPInput(mapPreferences, fareContext);
    }

    public void initializeFromVPInput(AvailabilityInput availabilityInput, FareContext fareContext)
            throws FareBaseException {
        m_currency = getCurrency(availabilityInput);
        super.initializeFromVPInput(getGlobalAvailabilityPreference(availabilityInput), fareContext);
    }

    private GlobalAvailabilityPreference getGlobalAvailabilityPreference(AvailabilityInput availabilityInput) {
        // With no requests this returns null, so getRequestAt(0) is only reached when at least one
        // request exists; the superclass then receives null.
        if (availabilityInput.isRequestsEmpty()) {
            return null;
        }

        return availabilityInput.getRequestAt(0).getAvailabilityPreference();
    }

    private String getCurrency(AvailabilityInput availabilityInput) {
        return null; // no currency is taken from the availability input
    }
}
