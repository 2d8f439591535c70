/*
 * Initialises a trip list for PNR pricing by attaching a fare commands implementation chosen by
 * FareCommandsFactory from the input and fare context, running the inherited common faring and
 * pricing init, and then setting up fare options.
 */
package com.dalrotia.ocg.standard.business.pnrpricing.init;

import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.fare.pricingprocess.FareCommandsCommon;
import com.dalrotia.ocg.standard.business.fare.pricingprocess.FareCommandsFactory;
import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.business.farecommon.entity.TripList;
import com.dalrotia.ocg.standard.business.farecommon.init.TripListInitImpl;
import com.dalrotia.ocg.util.dictionary.DataMap;

public class TripListPnrPricingInitImpl extends TripListInitImpl
{
	
	public TripListPnrPricingInitImpl(DataMap pnrPricingInput)
	{
		super(pnrPricingInput);
	}
	
	@Override
	public void init(FareContext fareContext, TripList tripList) throws FareBaseException
	{
		FareCommandsCommon fareCommandsCommon = FareCommandsFactory.getFareCommandsImplementation(this.m_input, fareContext);
		
		// The last fare host command from this init object is copied onto the commands
		// implementation before that implementation is stored on the trip list.
		fareCommandsCommon.setLastFareHostCommand(getLastFareHostCommand());
		
		tripList.setFareCommandsImplementation(fareCommandsCommon);
		
		super.commonInitForFaringPricing(fareContext, tripList);
		
		initFareOptions(tripList, fareContext);
	}
	
	protected void initFareOptions(TripList tripList, FareContext fareContext) 
		throws FareBaseException
	{
		// check if faring by fare class is needed
    if (m_input.isThere("FARE_CONTEXT") && m_input.getDataMap("FARE_CONTEXT").isThere("LIST_FARE_CLASS"))
    {
      // FARE_CONTEXT's LIST_FARE_CLASS is placed at the top level of the input only around
      // createRequestedRecommendation and removed afterwards; without FARE_CONTEXT or its list, no
      // recommendation is created and faring by fare class is not flagged.
      this.m_input.put("LIST_FARE_CLASS", m_input.getDataMap("FARE_CONTEXT").getDataList("LIST_FARE_CLASS"));
      createRequestedRecommendation(tripList, fareContext);
      getFareOptions(tripList).setFaringByFareClassNeeded(true);
      this.m_input.remove("LIST_FARE_CLASS");
    }
	}
}
