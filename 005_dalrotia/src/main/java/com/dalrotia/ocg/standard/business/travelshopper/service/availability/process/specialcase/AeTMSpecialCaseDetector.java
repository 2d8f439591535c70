/*
 * Picks which special handling an availability request needs, if any, from the configuration and
 * the input. Alternative target system detection always runs first. When multi-airport lookup is
 * allowed, its handler wraps the alternative-connector handler; otherwise the
 * alternative-connector handler or null is returned directly. The class is abstract and stateless,
 * and exposes only static methods.
 */
package com.dalrotia.ocg.standard.business.travelshopper.service.availability.process.specialcase;

import com.dalrotia.ocg.objectmodel.middleware.TargetSystem;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.ProductPreference;
import com.dalrotia.ocg.objectmodel.travelshopper.request.AvailabilityInput;
import com.dalrotia.ocg.standard.business.travelshopper.config.Configuration;

import java.util.Iterator;

public abstract class AeTMSpecialCaseDetector {

    public static SpecialCase getSpecialCase(Configuration config,
            AvailabilityInput input) {
        SpecialCase returnSpecialCase = null;
        // Built before the multi-airport check so it can be wrapped; when lookup is allowed but no
        // alternative exists, the wrapper receives null and delegates nothing.
        SpecialCase alternativeConnectorSpecialCase = hasAlternativeTargetSystem(input) ? new AlternativeConnectorSpecialCase()
                : null;

        if (isMultiAirportLookup(config)) {
            returnSpecialCase = new MultiAirportLookupSpecialCase(
                    alternativeConnectorSpecialCase);
        } else {
            // special case is alternativeConnectorSpecialCase or null
            returnSpecialCase = alternativeConnectorSpecialCase;
        }
        return returnSpecialCase;
    }

    /**
     * A null configuration is treated as multi-airport lookup not allowed.
     */
    private static boolean isMultiAirportLookup(Configuration config) {
        boolean isMultiAirportLookup = false;
        if (config != null) {
            isMultiAirportLookup = config.isMultiAirportLookupAllowed();
        }
        return isMultiAirportLookup;
    }

    public static boolean hasAlternativeTargetSystem(AvailabilityInput input) {
        boolean result = false;
        // Result is true if any target system of any preference declares an alternative. The break
        // exits only the inner loop, so the remaining preferences are still iterated, but result
        // can no longer revert to false; input must be non-null.
        for (Iterator itPref = input.getRequestsIterator(); itPref.hasNext();) {
            ProductPreference preference = (ProductPreference) itPref.next();
            for (Iterator itTargetSystem = preference
                    .getTargetSystemsIterator(); itTargetSystem.hasNext();) {
                TargetSystem targetSystem = (TargetSystem) itTargetSystem
                        .next();
                if (targetSystem.getAlternativeTargetSystem() != null) {
                    result = true;
                    break;
                }
            }
        }
        return result;
    }

}
