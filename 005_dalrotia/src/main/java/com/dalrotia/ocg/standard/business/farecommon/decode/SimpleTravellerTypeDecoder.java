package com.dalrotia.ocg.standard.business.farecommon.decode;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.farecommon.entity.CodeDescriptor;
import com.dalrotia.ocg.standard.business.farecommon.util.FareDatabaseHandler;

import java.rmi.RemoteException;
import java.sql.SQLException;
import java.util.MissingResourceException;

/**
* The Traveller Type name decode class has only one model:<BR>
* <UL>
* <LI>Multiple Decode: NA</LI>
* <LI>Simple Decode: call the database and store the name of the traveller type.</LI>
* </UL>
* @see	SimpleDecoderInterface
*/
class SimpleTravellerTypeDecoder implements SimpleDecoderInterface
{
	/** the request context */
	private SiteContext m_ctx = null;

	/**
	* The constructor stores the request context
	* @param	ctx	 the site/request context
	*/
	SimpleTravellerTypeDecoder(SiteContext ctx)
	{
		// The context is kept for every later passenger type name lookup.
		m_ctx = ctx;
	}

	/**
	 * Decode the passenger type name
	 *
	 * @param cd code descriptor that should be decode
	 */
	public void decode(CodeDescriptor cd)
	{
		//If the name is already set, then we shouldn't call any decode procedure
		if((cd.getName() != null) && (!"".equals(cd.getName())))
			return;

		// Reached only when the name is null or empty, so a name already set is never overwritten;
		// a null cd throws NullPointerException above.
		String passengerTypeCode = cd.getCode();

		try
		{
			// SQLException and RemoteException both become MissingResourceException carrying the
			// cause's message and the passenger type code as key.
			cd.decode(FareDatabaseHandler.getPaxTypeName(m_ctx, passengerTypeCode));
			return;
		}
		catch (SQLException sqle)
		{
			throw new MissingResourceException(
				"Unable to retrieve passengertype name: " + sqle.getMessage(),
				SiteContext.class.getName(),
				passengerTypeCode);
		}
		catch (RemoteException re)
		{
			throw new MissingResourceException(
				"Unable to retrieve passengertype name: " + re.getMessage(),
				SiteContext.class.getName(),
				passengerTypeCode);
		}
	}
}
