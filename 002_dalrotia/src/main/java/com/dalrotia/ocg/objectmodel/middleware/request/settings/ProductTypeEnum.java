package com.dalrotia.ocg.objectmodel.middleware.request.settings;

/**
 * Product type enum. It is an enumeration containing the different
 * kinds of products types
 */
public final class ProductTypeEnum extends com.dalrotia.ocg.objectmodel.lang.Enum
{
    /**
     * Car constant
     */
    public static final ProductTypeEnum CAR             = new ProductTypeEnum(
                                                              "CAR", 0);
    /**
     * Consolidators constant
     */
    public static final ProductTypeEnum CONSOLIDATORS   = new ProductTypeEnum(
                                                              "CONSOLIDATORS", 1);
    /**
     * External constant
     */
    public static final ProductTypeEnum EXTERNAL        = new ProductTypeEnum(
                                                              "EXTERNAL", 2);
    /**
     * Hotel constant
     */
    public static final ProductTypeEnum HOTEL           = new ProductTypeEnum(
                                                              "HOTEL", 3);
    /**
     * Rail constant
     */
    public static final ProductTypeEnum RAIL            = new ProductTypeEnum(
                                                              "RAIL", 4);
    /**
     * Standard Air constant
     */
    public static final ProductTypeEnum STANDARD_AIR    = new ProductTypeEnum(
                                                              "STANDARD_AIR", 5);
    /**
     * Webfares constant
     */
    public static final ProductTypeEnum WEBFARES        = new ProductTypeEnum(
                                                              "WEBFARES", 6);

    /**
     * Order of values(), matching ordinals 0 to 6. It must follow the constants, because statics
     * initialize top to bottom and an earlier array would hold nulls. A new product type must be
     * added here as well.
     */
    private static final ProductTypeEnum[] $VALUES = {CAR, CONSOLIDATORS, EXTERNAL, HOTEL, RAIL,
            STANDARD_AIR, WEBFARES};

    /**
     * Private constructor
     * 
     * @param name the enum name
     * @param ordinal the enum ordinal
     */
    private ProductTypeEnum(String name, int ordinal)
    {
        // Ordinals equal array positions, from CAR at 0 to WEBFARES at 6.
        super(name, ordinal);
    }

    public static final ProductTypeEnum[] values()
    {
        // Returns a copy, so callers cannot change the shared array.
        return $VALUES.clone();
    }

    public static final ProductTypeEnum valueOf(String name)
    {
        // Matches the exact constant name, for example "STANDARD_AIR". Other names are handled by
        // the base Enum.valueOf.
        return (ProductTypeEnum)com.dalrotia.ocg.objectmodel.lang.Enum.valueOf(ProductTypeEnum.class, name);
    }
}
