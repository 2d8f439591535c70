/*
 * Read-only view of one flight, giving its number, indexed segments and passenger types, and total
 * credits.
 */
package com.dalrotia.ocg.standard.access.interfaces.credit;

public interface CreditFlight {
    int getNumber();
    int getNbOfSegments();
    CreditSegment getSegment(int i);
    int getNbOfPaxTypes();
    CreditPaxType getPaxType(int i);
    float getTotalCredits();
}
