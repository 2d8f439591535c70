package com.dalrotia.ocg.objectmodel.helper.common.journey;

import com.dalrotia.ocg.objectmodel.common.CodeDescriptor;
import com.dalrotia.ocg.objectmodel.common.journey.AbstractTransportationSegment;
import com.dalrotia.ocg.objectmodel.common.journey.OpenTransportationSegment;
import com.dalrotia.ocg.objectmodel.common.journey.Segment;
import com.dalrotia.ocg.objectmodel.common.journey.TransportationSegment;

public abstract class SegmentHelper {

    /**
     * Any segment that is not an AbstractTransportationSegment, including null, yields null
     * because instanceof is false for null.
     */
    public static CodeDescriptor getMarketingSupplier(Segment segment) {
        if (segment instanceof AbstractTransportationSegment) {
                return AbstractTransportationSegmentHelper.getMarketingSupplier((AbstractTransportationSegment) segment);
            }
        return null;
    }

    /** Convenience method to get a TransportationSegment from an open or concrete segment
     * @param segment - The Segment/OpenTransportationSegment/TransportationSegment to process
     * @return null if OpenTransportationSegment without any concrete segment; the first segment of the OpenTransportationSegment if it has concrete segments; the segment if a TransportationSegment; null if another type of Segment
     */
    public static TransportationSegment getTransportationSegment(Segment segment) {
        TransportationSegment result = null;
        if (segment instanceof TransportationSegment) {
                result = (TransportationSegment) segment;
            } else if (segment instanceof OpenTransportationSegment
                    && !((OpenTransportationSegment) segment).isSegmentsEmpty()) {
                // An open segment is represented by its first concrete segment only; the emptiness
                // check above keeps getSegmentAt(0) off an empty open segment.
                result = ((OpenTransportationSegment) segment).getSegmentAt(0);
            }
        return result;
    }
}
