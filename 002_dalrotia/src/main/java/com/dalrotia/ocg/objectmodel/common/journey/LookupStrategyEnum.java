package com.dalrotia.ocg.objectmodel.common.journey;

/**
 * lookupStrategy 
 *  - ALL_RESULTS : customer wants to have all the existing results even if they 
 * are not ticketable.
 *  - FIRST_UNIT_WITH_RESULTS : we stop research as soon as we find at least 
 * one valid match for the journey.
 */
public final class LookupStrategyEnum
        extends com.dalrotia.ocg.objectmodel.lang.Enum {

    /**
     * Enum value 'ALL_RESULTS'.
     */
    public static final LookupStrategyEnum ALL_RESULTS = 
            new LookupStrategyEnum("ALL_RESULTS", 0);
            
    /**
     * Enum value 'FIRST_UNIT_WITH_RESULTS'.
     */
    public static final LookupStrategyEnum FIRST_UNIT_WITH_RESULTS = 
            new LookupStrategyEnum("FIRST_UNIT_WITH_RESULTS", 1);            

    /**
     * All enumeration values, in ordinal order.
     */
    private static final LookupStrategyEnum[] VALUES = 
            {ALL_RESULTS, FIRST_UNIT_WITH_RESULTS};

    /**
     * Constructor.
     * @param   name name of the enumeration.
     * @param   ordinal ordinal of the enumeration.
     */
    private LookupStrategyEnum(String name, int ordinal) {
        // Ordinals 0 and 1 equal each constant's position in VALUES, which values() returns in
        // ordinal order.
        super(name, ordinal);
    }

    /**
     * Returns a copy of all enumeration values, in ordinal order.
     * @return  the enumeration values.
     */
    public static final LookupStrategyEnum[] values() {
        // Returns a copy, so callers cannot reorder or replace entries of the shared VALUES array.
        return VALUES.clone();
    }

    /**
     * Returns the enumeration value with the specified name.
     * @param   name name of the enumeration value.
     * @return  the matching enumeration value.
     */
    public static final LookupStrategyEnum valueOf(String name) {
        return (LookupStrategyEnum)
                com.dalrotia.ocg.objectmodel.lang.Enum.valueOf(LookupStrategyEnum.class, name);
    }
}
