package com.dalrotia.ocg.standard.util.toolsManager.unitconversion.unit;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class TestTimeUnit {

    /**
     * 90 minutes pass through the day base unit as 0.0625 days.
     */
    @Test
    public void testMinutesToHoursKeepsPartOfDay() {
        assertEquals("1.50", TimeUnit.HOUR.convertFromBaseUnit(TimeUnit.MINUTE.convertToBaseUnit("90")));
    }
}
