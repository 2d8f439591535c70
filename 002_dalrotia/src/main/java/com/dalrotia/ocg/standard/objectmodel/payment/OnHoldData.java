package com.dalrotia.ocg.standard.objectmodel.payment;

import java.io.Serializable;
import java.util.Date;

public interface OnHoldData extends Serializable
{

    /**
     * Returns a boxed Boolean, so it can be null; unboxing it without a check throws.
     */
    public Boolean isOnHold();

    public void setOnHold(boolean pspOnHold);

    /**
     * This overload accepts null. The boolean overload above cannot express an unset state.
     */
    public void setOnHold(Boolean pspOnHold);
    /**
     * Method to get the PSP OnHold expiry date.
     *
     * @return the PSP OnHold expiry date.
     */
    public Date getPSPOnHoldExpiryDate();

    /**
     * Method to set the PSP OnHold expiry date.
     *
     * @param pspOnHoldExpiryDate
     */
    public void setPSPOnHoldExpiryDate(Date pspOnHoldExpiryDate);
    /**
     * Method to get the PNR OnHold expiry date.
     *
     * @return the PNR OnHold expiry date.
     */
     public Date getTimeLimitExpiryDate();

    /**
     * Method to set the PNR OnHold expiry date. (QuotationActiveTo)
     *
     * @param timeLimitExpiryDate
     */
    public void setTimeLimitExpiryDate(Date timeLimitExpiryDate);
}
