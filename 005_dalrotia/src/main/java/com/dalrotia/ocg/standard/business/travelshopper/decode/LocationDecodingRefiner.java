package com.dalrotia.ocg.standard.business.travelshopper.decode;

import com.dalrotia.ocg.objectmodel.common.CodeDescriptor;
import com.dalrotia.ocg.objectmodel.common.location.Location;
import com.dalrotia.ocg.objectmodel.helper.common.location.LocationObjectHelper;
import com.dalrotia.ocg.standard.business.travelshopper.config.Configuration;

import java.util.Collection;

/**
 * A refiner for the decoded locations before they are return to the user.
 * This is a static class whose entry point is {@link #refine(String,Collection,Configuration) refine},
 * the business entry point used by others
 * 
 * For time being, only one refinement is performed:
 * When only one location is decoded, its code matches the query
 * and it is the same as its city, its type is set to the preferred
 * location qualifier of the configuration
 * 
 */
public abstract class LocationDecodingRefiner {
    /**
     * Main entry point, called by upstream methods
     * 
     * @param requestedLocationCodeOrName the requested location code or name
     * @param decoded the collection to be refined (note that this collection can also be unchanged)
     * @param config the current configuration
     * @return the refined collection (note that this collection could be the same as the provided one)
     */
    public static Collection refine(String requestedLocationCodeOrName, Collection decoded, Configuration config) {
        // Refinement happens only when exactly one location was decoded and its code equals the
        // query, ignoring case. The same collection is returned either way, with that element
        // changed in place.
        if(isRefiningNeeded(requestedLocationCodeOrName, decoded))
            refine((Location)decoded.iterator().next(), config);
        return decoded;
    }
    
    /**
     * Refines location's type field by setting it to the preferred one by travel shopper
     * 
     * @param location the location to be refined (it is modified)
     * @param config business configuration
     */
    public static void refine(Location location, Configuration config) {
        // Special refining #1: Setting the right location type qualifier
        refineLocationType(location, config);
    }

    /*
     * Refines location's type field by setting it to the preferred one by travel shopper
     */
    private static void refineLocationType(Location location, Configuration config) {
        // Only a location whose descriptor equals its city descriptor is changed. In every other
        // case its type stays as decoded.
        if(location.getLocation().equals(location.getCity())) {
            CodeDescriptor locationType = new CodeDescriptor();
            // The configured preferred qualifier replaces whatever type the decoding produced.
            locationType.setCode(config.getPreferredLocationQualifier());
            location.setLocationType(locationType);
            // If the decoded location type is a city and that this city is set, then let's use the city as location
            if(LocationObjectHelper.isCityLocation(location) && location.getCity()!=null){
                location.setLocation(location.getCity());
            }
            
        }
    }

    private static boolean isRefiningNeeded(String requestedLocationCodeOrName, Collection decoded) {
		// A null collection, or any size other than one, means no refinement.
		if ((decoded != null) && (1 == decoded.size()) 
				&& (((Location)decoded.iterator().next()).getLocation().getCode()
				.equalsIgnoreCase(requestedLocationCodeOrName))) { 
			return true;
		}
		return false;
	}
}
