/*
 * Masks a card number by putting 'X' in place of each character except the last VISIBLE, keeping
 * its length.
 */
package com.dalrotia.ocg.util.sensitivecontent.mask;

/**
 * Hides a card number but its last four characters: 4111111111111111 gives XXXXXXXXXXXX1111.
 */
public class DefaultCreditCardMask implements Mask
{
    private static final int VISIBLE = 4;

    /** {@inheritDoc} */
    public String mask(String content)
    {
        StringBuilder masked = new StringBuilder(content.length());
        for (int i = 0; i < content.length(); i++)
        {
            // A value of four characters or fewer has no index below its length minus 4, so it
            // comes back whole: "123" gives "123".
            masked.append(i < content.length() - VISIBLE ? 'X' : content.charAt(i));
        }
        return masked.toString();
    }
}
