package com.dalrotia.ocg.standard.business.farecommon.decode;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.farecommon.entity.CodeDescriptor;
import com.dalrotia.ocg.standard.business.farecommon.util.FareDatabaseHandler;
import com.dalrotia.ocg.util.dictionary.DataList;

import java.util.HashMap;
import java.util.Map;

/**
* The Region Decode class has only one model:<BR>
* <UL>
* <LI>Multiple Decode: NA</LI>
* <LI>Simple Decode: store the name of the region, loaded from the database at construction.</LI>
* </UL>
*
* @see	SimpleDecoderInterface
*/
class SimpleRegionDecoder implements SimpleDecoderInterface
{
    /**
     * Region names by region code
     */
    private final Map<String, String> m_regions = new HashMap<String, String>();

	/**
	* The constructor has the request context as parameter
	* to initiate the data map
	* @param	ctx	 the site/request context
	*/

	SimpleRegionDecoder(SiteContext ctx)
	{
		// All region names are loaded once here, so decode never touches the database.
		initialize(ctx);
	}

	private void initialize(SiteContext ctx)
	{
		DataList regions = FareDatabaseHandler.getRegionNames(ctx);
		for (int index = 0; index < regions.size(); index++)
		{
			DataList row = regions.getAsDataListAt(index);
			// Column 0 holds the code and column 1 the name; if a code appears twice, the last row
			// wins.
			String regionCode = row.getStringAt(0);
			String regionName = row.getStringAt(1);
			m_regions.put(regionCode, regionName);
		}
	}

	public void decode(CodeDescriptor cd)
	{
		//If the name is already set, then we shouldn't call any decode procedure
		if((cd.getName() != null) && (!"".equals(cd.getName())))
			return;

		String region = cd.getCode();
		// A code missing from the map passes null to cd.decode.
		cd.decode(m_regions.get(region));
	}
}
