package com.dalrotia.ocg.standard.business.mgdspricer.shopper;

import com.dalrotia.ocg.objectmodel.common.journey.Element;
import com.dalrotia.ocg.objectmodel.common.journey.Segment;
import com.dalrotia.ocg.objectmodel.common.journey.TransportationSegment;
import com.dalrotia.ocg.objectmodel.common.location.Location;
import com.dalrotia.ocg.objectmodel.common.location.OriginDestination;

/**
 * Helper class for element related utility functions
 * 
 */
public final class ElementHelper {

    /**
     * Constructor
     */
    private ElementHelper() {
    }

    /**
     * Check if the first and last segments of an element match exactly
     * OriginDestination parameters.
     * 
     * @param element
     *        the element to check
     * @param od
     *        the origin and destination to compare with.
     * @return {@code true} if the element matches the OriginDestination
     */
    public static boolean matchOriginDestination(Element element, OriginDestination od) {
        // The element must have at least one segment. With a single segment, that segment is both
        // the first and the last.
        Segment firstSegment = element.getSegmentAt(0);
        Segment lastSegment = element.getSegmentAt(element.getSegmentsSize() - 1);

        // && binds tighter than ||. A null od gives true only when both end segments are
        // TransportationSegment. A non-null od casts both ends without that check, so both must be
        // TransportationSegment.
        return ((firstSegment instanceof TransportationSegment)
        && (lastSegment instanceof TransportationSegment) && (od == null) || ((od != null)
        && originMatches(od, (TransportationSegment) firstSegment) && destinationMatches(od,
        (TransportationSegment) lastSegment)));
    }

    /**
     * True when the element runs from the od origin to its destination, or from the destination
     * back to the origin.
     */
    public static boolean matchDirectOrReverseOriginDestination(Element element, OriginDestination od) {
        return matchOriginDestination(element, od) || matchReverseOriginDestination(element, od);
    }

    /**
     * Check if the last segment matches exactly the provided OriginDestination.
     * 
     * @param od
     *        the OriginDestination to compare with
     * @param segment
     *        the last TransportationSegment in the Element to check
     * @return {@code true} if the destination matches the provided
     *         OriginDestination
     */
    private static boolean destinationMatches(OriginDestination od, TransportationSegment segment) {
        return destinationsMatch(segment.getTo().getLocation(), od.getDestination());
    }

    /**
     * Check if the first segment matches exactly the provided OriginDestination
     * .
     * 
     * @param od
     *        the OriginDestination to compare with
     * @param segment
     *        the first TransportationSegment in the Element to check
     * @return {@code true} if the origin matches the provided
     *         OriginDestination
     */
    private static boolean originMatches(OriginDestination od, TransportationSegment segment) {
        return destinationsMatch(segment.getFrom().getLocation(), od.getOrigin());
    }

    /**
     * @param specificLocation
     *        the Location from the Element's Segment
     * @param generalLocation
     *        the Location from the OriginDestination
     * @return true if the Locations match
     */
    private static boolean destinationsMatch(Location specificLocation, Location generalLocation) {
        // Matches on the segment's own location code or on its city code, compared
        // case-sensitively against the od location code. For example, an od code "PAR" matches a
        // segment at "CDG" whose city code is "PAR". The city of the od location is never
        // consulted.
        String generalLocationCode = generalLocation.getLocation().getCode();
        return (specificLocation.getLocation().getCode().equals(generalLocationCode) || specificLocation.getCity()
        .getCode().equals(generalLocationCode));
    }

    public static boolean matchReverseOriginDestination(Element element, OriginDestination od) {
        Segment firstSegment = element.getSegmentAt(0);
        Segment lastSegment = element.getSegmentAt(element.getSegmentsSize() - 1);

        // Same null-od and cast rules as matchOriginDestination. Here the od origin is compared
        // with the arrival of the last segment, and the od destination with the departure of the
        // first segment.
        return ((firstSegment instanceof TransportationSegment)
        && (lastSegment instanceof TransportationSegment) && (od == null) || ((od != null)
        && originReverseMatches(od, (TransportationSegment) lastSegment) && destinationReverseMatches(od,
        (TransportationSegment) firstSegment)));
    }

    private static boolean originReverseMatches(OriginDestination od, TransportationSegment segment) {
        return destinationsMatch(segment.getTo().getLocation(), od.getOrigin());
    }

    private static boolean destinationReverseMatches(OriginDestination od, TransportationSegment segment) {
        return destinationsMatch(segment.getFrom().getLocation(), od.getDestination());
    }

}
