/*
 * Initialises a traveller group from a PNR pricing request through the base traveller group init,
 * with the pre-initialised names hook replaced by an empty body.
 */
package com.dalrotia.ocg.standard.business.pnrpricing.init;

import com.dalrotia.ocg.standard.business.farecommon.entity.TravellerGroup;
import com.dalrotia.ocg.standard.business.farecommon.init.TravellerGroupInitImpl;
import com.dalrotia.ocg.util.dictionary.DataMap;

public class TravellerGroupPnrPricingInitImpl extends TravellerGroupInitImpl
{

	public TravellerGroupPnrPricingInitImpl(DataMap fareRequest)
	{
		super(fareRequest);
	}
	@Override
	protected void overrideWithPreInitializedNames(
			TravellerGroup travellerGroup)
	{
		return; // do nothing!
	}

}
