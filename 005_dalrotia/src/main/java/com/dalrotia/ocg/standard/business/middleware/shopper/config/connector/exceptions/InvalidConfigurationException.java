package com.dalrotia.ocg.standard.business.middleware.shopper.config.connector.exceptions;

import com.dalrotia.ocg.util.exceptions.BaseException;

/**
 * Abstract base class for exceptions caught by the framework at configuration
 * loading time.
 */
public abstract class InvalidConfigurationException
    extends BaseException
{
    //~ Constructors ••••••••••••••••••••••••••••••••••••••••••••••••••••••••

    /**
     * Creates a new instance of InvalidConfigurationException.
     *
     * @param  message    The specialized error message.
     */
    public InvalidConfigurationException(String message)
    {
        // Abstract, so only subclasses are thrown; the message is passed on unchanged and no cause
        // is attached.
        super(message);
    }
}
