package com.dalrotia.ocg.standard.access.interfaces.pnr.tag;

/**
 * The object type is EXTERNAL_PROVIDER rather than TOUR; TU and TTO are the PNR element ids.
 */
public interface TourTags {

	/**
	 * Tag that stores the type of tour object in a PNR.
	 */
	public static final String TYPE_TOUR="EXTERNAL_PROVIDER";   //$NON-NLS-1$
	/**
	 * Tag that stores the element id in a PNR, TU.
	 */
	public static final String TYPE_TU_IN_PNR="TU";   //$NON-NLS-1$
	/**
	 * Tag that stores the element id in a PNR, TTO.
	 */
	public static final String TYPE_TTO_IN_PNR="TTO";   //$NON-NLS-1$
}
