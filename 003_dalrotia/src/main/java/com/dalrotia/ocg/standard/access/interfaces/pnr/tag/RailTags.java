package com.dalrotia.ocg.standard.access.interfaces.pnr.tag;

/**
 * A tag container for Rail segments
 */	
public interface RailTags {
    /**
     * The type of rail segment object in a PNR
     */
    public static final String TYPE_RAIL_IN_PNR = "MIS";
    /**
     * RAIL and TYPE_RAIL share the value "RAIL", so they compare equal.
     */
    public static final String RAIL = "RAIL";
    public static final String TYPE_RAIL = "RAIL";
    public static final String PASSIVE_TRAIN = "PASSIVE_TRAIN";
}
