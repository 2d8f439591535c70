package com.dalrotia.ocg.objectmodel.shoppingdossier;

import java.io.Serializable;

/** Ferry offer object. */
public class FerryOffer extends Offer implements Serializable {

    /** Type of the object. */
    public static final String TYPE = "FerryOffer";

    /**
     * {@inheritDoc}
     */
    @Override
    public String getOfferType() {
        // Fixed discriminator returned for every ferry offer.
        return TYPE;
    }
}
