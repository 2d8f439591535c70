/*
 * Checks the cabin code under the configured tag against the site list SL_RG_ALLOWED_CABIN_LIST.
 * The code is accepted without checking when FORCE_CABIN is true or when the tag is absent. A code
 * that matches no entry, or any exception during the lookup, adds the configured error against the
 * tag and returns false.
 */
package com.dalrotia.ocg.standard.business.riogrande.datacheck.input;

import com.dalrotia.ocg.framework.datacheck.DataFieldCheck;
import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.log.FunctionalLogger;

/**
 * <p>
 * Check the cabin specified. 
 * </p>
 */
public class CabinCheck extends DataFieldCheck 
{
    protected int m_errorBadCabinCode;


    /***
     * @param  tag The tag to check
     * @param  errorCabinCode The error if the cabin code is not allowed.
     */
    public CabinCheck( String tag, int errorCabinCode) 
    {
        super (tag);

        m_errorBadCabinCode = errorCabinCode;
    }

    /** Complete implementation of doCheck
     */
    @Override
    public boolean doCheck( DataMap dataMap, ErrorList errorList, SiteContext ctx, DataMap outputDataMap ) 
    {
        	boolean validCabinCode = false;
        	
        	try
        	{
        		// A forced cabin is accepted without checking
        		if( dataMap.isThere("FORCE_CABIN") && dataMap.getBool("FORCE_CABIN") )
        		{
        			return true;
        		}
        		else if( !dataMap.isThere( m_tag ) )
        		{
        			return true;
        		} 
                else
                {
                	String cabinCode = dataMap.getString( m_tag );
                	// Each entry of the list is itself a list whose first string is a cabin code.
                	DataList allowedCabinCodes = ctx.getList("SL_RG_ALLOWED_CABIN_LIST");
	                for(int index = 0; index < allowedCabinCodes.size(); index++)
	                {
	                	// The match ignores case, so "y" matches "Y". The loop keeps going after a
	                	// match, but the result stays true.
	                	if( cabinCode.equalsIgnoreCase(allowedCabinCodes.getDataListAt(index).getStringAt(0)))
	                	{
	                		validCabinCode = true;
	                	}
	                }
                }
        	}
        	catch(Exception e)
        	{
    			// An exception, such as a null list returned from the context, counts as an
    			// invalid code.
    			FunctionalLogger.log(this, 6, 
				    			 "MasterPricer",
				    			 -1,
				    			 "The cabin code is not well formatted");
            	validCabinCode = false;
        	}
            // The error is added only on this path, so the early returns above report nothing.
            if(! validCabinCode) 
            {
                errorList.add( m_errorBadCabinCode, m_tag );
            } 
            return validCabinCode;
    }
}
