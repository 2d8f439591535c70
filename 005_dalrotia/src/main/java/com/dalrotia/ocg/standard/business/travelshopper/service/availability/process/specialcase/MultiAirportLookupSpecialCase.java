/*
 * Rewrites the requested origin and destination of an availability input, replacing each location
 * the configuration maps to a multi-airport city with that city's decoded location. It wraps an
 * optional inner special case, whose input update runs first and whose orchestrator is returned
 * unchanged. Configuration lookups and decodings are cached per instance in two maps, so an
 * instance reused across requests keeps earlier answers, null ones included. Any exception during
 * the rewrite is logged and swallowed, and the input is returned, possibly only partly rewritten.
 */
package com.dalrotia.ocg.standard.business.travelshopper.service.availability.process.specialcase;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.objectmodel.common.journey.RequestedLocation;
import com.dalrotia.ocg.objectmodel.common.journey.RequestedTransportationElement;
import com.dalrotia.ocg.objectmodel.common.location.Location;
import com.dalrotia.ocg.objectmodel.travelshopper.request.AvailabilityInput;
import com.dalrotia.ocg.standard.business.travelshopper.config.Configuration;
import com.dalrotia.ocg.standard.business.travelshopper.service.availability.core.CommandOrchestrator;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class MultiAirportLookupSpecialCase implements SpecialCase {

    private static final Logger logger = LoggerFactory
            .getLogger(MultiAirportLookupSpecialCase.class);

    /**
     * Maps a city code to its decoded Location; entries are filled only by
     * getMultiAirportCityLocation.
     */
    private Map m_cacheMultiAirportCityLocation = new HashMap();
    /**
     * Maps a location code to its city code, storing null too when the configuration has no
     * mapping, so misses are also cached.
     */
    private Map m_cacheMultiAirportCity = new HashMap();
    private SpecialCase m_specialCase;

    public MultiAirportLookupSpecialCase(SpecialCase specialCase) {
        m_specialCase = specialCase;
    }

    /**
     * Do not change the command orchestration
     */
    public CommandOrchestrator getOrchestrator() {
        // Returns null when there is no inner special case.
        return m_specialCase != null ? m_specialCase.getOrchestrator() : null;
    }

    public AvailabilityInput updateInitialInput(AvailabilityInput input,
            Configuration config) {
        try {
            // The inner update runs first, so the rewrite below works on whatever input the inner
            // case returns.
            if (m_specialCase != null) {
                input = m_specialCase.updateInitialInput(input, config);
            }
            for (Iterator iElementsIterator = input.getCommon()
                    .getElementsIterator(); iElementsIterator.hasNext();) {
                Object o = iElementsIterator.next();
                // Elements of other types are ignored; both the from and to ends of each
                // transportation element are processed.
                if (o instanceof RequestedTransportationElement) {
                    RequestedTransportationElement element = (RequestedTransportationElement) o;
                    replaceRequestedLocation(element.getFrom(), config);
                    replaceRequestedLocation(element.getTo(), config);
                }
            }
        } catch (Exception e) {
            if (logger.isErrorEnabled()) {
                logger
                        .error(
                                "Failure to replace RequestedLocation in MultiAirportLookup",
                                e);
            }
        }
        return input;
    }

    private void replaceRequestedLocation(
            RequestedLocation requestedLocation, Configuration config) throws Exception {
        // Replacements are collected first and applied afterwards, so the location collection is
        // not modified while it is being iterated; the keys are the old locations and the values
        // the city locations.
        HashMap cityLocationMapNewToOld = new HashMap();
        for (Iterator iLocations = requestedLocation.getLocationsIterator(); iLocations
                .hasNext();) {
            Location location = (Location) iLocations.next();
            String locationCode = location.getLocation().getCode();
            String multiAirportCityLocationCode = getMultiAirportCity(
                    locationCode, config);
            // A location is replaced when a city code exists and either differs from its own code,
            // or equals it while the location type code is "A". Example: code "X1" mapped to city
            // "X2" is replaced, while code "X2" mapped to itself is replaced only when typed "A".
            if (multiAirportCityLocationCode != null
                && (!multiAirportCityLocationCode.equals(locationCode) || "A".equals(location.getLocationType().getCode()))) {
                Location multiAirportCityLocation = getMultiAirportCityLocation(
                        multiAirportCityLocationCode, config);
                // Several old locations mapping to the same city each get an entry that points to
                // the same cached Location object.
                cityLocationMapNewToOld.put(location, multiAirportCityLocation);
            }
        }

        for (Iterator iCityLocationMapNewToOld = cityLocationMapNewToOld
                .entrySet().iterator(); iCityLocationMapNewToOld.hasNext();) {
            Map.Entry e = (Map.Entry) iCityLocationMapNewToOld.next();
            Location oldLocation = (Location) e.getKey();
            // For each entry, the old location is removed before its city location is added.
            requestedLocation.removeLocation(oldLocation);
            Location newLocation = (Location) e.getValue();
            requestedLocation.addLocation(newLocation);
        }
    }

    private String getMultiAirportCity(String locationCode, Configuration config) throws Exception {
        // containsKey is checked rather than comparing the result of get with null, so a cached
        // null answer is not fetched from the configuration again.
        if (m_cacheMultiAirportCity.containsKey(locationCode)) {
            return (String) m_cacheMultiAirportCity.get(locationCode);
        }
        String multiAirportCityLocationCode = config
                .getMultiAirportCity(locationCode);
        m_cacheMultiAirportCity.put(locationCode, multiAirportCityLocationCode);
        return multiAirportCityLocationCode;
    }

    private Location getMultiAirportCityLocation(
            String multiAirportCityLocationCode, Configuration config) throws Exception {
        if (m_cacheMultiAirportCityLocation
                .containsKey(multiAirportCityLocationCode)) {
            return (Location) m_cacheMultiAirportCityLocation
                    .get(multiAirportCityLocationCode);
        }
        // Only the first decoded location is kept; an empty collection makes next() throw
        // NoSuchElementException, which updateInitialInput logs and swallows.
        Collection decodedMultiAirportCityLocation = config
                .decodeAirLocation(multiAirportCityLocationCode);
        Location multiAirportCityLocation = (Location) decodedMultiAirportCityLocation
                .iterator().next();
        m_cacheMultiAirportCityLocation.put(multiAirportCityLocationCode,
                multiAirportCityLocation);
        return multiAirportCityLocation;
    }
}
