/*
 * Decodes a nested message map under the in tag into a new map holding its CODE and a DESCRIPTION
 * taken from the site context list LANG_PRICING_MESSAGE_CODE_DESCRIPTION. That new map is then
 * stored in the output under the out tag.
 */
package com.dalrotia.ocg.standard.business.riogrande.datacheck.decode;

import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.riogrande.datacheck.common.RgDataMapCheck;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.exceptions.KeyNotFoundException;
import com.dalrotia.ocg.util.log.Log;

import java.rmi.RemoteException;

public class DecodeMessageCode extends RgDataMapCheck
{

    /**
     * Takes the out tag before the mandatory flag, unlike the field decoders, which pass inTag,
     * mandatory, outTag.
     */
    public DecodeMessageCode(String inTag, String outTag, boolean mandatory)
    {
        super(inTag, outTag, mandatory);
    }

    @Override
    public boolean doCheck(DataMap dataMap, ErrorList errorList, SiteContext ctx, DataMap outputDataMap)
    {
        boolean success = true;
        DataMap newMap = new DataMap();
        DataMap inputMap = dataMap.getDataMap(getInTag());
        // An absent optional map returns true and leaves the output untouched.
        if (inputMap == null && !isMandatory())
        {
            return true;
        }
        
        // Code
        DecodeString decodeCode = new DecodeString("CODE", false, "CODE", true);
        if (!decodeCode.doCheck(inputMap, errorList, ctx, newMap))
        {
            success = false;
        }

        // set the description
        try
        {
            // The description is keyed by the raw CODE from the input map, not by the decoded
            // value in newMap.
            String code = inputMap.getString("CODE");
            String description = ctx.getStringFromList("LANG_PRICING_MESSAGE_CODE_DESCRIPTION", code);

            newMap.put("DESCRIPTION", description);
        }
        catch (RemoteException e)
        {
            // On either lookup exception the error is logged, DESCRIPTION is left out of newMap
            // and the result becomes false.
            Log.error(this, "Problem getting language id from site context", e);
            success = false;
        }
        catch (KeyNotFoundException e)
        {
            Log.error(this, "Problem getting global list for message code description", e);
            success = false;
        }
        
        // The new map is written even when decoding failed, so the out tag is present in the
        // output whenever the input map is.
        outputDataMap.put(getOutTag(), newMap);
        return success;
    }

}
