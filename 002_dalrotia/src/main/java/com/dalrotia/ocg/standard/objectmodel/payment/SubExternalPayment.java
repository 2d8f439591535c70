package com.dalrotia.ocg.standard.objectmodel.payment;

import java.io.Serializable;

/**
 * The class SubExternalPayment represents a sub payment performed on a remote/external server.
 */
public interface SubExternalPayment extends Serializable {

    public static final int STATUS_EXTERNAL_SERVER_SUBPAYMENT_SUCCESSFULL = 10;
    public static final int STATUS_EXTERNAL_SERVER_SUBPAYMENT_FAILURE = 20;

    public Amount getAmount();

    public void setAmount(Amount value);

    public String getPaymentReference();

    public void setPaymentReference(String value);

    public String getMerchantId();

    public void setMerchantId(String value);

    /**
     * The status of the sub payment
     */
    public int getPaymentStatus();

    /**
     * Expected values are the constants above: 10 for success and 20 for failure. The int type
     * does not enforce this.
     */
    public void setPaymentStatus(int value);

}
