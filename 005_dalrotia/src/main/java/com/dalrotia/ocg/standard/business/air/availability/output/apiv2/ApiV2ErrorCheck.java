package com.dalrotia.ocg.standard.business.air.availability.output.apiv2;

import com.dalrotia.ocg.framework.datacheck.SimpleDataChecking;
import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.log.Log;

import java.util.HashMap;
import java.util.Map;

/**
 * This class will verify if an error code returned by the API is explicitly handled by this class. If so, it dispaches
 * the code to the corresponding error.
 * 
 */
public class ApiV2ErrorCheck implements SimpleDataChecking
{
	/**
	 * OCG error table key : API error code Map value : The ID (Integer) of the error to add in OCG
	 */
	private static final Map s_codeToErrorMap;

	/**
	 * Populate the map with the error to handle
	 */
	static
	{
		// Keys are API error codes and values are boxed Integers, which doCheck reads back with a
		// cast. The map is filled only here and only read afterwards.
		Map codeToErrorMap = new HashMap();
		// This one is not really an error but a particular case of 7-day search
		codeToErrorMap.put("A7V", 5100);
		codeToErrorMap.put("CY6", 9102);
		codeToErrorMap.put("A01", 5101);
		codeToErrorMap.put("A06", 5101);
		codeToErrorMap.put("A79", 5101);
		codeToErrorMap.put("A8D", 5101);
		codeToErrorMap.put("D6Q", 5101);
		codeToErrorMap.put("A75", 5106);
		codeToErrorMap.put("A09", 5107);
		codeToErrorMap.put("A79", 5107);

		s_codeToErrorMap = codeToErrorMap;
	}

	/**
	 * @see com.dalrotia.ocg.framework.datacheck.SimpleDataChecking#doCheck(com.dalrotia.ocg.util.dictionary.DataMap,
	 *      com.dalrotia.ocg.framework.error.ErrorList, com.dalrotia.ocg.framework.sitecontext.SiteContext,
	 *      com.dalrotia.ocg.util.dictionary.DataMap)
	 */
	public boolean doCheck(DataMap dataMap, ErrorList errorList, SiteContext ctx, DataMap outputDataMap)
	{
		try
		{
			// Nothing to check without an API code
			if (!dataMap.isThere("CODE"))
			{
				return true;
			}

			// The message string is built only when the log level is at or below 20000.
			if (Log.getLogLevel(this) <= 20000)
				Log.info(this, "Got API code " + dataMap.getString("CODE") );

			String type = dataMap.getString("TYPE");
			String code = dataMap.getString("CODE");

			// A mapped code takes precedence over the EC type, so a mapped code with TYPE EC never
			// reaches the generic 5101 below.
			if (s_codeToErrorMap.containsKey(code))
			{

				int errorNumber = ((Integer) s_codeToErrorMap.get(code)).intValue();
				// 5100 is recorded without the "I" argument and lets the check pass. Every other
				// mapped error fails it.
				if (errorNumber != 5100)
				{
					errorList.add(errorNumber, "I", "");
					return false;
				}
				else
				{
					errorList.add(errorNumber,  "");
					return true;
				}
			}

			// An unmapped code with TYPE EC fails with 5101. Any other unmapped code passes.
			if ("EC".equals(type))
			{
				Log.info(this, "Got EC in respone from API. Failure in API call.");
				errorList.add(5101, "");
				return false;
			}

			return true;
		}
		catch(Exception e)
		{
			// An exception while reading the entry is logged, and the check still passes.
			Log.warning(this, "Exception processing ApiErrorCheck", e);
			return true;
		}
	}

	/**
	 * @see com.dalrotia.ocg.framework.datacheck.SimpleDataChecking#startCheck()
	 */
	public void startCheck()
	{}

	/**
	 * @see com.dalrotia.ocg.framework.datacheck.SimpleDataChecking#endCheck()
	 */
	public void endCheck()
	{}

}
