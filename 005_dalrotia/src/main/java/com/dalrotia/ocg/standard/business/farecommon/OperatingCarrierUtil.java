/*
 * Strips surrounding blanks and a leading OPERATED BY marker from an operating carrier free text.
 * The class holds only this static helper and cannot be instantiated.
 */
package com.dalrotia.ocg.standard.business.farecommon;

/**
 * Utility methods for the operating carrier given as free text by the reservation system.
 */
public final class OperatingCarrierUtil
{
    /** Prefix of the operating carrier free text. */
    private static final String OPERATED_BY = "OPERATED BY";

    private OperatingCarrierUtil()
    {
    }

    /**
     * Extracts the operating carrier name from its free text, for example
     * "  OPERATED BY TYROLEAN AIRWAYS FOR AUSTRIAN" gives "TYROLEAN AIRWAYS FOR AUSTRIAN".
     *
     * @param freeText the free text
     * @return the text without surrounding blanks and without the OPERATED BY prefix
     */
    public static String filtrerFreeText(String freeText)
    {
        // A null text throws NullPointerException here. Trimming first lets a prefix that follows
        // blanks still be found.
        String text = freeText.trim();
        if (text.startsWith(OPERATED_BY)) {
            // Trims again to drop the blank after the prefix. A text that is exactly OPERATED BY
            // gives an empty string, and the match is case-sensitive.
            text = text.substring(OPERATED_BY.length()).trim();
        }
        return text;
    }
}
