package com.dalrotia.ocg.standard.business.farecommon.decode;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.air.availability.service.LocationDecoder;
import com.dalrotia.ocg.standard.business.farecommon.entity.Location;
import com.dalrotia.ocg.standard.business.farecommon.init.LocationInitImpl;
import com.dalrotia.ocg.standard.business.middleware.decode.DecoderInterface;
import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * The Location should be decoded in content and populated with
 * the value retrieved.
 */
public class SimpleLocationDecoder implements DecoderInterface
{
	/** the request context */
	protected SiteContext m_ctx = null;

	/** LocationDecoder to use */
	protected LocationDecoder m_decoder = null;

	/**
	* The constructor stores the request context
	* and creates the location decoder
	* @param	ctx	 the site/request context
	*/
	public SimpleLocationDecoder(SiteContext ctx)
	{
		m_ctx = ctx;
		// One LocationDecoder is created per instance and reused for every decode call.
		m_decoder = new LocationDecoder();
	}

	/**
	 * There is no already-decoded check here: every call queries the decoder again.
	 */
	public void decode(Location location)
	{
		DataMap dm = m_decoder.decodeLocation(location.getLocation(), m_ctx);
		// The decoded data map is applied in place to the given Location.
		LocationInitImpl locationInitImpl = new LocationInitImpl(dm);
		locationInitImpl.init(location);
	}
}
