/*
 * Holds a gift card's expiry date, PIN code and customer account, each through a getter and setter
 * pair.
 */
package com.dalrotia.ocg.standard.objectmodel.payment;

import java.util.Calendar;

public interface GiftCardData {

    public Calendar getExpiryDate();

    public void setExpiryDate(Calendar expiryDate);

    public String getPinCode();

    public void setPinCode(String pinCode);

    public String getCustomerAccount();

    public void setCustomerAccount(String customerAccount);
}
