/*
 * Carries the data for a miles redemption: an FF account number, an airline code, a mile count and
 * an expiry date.
 */
package com.dalrotia.ocg.standard.objectmodel.payment;

import java.util.Calendar;

public interface RedemptionData {

    public String getFFAccountNumber();

    public void setFFAccountNumber(String value);

    public String getAirlineCode();

    public void setAirlineCode(String value);

    /**
     * Miles is a boxed Integer, so it can hold null when unset.
     */
    public Integer getMiles();

    public void setMiles(Integer value);

    public Calendar getExpiryDate();

    public void setExpiryDate(Calendar value);

}
