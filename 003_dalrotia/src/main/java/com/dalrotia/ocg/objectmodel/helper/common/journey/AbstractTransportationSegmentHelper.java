package com.dalrotia.ocg.objectmodel.helper.common.journey;

import com.dalrotia.ocg.objectmodel.common.CodeDescriptor;
import com.dalrotia.ocg.objectmodel.common.journey.AbstractTransportationSegment;
import com.dalrotia.ocg.objectmodel.common.journey.OpenTransportationSegment;
import com.dalrotia.ocg.objectmodel.common.journey.TransportationSegment;

/**
 * This abstract class is a set of helper methods to manipulate AbstractTransportationSegment objects.
 * 
 */
public abstract class AbstractTransportationSegmentHelper {

    /**
     * Returns the marketing supplier information contained in the input {link AbstractTransportationSegment}.
     * 
     * @param abstractTransportationSegment
     * @return null if the information is not found in the input object
     */
    public static CodeDescriptor getMarketingSupplier(AbstractTransportationSegment abstractTransportationSegment) {
        // instanceof is false for null, so a null segment returns null instead of throwing.
        if (abstractTransportationSegment instanceof TransportationSegment) {
            return ((TransportationSegment) abstractTransportationSegment).getMarketingSupplier();
        } else if (abstractTransportationSegment instanceof OpenTransportationSegment) {
            // Open segments keep their suppliers in a list. The first one stands for the marketing
            // supplier.
            return OpenTransportationSegmentHelper.getMarketingSupplier((OpenTransportationSegment) abstractTransportationSegment);
        } else {
            // Any other subclass of AbstractTransportationSegment gives null.
            return null;
        }
    }
}
