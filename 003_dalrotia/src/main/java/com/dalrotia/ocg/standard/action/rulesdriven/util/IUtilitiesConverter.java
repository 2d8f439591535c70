package com.dalrotia.ocg.standard.action.rulesdriven.util;

import com.dalrotia.ocg.objectmodel.train.SegmentReservationIndicatorEnum;

/**
 * Interface to specify the conversion methods.
 */
public interface IUtilitiesConverter {

    /**
     * Converts SegmentReservationIndicatorEnum to its string symbol.
     *
     * @param segmentReservationIndicator the reservation indicator to convert
     * @return Code in string format
     */
    String getReservationStatus(SegmentReservationIndicatorEnum segmentReservationIndicator);
}
