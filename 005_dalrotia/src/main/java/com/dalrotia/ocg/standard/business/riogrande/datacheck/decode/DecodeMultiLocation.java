/*
 * Decodes each location string in a list read from the input map through the inherited
 * getLocationMap. Each decoded map is wrapped in its own map under the out tag, and the list of
 * wrappers is stored under the list tag given at construction. A missing list fails only when the
 * check is mandatory, and nothing is written when output mapping is off.
 */
package com.dalrotia.ocg.standard.business.riogrande.datacheck.decode;

import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * Decodes a list of locations
 */

public class DecodeMultiLocation extends DecodeLocation
{
	/** List tag*/
	private String m_ListTag;
	
	
	/** Constructor
	 * 
	 * @param inTag
	 * @param mandatory
	 * @param outTag
	 * @param pListTag
	 * @param mapsOutput
	 */
	public DecodeMultiLocation(String inTag, boolean mandatory,
			  String outTag,String pListTag,boolean mapsOutput)
	{
		super(inTag,mandatory,outTag,mapsOutput);
		m_ListTag=pListTag;
	}
	/**
	 *  Decodes airport/city/region codes 
	 *  and pushes the output in a List
	 */
	public boolean doCheck(DataMap datamap, ErrorList errorList, SiteContext ctx, DataMap outputDataMap)
	{
		boolean success = true;
        
        DataList pLocations = datamap.getAsDataList( m_inTag ) ;
        // A missing optional list skips decoding and still returns true.
        if (pLocations==null && isMandatory())
        {
        	success = false;
        	
        }
		else 
		{
			if (isMappingOutput() && pLocations !=null)
	        {
				DataList pOutputLocations = new DataList();
	 
		        DataMap pLocationOutMap = null;
		        DataMap pDecodedDataMap = null;
		        try
		        {
		 	        // Any exception from getStringAt or getLocationMap leaves the loop before the
		 	        // put, so a failed run leaves no partial list in the output map.
		 	        for (int iLocation=0;iLocation <pLocations.size();iLocation++)
			        {
				        pLocationOutMap = new DataMap();

			        	String pLocation=pLocations.getStringAt(iLocation);
			        	pDecodedDataMap = getLocationMap(pLocation,ctx);
			        	pLocationOutMap.put(getOutTag(),pDecodedDataMap);
			        	pOutputLocations.add(pLocationOutMap);
			        }
			        outputDataMap.put(m_ListTag,pOutputLocations);	        	
		        }
		        catch(Exception ex)
		        {
		            success = false;
		        }
	        }
	    }
		
        return success;
	}
}
