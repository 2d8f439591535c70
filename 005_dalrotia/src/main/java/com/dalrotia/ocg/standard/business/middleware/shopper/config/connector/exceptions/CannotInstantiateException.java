package com.dalrotia.ocg.standard.business.middleware.shopper.config.connector.exceptions;

import com.dalrotia.ocg.util.exceptions.BaseException;

/**
 * Class <tt>{@link CannotInstantiateException}</tt> indicates that a user
 * exception class cannot be instantiateed dynamically by the
 * {@link com.dalrotia.ocg.standard.business.middleware.shopper.ShopperService
 * Shopper frameworks}.
 */
public class CannotInstantiateException
    extends BaseException
{
    //~ Static constants ••••••••••••••••••••••••••••••••••••••••••••••••••••••

    /**
     * Serial universal identifier, used for serialisation.
     */
    private static final long serialVersionUID = 5607049147304772409L;


    //~ Constructors •••••••••••••••••••••••••••••••••••••••••••••••••••••••••

    /**
     * Initializes a new instance of CannotInstantiateException.
     *
     * @param  objectType    The type of object that cannot be instantiated.
     * @param  className     The class name of the object that cannot be
     *     instantiated.
     * @param  message       The message to give details about the reason.
     * @param  cause         The root cause of this exception.
     */
    public CannotInstantiateException(String objectType, String className,
                                      String message, Throwable cause)
    {
        // Example: ("pre-processor", "a.B", "class not found") gives "The Shopper framework is
        // unable to instantiate pre-processor class a.B: class not found". A null class name
        // prints as "null".
        super("The Shopper framework is unable to instantiate " + objectType +
            " class " + className + ": " + message, cause);
    }
}
