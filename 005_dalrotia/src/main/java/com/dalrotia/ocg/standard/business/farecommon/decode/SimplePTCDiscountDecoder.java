package com.dalrotia.ocg.standard.business.farecommon.decode;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.farecommon.entity.CodeDescriptor;
import com.dalrotia.ocg.standard.business.farecommon.util.FareDatabaseHandler;

/**
* The PTC Discount name decode class has only one model:<BR>
* <UL>
* <LI>Multiple Decode: NA</LI>
* <LI>Simple Decode: call the database and store the name of the PTC Discount.</LI>
* </UL>
* @see	SimpleDecoderInterface
*/
class SimplePTCDiscountDecoder implements SimpleDecoderInterface
{
	/** the request context */
	private SiteContext m_ctx = null;

	/**
	* The constructor stores the request context
	* @param	ctx	 the site/request context
	*/
	SimplePTCDiscountDecoder(SiteContext ctx)
	{
		// The context is kept for every later PTC discount name lookup.
		m_ctx = ctx;
	}

	/**
	 * Decode a single element 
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
		String PTCDiscount = cd.getCode();

		cd.decode(FareDatabaseHandler.getPTCDiscountName(m_ctx, PTCDiscount));
	}

}
