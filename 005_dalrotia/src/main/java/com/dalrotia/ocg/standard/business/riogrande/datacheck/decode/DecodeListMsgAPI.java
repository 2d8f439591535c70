/*
 * Copies the NUMBER, TYPE and TEXT entries of one message map into the output map, each only when
 * present, with NUMBER turned from text into an Integer.
 */
package com.dalrotia.ocg.standard.business.riogrande.datacheck.decode;

import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.riogrande.datacheck.common.RgDataMapCheck;
import com.dalrotia.ocg.util.dictionary.DataMap;

public class DecodeListMsgAPI extends RgDataMapCheck
{

    @Override
    public boolean doCheck(DataMap dataMap, ErrorList errorList, SiteContext ctx, DataMap outputDataMap)
    {
        boolean success = true;

        String numStr = dataMap.getString("NUMBER");
        if (numStr != null) {
            // Integer.parseInt throws NumberFormatException on non-numeric text such as "12a", and
            // nothing here catches it; "42" becomes Integer 42.
            int num = Integer.parseInt(numStr);
            outputDataMap.put("NUMBER", Integer.valueOf(num));
        }

        String typeStr = dataMap.getString("TYPE");
        if (typeStr != null) {
            outputDataMap.put("TYPE", typeStr);
        }
        
        String textStr = dataMap.getString("TEXT");
        if (textStr != null) {
            outputDataMap.put("TEXT", textStr);
        }
        
        return success;
    }

}
