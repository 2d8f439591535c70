package com.dalrotia.jcp.objectmodel.fareremarks;

/**
 * A tour code type identifier.
 */
public enum TourCodeTypeEnum {
	/**
	 * Inclusive Tour
	 */
    IT_BT,
    /**
	 * Net Remittance
	 */
    NET_REMIT,
    /**
	 * Free Flowing
	 */
    FREE_FLOW,
    /**
	 * Staff tour
	 */
    STAFF,
}
