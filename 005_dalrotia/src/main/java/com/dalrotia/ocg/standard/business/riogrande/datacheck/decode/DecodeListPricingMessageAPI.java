/*
 * Decodes one pricing message map by running four sub-decoders in a fixed order: the message code,
 * the message type, the LIST_DESCRIPTION list with each entry decoded as a string, and the DATE
 * field. All of them write into the same output map. A failure only clears the shared result flag,
 * so later decoders still run.
 */
package com.dalrotia.ocg.standard.business.riogrande.datacheck.decode;

import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.riogrande.datacheck.common.RgDataListCheck;
import com.dalrotia.ocg.standard.business.riogrande.datacheck.common.RgDataMapCheck;
import com.dalrotia.ocg.util.dictionary.DataMap;

public class DecodeListPricingMessageAPI extends RgDataMapCheck
{

    /**
     * inTag and mandatory go to the parent; doCheck reads fixed tags and does not consult them.
     */
    public DecodeListPricingMessageAPI(String inTag, boolean mandatory)
    {
        super(inTag, mandatory);    
    }

    @Override
    public boolean doCheck(DataMap dataMap, ErrorList errorList, SiteContext ctx, DataMap outputDataMap)
    {
        boolean success = true;

        // message
        DecodeMessageCode decodeMessageCode = new DecodeMessageCode("MESSAGE", "MESSAGE", true);
        if (!decodeMessageCode.doCheck(dataMap, errorList, ctx, outputDataMap)) 
        {
            success = false;
        }
        
        // message type
        DecodeMessageType decodeMessageType = new DecodeMessageType("MESSAGE_TYPE", "MESSAGE_TYPE", true);
        if (!decodeMessageType.doCheck(dataMap, errorList, ctx, outputDataMap)) 
        {
            success = false;
        }
        
        // list description
        RgDataListCheck decodeListDescription = new RgDataListCheck("LIST_DESCRIPTION", 
                new DecodeString("LIST_DESCRIPTION", false, "LIST_DESCRIPTION", true),
                "LIST_DESCRIPTION", true);
        if (!decodeListDescription.doCheck(dataMap, errorList, ctx, outputDataMap))
        {
            success = false;
        }
        
        // date
        DecodeStringDate decodeDate = new DecodeStringDate("DATE", false, "DATE", true);
        if (!decodeDate.doCheck(dataMap, errorList, ctx, outputDataMap)) 
        {
            success = false;
        }
        
        // True only when all four decoders reported success.
        return success;
    }

}
