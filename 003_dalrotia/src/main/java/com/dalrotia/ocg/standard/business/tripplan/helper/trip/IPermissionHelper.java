package com.dalrotia.ocg.standard.business.tripplan.helper.trip;

/**
 * The permission check returns a Boolean, which can be null. Compare it with Boolean.TRUE.
 */
public interface IPermissionHelper {
	
	/**
	 * Returns true if pending TRI is allowed
	 * If not, traveller won't be allowed to use pending TRI
	 */
	public Boolean isUsePendingTriAllowed();

}
