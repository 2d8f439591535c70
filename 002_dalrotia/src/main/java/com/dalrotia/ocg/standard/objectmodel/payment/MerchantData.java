/*
 * Holds merchant settings: ID, code, password, acquirer BIN, country code and URL, each with a
 * getter and setter. It also has a merchant name with only a getter and a loaded-from-database
 * flag.
 */
package com.dalrotia.ocg.standard.objectmodel.payment;

import java.io.Serializable;

public interface MerchantData extends Serializable {

    public void setMerchantID(String MerchantID);

    public String getMerchantID();

    public String getMerchantName();

    public String getMerchantCode();

    public void setMerchantCode(String merchantCode);

    public void setMerchantPassword(String merchantPassword);

    public String getMerchantPassword();

    public void setAcquirerBIN(String acquirerBIN);

    public String getAcquirerBIN();

    public void setCountryCode(String countryCode);

    public String getCountryCode();

    public void setMerchantURL(String merchantURL);

    public String getMerchantURL();

    /**
     * Read by isLoadFromDB and written by setIsLoadedFromDB; the two names differ.
     */
    public boolean isLoadFromDB();

    public void setIsLoadedFromDB(boolean loadfromDB);

}
