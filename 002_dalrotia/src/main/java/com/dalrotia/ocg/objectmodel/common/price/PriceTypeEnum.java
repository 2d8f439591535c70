package com.dalrotia.ocg.objectmodel.common.price;

/**
 * A fixed set of price types. Ordinals run 0 to 2 in declaration order.
 */
public final class PriceTypeEnum extends com.dalrotia.ocg.objectmodel.lang.Enum {



    /**
     * <b>LOCAL</b><br/>
     */
    public static final PriceTypeEnum
        LOCAL = new PriceTypeEnum("LOCAL", 0);

    /**
     * <b>NATIVE</b><br/>
     */
    public static final PriceTypeEnum
        NATIVE = new PriceTypeEnum("NATIVE", 1);

    /**
     * <b>SELLING</b><br/>
     */
    public static final PriceTypeEnum
        SELLING = new PriceTypeEnum("SELLING", 2);

    /**
     * This array must list every constant in ordinal order, because values() returns a copy of it.
     */
    private static final PriceTypeEnum[] VALUES = {LOCAL, NATIVE, SELLING};



    /**
     * Constructor.
     * 
     * @param string The value.
     * @param index The ordinal.
     */
    private PriceTypeEnum(String string, int index) {
        super(string, index);
    }

    /**
     * @return a copy of all constants, in ordinal order.
     */
    public static final PriceTypeEnum[] values() {
        // A copy is returned so callers cannot reorder or overwrite the shared array.
        return VALUES.clone();
    }

    /**
     * @param name the constant name.
     * @return the constant with the given name.
     */
    public static final PriceTypeEnum valueOf(String name) {
        // QualifiedPrice.readExternal uses this lookup to restore a type from its stored name.
        return (PriceTypeEnum) com.dalrotia.ocg.objectmodel.lang.Enum.valueOf(PriceTypeEnum.class, name);
    }
}
