package com.dalrotia.ocg.standard.business.riogrande.datacheck.decode;

import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.riogrande.datacheck.common.RgDataListCheck;
import com.dalrotia.ocg.standard.business.riogrande.datacheck.common.RgDataMapCheck;
import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * Decodes recommendation price information and stores the decoded values in a separate map.
 */

public class DecodeRecommPrice extends RgDataMapCheck
{ 
    /** Constructor
     * 
     * @param inTag         
     * @param outTag        
     * @param mandatory    
     */
    public DecodeRecommPrice ( String inTag, String outTag,         
                               boolean mandatory, boolean mapsOutput )
	{
	    super(inTag, outTag, mandatory, mapsOutput);
	}

    /**
     * Decodes reccomendation price information (amount, tax, listFee etc)
     * and stores the decoded values into a new map and 
     * puts that map into the output map.
     */
    public boolean doCheck(DataMap dataMap, ErrorList errorList, SiteContext ctx, DataMap outputDataMap )
    {

       boolean success = true;
       
       DataMap outMap = new DataMap();
       
       DataMap inRecommPriceAPI = dataMap.getDataMap( getInTag() );

       // A missing price map fails only when mandatory, and nothing is written in that case.
       if( inRecommPriceAPI  == null && isMandatory() )
       {
           success = false;
       }
       else
       {
			// Decoding amount
			DecodeAmount decodeAmt = new DecodeAmount(
                              "AMOUNT", true, "AMOUNT", true );
			// Each sub-check below runs even after an earlier one failed, and any single failure
			// fails the whole check.
			if( ! decodeAmt.doCheck( inRecommPriceAPI, errorList, ctx, outMap ) )
			{
				success = false;
			}
			
			//Decoding amount without tax
			DecodeAmountWithoutTax decodeAmtNoTax = new DecodeAmountWithoutTax(
                    "AMOUNT_WITHOUT_TAX", false, "AMOUNT_WITHOUT_TAX", true );
			if( ! decodeAmtNoTax.doCheck( inRecommPriceAPI, errorList, ctx, outMap ) )
			{
				success = false;
			}
			
			//Decoding tax
			DecodeTax decodeTax = new DecodeTax( "TAX", false, "TAX", true );
			if( ! decodeTax.doCheck( inRecommPriceAPI, errorList, ctx, outMap ) )
			{
				success = false;
			}
			
			// Adding total amount to the output map
			DecodeAmount decodeTotalAmt = new DecodeAmount("AMOUNT", true, "TOTAL_AMOUNT", true);
			
			// AMOUNT is decoded a second time under TOTAL_AMOUNT, so the input amount appears
			// under both keys.
			if( ! decodeTotalAmt.doCheck( inRecommPriceAPI, errorList, ctx, outMap ) )
			{
			    success = false;
			}
            
			
			//Decoding ListFee for mapping only
			RgDataListCheck decodeListFee = new RgDataListCheck( 
			                "LIST_FEE", new DecodeListFee( "LIST_FEE", true ), "LIST_FEE", true );
			
		    // The fee list goes through the generic list check with DecodeListFee for its items
		    // and is mapped under LIST_FEE.
		    if( ! decodeListFee.doCheck( inRecommPriceAPI, errorList, ctx, outMap ) )
		    {
		        success = false;
		    }
		    
           //Building the output map
           if( isMappingOutput() )
           {
        	   // The map is written even if a sub-check failed, under the out tag or else the
        	   // input tag. With mapping off, the decoded values are discarded.
        	   if( getOutTag() != null )
          	   {
        		   outputDataMap.put(getOutTag(), outMap);
               }
               else
               {
               	outputDataMap.put(getInTag(), outMap);
               }
           }
       }
       return success;
    }

}
