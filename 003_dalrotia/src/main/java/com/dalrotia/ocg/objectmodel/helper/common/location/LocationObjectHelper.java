/*
 * Builds RequestedLocation search criteria from location codes, treating type code "C" as a city
 * and any other type, such as "A", as a non-city location. The string-array paths go through
 * createRequestedLocationSet and createLocation, which put the identifier in the city field for
 * "C" and in the location field otherwise. getLocationIdentifier and isCityLocation read it back
 * from that same field. The Location-based overloads wrap ready-made locations instead. In every
 * path a radius is applied only when non-null.
 */
package com.dalrotia.ocg.objectmodel.helper.common.location;

import com.dalrotia.ocg.objectmodel.common.journey.RequestedLocation;
import com.dalrotia.ocg.objectmodel.common.location.Location;
import com.dalrotia.ocg.objectmodel.helper.common.CodeDescriptorFactory;

public abstract class LocationObjectHelper {
    public static RequestedLocation createRequestedLocationWithCitySet(final String[] locationCodeArray, final Integer radius) {
        return createRequestedLocationSet(locationCodeArray, "C", radius);
    }

    public static RequestedLocation createRequestedLocationWithLocationSet(final String[] locationCodeArray, final Integer radius) {
        return createRequestedLocationSet(locationCodeArray, "A", radius);
    }
    
    public static RequestedLocation createRequestedLocationWithAirportCityCountry(final String airport, final String city,
            final String country, final Integer radius) {
        final Location location = createLocationWithAirportCityCountry(airport, city, country);
        return createRequestedLocation(location, radius);
    }

    public static RequestedLocation createRequestedLocation(final Location[] locationArray, final Integer radius) {
        final RequestedLocation requestedLocation = new RequestedLocation();
        // The whole array is walked in order; a null array throws NullPointerException, and null
        // elements are passed to addLocation as they are.
        for (int locationIndex = 0; locationIndex < locationArray.length; locationIndex++) {
            requestedLocation.addLocation(locationArray[locationIndex]);
        }
        // A null radius leaves the RequestedLocation's own radius untouched.
        if (radius != null) {
            requestedLocation.setRadius(radius);
        }
        return requestedLocation;
    }
    
    /**
     * Wraps the single location in a one-element array so it shares the array overload's loop and
     * radius handling.
     */
    public static RequestedLocation createRequestedLocation(final Location location, final Integer radius) {
        final Location[] locationArray = new Location[1];
        locationArray[0] = location;
        return createRequestedLocation(locationArray, radius);
    }

    public static RequestedLocation createRequestedLocationSet(final String[] locationCodeArray, final String locationType,
            final Integer radius) {
        final RequestedLocation requestedLocation = new RequestedLocation();
        for (int locationIndex = 0; locationIndex < locationCodeArray.length; locationIndex++) {
            final Location location = createLocation(locationCodeArray[locationIndex], locationType);
            requestedLocation.addLocation(location);
        }
        if (radius != null) {
            requestedLocation.setRadius(radius);
        }
        return requestedLocation;
    }

    public static Location createLocation(final String locationIdentifierCode, final String locationType) {
        final Location location = new Location();
        location.setLocationType(CodeDescriptorFactory.getCodeDescriptor(locationType));
        // Written as "C".equals so a null type does not throw; a null type takes the else branch.
        // For example, ("PAR", "C") sets city PAR, while ("CDG", "A") sets location CDG.
        if ("C".equals(locationType)) {
            location.setCity(CodeDescriptorFactory.getCodeDescriptor(locationIdentifierCode));
        }
        else {
            location.setLocation(CodeDescriptorFactory.getCodeDescriptor(locationIdentifierCode));
        }
        return location;
    }

    /**
     * The airport decides the type when present. Airport "CDG" with city "PAR" gives type A,
     * location CDG and city PAR. City "PAR" alone gives type C. With neither, no type is set at
     * all.
     */
    public static Location createLocationWithAirportCityCountry(final String airportCode, final String cityCode,
            final String countryCode) {
        final Location location = new Location();
        if (airportCode != null) {
            location.setLocationType(CodeDescriptorFactory.getCodeDescriptor("A"));
            location.setLocation(CodeDescriptorFactory.getCodeDescriptor(airportCode));
        }
        if (cityCode != null) {
            if (airportCode == null) {
                location.setLocationType(CodeDescriptorFactory.getCodeDescriptor("C"));
            }
            location.setCity(CodeDescriptorFactory.getCodeDescriptor(cityCode));
        }
        if (countryCode != null) {
            location.setCountry(CodeDescriptorFactory.getCodeDescriptor(countryCode));
        }
        return location;
    }

    /**
     * Reads from the field that createLocation chose for the type. It throws NullPointerException
     * if that descriptor is absent, for example for a location built by
     * createLocationWithAirportCityCountry with only a country.
     */
    public static String getLocationIdentifier(final Location location) {
        return isCityLocation(location) ? location.getCity().getCode()
                : location.getLocation().getCode();
    }

    /**
     * Needs a non-null location; a missing type descriptor counts as not a city.
     */
    public static boolean isCityLocation(final Location location) {
        return (location.getLocationType() != null) && ("C".equals(location.getLocationType().getCode()));
    }    
}
