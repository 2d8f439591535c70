/*
 * Defines a fixed set of four status constants on top of the project's own Enum base class rather
 * than a Java enum. Each constant carries its name and an ordinal from 0 to 3. values() and
 * valueOf() give the lookups a Java enum would provide.
 */
package com.dalrotia.ocg.objectmodel.middleware;

public final class ProviderContextStatusEnum extends com.dalrotia.ocg.objectmodel.lang.Enum
{
    public final static ProviderContextStatusEnum CONTROLLED_GLOBALLY = new ProviderContextStatusEnum("CONTROLLED_GLOBALLY", 0);
    public final static ProviderContextStatusEnum CONTROLLED_TRANSACTIONALLY = new ProviderContextStatusEnum("CONTROLLED_TRANSACTIONALLY", 1);
    public final static ProviderContextStatusEnum UNCONTROLLED = new ProviderContextStatusEnum("UNCONTROLLED", 2);
    public final static ProviderContextStatusEnum UNKNOWN = new ProviderContextStatusEnum("UNKNOWN", 3);
    /**
     * The array order must match the ordinals passed above, so that values()[i] is the constant
     * with ordinal i.
     */
    private final static ProviderContextStatusEnum[] $VALUES = {CONTROLLED_GLOBALLY, CONTROLLED_TRANSACTIONALLY,
            UNCONTROLLED, UNKNOWN};

    private ProviderContextStatusEnum(String name, int ordinal)
    {
        super(name, ordinal);
    }

    /**
     * Returns a clone, so callers can reorder or overwrite the returned array without changing the
     * shared $VALUES.
     */
    public final static ProviderContextStatusEnum[] values()
    {
        return $VALUES.clone();
    }

    public final static ProviderContextStatusEnum valueOf(String name)
    {
        return (ProviderContextStatusEnum)com.dalrotia.ocg.objectmodel.lang.Enum.valueOf(ProviderContextStatusEnum.class, name);
    }

}
