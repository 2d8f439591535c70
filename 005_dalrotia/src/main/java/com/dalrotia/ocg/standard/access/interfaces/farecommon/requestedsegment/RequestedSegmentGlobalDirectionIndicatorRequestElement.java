/*
 * Declares a request element giving each requested segment's global direction indicator as an
 * enum.
 */
package com.dalrotia.ocg.standard.access.interfaces.farecommon.requestedsegment;

import com.dalrotia.ocg.objectmodel.common.journey.GlobalDirectionIndicatorEnum;
import com.dalrotia.ocg.standard.access.interfaces.farecommon.RequestElement;

public interface RequestedSegmentGlobalDirectionIndicatorRequestElement extends RequestElement {

    /**
     * The index selects the requested segment.
     */
    public GlobalDirectionIndicatorEnum getRequestedSegmentGlobalDirectionIndicator(int index);
}
