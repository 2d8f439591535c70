/*
 * Builds the middleware availability request. createCoreAvailabilityInput assembles the shared
 * part: an id, the travellers, the requested elements, the trip type, the trip duration and the
 * distance unit. createAvailabilityInput then pairs that core with one request per product
 * preference. getProductPreferenceById searches those requests by id, so it is only useful once
 * the input has been built.
 */
package com.dalrotia.ocg.objectmodel.helper.middleware.request;

import com.dalrotia.ocg.objectmodel.common.journey.RequestedElement;
import com.dalrotia.ocg.objectmodel.common.journey.TripDuration;
import com.dalrotia.ocg.objectmodel.common.traveller.Traveller;
import com.dalrotia.ocg.objectmodel.middleware.request.AvailabilityInput;
import com.dalrotia.ocg.objectmodel.middleware.request.CoreAvailabilityInput;
import com.dalrotia.ocg.objectmodel.middleware.request.DistanceUnitEnum;
import com.dalrotia.ocg.objectmodel.middleware.request.TripTypeEnum;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.ProductPreference;

import java.util.Iterator;

public abstract class AvailabilityInputHelper {
    /**
     * The preference array must not be null, because its length is read directly. An empty array
     * yields an input with only the common part set. Each preference is added as its own request,
     * in array order.
     */
    public static AvailabilityInput createAvailabilityInput(
        CoreAvailabilityInput coreAvailInput,
        ProductPreference[] productPreferenceArray) {
        AvailabilityInput availInput = new AvailabilityInput();
        availInput.setCommon(coreAvailInput);
        for (int prefIndex = 0;
            prefIndex < productPreferenceArray.length;
            prefIndex++) {
            availInput.addRequest(productPreferenceArray[prefIndex]);
        }

        return availInput;
    }
    /**
     * 	Return ProductPrefenece by Id
     * 
     * @param availabilityInput
     * @param productPreferenceId
     * @return
     */
    public static ProductPreference getProductPreferenceById(
        AvailabilityInput availabilityInput,
        Integer productPreferenceId) {
        // The first request whose id equals productPreferenceId is returned, so later duplicates
        // are never reached. With no match the result is null. productPreferenceId must not be
        // null, because equals is called on it. A request whose own id is null simply does not
        // match.
        ProductPreference matchingProductPreference = null;
        ProductPreference productPreference = null;
        Iterator<ProductPreference> productPreferenceIterator = availabilityInput.getRequestsIterator();
        while (productPreferenceIterator.hasNext()) {
            productPreference = productPreferenceIterator.next();
            if (productPreferenceId.equals(productPreference.getId())) {
                matchingProductPreference = productPreference;
                break;
            }
        }
        return matchingProductPreference;
    }
    /**
     * Both arrays must be non-null, since their lengths are read without a check, but they may be
     * empty. Travellers and elements are added in array order. The trip type, duration and
     * distance unit are stored as given, including null.
     */
    public static CoreAvailabilityInput createCoreAvailabilityInput(Integer idInt, Traveller[] travellerArray, RequestedElement[] requestedElementArray, TripTypeEnum tripType, TripDuration tripDuration, DistanceUnitEnum distanceUnit) {

        CoreAvailabilityInput coreAvailInput = new CoreAvailabilityInput();

        coreAvailInput.setId(idInt);

        for (int travellerIndex = 0; travellerIndex < travellerArray.length; travellerIndex++) {
            coreAvailInput.addTraveller(travellerArray[travellerIndex]);
        }

        for (int elementIndex = 0; elementIndex < requestedElementArray.length; elementIndex++) {
            coreAvailInput.addElement(requestedElementArray[elementIndex]);
        }

        coreAvailInput.setTripType(tripType);
        coreAvailInput.setTripDuration(tripDuration);
        coreAvailInput.setDistanceUnit(distanceUnit);

        return coreAvailInput;
    }
}
