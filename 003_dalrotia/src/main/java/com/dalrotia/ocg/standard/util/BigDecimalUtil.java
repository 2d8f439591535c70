/*
 * Null-tolerant numeric equality for BigDecimal, unlike BigDecimal.equals, which also compares
 * scale.
 */
package com.dalrotia.ocg.standard.util;

import java.math.BigDecimal;

/**
 * Comparisons of BigDecimal values.
 */
public final class BigDecimalUtil {

    private BigDecimalUtil() {
    }

    /**
     * Compares two values by their numeric value, ignoring scale (so 1.0 equals 1.00).
     * Two nulls are equal; a null and a value are not.
     * 
     * @param value1 the first value, may be null
     * @param value2 the second value, may be null
     * @return true when both are null or numerically equal
     */
    public static boolean equals(BigDecimal value1, BigDecimal value2) {
        if (value1 == null || value2 == null) {
            // Reached only when at least one value is null, so this is true only when both are.
            return value1 == value2;
        }
        // compareTo ignores scale: 2.50 against 2.5 gives 0.
        return value1.compareTo(value2) == 0;
    }
}
