package com.dalrotia.ocg.standard.business.tripplan.helper.status;

/**
 * Status constants
 *
 */
public interface StatusTags {
	/** class type marker **/
	public final static String TYPE = "TYPE"; //$NON-NLS-1$
	/** class type **/
	public final static String TYPE_STATUS = "STATUS"; //$NON-NLS-1$
	/** identify the place where we are in a change process without other status messing with our state **/
	public final static String IS_TRAVEL_IN_MODIFICATION = "IS_TRAVEL_IN_MODIFICATION"; //$NON-NLS-1$
	/** identify the place the current travel creation process **/
	public final static String IS_TRAVEL_IN_CREATION = "IS_TRAVEL_IN_CREATION"; //$NON-NLS-1$
	/** Identify the fact that should there be any change to the travel ( payment, changes, corrections, etc ) they should be made to this version
	 * as a change process has been launched
	 */
	public final static String IS_MODIFICATION_IN_PROGRESS = "IS_MODIFICATION_IN_PROGRESS"; //$NON-NLS-1$
 
	/** Identify the test bookings flag where required */
	public final static String IS_TRAVEL_TEST_BOOKING = "IS_TRAVEL_TEST_BOOKING"; //$NON-NLS-1$

}
