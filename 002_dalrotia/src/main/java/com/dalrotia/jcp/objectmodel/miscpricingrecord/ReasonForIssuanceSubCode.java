/*
 * Fixed set of four sub-code constants on the library Enum base. Ordinals run from 0 to 3 in
 * declaration order.
 */
package com.dalrotia.jcp.objectmodel.miscpricingrecord;

import com.dalrotia.ocg.objectmodel.lang.Enum;

public final class ReasonForIssuanceSubCode extends Enum {

    public static final ReasonForIssuanceSubCode BEVERAGE = new ReasonForIssuanceSubCode("BEVERAGE", 0);
    public static final ReasonForIssuanceSubCode PRE_RESERVED_CENTRAL_SET = new ReasonForIssuanceSubCode("PRE_RESERVED_CENTRAL_SET", 1);
    public static final ReasonForIssuanceSubCode TODO_TO_FILL = new ReasonForIssuanceSubCode("TODO_TO_FILL", 2);
    public static final ReasonForIssuanceSubCode VIDEO_GAMES = new ReasonForIssuanceSubCode("VIDEO_GAMES", 3);
    /**
     * Must hold every constant in ordinal order, because values() exposes this order.
     */
    private static final ReasonForIssuanceSubCode[] $VALUES = {BEVERAGE, PRE_RESERVED_CENTRAL_SET, TODO_TO_FILL, VIDEO_GAMES};

    private ReasonForIssuanceSubCode (final String name, final int ordinal) {
        super (name, ordinal);
    }

    /**
     * Hands back a copy so the shared array stays unchanged.
     */
    public static final ReasonForIssuanceSubCode[] values() {
        return $VALUES.clone();
    }

    /**
     * Resolves a constant by its exact name, e.g. "BEVERAGE". The lookup is keyed by this class,
     * so the cast holds.
     */
    public static final ReasonForIssuanceSubCode valueOf(final String name) {
        return (ReasonForIssuanceSubCode) Enum.valueOf(ReasonForIssuanceSubCode.class, name);
    }

}
