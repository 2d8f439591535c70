/*
 * Unchecked exception for invalid blacklist-check inputs, carrying only a message.
 */
package com.dalrotia.ocg.standard.business.farecommon.service.blacklist;

public class BlacklistedCarriersException extends IllegalArgumentException
{
    private static final long serialVersionUID = -923795576330731839L;

    public BlacklistedCarriersException(String message)
    {
        super(message);
    }
}
