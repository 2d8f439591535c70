/*
 * Holds the FareCnxInfo of one cnxContextDetails element, filled by its handler or built from a
 * DataMap.
 */
package com.dalrotia.ocg.standard.access.powered.fare.faredriven.output;

import com.dalrotia.ocg.util.dictionary.DataMap;

public class CnxContextDetails extends ResponseElement
{
	FareCnxInfo fareCnxInfo = null;
	
	CnxContextDetails() {super();};
	
	CnxContextDetails(DataMap map)
	{
		super();
		if (map != null)
		{
			fareCnxInfo = new FareCnxInfo(map.getDataMap("fareCnxInfo"));
		}
	}


}
