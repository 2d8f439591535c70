/*
 * Unchecked error raised when the blacklisting behaviour cannot be read or matched.
 */
package com.dalrotia.ocg.standard.business.farecommon.filter;

public class BlacklistingFilterException extends IllegalArgumentException
{

	private static final long serialVersionUID = -1250642905489694817L;

	public BlacklistingFilterException(String message) {
		super(message);
	}

}
