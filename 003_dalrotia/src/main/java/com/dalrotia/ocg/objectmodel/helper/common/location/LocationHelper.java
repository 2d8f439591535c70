/*
 * Builds and compares locations whose codes are wrapped in CodeDescriptor values. create fills the
 * location, type, city, state and country from plain strings, plus optional alternate codings.
 * createLocation sets only the main location code. getCityCode reads the city code with null
 * guards. areSameLocations matches one reference code against a candidate's location or city code.
 * No state is kept between calls; each method works only on its arguments.
 */
package com.dalrotia.ocg.objectmodel.helper.common.location;

import com.dalrotia.ocg.objectmodel.common.CodeDescriptor;
import com.dalrotia.ocg.objectmodel.common.location.Location;
import com.dalrotia.ocg.objectmodel.common.location.LocationCoding;
import com.dalrotia.ocg.objectmodel.helper.common.CommonObjectHelper;

import java.util.Iterator;
import java.util.List;

public abstract class LocationHelper {
    public static Location create(final String locationCode, final String codeType, final String locationType, final String cityCode,
            final String stateCode, final String countryCode, final List<LocationCoding> alternateLocations) {
        final Location location = new Location();
        location.setLocation(CommonObjectHelper.createCodeDescriptor(locationCode));
        location.setCodeType(codeType);
        location.setLocationType(CommonObjectHelper.createCodeDescriptor(locationType));
        location.setCity(CommonObjectHelper.createCodeDescriptor(cityCode));
        location.setState(CommonObjectHelper.createCodeDescriptor(stateCode));
        location.setCountry(CommonObjectHelper.createCodeDescriptor(countryCode));
        // A null list simply skips alternates; otherwise each entry is added in list order.
        if (alternateLocations != null) {
            for (Iterator/* <LocationCoding> */it = alternateLocations.iterator(); it
                    .hasNext();) {
                location.addAlternateLocationCode((LocationCoding) it.next());
            }
        }
        return location;
    }

    /**
     * Returns null when the location or its city descriptor is missing; otherwise returns the
     * city's code, which may itself be null.
     */
    public static String getCityCode(final Location location) {
        if (location == null) {
            return null;
        }
        if (location.getCity() != null) {
            return location.getCity().getCode();
        }
        else {
            return null;
        }
    }

    /**
     * The match is one-sided: only the reference's location code is used, tested
     * case-insensitively against the candidate's location code and then its city code. Reference
     * "nyc" against a candidate with location "JFK" and city "NYC" gives true. Swapping the two
     * gives false.
     */
    public static boolean areSameLocations(final Location reference, final Location candidate) {
        if (reference != null && candidate != null) {
            final CodeDescriptor referenceLocationCode = reference.getLocation();
            final CodeDescriptor candidateLocationCode = candidate.getLocation();
            final CodeDescriptor candidateCityLocationCode = candidate.getCity();
            // Both main location descriptors must exist, so a candidate holding only a city
            // descriptor never matches, even when that city code equals the reference.
            if (candidateLocationCode != null && referenceLocationCode != null) {
                final String referenceLocationStr = referenceLocationCode.getCode();
                final String firstCandidateLocation = candidateLocationCode.getCode();
                final String secondCandidateLocation = candidateCityLocationCode != null
                        ? candidateCityLocationCode.getCode() : null;
                if (referenceLocationStr != null
                        && (referenceLocationStr.equalsIgnoreCase(firstCandidateLocation)
                        || referenceLocationStr
                                .equalsIgnoreCase(secondCandidateLocation))) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Unlike create, this builds the descriptor directly with only its code set, and leaves the
     * type, city, state and country unset.
     */
    public static Location createLocation(String locCode) {
        Location destinationLoc = new Location();
        final CodeDescriptor locationCD = new CodeDescriptor();
        locationCD.setCode(locCode);
        destinationLoc.setLocation(locationCD);
        return destinationLoc;
    }
}
