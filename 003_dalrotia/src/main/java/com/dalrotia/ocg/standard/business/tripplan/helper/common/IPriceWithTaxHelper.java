/*
 * Adds tax detail to a price: an amount before tax and a settable array of tax helpers, which can
 * also receive helpers one at a time.
 */
package com.dalrotia.ocg.standard.business.tripplan.helper.common;

public interface IPriceWithTaxHelper extends IPriceHelper {

    public void addTaxHelper(ITaxHelper taxHelper);

    public Float getAmountWithoutTax();

    public ITaxHelper[] getListTaxHelper();

    public void setAmountWithoutTax(Float amountWithoutTax);

    public void setListTaxHelper(ITaxHelper[] listTaxHelper);
}
