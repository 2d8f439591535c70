package com.dalrotia.ocg.standard.business.riogrande.datacheck.decode;

import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.riogrande.datacheck.common.RgDataFieldCheck;
import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * Decodes the the number of recommendation available and adds it to the output map
 */

public class DecodeNumOfRecommAvail extends RgDataFieldCheck
{
    
         /** Constructor
          * 
          * @param inTag
          * @param mandatory
          * @param outTag
          * @param mapsOutput
          */
         public DecodeNumOfRecommAvail (String inTag, boolean mandatory,
                 String outTag, boolean mapsOutput )
        {
            super(inTag,mandatory,outTag,mapsOutput);
        }
        

        /**
         * Decodes numberOfRecommAvail field and adds the value to output map with that key
         */

		public boolean doCheck(DataMap dataMap, ErrorList errorList,
				SiteContext ctx, DataMap outputDataMap) {
			
			boolean success = true;
			
			// A missing value fails only when mandatory. An optional missing value writes nothing
			// and still succeeds.
			Integer numRecommAvail = dataMap.getInteger( getInTag() );
            
            if( numRecommAvail == null && isMandatory() )
            {
                success = false;
            }
            else if( isMappingOutput() && numRecommAvail != null )
            {
            	if( getOutTag() != null )
            	{
            		// The value is stored as a decimal string, so 12 becomes "12", unlike the stop
            		// checks, which store the Integer. It falls back to the input tag when no out
            		// tag is set.
            		outputDataMap.put( getOutTag(), Integer.toString(numRecommAvail.intValue()) );
            	}
            	else
            	{
            		outputDataMap.put( getInTag(), Integer.toString(numRecommAvail.intValue()) );
            	}
            }
			   
			
			return success;
		}
}
