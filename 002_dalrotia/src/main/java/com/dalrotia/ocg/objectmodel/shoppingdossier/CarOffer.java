/*
 * Offer subtype that adds no state and reports its offer type as the fixed "CarOffer" constant.
 */
package com.dalrotia.ocg.objectmodel.shoppingdossier;

import java.io.Serializable;

public class CarOffer extends Offer implements Serializable
{
    public CarOffer()
    {
        super();
    }


    public final static String TYPE = "CarOffer";

    public String getOfferType()
    {
        return TYPE;
    }
}
