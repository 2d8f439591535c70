/*
 * Read-only view of one passenger type on a flight: its number, base fare, tax, total, type codes
 * and credits.
 */
package com.dalrotia.ocg.standard.access.interfaces.credit;

public interface CreditPaxType {
    int getNumber();
    float getBaseFare();
    float getTax();
    float getTotalFare();
    String getTravellerType();
    String getUCCNumber();
    String getFareType();
    float getCredits();
}
