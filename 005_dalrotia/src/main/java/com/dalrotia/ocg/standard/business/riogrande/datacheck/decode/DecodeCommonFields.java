/*
 * Groups the decoders for request-wide fields (trip type, cabin, destination list, traveller list
 * and distance unit), each mapped to the output.
 */
package com.dalrotia.ocg.standard.business.riogrande.datacheck.decode;

import com.dalrotia.ocg.standard.business.riogrande.datacheck.common.RgDataListCheck;
import com.dalrotia.ocg.standard.business.riogrande.datacheck.common.RgDataMapCheck;

public class DecodeCommonFields extends RgDataMapCheck
{
	public DecodeCommonFields()
	{
		this.addCheck(new DecodeTripType("TRIP_TYPE", true, "TRIP_TYPE",true));
		// The decoded cabin goes under CABIN_OUT and the destinations under LIST_DESTINATION_OUT,
		// not under their input tags.
		this.addCheck(new DecodeCabin("CABIN", true, "CABIN_OUT", true));
		this.addCheck(new RgDataListCheck("LIST_DESTINATION_EJB", new DecodeDestination("LIST_DESTINATION_EJB", false), "LIST_DESTINATION_OUT", true));
		this.addCheck(new RgDataListCheck("LIST_TRAVELLER", new DecodeListTraveller("LIST_TRAVELLER", false),"LIST_TRAVELLER", true));
		this.addCheck(new DecodeString("DISTANCE_UNIT", true, "DISTANCE_UNIT", true));
	}
}
