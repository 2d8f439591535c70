/*
 * Top-level decoder for a pricing result: each LIST_RECOMMENDATION entry goes through
 * TripFareDecode, which fans out to prices, PNRs and itineraries.
 */
package com.dalrotia.ocg.standard.business.fare.datacheck.decode;

import com.dalrotia.ocg.framework.datacheck.DataListCheck;
import com.dalrotia.ocg.framework.datacheck.DataMapCheck;
import com.dalrotia.ocg.util.log.Log;

public class ValuePricerDecode extends DataMapCheck
{
	public ValuePricerDecode()
	{
		Log.info( this , "ValuePricerDecode()" );

		addCheck(new DataListCheck("LIST_RECOMMENDATION", new TripFareDecode()));
	}}
