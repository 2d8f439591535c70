/*
 * Holds a static helper that counts the decimal places of an amount in reply free text.
 */
package com.dalrotia.ocg.standard.access.util.freetext;

/**
 * Utility methods to read values out of the free text of the reservation system replies.
 */
public final class FreeTextParser {
    /**
     * Default constructor (no-op!).
     */
    private FreeTextParser() {
    }

    /**
     * Gives the number of decimal digits of an amount as written in the reply: "8.20" gives 2,
     * "100" gives 0.
     * @param _amount - The amount text.
     * @return the number of digits after the decimal point, or -1 for a null amount.
     */
    public static int parseNumberOfDigits(String _amount) {
        if (_amount == null) {
            return -1;
        }
        String amount = _amount.trim();
        int pointIndex = amount.indexOf('.');
        // Counts the characters after the first point once the text is trimmed: " 12.345 " gives
        // 3, "12." gives 0, and an empty string gives 0.
        return pointIndex < 0 ? 0 : amount.length() - pointIndex - 1;
    }
}
