/*
 * Turns an airline code from the input map into a map holding CODE and, when found, NAME, fetching
 * the name through the PSGetAirlineDescription stored procedure. Lookups go through a per-instance
 * cache, so a decoder instance reused across list elements queries each code at most once. An
 * input flag can skip decoding and pass the raw text through as the name.
 */
package com.dalrotia.ocg.standard.business.riogrande.datacheck.decode;

import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.riogrande.datacheck.common.RgDataFieldCheck;
import com.dalrotia.ocg.util.databasehandler.DatabaseHandler;
import com.dalrotia.ocg.util.databasehandler.Result;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.log.Log;

import java.sql.SQLException;

/**
 * Decode the airline.
 * 
 */
public class DecodeAirline extends RgDataFieldCheck
{
	/**
	 * Cache of decoded maps keyed by airline code. Nothing here clears it, so entries live as long
	 * as this instance.
	 */
	protected DataMap m_decodedAirlines = new DataMap();

	public DecodeAirline(String inTag, boolean mandatory, String outTag, boolean mapsOutput)
	{
		super(inTag, mandatory, outTag, mapsOutput);
	}

	public boolean doCheck(DataMap dataMap, ErrorList errorList, SiteContext ctx, DataMap outputDataMap)
	{
        String airline = dataMap.getString(getInTag());

        // An absent value fails only when the field is mandatory. An optional absent value returns
        // true and writes nothing.
        if(airline != null || !isMandatory())
        {
            if (isMappingOutput() && airline != null)
            {
				DataMap airlineOutMap;

				// The flag is read from the input tag plus "_NEED_DECODING". Only an explicit
				// false skips the lookup, and it leaves CODE empty.
				Boolean needDecoding = dataMap.getBoolean(getInTag()+"_NEED_DECODING");

				// Decoding is skipped only when explicitly disabled.
				if(needDecoding != null && !needDecoding)
				{
					airlineOutMap = new DataMap();
					airlineOutMap.put("CODE", "");
					airlineOutMap.put("NAME", airline);
				}
				else
				{
					airlineOutMap = decode(outputDataMap, airline);
				}

                if (getOutTag() != null)
                {
                    outputDataMap.put(getOutTag(), airlineOutMap);
                }
                else
                {
                    outputDataMap.put(getInTag(), airlineOutMap);
                }
            }
        }
        else
        {
        	return false;
        }

        return true;
	}


	private DataMap decode(DataMap outputDataMap, String airline)
	{
		DataMap airlineOutMap = null;
		String airlineName = null;
		boolean usingCache = false;

		if( m_decodedAirlines.isThere(airline) )
		{		
			airlineOutMap = (DataMap) m_decodedAirlines.get(airline);
			usingCache = true;
		}
		else
		{
			try
			{
				String[] argsAirline = { airline };
				Result res = DatabaseHandler.callProcedure("PSGetAirlineDescription", argsAirline);
				// On SQLException the map holds only CODE. That map is still cached below, so this
				// instance does not look up a failed code again.
				res.first();
				airlineName = res.getString("AirlineName");
			}
			catch (SQLException sqlException)
			{
				Log.warning(this,"Problem getting airline name for airline code : " + airline, sqlException);
			}

			airlineOutMap = new DataMap();
			airlineOutMap.put("CODE", airline);

			if (airlineName != null)
			{
				airlineOutMap.put("NAME", airlineName);
			}
		}

		if (usingCache == false)
		{
			m_decodedAirlines.put(airline, airlineOutMap);
		}

		return airlineOutMap;
	}
}
