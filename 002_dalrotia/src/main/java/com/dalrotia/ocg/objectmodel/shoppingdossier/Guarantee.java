package com.dalrotia.ocg.objectmodel.shoppingdossier;

import java.io.Serializable;

/**
 * Base of the guarantees held by a product item; each subtype names itself through its type.
 */
public abstract class Guarantee implements Serializable
{
    /**
     * Returns the discriminator of the guarantee subtype.
     *
     * @return the guarantee type
     */
    public abstract String getGuaranteeType();
}
