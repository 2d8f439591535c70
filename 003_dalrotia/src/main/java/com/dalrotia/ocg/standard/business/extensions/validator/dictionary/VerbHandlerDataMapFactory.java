/*
 * Supplies DataMaps built by VerbHandler.buildDataMap through the DataMapFactory createDataMap
 * hook; FACTORY is a shared ready-made instance.
 */
package com.dalrotia.ocg.standard.business.extensions.validator.dictionary;

import com.dalrotia.ocg.util.api.VerbHandler;
import com.dalrotia.ocg.util.dictionary.DataMap;

public class VerbHandlerDataMapFactory extends DataMapFactory
{
	@Override
	public DataMap createDataMap()
	{
	    return(VerbHandler.buildDataMap()) ;
	}

    public static final DataMapFactory FACTORY = new VerbHandlerDataMapFactory() ;

}
