package com.dalrotia.ocg.objectmodel.middleware.request.settings;

/**
 * Requested rate type enum. It is an enumeration containing the different
 * kind of requested rate type
 */
public final class RequestedRateTypeEnum extends com.dalrotia.ocg.objectmodel.lang.Enum
{
    public static final RequestedRateTypeEnum UNIFARE = new RequestedRateTypeEnum("UNIFARE", 0);

    public static final RequestedRateTypeEnum NEGOCIATED = new RequestedRateTypeEnum("NEGOCIATED", 1);

    public static final RequestedRateTypeEnum PUBLIC = new RequestedRateTypeEnum("PUBLIC", 2);

    /**
     * Must follow the three constants, or it would hold nulls. The order matches ordinals 0 to 2.
     */
    private static final RequestedRateTypeEnum[] $VALUES = {UNIFARE, NEGOCIATED, PUBLIC};

    /**
     * Private constructor
     * 
     * @param name the enum name
     * @param ordinal the enum ordinal
     */
    private RequestedRateTypeEnum(String name, int ordinal)
    {
        super(name, ordinal);
    }

    public static final RequestedRateTypeEnum[] values()
    {
        // A copy per call protects the shared array.
        return $VALUES.clone();
    }

    public static final RequestedRateTypeEnum valueOf(String name)
    {
        // Name must match exactly, for example "NEGOCIATED".
        return (RequestedRateTypeEnum)com.dalrotia.ocg.objectmodel.lang.Enum.valueOf(RequestedRateTypeEnum.class, name);
    }
}
