/*
 * Reads sort keys out of availability element info wrappers. Each method casts its argument to
 * AvailabilityElementInfo. Dates and airports come from the first or last segment of the wrapped
 * journey element, and duration and segment count come from that element. Pure-carrier counts come
 * from the wrapper's own segment list. Arguments of any other type fail with ClassCastException.
 */
package com.dalrotia.ocg.standard.business.farecommon.sort;

import com.dalrotia.ocg.objectmodel.common.CodeDescriptor;
import com.dalrotia.ocg.objectmodel.common.journey.TransportationSegment;
import com.dalrotia.ocg.objectmodel.common.journey.availability.AvailabilityElementInfo;
import com.dalrotia.ocg.objectmodel.common.journey.availability.AvailabilitySegmentInfo;

import java.util.Date;
import java.util.Iterator;

public class AvailabilityElementInfoHelper implements FareDrivenSortElementHelper {

    /**
     * Counts segments whose marketing carrier is known and either matches the operating carrier or
     * has no operating carrier. Three segments marketed XX/XX, XX/YY and XX/none give 2.
     */
    public int countPureCarriers(Object e) {
        AvailabilityElementInfo element = (AvailabilityElementInfo)e;
        int count = 0;
        Iterator iterator = element.getSegmentsIterator();
        while (iterator.hasNext()) {
            AvailabilitySegmentInfo segment = (AvailabilitySegmentInfo)iterator.next();
            if (isPureCarrier((TransportationSegment)segment.getSegment())) {
                count++;
            }
        }
        return count;
    }

    public Date getArrivalDate(Object e) {
        AvailabilityElementInfo element = (AvailabilityElementInfo)e;
        // The count comes from the wrapper but indexes the wrapped element's segments, so both
        // lists must have the same length and must not be empty.
        int numSegments = element.getSegmentsSize();

        return element.getElement().getSegmentAt(numSegments -1).getEndDate();
    }

    public Date getDepartureDate(Object e) {
        AvailabilityElementInfo element = (AvailabilityElementInfo)e;
        return element.getElement().getSegmentAt(0).getStartDate();
    }

    public int getFlightTime(Object e) {
        AvailabilityElementInfo element = (AvailabilityElementInfo)e;
        return element.getElement().getDuration();
    }

    public int getNumberOfConnectingFlights(Object e) {
        AvailabilityElementInfo element = (AvailabilityElementInfo)e;
        // This is the number of segments, not connections, so a nonstop journey returns 1.
        return element.getElement().getSegmentsSize();
    }

    public String getArrivalAirport(Object e) {
        AvailabilityElementInfo element = (AvailabilityElementInfo)e;
        int numSegments = element.getSegmentsSize();
        TransportationSegment segment = (TransportationSegment)element.getElement().getSegmentAt(numSegments -1);
        // The arrival code is taken from the destination location of the last segment.
        return segment.getTo().getLocation().getLocation().getCode();
    }

    public String getDepartureAirport(Object e) {
        AvailabilityElementInfo element = (AvailabilityElementInfo)e;
        TransportationSegment segment = (TransportationSegment)element.getElement().getSegmentAt(0);
        return segment.getFrom().getLocation().getLocation().getCode();
    }

    /**
     * A null marketing code never counts, while a null operating code counts as the same carrier.
     */
    private boolean isPureCarrier(TransportationSegment segment) {
        CodeDescriptor marketingSupplier = segment.getMarketingSupplier();
        String marketingAirline = marketingSupplier != null ? marketingSupplier.getCode() : null;

        CodeDescriptor operatingSupplier = segment.getOperatingSupplier();
        String operatingAirline = operatingSupplier != null ? operatingSupplier.getCode() : null;

        return marketingAirline != null && (operatingAirline == null || marketingAirline.equals(operatingAirline));
    }
}
