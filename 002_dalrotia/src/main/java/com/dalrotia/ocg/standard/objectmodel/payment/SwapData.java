package com.dalrotia.ocg.standard.objectmodel.payment;

import java.io.Serializable;

/**
 * The class SwapData represents the payment data supplied to the PSP by a third party.
 */
public interface SwapData extends Serializable {

    /**
     * Secondary user id
     */
    public String getBookedForUserID();

    /**
     * Secondary user id
     */
    public void setBookedForUserID(String bookedForUserID);

    /**
     * Secondary user username
     */
    public String getBookedForUsername();

    /**
     * Secondary user username
     */
    public void setBookedForUsername(String bookedForUsername);

    /**
     * Session id
     */
    public String getSessionID();

    /**
     * Session id
     */
    public void setSessionID(String sessionID);

    /**
     * Credit card id ref
     */
    public int getCreditCardIdRef();

    /**
     * Credit card id ref
     */
    public void setCreditCardIdRef(int creditCardIdRef);

    /**
     * Merchant reference code
     */
    public String getMerchantRefCode();

    /**
     * Merchant reference code
     */
    public void setMerchantRefCode(String merchantRef);

}
