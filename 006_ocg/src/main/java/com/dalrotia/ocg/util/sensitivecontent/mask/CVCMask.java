/*
 * Masks a card security code by putting 'X' in place of every character, keeping its length. An
 * empty code gives an empty text.
 */
package com.dalrotia.ocg.util.sensitivecontent.mask;

/**
 * Hides a card security code entirely: 123 gives XXX.
 */
public class CVCMask implements Mask
{
    /** {@inheritDoc} */
    public String mask(String content)
    {
        // Sizing the builder to the input length avoids regrowth.
        StringBuilder masked = new StringBuilder(content.length());
        for (int i = 0; i < content.length(); i++)
        {
            masked.append('X');
        }
        return masked.toString();
    }
}
