package com.dalrotia.ocg.standard.business.riogrande.datacheck.decode;

import com.dalrotia.ocg.framework.datacheck.SimpleDataChecking;
import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.riogrande.datacheck.common.RgDataFieldCheck;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * Checks existence of preferred airlines in flight API and pass them to the output map
 * 
 */
public class DecodePreferredAirlines extends RgDataFieldCheck
{
	/**
	 * This validation is applied to the whole input map, and only when the airline list is
	 * non-empty.
	 */
	protected SimpleDataChecking check;

	/** Constructor
	 * 
	 * @param initCheck
	 * @param inTag
	 * @param mandatory
	 * @param outTag
	 * @param mapsOutput
	 */
	public DecodePreferredAirlines( SimpleDataChecking initCheck, String inTag, boolean mandatory,
                                String outTag, boolean mapsOutput )
	{
		super(  inTag, mandatory, outTag, mapsOutput );
		check = initCheck;
		
	}
    
	/**
	 * Checks preferred airline values in input data map and stores them in output map
	 */
	public boolean doCheck(DataMap dataMap, ErrorList errorList, SiteContext ctx, DataMap outputDataMap )
	{
				
		DataList preferredAirlines = dataMap.getDataList( getInTag() );
		
		
		// A missing or empty list succeeds without writing anything, whatever the mandatory flag
		// says.
		if( preferredAirlines != null && preferredAirlines.size() > 0 )
		{
			
			// check all the input fields
			if( ! check.doCheck( dataMap, errorList, ctx, outputDataMap ) )
			{
				// When the wrapped check fails, this returns before the list is written, so the
				// out tag stays absent.
				return false;
			}
			
			
			// Build the output tables
			outputDataMap.put(getOutTag(), preferredAirlines);
		}
		
		return true;
	}
}
