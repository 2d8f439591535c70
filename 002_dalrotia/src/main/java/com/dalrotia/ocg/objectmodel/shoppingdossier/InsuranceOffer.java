package com.dalrotia.ocg.objectmodel.shoppingdossier;

import java.io.Serializable;

/** Insurance offer object. */
public class InsuranceOffer extends Offer implements Serializable {

    /** Type of the object. */
    public static final String TYPE = "InsuranceOffer";

    /**
     * {@inheritDoc}
     */
    @Override
    public String getOfferType() {
        // Fixed discriminator returned for every insurance offer.
        return TYPE;
    }
}
