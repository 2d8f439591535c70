package com.dalrotia.ocg.standard.access.interfaces.air.award;

public interface CabinInfo
{
    /**
     * Cabin codes are negative, from -1 to -5. The two ALL values fall outside what getCabinType
     * documents.
     */
    public static final int      CABIN_FIRST                 = -1;

    public static final int      CABIN_BUSINESS              = -2;

    public static final int      CABIN_ECONOMY               = -3;

    public static final int      CABIN_ALL_CABIN             = -4;

    public static final int      CABIN_ALL_CABIN_PARALLEL    = -5;

    /**
     * CABIN_FIRST (-1), CABIN_BUSINESS (-2), CABIN_ECONOMY (-3)
     * 
     * @return the cabin type
     */
    public int getCabinType();

    /**
     * Returns a list of classes of service that makes up this cabin. This array can be null if no class of service are
     * returned.
     * 
     * @return the list or null
     */
    public ClassOfService[] getListOfClasses();
}
