package com.dalrotia.cdp.services.ejb.profile;

import com.dalrotia.cdp.domain.profile.CSXError;
import com.dalrotia.cdp.services.ejb.profile.logging.WarningLogLevel;

/**
 * Thrown by the Profile EJB when the sequence (version) number used in the request is invalid
 * (probably an earlier client performed an update/delete request). 
 * 
 */
public class ProfileSimultaneousUpdateException extends ProfileCSXException
{

	public ProfileSimultaneousUpdateException(CSXError theErr)
	{
		// The message is always this fixed text, so details of the clash come only from theErr.
		super(theErr, new WarningLogLevel(ProfileSimultaneousUpdateException.class, "Invalid sequence number"));
	}

}
