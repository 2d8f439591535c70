/*
 * Wraps a failure during deep cloning; the message names the class of the object being cloned, or
 * ends with a bare "!" when that object is null.
 */
package com.dalrotia.ocg.standard.business.travelshopper.framework.objectmodel;

import com.dalrotia.ocg.standard.business.travelshopper.TravelShopperException;

import java.io.Serializable;

public class CloneDeepException extends TravelShopperException
{
    private static final long serialVersionUID = -7458344628204187614L;

    public CloneDeepException(Serializable obj, Throwable cause)
    {
        super("An unexpected error occured while deep cloning"
                + (obj != null ? " a '" + obj.getClass().getName() + "' object!" : "!"), cause);
    }

    /**
     * Used when no single object applies, as in the collection clone of EntityUtil.
     */
    public CloneDeepException(Throwable cause)
    {
        this(null, cause);
    }
}
