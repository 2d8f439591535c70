/*
 * Looks up a fare type's name by its code through FareDatabaseHandler and stores it on the given
 * CodeDescriptor, skipping descriptors that already carry a non-empty name. A remote or
 * id-not-found failure is logged and rethrown as MissingResourceException keyed by the fare type
 * code.
 */
package com.dalrotia.ocg.standard.business.farecommon.decode;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.farecommon.entity.CodeDescriptor;
import com.dalrotia.ocg.standard.business.farecommon.util.FareDatabaseHandler;
import com.dalrotia.ocg.util.exceptions.IdNotFoundException;

import java.rmi.RemoteException;
import java.util.MissingResourceException;

public class SimpleFareTypeDecoder implements SimpleDecoderInterface
{
	/** Logger for this class */
	private static final Logger s_logger = LoggerFactory.getLogger(SimpleFareTypeDecoder.class);

	/** the exception message in case of a problem */
	private static final String EXCEPTION_MESSAGE = "Unable to retrieve faretype name";
	/** The site context */
	private SiteContext m_ctx = null;

	/**
	 * The context is used both for the database lookup and as the class name reported on failure.
	 */
	public SimpleFareTypeDecoder(SiteContext ctx)
	{
		m_ctx = ctx;
	}

	public void decode(CodeDescriptor cd)
	{
		//If the name is already set, then we shouldn't call any decode procedure
		if((cd.getName() != null) && (!"".equals(cd.getName())))
			return;

		String fareTypeCode = cd.getCode();

		try
		{
			cd.decode(FareDatabaseHandler.getFareTypeName(fareTypeCode, m_ctx));
			return;
		}
		catch (RemoteException re)
		{
			String message = EXCEPTION_MESSAGE;
			s_logger.error(message, re);
			// The exception names the site context's runtime class and uses the fare type code as
			// its key, so callers can tell which code failed.
			throw new MissingResourceException(message, m_ctx.getClass().getName(), fareTypeCode);
		}
		catch (IdNotFoundException idnfe)
		{
			String message = EXCEPTION_MESSAGE;
			s_logger.error(message, idnfe);
			throw new MissingResourceException(message, m_ctx.getClass().getName(), fareTypeCode);
		}
	}
}
