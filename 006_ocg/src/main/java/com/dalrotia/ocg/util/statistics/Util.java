/*
 * Reduces a text, such as a thread name, to the digits it contains for the statistics logs. Null
 * gives an empty text.
 */
package com.dalrotia.ocg.util.statistics;

/**
 * Helpers for the statistics logs.
 */
public final class Util
{
    private Util()
    {
    }

    /**
     * @param text a text, e.g. a thread name
     * @return its digits only, e.g. "12" for "worker-1-2"; "" for null
     */
    public static String extractDigits(String text)
    {
        StringBuilder digits = new StringBuilder();
        if (text != null)
        {
            for (int i = 0; i < text.length(); i++)
            {
                // Character.isDigit accepts Unicode digits of any script, not only 0 to 9, and
                // keeps them as they are.
                if (Character.isDigit(text.charAt(i)))
                {
                    digits.append(text.charAt(i));
                }
            }
        }
        return digits.toString();
    }
}
