/*
 * Decodes a cabin code into a map with CODE and, when the code is listed, NAME, taken from the
 * site context list SL_RG_ALLOWED_CABIN_LIST. Each entry of that list is itself a list whose first
 * item is a cabin code and whose second is its name. An error reading the list is logged, makes
 * the check return false and leaves the output map untouched.
 */
package com.dalrotia.ocg.standard.business.riogrande.datacheck.decode;

import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.riogrande.datacheck.common.RgDataFieldCheck;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.exceptions.KeyNotFoundException;
import com.dalrotia.ocg.util.log.Log;

import java.rmi.RemoteException;

/**
 * Cabin decoder.
 * 
 */
public class DecodeCabin extends RgDataFieldCheck
{
	public DecodeCabin(String inTag, boolean mandatory, String outTag, boolean mapsOutput)
	{
		super(inTag, mandatory, outTag, mapsOutput);
	}

	public boolean doCheck(DataMap dataMap, ErrorList errorList, SiteContext ctx, DataMap outputDataMap)
	{
        boolean success = true;

        String cabinCode = dataMap.getString(getInTag());

        // When the code is absent, nothing is written and the result stays true, whether or not
        // the field is mandatory.
        if(cabinCode != null || !isMandatory())
        {
            if (isMappingOutput() && cabinCode != null)
            {
				DataMap cabinOutMap = new DataMap();		
				try
				{
					DataList cabinList = ctx.getList("SL_RG_ALLOWED_CABIN_LIST");
					String cabinName = null;
					DataList currentCabin;
					String currentCabinCode;
					for(int index = 0 ; index < cabinList.size() ; index++)
					{
						currentCabin = cabinList.getDataListAt(index);
						currentCabinCode = currentCabin.getStringAt(0);
						// Matching ignores case, so input "y" finds an entry coded "Y", and the
						// first match wins.
						if(currentCabinCode.equalsIgnoreCase(cabinCode))
						{
							cabinName = currentCabin.getStringAt(1);							
							break;
						}
					}

					// The input code is stored, not the listed one, so its case is kept, and it is
					// stored even when no name is found.
					cabinOutMap.put("CODE", cabinCode);
				
					if(cabinName != null)
					{
						cabinOutMap.put("NAME", cabinName);
					}

					if (getOutTag() != null)
					{
						outputDataMap.put(getOutTag(), cabinOutMap);
					}
					else
					{
						outputDataMap.put(getInTag(), cabinOutMap);
					}
				}
				catch(RemoteException ex)
				{
                	Log.error(this, "Problem getting cabin list from site context", ex);
                	success = false;				
				}
				catch(KeyNotFoundException re)
				{
				    Log.error(this, "Problem getting cabin list from site context", re);
				    success = false;
				}
            }
        }

        return success;
	}
}
