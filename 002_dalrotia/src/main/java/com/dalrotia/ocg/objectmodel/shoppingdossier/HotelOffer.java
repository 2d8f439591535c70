package com.dalrotia.ocg.objectmodel.shoppingdossier;

import java.io.Serializable;

/** Hotel offer object. */
public class HotelOffer extends Offer implements Serializable {

    /** Type of the object. */
    public static final String TYPE = "HotelOffer";

    /**
     * {@inheritDoc}
     */
    @Override
    public String getOfferType() {
        // Fixed discriminator returned for every hotel offer.
        return TYPE;
    }

}
