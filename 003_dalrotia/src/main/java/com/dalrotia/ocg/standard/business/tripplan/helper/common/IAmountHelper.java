/*
 * Pairs a Float amount with the currency helper that describes its unit.
 */
package com.dalrotia.ocg.standard.business.tripplan.helper.common;

public interface IAmountHelper {

    public ICurrencyHelper getCurrencyHelper();

    public Float getAmount();

}
