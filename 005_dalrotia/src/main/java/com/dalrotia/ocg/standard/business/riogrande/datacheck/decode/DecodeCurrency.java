package com.dalrotia.ocg.standard.business.riogrande.datacheck.decode;

import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.riogrande.datacheck.common.RgDataFieldCheck;
import com.dalrotia.ocg.util.databasehandler.DatabaseHandler;
import com.dalrotia.ocg.util.databasehandler.Result;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.log.Log;

import java.rmi.RemoteException;
import java.sql.SQLException;

/**
 * Class that decodes a currency code and its description
 */

public class DecodeCurrency extends RgDataFieldCheck
{
	/**
	 * Decoder for input objects
	 * @param inTag inTag
	 * @param mandatory mandatory
	 * @param outTag outTag
	 * @param isMappingOutput isMappingOutput
	 */
	
	public DecodeCurrency(String inTag, boolean mandatory, String outTag, boolean isMappingOutput)
	{
		// The four arguments are passed straight to the base class; the out tag may be null, and
		// output then falls back to the in tag.
		super(inTag, mandatory, outTag, isMappingOutput);
	}

	/**
	 * Looks up the currency description and maps code and name to the output data map.
	 */
	@Override
	public boolean doCheck(DataMap dataMap, ErrorList errorList, SiteContext ctx, DataMap outputDataMap)
	{
		boolean success = true;
		DataMap currencyOutMap = new DataMap();
		String currency = dataMap.getString(getInTag());
		// A missing code fails at once only when the field is mandatory.
		if (currency == null && isMandatory())
		{
			success = false;
			return success;
		}
		if ((currency != null) && (isMappingOutput()))
		{	
			String currencyName = null;
			try
			{
				// The procedure takes the language id first, then the currency code.
				String[] params = {ctx.getLanguageId(), currency};
				Result res = DatabaseHandler.callProcedure("PSGetCurrencyDescription", params);
				// A null result writes nothing and leaves the check successful.
				if (res != null)
				{
					// Only the first row of the result is read.
					res.first();
					currencyName = res.getString("CurrencyDescription");
					// CODE is always written once a result exists; NAME only when a description
					// came back, so readers must accept a map without NAME.
					currencyOutMap.put("CODE", currency);
					if(currencyName != null)
					{
						currencyOutMap.put("NAME", currencyName);
					}					
					// The out tag, when set, is the output key; otherwise the in tag is.
					if(getOutTag() != null)
					{
						outputDataMap.put(getOutTag(), currencyOutMap);
					}
					else
					{
						outputDataMap.put(getInTag(), currencyOutMap);
					}
				}
			}
			catch (RemoteException ex)
			{
				Log.error(this, "Problem getting language id from site context", ex);
				success = false;
			}
			catch (SQLException sqlException)
			{
				Log.error(this, "Problem getting currency description", sqlException);
				success = false;
			}
		}
		else
		{
			// Nothing to map: an optional missing code, or output mapping off, passes the check.
			success = true;
		}
		return success;
	}
}
