/*
 * Package-private severity constants, each one above the last: INFO 0, WARNING 1, ERROR 2, FATAL
 * 3.
 */
package com.dalrotia.cdp.services.ejb.profile;

final class LogLevels
{
	protected final static int INFO = 0,
			WARNING = LogLevels.INFO + 1,
			ERROR = LogLevels.WARNING + 1,
			FATAL = LogLevels.ERROR + 1;
}
