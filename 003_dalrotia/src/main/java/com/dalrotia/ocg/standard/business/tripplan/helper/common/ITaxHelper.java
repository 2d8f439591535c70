/*
 * Declares a mutable tax entry whose status, code and value are strings, with the value's currency
 * held as a currency helper.
 */
package com.dalrotia.ocg.standard.business.tripplan.helper.common;

public interface ITaxHelper {
    public String getTaxStatus();

    public String getTaxCode();

    public String getTaxValue();

    public void setTaxValue(String taxValue);

    public void setTaxCode(String taxcode);

    public void setTaxStatus(String taxstatus);

    public ICurrencyHelper getTaxCurrency();

    public void setTaxCurrency(ICurrencyHelper taxcurrency);

}
