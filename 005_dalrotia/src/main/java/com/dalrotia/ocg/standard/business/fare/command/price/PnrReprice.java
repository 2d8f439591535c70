/*
 * Reprices a PNR through the same hooks as PnrPrice and changes only global pricing, which builds
 * a RepriceRequest and an informative repricing filler in place of the plain price request and PNR
 * filler. Every other entry point, including the unsupported ones, is inherited unchanged.
 */
package com.dalrotia.ocg.standard.business.fare.command.price;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.fare.pricingprocess.FareCommandsCommon;
import com.dalrotia.ocg.standard.business.fare.ticketchanger.request.RepriceRequest;
import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.business.farecommon.entity.TripList;
import com.dalrotia.ocg.standard.business.pnrpricing.ticketchanger.filler.TripListInformativePnrRepricingRequestFiller;
import com.dalrotia.ocg.util.dictionary.DataMap;

public class PnrReprice extends PnrPrice
{
	/**
	 * A separate logger from the parent's, so these messages are attributed to this class.
	 */
	private static Logger s_logger = LoggerFactory.getLogger(PnrReprice.class);
	
	/**
	 * Constructor for PnrReprice
	 */
	public PnrReprice(FareCommandsCommon fareCommandImplementation, FareContext fareContext)
	{
		super(fareCommandImplementation, fareContext);
	}

	@Override
	public void globalPricing(DataMap input, TripList tripList) throws FareBaseException 
	{
		// Logged at info level without the isInfoEnabled guard that the parent uses.
		s_logger.info("globalPricing(DataMap input, TripList tripList)");
		
		RepriceRequest informativePnrRePriceConfirmRequest = 
			new RepriceRequest(m_fareCommandImplementation,tripList,true);
		TripListInformativePnrRepricingRequestFiller pnrRepricingConfirmedFiller= 
			new TripListInformativePnrRepricingRequestFiller();
		
		// The reprice request and filler go through the inherited process, so any of the hooks
		// overridden in PnrPrice that this process calls still apply here.
		performPricingProcess(tripList,informativePnrRePriceConfirmRequest,pnrRepricingConfirmedFiller);
	}
}
