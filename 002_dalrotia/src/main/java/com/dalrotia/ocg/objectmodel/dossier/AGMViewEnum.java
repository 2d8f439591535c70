package com.dalrotia.ocg.objectmodel.dossier;

/**
 ** Typesafe enumeration of AGM view.
 **/
public final class AGMViewEnum extends com.dalrotia.ocg.objectmodel.lang.Enum {

    public static final AGMViewEnum CASHBOX             = new AGMViewEnum("CASHBOX", 0);
    public static final AGMViewEnum FINANCIAL           = new AGMViewEnum("FINANCIAL", 1);
    public static final AGMViewEnum PRODUCT_OVERVIEW    = new AGMViewEnum("PRODUCT_OVERVIEW", 2);
    public static final AGMViewEnum SALES_CONTRACT      = new AGMViewEnum("SALES_CONTRACT", 3);
    public static final AGMViewEnum CASH_INVOICE        = new AGMViewEnum("CASH_INVOICE", 4);

    /**
     * Order here must follow the ordinals 0 to 4; a constant not listed here is missing from
     * values().
     */
    private static final AGMViewEnum[] VALUES = {CASHBOX, FINANCIAL, PRODUCT_OVERVIEW, SALES_CONTRACT, CASH_INVOICE};

    /** Creates an enumeration value.
     * @param name string to identify this enum value
     * @param ordinal position of this enum value
     **/
    private AGMViewEnum(String name, int ordinal) {
        super(name, ordinal);
    }

    public static final AGMViewEnum[] values() {
        // Returns a copy so callers cannot change the shared array.
        return VALUES.clone();
    }

    public static final AGMViewEnum valueOf(String name) {
        return (AGMViewEnum) com.dalrotia.ocg.objectmodel.lang.Enum.valueOf(AGMViewEnum.class, name);
    }
}
