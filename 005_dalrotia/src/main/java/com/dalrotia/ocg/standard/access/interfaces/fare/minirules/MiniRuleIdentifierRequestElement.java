/*
 * Identifies one priced fare in a mini rules exchange as a pair: a ReferenceType naming the kind
 * of record, and a string reference within that kind.
 */
package com.dalrotia.ocg.standard.access.interfaces.fare.minirules;

import com.dalrotia.ocg.standard.access.interfaces.farecommon.RequestElement;

/**
 * The identifier of a priced fare whose mini rules are asked or answered: its kind and its reference.
 */
public interface MiniRuleIdentifierRequestElement extends RequestElement {

    /**
     * The kinds of priced fares: fare record (FRN), ticket image (TST), offer (OF) and pricing
     * quotation record (PQR).
     */
    enum ReferenceType {
        /**
         * Adding a constant here widens what getReferenceType can return.
         */
        FRN, TST, OF, PQR
    }

    /**
     * @return the kind of the reference
     */
    ReferenceType getReferenceType();

    /**
     * @return the reference of the fare, or "ALL" for all the fares of that kind
     */
    String getUniqueReference();
}
