package com.dalrotia.ocg.standard.business.riogrande.datacheck.decode;

import com.dalrotia.ocg.framework.datacheck.DataChecking;
import com.dalrotia.ocg.framework.datacheck.SimpleDataChecking;
import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * Applies the wrapped check to every map in the list stored under the configured tag.
 */
public class DecodeListPTCDiscount implements SimpleDataChecking
{

    private String m_tag = null;
    private DataChecking m_check = null;
    
    public DecodeListPTCDiscount(String tag, DataChecking check)
    {
        m_tag = tag;
        m_check = check;
    }
    
    @Override
    public void startCheck()
    {
    }
    
    @Override
    public void endCheck()
    {
    }
    
    /**
     * Read the list under the configured tag and call the check from the parameter on each element (a Map) of the list
     */
    @Override
    public boolean doCheck(DataMap listTraveller, ErrorList errorList, SiteContext ctx, DataMap outputDataMap) 
    {
        boolean ret = true;

        // Read the list 
        DataList listPTCDiscount = listTraveller.getDataList(m_tag);
        DataMap PTCDiscount = null;
        // A missing list counts as success.
        if (listPTCDiscount != null)
        {
            // Apply check on each elements (which is a Map) in turn
            for(int i = 0; i < listPTCDiscount.size(); i++)
            {
                PTCDiscount = listPTCDiscount.getDataMapAt(i);
                // The wrapped check must be a SimpleDataChecking or this cast throws
                // ClassCastException. Later elements are still checked after a failure, so all
                // errors are collected. All elements write into the same output map.
                if (!((SimpleDataChecking)m_check).doCheck(PTCDiscount, errorList, ctx, outputDataMap))
                {
                    ret = false;
                }
            }
        }

        return ret;
    }
}
