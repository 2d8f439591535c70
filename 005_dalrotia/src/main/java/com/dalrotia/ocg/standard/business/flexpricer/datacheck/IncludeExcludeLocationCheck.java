package com.dalrotia.ocg.standard.business.flexpricer.datacheck;

import com.dalrotia.ocg.standard.business.air.availability.input.locationcheck.CityCheck;
import com.dalrotia.ocg.util.dictionary.DataList;

/**
 * This class checks if the following parameters are valid
 * <li> INCLUDE_LOCATION
*/
public class IncludeExcludeLocationCheck extends CityCheck
{

	public IncludeExcludeLocationCheck( DataList connectionPoints )
	{
		// Only INCLUDE_LOCATION is passed to CityCheck, together with the caller's connection
		// points.
		super( "INCLUDE_LOCATION", true, 10120, 10121, 10122, 30506, connectionPoints );
	}

}
