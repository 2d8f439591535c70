package com.dalrotia.ocg.objectmodel.helper.common.time;

import com.dalrotia.ocg.objectmodel.common.time.Duration;
import com.dalrotia.ocg.objectmodel.common.time.DurationUnitEnum;

/**
 * Helper for Duration.
 * 
 * @see Duration
 */
public class DurationHelper
{

    /**
     * Hide the constructor
     */
    private DurationHelper()
    {
    }

    /**
     * Create a new Duration instance from duration and duration unit
     * parameters.
     * 
     * @param duration
     *            duration
     * @param durationUnit
     *            duration unit value from DurationUnitEnum
     * @return Duration instance
     * 
     * @see Duration
     * @see DurationUnitEnum
     */
    public static Duration createDuration(Double duration, DurationUnitEnum durationUnit)
    {
        // No check or unit conversion is done here. Each call returns a new instance holding
        // exactly the two given values.
        Duration newDuration = new Duration();
        newDuration.setDuration(duration);
        newDuration.setUnit(durationUnit);
        return newDuration;
    }
}
