package com.dalrotia.ocg.standard.objectmodel.payment;

import java.io.Serializable;

/**
 * 
 * Transparent (hidden to the agent) and specific PSP field that needs to be
 * exchanged between payment plugins. MerchantID: shared info between the
 * dialog and the payment TP TransactionID: shared info between asynchronous
 * MOPs and payment TP
 */
public interface OtherHiddenData extends Serializable {

    /**
     * Only getters are declared, so this interface gives read-only access to the three
     * identifiers.
     */
    public String getMerchantID();

    public String getTransactionID();

    public String getOrderID();

}
