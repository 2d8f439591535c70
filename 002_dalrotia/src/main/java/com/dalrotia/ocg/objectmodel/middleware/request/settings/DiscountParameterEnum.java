package com.dalrotia.ocg.objectmodel.middleware.request.settings;

/**
 * This enumeration lists the possible value that can be carried back from the supplier when querying for discounts.
 */

public final class DiscountParameterEnum extends com.dalrotia.ocg.objectmodel.lang.Enum
{
    /**
     * The year.
     */
    public static final DiscountParameterEnum YEARS = new DiscountParameterEnum("YEARS", 0);

    /**
     * The months.
     */
    public static final DiscountParameterEnum MONTHS = new DiscountParameterEnum("MONTHS", 1);

    /**
     * The country.
     */
    public static final DiscountParameterEnum COUNTRY_CODE = new DiscountParameterEnum("COUNTRY_CODE", 2);

    /**
     * The status code.
     */
    public static final DiscountParameterEnum STATUS_CODE = new DiscountParameterEnum("STATUS_CODE", 3);

    /**
     * The date of birth.
     */
    public static final DiscountParameterEnum DATE_OF_BIRTH = new DiscountParameterEnum("DATE_OF_BIRTH", 4);

    /**
     * The percentage.
     */
    public static final DiscountParameterEnum PERCENTAGE = new DiscountParameterEnum("PERCENTAGE", 5);

    /**
     * none.
     */
    public static final DiscountParameterEnum NONE = new DiscountParameterEnum("NONE", 6);

    /**
     * The order here matches the ordinals 0 to 6, so a new constant must be added both here and as
     * a field.
     */
    private static final DiscountParameterEnum[] VALUES = {YEARS, MONTHS, COUNTRY_CODE, STATUS_CODE,
            DATE_OF_BIRTH, PERCENTAGE, NONE};

    /**
     * The constructor is private, so these seven constants are the only instances.
     */
    private DiscountParameterEnum(String name, int i)
    {
        super(name, i);
    }

    /**
     * Returns a copy so callers cannot reorder or replace entries in VALUES.
     */
    public static final DiscountParameterEnum[] values()
    {
        return VALUES.clone();
    }

    /**
     * The lookup is by the constant's name string, such as "PERCENTAGE".
     */
    public static final DiscountParameterEnum valueOf(String name)
    {
        return (DiscountParameterEnum) com.dalrotia.ocg.objectmodel.lang.Enum.valueOf(DiscountParameterEnum.class, name);
    }

} // DiscountParameterEnum
