/*
 * Decodes one traveller map by running only the traveller type decoding on it.
 */
package com.dalrotia.ocg.standard.business.fare.datacheck.decode;

import com.dalrotia.ocg.framework.datacheck.DataMapCheck;
import com.dalrotia.ocg.util.log.Log;

public class TravellerDecode extends DataMapCheck
{
	public TravellerDecode()
	{
		Log.info( this , "TravellerDecode()" );
		addCheck(new TravellerTypeDecode());
	}
}
