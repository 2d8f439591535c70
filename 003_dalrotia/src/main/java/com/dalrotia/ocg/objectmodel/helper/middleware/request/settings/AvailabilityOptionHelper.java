/*
 * Builds transportation availability preferences for a search. Both create methods make a new
 * preference object and fill it through updateAvailabilityElement. That method adds supplier
 * codes, requested classes and the connection settings. The element-level variant then also
 * records included and excluded locations. createRequestedElementPreference ties a requested
 * element to the element-level preference chosen for it.
 */
package com.dalrotia.ocg.objectmodel.helper.middleware.request.settings;

import com.dalrotia.ocg.objectmodel.common.journey.RequestedElement;
import com.dalrotia.ocg.objectmodel.common.journey.RequestedProductClass;
import com.dalrotia.ocg.objectmodel.common.location.Location;
import com.dalrotia.ocg.objectmodel.helper.common.CodeDescriptorFactory;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.ElementAvailabilityPreference;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.GlobalTransportationAvailabilityPreference;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.RequestedElementPreference;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.TransportationAvailabilityPreference;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.TransportationElementAvailabilityPreference;

public abstract class AvailabilityOptionHelper {
    /**
     * createTransportationAvailabilityPreference.
     */
    public static GlobalTransportationAvailabilityPreference createTransportationAvailabilityPreference(
        String[] includedSuppliers,
        String[] preferredSuppliers,
        String[] excludedSuppliers,
        RequestedProductClass[] requestedClassArray,
        Integer maxConnections,
        Boolean direct,
        Boolean nonStop, Boolean connecting, boolean useWhiteLabelResults) {
        GlobalTransportationAvailabilityPreference availPref =
            new GlobalTransportationAvailabilityPreference();

        updateAvailabilityElement(
            availPref,
            includedSuppliers,
            preferredSuppliers,
            excludedSuppliers,
            requestedClassArray,
            maxConnections,
            direct,
            nonStop,
            connecting,
            useWhiteLabelResults);
        return availPref;
    }
    /**
     * createTransportationElementAvailabilityPreference.
     */
    public static TransportationElementAvailabilityPreference createTransportationElementAvailabilityPreference(
        String[] includedSuppliers,
        String[] preferredSuppliers,
        String[] excludedSuppliers,
        RequestedProductClass[] requestedClassArray,
        Integer maxConnections,
        Boolean direct,
        Boolean nonStop, 
        Boolean connecting,        
        boolean useWhiteLabelResults,
        Location[] includedLocations,
        Location[] excludedLocations) {
        TransportationElementAvailabilityPreference elementAvailPref =
            new TransportationElementAvailabilityPreference();

        updateAvailabilityElement(
            elementAvailPref,
            includedSuppliers,
            preferredSuppliers,
            excludedSuppliers,
            requestedClassArray,
            maxConnections,
            direct,
            nonStop, 
            connecting,        
            useWhiteLabelResults);

        // A null location array is skipped, and an empty one adds nothing. Locations are added one
        // by one in array order, each to its own list.
        if (includedLocations != null) {
            for (int locationIndex = 0;
                locationIndex < includedLocations.length;
                locationIndex++) {
                elementAvailPref.addIncludedLocation(
                    includedLocations[locationIndex]);
            }
        }

        if (excludedLocations != null) {
            for (int locationIndex = 0;
                locationIndex < excludedLocations.length;
                locationIndex++) {
                elementAvailPref.addExcludedLocation(
                    excludedLocations[locationIndex]);
            }
        }

        return elementAvailPref;
    }
    /**
     * Accepts the common preference supertype so that the global and element preferences share one
     * filling path. Every array argument may be null and is then skipped.
     */
    private static void updateAvailabilityElement(
        TransportationAvailabilityPreference availPref,
        String[] includedSuppliers,
        String[] preferredSuppliers,
        String[] excludedSuppliers,
        RequestedProductClass[] requestedClassArray,
        Integer maxConnections,
        Boolean direct,
        Boolean nonStop, 
        Boolean connecting,        
        boolean useWhiteLabelResults) {
        // Each supplier string is turned into a code descriptor by CodeDescriptorFactory before
        // being added. The included, preferred and excluded lists are filled independently, so a
        // code given in two arrays lands in both lists. Duplicates within one array are all added.
        if (includedSuppliers != null) {
            for (int supplierIndex = 0;
                supplierIndex < includedSuppliers.length;
                supplierIndex++) {
                availPref.addIncludedSupplier(
                    CodeDescriptorFactory.getCodeDescriptor(includedSuppliers[supplierIndex]));
            }
        }

        if (preferredSuppliers != null) {
            for (int supplierIndex = 0;
                supplierIndex < preferredSuppliers.length;
                supplierIndex++) {
                availPref.addPreferredSupplier(
                    CodeDescriptorFactory.getCodeDescriptor(
                        preferredSuppliers[supplierIndex]));
            }
        }

        if (excludedSuppliers != null) {
            for (int supplierIndex = 0;
                supplierIndex < excludedSuppliers.length;
                supplierIndex++) {
                availPref.addExcludedSupplier(
                    CodeDescriptorFactory.getCodeDescriptor(
                        excludedSuppliers[supplierIndex]));
            }
        }

        // Requested classes are added as given, in array order.
        if (requestedClassArray != null) {
            for (int classIndex = 0;
                classIndex < requestedClassArray.length;
                classIndex++) {
                availPref.addClass(requestedClassArray[classIndex]);
            }
        }

        // These setters run unconditionally. The boxed values maxConnections, direct, nonStop and
        // connecting are stored as passed, so a null argument stays null. useWhiteLabelResults is
        // primitive and is always stored as true or false.
        availPref.setMaxConnections(maxConnections);
        availPref.setDirect(direct);
        availPref.setNonStop(nonStop); 
        availPref.setConnecting(connecting);
        availPref.setUseWhiteLabelResults(useWhiteLabelResults);
    }
	/**
	 * Create a RequestedElementPreference with a specified  element and a specified preferences
	 * @param element
	 * @param elementPreference
	 * @return
	 */
	public static RequestedElementPreference  createRequestedElementPreference(RequestedElement element, ElementAvailabilityPreference elementPreference){		
		// The element and the preference are stored as the same references that were passed in;
		// either may be null.
		RequestedElementPreference requestedElementPreference = new RequestedElementPreference();
		requestedElementPreference.setElement(element);
		requestedElementPreference.setAvailabilityPreference(elementPreference);		
		return requestedElementPreference;
	}    
}
