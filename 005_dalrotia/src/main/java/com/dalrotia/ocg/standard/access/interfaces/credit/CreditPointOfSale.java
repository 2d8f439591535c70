/*
 * Gives the point of sale's country and currency as plain strings.
 */
package com.dalrotia.ocg.standard.access.interfaces.credit;

public interface CreditPointOfSale {
    String getCountry();
    String getCurrency();
}
