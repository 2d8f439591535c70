/*
 * Fixed set of eight reason-for-issuance constants built on the library Enum base. Each constant
 * carries its own name and an ordinal from 0 to 7 in declaration order.
 */
package com.dalrotia.jcp.objectmodel.miscpricingrecord;

import com.dalrotia.ocg.objectmodel.lang.Enum;

public final class ReasonForIssuanceCode extends Enum {

    public static final ReasonForIssuanceCode A_AIR_TRANSPORTATION = new ReasonForIssuanceCode("A_AIR_TRANSPORTATION", 0);
    public static final ReasonForIssuanceCode B_SURFACE_TRANSPORTATION_NON_AIR_SERVICES = new ReasonForIssuanceCode("B_SURFACE_TRANSPORTATION_NON_AIR_SERVICES", 1);
    public static final ReasonForIssuanceCode C_BAGGAGE = new ReasonForIssuanceCode("C_BAGGAGE", 2);
    public static final ReasonForIssuanceCode D_FINANCIAL_IMPACT = new ReasonForIssuanceCode("D_FINANCIAL_IMPACT", 3);
    public static final ReasonForIssuanceCode E_AIRPORT_SERVICES = new ReasonForIssuanceCode("E_AIRPORT_SERVICES", 4);
    public static final ReasonForIssuanceCode F_MERCHANDISE = new ReasonForIssuanceCode("F_MERCHANDISE", 5);
    public static final ReasonForIssuanceCode G_IN_FLIGHT_SERVICES = new ReasonForIssuanceCode("G_IN_FLIGHT_SERVICES", 6);
    public static final ReasonForIssuanceCode I_INDIVIDUAL_AIRLINE_USE = new ReasonForIssuanceCode("I_INDIVIDUAL_AIRLINE_USE", 7);
    /**
     * Lists every constant in ordinal order, so values() reports them in declaration order. A new
     * constant needs the next ordinal and an entry here.
     */
    private static final ReasonForIssuanceCode[] $VALUES = {A_AIR_TRANSPORTATION, B_SURFACE_TRANSPORTATION_NON_AIR_SERVICES, C_BAGGAGE, D_FINANCIAL_IMPACT, E_AIRPORT_SERVICES, F_MERCHANDISE, G_IN_FLIGHT_SERVICES, I_INDIVIDUAL_AIRLINE_USE};

    private ReasonForIssuanceCode(final String name, final int ordinal) {
        super (name, ordinal);
    }

    /**
     * Returns a copy, so callers cannot replace or reorder entries in the shared array.
     */
    public static final ReasonForIssuanceCode[] values() {
        return $VALUES.clone();
    }

    /**
     * Looks up a constant by its exact name string, such as "C_BAGGAGE". The cast holds because
     * the lookup is keyed by this class.
     */
    public static final ReasonForIssuanceCode valueOf(final String name) {
        return (ReasonForIssuanceCode) Enum.valueOf(ReasonForIssuanceCode.class, name);
    }
}
