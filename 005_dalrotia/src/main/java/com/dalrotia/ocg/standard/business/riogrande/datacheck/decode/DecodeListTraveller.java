/*
 * Decodes one traveller map: the traveller type, the LIST_PTC_DISCOUNT list, whose entries each go
 * through a PTC discount decoder on their CODE field, and the HAS_INFANT flag. A mandatory null
 * map fails at once. Otherwise all three steps are attempted and any failure turns the result
 * false.
 */
package com.dalrotia.ocg.standard.business.riogrande.datacheck.decode;

import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.riogrande.datacheck.common.RgDataListCheck;
import com.dalrotia.ocg.standard.business.riogrande.datacheck.common.RgDataMapCheck;
import com.dalrotia.ocg.util.dictionary.DataMap;

public class DecodeListTraveller extends RgDataMapCheck
{

    public DecodeListTraveller(String inTag, boolean mandatory)
    {
        super(inTag, mandatory);
    }
    
    @Override
    public boolean doCheck(DataMap dataMap, ErrorList errorList, SiteContext ctx, DataMap outputDataMap)
    {
        boolean success = true;

        if ((dataMap == null) && isMandatory()) 
        {
            success = false;
            return success;
        }
        
        // TRAVELLER_TYPE
        DecodeString decodeTravType = new DecodeString("TRAVELLER_TYPE", false, "TRAVELLER_TYPE", true);
        // The type and discount list are skipped for a null optional map, but HAS_INFANT below is
        // still called with that null map.
        if(dataMap != null ) 
        {
            if (!decodeTravType.doCheck(dataMap, errorList, ctx, outputDataMap))
            {
                success = false;
            }
        }
        
        // LIST_PTC_DISCOUNT
        RgDataListCheck decodeListPTCDiscount = 
            new RgDataListCheck("LIST_PTC_DISCOUNT", 
                        new DecodePTCDiscount("CODE", "CODE", false),
                        "LIST_PTC_DISCOUNT", true);
    
        if(dataMap != null ) 
        {
            if(!decodeListPTCDiscount.doCheck(dataMap, errorList, ctx, outputDataMap))
            {
                success = false;
            }
        }
        
        // HAS_INFANT
        DecodeBoolean decodeHasInfant = new DecodeBoolean("HAS_INFANT", false, "HAS_INFANT", true);
        if (!decodeHasInfant.doCheck(dataMap, errorList, ctx, outputDataMap) )
        {
            success = false;
        }
        
        return success;
    }

}
