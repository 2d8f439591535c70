package com.dalrotia.ocg.objectmodel.shoppingdossier;

import java.io.Serializable;

/** Base of the ways a product is delivered (mail, pick-up). */
public abstract class MethodOfDelivery implements Serializable {
    /**
     * Returns the discriminator of the delivery subtype.
     *
     * @return the method of delivery type
     */
    public abstract String getMethodOfDeliveryType();
}
