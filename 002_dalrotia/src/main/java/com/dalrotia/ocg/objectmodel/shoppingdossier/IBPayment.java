package com.dalrotia.ocg.objectmodel.shoppingdossier;

import java.io.Serializable;

/** This object contains IB information. */
public class IBPayment extends FormOfPayment implements Serializable {

    /** Type of the object. */
    public static final String TYPE = "IBPayment";

    /**
     * {@inheritDoc}
     */
    @Override
    public String getFormOfPaymentType() {
        // Only the payment type changes; getItemType still reports FormOfPayment.
        return TYPE;
    }
}
