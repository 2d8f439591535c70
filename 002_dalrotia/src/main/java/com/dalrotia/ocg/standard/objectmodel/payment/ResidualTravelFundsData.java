/*
 * Describes residual travel funds: a customer account, the holder's first and last names, a
 * name-match algorithm id, a record locator and an expiry date. Unlike most interfaces here, it
 * does not extend Serializable.
 */
package com.dalrotia.ocg.standard.objectmodel.payment;

import java.util.Calendar;

public interface ResidualTravelFundsData {

    public Calendar getExpiryDate();

    public void setExpiryDate(Calendar value);

    public String getCustomerAccount();

    public void setCustomerAccount(String value);

    public String getFirstName();

    public void setFirstName(String value);

    public String getLastName();

    public void setLastName(String value);

    public String getNameMatchAlgoID();

    public void setNameMatchAlgoID(String value);

    public String getRecordLocator();

    public void setRecordLocator(String value);

}
