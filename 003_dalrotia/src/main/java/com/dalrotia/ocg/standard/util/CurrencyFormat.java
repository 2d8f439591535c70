package com.dalrotia.ocg.standard.util;

import java.io.Serializable;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.ParseException;

/**
 * Class to perform formating of money amounts, with specific rounding policy.
 */
public class CurrencyFormat implements Serializable {

    /**
     * Use the closest number, When two closest numbers obey, choose the one that is even.
     */
    public static final int ROUND_HALF_EVEN = 1;

    /**
     * Use the closest number, When two closest numbers obey, choose the one down.
     */
    public static final int ROUND_HALF_DOWN = 2;

    /**
     * Use the closest number, When two closest numbers obey, choose the one up.
     */
    public static final int ROUND_HALF_UP = 3;

    /**
     * Instance of the DecimalFormat object to use for the formatting (with the currency format).
     */
    private DecimalFormat m_df = null;

    /**
     * Policy to use for the rounding of the value.
     */
    private int m_policy = ROUND_HALF_UP;

    /**
     * Class constructor providing the format pattern to use.
     * 
     * @param pattern
     *            The format pattern.
     * @param policy
     *            The rounding policy to use.
     * @throws IllegalArgumentException
     *             in case of error during the creation of the decimal format object.
     */
    public CurrencyFormat(String pattern, int policy) {
        // An invalid pattern throws IllegalArgumentException here. adjust changes and then
        // restores this format's maximum fraction digits, so concurrent calls on one instance can
        // see each other's temporary setting.
        m_df = new DecimalFormat(pattern);
        // Force to parse the string as a BigDecimal
        m_df.setParseBigDecimal(true);
        m_policy = policy;
    }

    /**
     * Class constructor providing the format pattern to use. The rounding policy is set to the default value (
     * {@link CurrencyFormat#ROUND_HALF_UP}).
     * 
     * @param pattern
     *            The format pattern.
     * @throws IllegalArgumentException
     *             in case of error during the creation of the decimal format object.
     */
    public CurrencyFormat(String pattern) {
        this(pattern, ROUND_HALF_UP);
    }

    /**
     * @return The number of digits to keep after the decimal point.
     */
    public int getScale() {
        // This is the fraction digit count taken from the pattern, for example 2 for "0.00". It is
        // the scale adjust rounds to.
        return m_df.getMaximumFractionDigits();
    }

    /**
     * @return The rounding policy.
     */
    public int getRoundingPolicy() {
        return m_policy;
    }

    /**
     * Method to format a number with the provided format.
     * 
     * @param toFormat
     *            The value to format.
     * @return The string representation of the number, in the format provided the constructor.
     * @throws IllegalArgumentException
     *             if the parsing of the string fails.
     */
    public String format(Number toFormat) {
        // call the internal adjust method
        Number adjusted = adjust(toFormat);
        // Apply the format
        return m_df.format(adjusted);
    }

    /**
     * The primitive is boxed so that it goes through the same adjust and format path as Number
     * values.
     */
    public String format(double toFormat) {
        return format(new Double(toFormat));
    }

    /**
     * Boxed for the same reason as the double overload.
     */
    public String format(float toFormat) {
        return format(new Float(toFormat));
    }

    /**
     * Perform the adjustment of the value passed in parameter. The adjustment method depends on the configured policy.
     * 
     * @param toAdjust
     *            The value to adjust.
     * @return The adjusted value.
     */
    private Number adjust(Number toAdjust) {
        // Store the initial precision of the decimal format.
        int initPrecision = m_df.getMaximumFractionDigits();
        // Lift the limit of digit for the format, to retrieve all the
        // "neglected" decimals
        m_df.setMaximumFractionDigits(Integer.MAX_VALUE);
        // Format the value to adjust with this configuration
        String formatted = m_df.format(new BigDecimal(toAdjust.toString()));
        // Restore the original configuration for the format...
        m_df.setMaximumFractionDigits(initPrecision);
        // Example with pattern "0.00" and HALF_UP: 2.345 is first taken from its shortest decimal
        // string and formatted with all its fraction digits as "2.345", without rounding. It is
        // parsed back to BigDecimal 2.345, and setScale(2) gives 2.35. Rounding the double
        // directly at two digits could give 2.34. The cast of the parse result relies on
        // setParseBigDecimal(true) in the constructor.
        BigDecimal bigDec = null;
        try {
            // Parse back the string: We should obtain a BigDecimal with all
            // the fraction digits
            // of the value.
            bigDec = (BigDecimal) m_df.parse(formatted);
            int useMode = -1;
            switch (m_policy) {
            case ROUND_HALF_EVEN:
                useMode = BigDecimal.ROUND_HALF_EVEN;
                break;
            case ROUND_HALF_DOWN:
                useMode = BigDecimal.ROUND_HALF_DOWN;
                break;
            case ROUND_HALF_UP:
                useMode = BigDecimal.ROUND_HALF_UP;
                break;
            default:
                // Should not happen
                break;
            }
            // we can round the value by applying the appropriate mode of the
            // BigDecimal.
            return bigDec.setScale(m_df.getMaximumFractionDigits(), useMode);
        } catch (ParseException pExc) {
            // The parsing failed, so there is an error in the pattern. We can
            // only apply a runtime exception.
            throw new IllegalArgumentException("Error while parsing the value." + " Either the value to parse or"
                    + " the pattern are wrong.");
        }
    }
}
