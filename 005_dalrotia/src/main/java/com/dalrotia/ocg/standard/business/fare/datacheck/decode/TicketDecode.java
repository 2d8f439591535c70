/*
 * Decodes a ticket map through registered checks: prices in both traveller price lists, each
 * traveller in LIST_TRAVELLER, and then traveller type, fare type and ticket indicator on the
 * ticket map itself.
 */
package com.dalrotia.ocg.standard.business.fare.datacheck.decode;

import com.dalrotia.ocg.framework.datacheck.DataListCheck;
import com.dalrotia.ocg.framework.datacheck.DataMapCheck;
import com.dalrotia.ocg.util.log.Log;

public class TicketDecode extends DataMapCheck
{
	public TicketDecode()
	{
		Log.info( this , "TicketDecode()" );
		addCheck(new DataListCheck("LIST_TRAVELLER_PRICE", new PriceDecode()));
		addCheck(new DataListCheck("LIST_TRAVELLER_TYPE_PRICE", new PriceDecode()));
		addCheck(new DataListCheck("LIST_TRAVELLER", new TravellerDecode()));
		addCheck(new TravellerTypeDecode());
		addCheck(new FareTypeDecode());
		addCheck(new TicketIndicatorDecode());
	}
}
