package com.dalrotia.jcp.business.prorate.baseamount;

/**
 * Describes one base amount entirely as strings: fare type, qualifier, amount and currency.
 */
public interface IBaseAmount {

    String getFareType();

    String getTypeQualifier();

    String getAmount();

    String getCurrency();
}
