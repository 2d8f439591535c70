package com.dalrotia.ocg.standard.business.farecommon.decode;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.farecommon.entity.CodeDescriptor;
import com.dalrotia.ocg.standard.business.farecommon.util.FareDatabaseHandler;

/**
* The IATA Check name class has only one model:<BR>
* <UL>
* <LI>Multiple Decode: NA</LI>
* <LI>Simple Decode: call the database and store the name of the IATA check.</LI>
* </UL>
* @see	SimpleDecoderInterface
*/
public class SimpleIATACheckDecoder implements SimpleDecoderInterface
{
	/** the request context */
	private SiteContext m_ctx = null;

	/**
	* The constructor stores the request context
	* @param	ctx	 the site/request context
	*/
	SimpleIATACheckDecoder(SiteContext ctx)
	{
		// The constructor is package-private, so only classes in this package can create this
		// public decoder.
		m_ctx = ctx;
	}

	/**
	 * Decode the IATA check name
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
		String IATACode = cd.getCode();
		cd.decode(FareDatabaseHandler.getIataCheckName(m_ctx, IATACode));
	}

}
