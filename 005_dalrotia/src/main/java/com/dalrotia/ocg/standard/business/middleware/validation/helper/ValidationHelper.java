/*
 * Static helpers for the validators: an empty-location test, the entity paths to flag when a list
 * exceeds its limit, and the trip type derived from a journey's first and last elements. The path
 * helper moves the context's entity path down and back for each entry, so it leaves the path where
 * it found it.
 */
package com.dalrotia.ocg.standard.business.middleware.validation.helper;

import com.dalrotia.ocg.objectmodel.common.journey.RequestedLocation;
import com.dalrotia.ocg.objectmodel.common.journey.RequestedTransportationElement;
import com.dalrotia.ocg.objectmodel.middleware.request.TripTypeEnum;
import com.dalrotia.ocg.standard.business.middleware.validation.ValidationContext;

import java.util.ArrayList;
import java.util.List;

/**
 * Helpers shared by the validators.
 */
public final class ValidationHelper
{
    /**
     * No instances; only the static members are used.
     */
    private ValidationHelper()
    {
    }

    /**
     * @param location a requested location
     * @return whether it gives no location
     */
    public static boolean isEmptyRequestedLocation(RequestedLocation location)
    {
        return location == null || location.isLocationsEmpty();
    }

    /**
     * The paths of the entries of a list beyond its limit, to report a "too many" error on.
     * @param tag the tag of the list
     * @param subTag the tag under each entry to report on, or null
     * @param max the limit
     * @param size the number of entries
     * @param validationContext the context, its path on the parent of the list
     * @return the paths of the entries from the limit on
     */
    public static List createListErrorField(String tag, String subTag, int max, int size,
            ValidationContext validationContext)
    {
        List<String> fields = new ArrayList<String>();
        // Starts at the limit, so entries below it are not reported, and a negative limit is
        // raised to 0. Example: max 3 and size 5 give the paths of entries 3 and 4; a size not
        // above the limit gives an empty list.
        for (int i = Math.max(max, 0); i < size; i++)
        {
            validationContext.appendToEntityPath(tag, i);
            // Without subTag the entry's own path is used; otherwise subTag is appended after a
            // slash.
            fields.add(subTag == null ? validationContext.getEntityPath()
                : validationContext.getEntityPath() + "/" + subTag);
            validationContext.backToParentEntityPath();
        }
        return fields;
    }

    /**
     * @param first the first element of the journey
     * @param last the last element of the journey
     * @param numElements the number of elements
     * @return one way for one element, round trip for two where the second goes back to the
     * origin of the first, multi destination otherwise
     */
    public static TripTypeEnum determineTripType(RequestedTransportationElement first,
            RequestedTransportationElement last, int numElements)
    {
        // One element is always one way, whatever its locations.
        if (numElements == 1)
        {
            return TripTypeEnum.ONE_WAY;
        }
        // Two elements make a round trip only when the last destination matches the first origin;
        // any other count is multi destination.
        if (numElements == 2 && sameLocation(first.getFrom(), last.getTo()))
        {
            return TripTypeEnum.ROUND_TRIP;
        }
        return TripTypeEnum.MULTI_DESTINATION;
    }

    private static boolean sameLocation(RequestedLocation a, RequestedLocation b)
    {
        // Only the first location of each side is compared; a missing location or inner location
        // gives false, so the journey counts as multi destination.
        if (isEmptyRequestedLocation(a) || isEmptyRequestedLocation(b) || a.getLocationAt(0).getLocation() == null
            || b.getLocationAt(0).getLocation() == null)
        {
            return false;
        }
        String code = a.getLocationAt(0).getLocation().getCode();
        // A null code on the first side never matches.
        return code != null && code.equals(b.getLocationAt(0).getLocation().getCode());
    }
}
