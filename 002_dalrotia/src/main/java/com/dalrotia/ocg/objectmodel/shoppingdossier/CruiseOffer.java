/*
 * Offer subtype with no state of its own that reports its offer type as the fixed "CruiseOffer"
 * constant.
 */
package com.dalrotia.ocg.objectmodel.shoppingdossier;

import java.io.Serializable;

public class CruiseOffer extends Offer implements Serializable
{
    public CruiseOffer()
    {
        super();
    }
    
    public final static String TYPE = "CruiseOffer";
    
    public String getOfferType()
    {
        return TYPE;
    }
}
