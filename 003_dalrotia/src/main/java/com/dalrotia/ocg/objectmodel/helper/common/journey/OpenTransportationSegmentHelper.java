package com.dalrotia.ocg.objectmodel.helper.common.journey;

import com.dalrotia.ocg.objectmodel.common.CodeDescriptor;
import com.dalrotia.ocg.objectmodel.common.journey.OpenTransportationSegment;
import com.dalrotia.ocg.objectmodel.common.journey.TransportationSegment;

/**
 * This abstract class is a set of helper methods to manipulate OpenTransportationSegment objects.
 * 
 */
public abstract class OpenTransportationSegmentHelper {

    /**
     * Returns the marketing supplier information contained in the input {link OpenTransportationSegment}.
     * 
     * @param openTransportationSegment
     * @return null if the information is not found in the input object
     */
    public static CodeDescriptor getMarketingSupplier(OpenTransportationSegment openTransportationSegment) {
        // The first supplier is taken as the marketing supplier. With no suppliers the result is
        // null, and a null segment is not accepted.
        if (!openTransportationSegment.isSuppliersEmpty()) {
            return openTransportationSegment.getSupplierAt(0);
        } else {
            return null;
        }
    }

    /**
     * Fill in the supplied {@link OpenTransportationSegment} with information from the supplied {@link TransportationSegment} . 
     * Only information regarding from and to location, departure and arrival date and type is used;
     * information regarding number, carrier, equipment etc.  is not recoded within an open transport segment.
     *
     * @param openTransportationSegment  an {@link OpenTransportationSegment} to be filled in
     * @param transportationSegment an {@link TransportationSegment} used for extracting values for the openTransportationSegment
     */
    public static void fillWithTransportationSegment(OpenTransportationSegment openTransportationSegment, TransportationSegment transportationSegment) {
        // Only from, to, start date, end date and type are set. Other fields of the open segment
        // keep their previous values, and neither argument may be null.
        openTransportationSegment.setFrom(transportationSegment.getFrom());
        openTransportationSegment.setTo(transportationSegment.getTo());
        openTransportationSegment.setStartDate(transportationSegment.getStartDate());
        openTransportationSegment.setEndDate(transportationSegment.getEndDate());
        openTransportationSegment.setType(transportationSegment.getType());
    }

}
