/*
 * Names where an agent fee is shown and converts between the constants and their string form.
 * getValue and fromString both use the exact constant name, so fromString(d.getValue()) returns d.
 */
package com.dalrotia.jcp.standard.fee.properties;

/**
 * Where an agent fee is shown: on its own, or hidden in the taxes or in the fare.
 */
public enum FeeDisplay
{
    /** The fee is shown on its own. */
    VISIBLE,
    /** The fee is hidden in the taxes. */
    IN_TAX,
    /** The fee is hidden in the fare. */
    IN_FARE;

    /**
     * @return the value of the display, its name
     */
    public String getValue()
    {
        return name();
    }

    /**
     * @param value a display value
     * @return the display of that value, or null for null or an unknown value
     */
    public static FeeDisplay fromString(String value)
    {
        for (FeeDisplay display : values())
        {
            // The match is exact and case-sensitive: "IN_TAX" gives IN_TAX and "in_tax" gives
            // null. A null value also gives null, because equals is false for it.
            if (display.name().equals(value))
            {
                return display;
            }
        }
        return null;
    }
}
