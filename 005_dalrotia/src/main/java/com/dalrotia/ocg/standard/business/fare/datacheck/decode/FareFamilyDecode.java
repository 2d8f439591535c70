package com.dalrotia.ocg.standard.business.fare.datacheck.decode;

import com.dalrotia.ocg.framework.datacheck.DataFieldCheck;
import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.farecommon.util.FareDatabaseHandler;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.log.Log;

import java.util.HashMap;

/**
 *  Decoder for a fare family code;
 *
 */
public class FareFamilyDecode extends DataFieldCheck {
	private String m_tagCodePath = null;
	private String m_tagNamePath = null;
	/**
	 * Per-instance cache from code to decoded map. Only lookups that found a name are stored, so a
	 * code with no name is looked up again on every call. A cached map is handed out as the same
	 * instance each time.
	 */
	private HashMap m_decodedFareFamily= new HashMap();

	/**
	 * Constructor with TagName;
	 * @param strTag tag name, if null then default to FARE_FAMILY
	 */
	public FareFamilyDecode(String strTag) {
		// With the default tag the paths are "/FARE_FAMILY/CODE" and "/FARE_FAMILY/NAME".
		super(strTag == null ? "FARE_FAMILY" : strTag);
		this.m_tagCodePath =
			("/"
				+ this.getTag()
				+ "/"
				+ "CODE");
		this.m_tagNamePath =
			("/"
				+ this.getTag()
				+ "/"
				+ "NAME");
	}

	/**
	 * @see com.dalrotia.ocg.framework.datacheck.SimpleDataChecking#doCheck(
	 * 	com.dalrotia.ocg.util.dictionary.DataMap,
	 * 	com.dalrotia.ocg.framework.error.ErrorList,
	 *  com.dalrotia.ocg.framework.sitecontext.SiteContext,
	 * 	com.dalrotia.ocg.util.dictionary.DataMap)
	 */
	@Override
	public boolean doCheck(
		DataMap dataMap,
		ErrorList errorList,
		SiteContext ctx,
		DataMap outputDataMap) {

		String fareFamilyCode = null;

		// Two input shapes are accepted: a sub-map holding CODE, or the tag holding the code
		// string itself. Either way the tag ends up as a map with CODE, plus NAME when one is
		// found.
		if (dataMap.get(m_tagCodePath) != null) {
			// check if name already present,if yes then do nothing
			if (dataMap.get(m_tagNamePath) != null) {
				return true;
			}

			fareFamilyCode = dataMap.getString(m_tagCodePath);
		} else {
			fareFamilyCode = dataMap.getString(getTag());
		}

		if (fareFamilyCode != null) {
			DataMap decodedFareFamily = decodeFareFamily(ctx, fareFamilyCode);
			dataMap.put(getTag(), decodedFareFamily);
		}
		return true;
	}

	/**
	 * Private method, holder of the invocation to the DB for fare name decode;
	 * @param ctx SiteContext
	 * @param fareFamilyCode code of the fareFamily , as in globalist;
	 * @return DataMap with the code;
	 */
	private DataMap decodeFareFamily(SiteContext ctx, String fareFamilyCode) {

		if (m_decodedFareFamily.containsKey(fareFamilyCode)) {
			return (DataMap)m_decodedFareFamily.get(fareFamilyCode);
		}

		DataMap decodedMap = new DataMap();
		decodedMap.put("CODE", fareFamilyCode);

		try {
			String fareFamilyName =
				FareDatabaseHandler.getFareFamilyName(fareFamilyCode, ctx);
			if (fareFamilyName != null) {
				decodedMap.put("NAME", fareFamilyName);
				m_decodedFareFamily.put(fareFamilyCode, decodedMap);
			}
		} catch (Exception e) {
			// A failed lookup is only logged. The map is returned with CODE alone and the check
			// still passes.
			Log.warning(
				this,
				"Couldn't decode fare family code \""
					+ fareFamilyCode
					+ "\" from globalist",
				e);
		}

		return decodedMap;
	}

}
