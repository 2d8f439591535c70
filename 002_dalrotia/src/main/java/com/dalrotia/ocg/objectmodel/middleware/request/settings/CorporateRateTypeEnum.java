package com.dalrotia.ocg.objectmodel.middleware.request.settings;

/**
 * Enum describing the Corporate Rate Types 
 * 
 */
public final class CorporateRateTypeEnum extends com.dalrotia.ocg.objectmodel.lang.Enum {
    /** This class cannot be instantiated from outside this class */
    private CorporateRateTypeEnum(String name, int intValue) {
        super(name, intValue);
    }
    
    /**
     * Fares issued by an airline for free sale (published fares)
     */
    public static final CorporateRateTypeEnum UNIFARE
            = new CorporateRateTypeEnum("UNIFARE", 0);

    /**
     * Corporate rates filed by an airline for a (limited) group of companies
     */
    public static final CorporateRateTypeEnum NEGOCIATED
            = new CorporateRateTypeEnum("NEGOCIATED", 1);

    /**
     * Order follows the int values, 0 then 1; values() returns this order.
     */
    private static final CorporateRateTypeEnum[] VALUES = { UNIFARE,
            NEGOCIATED };

    /**
     * Returns a copy so callers cannot reorder or overwrite the shared array.
     */
    public static final CorporateRateTypeEnum[] values() {
        return VALUES.clone();
    }

    /**
     * Looks up a constant by the exact name given to its constructor, such as "UNIFARE".
     */
    public static final CorporateRateTypeEnum valueOf(String name) {
        return (CorporateRateTypeEnum) com.dalrotia.ocg.objectmodel.lang.Enum
                .valueOf(CorporateRateTypeEnum.class, name);
    }
  
}
