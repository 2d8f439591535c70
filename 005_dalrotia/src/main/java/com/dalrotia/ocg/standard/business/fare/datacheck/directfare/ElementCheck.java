/*
 * Validates one itinerary element: each LIST_SEGMENT entry goes through SegmentCheck, with error
 * code 4014 in both error positions of the list check, and ITEM_ID goes through RequiredDataCheck
 * with error 4000.
 */
package com.dalrotia.ocg.standard.business.fare.datacheck.directfare;

import com.dalrotia.ocg.framework.datacheck.DataListCheck;
import com.dalrotia.ocg.framework.datacheck.DataMapCheck;
import com.dalrotia.ocg.standard.business.fare.datacheck.RequiredDataCheck;

class ElementCheck extends DataMapCheck
{
	public ElementCheck()
	{
		addCheck(new DataListCheck("LIST_SEGMENT", new SegmentCheck(), true, true, 4014, 4014));
		addCheck(new RequiredDataCheck("ITEM_ID", 1, 4000));
	}
}
