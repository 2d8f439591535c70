/*
 * Offer subtype that adds no state and reports its offer type as the fixed TYPE constant.
 */
package com.dalrotia.ocg.objectmodel.shoppingdossier;

import java.io.Serializable;

public class AirOffer extends Offer implements Serializable
{
    public AirOffer()
    {
        super();
    }

    public final static String TYPE = "AirOffer";

    public String getOfferType()
    {
        return TYPE;
    }
}
