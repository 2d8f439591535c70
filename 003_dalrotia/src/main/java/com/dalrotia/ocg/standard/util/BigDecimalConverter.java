package com.dalrotia.ocg.standard.util;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;

import java.math.BigDecimal;

/**
 * Class used for conversions between BigDecimal and floats.
 */
public final class BigDecimalConverter {

    /**
     * The same logger is shared by all callers of the static methods.
     */
    private static Logger logger = LoggerFactory.getLogger(BigDecimalConverter.class);

    /**
     * Converts from Float to BigDecimal object.
     * 
     * @param value
     *            to convert
     * @return converted value
     */
    public static BigDecimal convert(Float value) {
        // The value goes through Float.toString, so the result keeps the short decimal form. For
        // example 0.1f gives 0.1, not the long binary expansion. Null maps to null.
        return value != null ? new BigDecimal(value.toString()) : null;
    }

    /**
     * Converts from Double to BigDecimal object.
     * 
     * @param value
     *            to convert
     * @return converted value
     */
    public static BigDecimal convert(Double value) {
        // Double values take the same string route. NaN and infinite values throw
        // NumberFormatException from the BigDecimal constructor.
        return (value != null) ? new BigDecimal(value.toString()) : null;
    }

    /**
     * Returns the given BigDecimal unchanged and logs that no conversion was needed.
     * 
     * @param value
     *            to convert
     * @return converted value
     * @deprecated not need in this situation
     */
    @Deprecated
    public static BigDecimal convert(BigDecimal value) {
        if (logger.isInfoEnabled()) {
            logger.info("BigDecimal conversion not needed");
        }
        return value;
    }

    /**
     * Converts the BigDecimal to a Float.
     * 
     * @param bigDecimal
     *            the BigDecimal to convert
     * @return the Float
     */
    public static Float toFloat(BigDecimal bigDecimal) {
        // Precision beyond float range is lost. Null stays null.
        return bigDecimal != null ? Float.valueOf(bigDecimal.floatValue()) : null;
    }
}
