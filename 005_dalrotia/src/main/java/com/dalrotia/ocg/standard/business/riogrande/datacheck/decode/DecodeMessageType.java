package com.dalrotia.ocg.standard.business.riogrande.datacheck.decode;

import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.riogrande.datacheck.common.RgDataMapCheck;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.exceptions.KeyNotFoundException;
import com.dalrotia.ocg.util.log.Log;

import java.rmi.RemoteException;

/**
 * Decodes message type information and stores the decoded values in a separate map.
 */

public class DecodeMessageType extends RgDataMapCheck
{
    /** Constructor
     * 
     * @param inTag         
     * @param outTag        
     * @param mandatory    
     */
    public DecodeMessageType(String inTag, String outTag, boolean mandatory)
    {
        super( inTag, outTag, mandatory);
    }

    /**
     * Decodes message type information and stores the decoded values into a new map
     * and puts that map into the output map.
     */
      public boolean doCheck(DataMap dataMap, ErrorList errorList, SiteContext ctx, DataMap outputDataMap )
      {

        boolean success = true;
        
		/** Decoded output data map*/
		DataMap newMap = new DataMap();
        
		// Getting map to be decoded
		DataMap inputMap = dataMap.getDataMap( getInTag() );
		if( inputMap == null )
		{
			return !isMandatory();
		}
        
		// CODE is decoded into the new map under the same key. A failure here is recorded, but the
		// description lookup below still runs.
		DecodeString decodeCode = new DecodeString( "CODE", false, "CODE", true );
        if( ! decodeCode.doCheck( inputMap, errorList, ctx, newMap ) )
		{
			success = false;
		}
        	
		try
		{
			// The description is looked up with the raw input code from the site context list, not
			// with the decoded value.
			String code = inputMap.getString("CODE");
			String description = ctx.getStringFromList("LANG_PRICING_MESSAGE_TYPE_DESCRIPTION", code);
            newMap.put("DESCRIPTION", description);
		}
		catch( RemoteException e )
		{
			Log.error(this, "Problem getting language id from site context", e);
			success = false;
		}
		catch( KeyNotFoundException e)
		{
			Log.error(this, "Problem getting global list for message type description", e);
			success = false;
		}

        // The decoded map is stored under the out tag even when a step failed, so callers find an
        // entry, which may be partial, whenever the input map is present.
        outputDataMap.put(getOutTag(), newMap);

        return success;
      }

  

}
