/*
 * Hands out the request fillers used to build pricing requests during rebooking. The
 * external-fares flag stored on the shared instance by setHasExternalFares steers
 * getPnrTicketsFiller, so it is shared by every caller of getInstanceOf and must be set before
 * that filler is requested. getNonInfantFiller takes the flag as an argument and ignores the
 * stored field. Ticket and PNR fillers come from shared instances, while the balanced-ticket and
 * traveller-info fillers are created anew on each call.
 */
package com.dalrotia.ocg.standard.business.fare.rebooking.factory;

import com.dalrotia.ocg.standard.business.fare.filler.NonInfantExternalFaresPriceRequestFiller;
import com.dalrotia.ocg.standard.business.fare.filler.NonInfantPriceRequestFiller;
import com.dalrotia.ocg.standard.business.fare.filler.PnrTicketsExternalFaresPriceRequestFiller;
import com.dalrotia.ocg.standard.business.fare.filler.PnrTicketsPriceRequestFiller;
import com.dalrotia.ocg.standard.business.fare.filler.TicketPriceRequestFiller;
import com.dalrotia.ocg.standard.business.fare.rebooking.filler.PnrTicketsRebookingPricingRequestFiller;
import com.dalrotia.ocg.standard.business.fare.rebooking.filler.RebookBalancedTicketPricingRequestFiller;
import com.dalrotia.ocg.standard.business.fare.rebooking.filler.RebookTravellerInfoRequestFiller;
import com.dalrotia.ocg.standard.business.fare.request.RequestFiller;
import com.dalrotia.ocg.standard.business.farecommon.factory.FillerFactoryInterface;

public class RebookFillerFactory implements FillerFactoryInterface
{
	private static RebookFillerFactory m_instance = new RebookFillerFactory();

	/**
	 * Defaults to false, so unless setHasExternalFares is called, the plain PNR tickets filler is
	 * chosen when new ticket association is off.
	 */
	protected boolean m_hasExternalFares = false;

	public static RebookFillerFactory getInstanceOf()
	{
		return m_instance;
	}

	public void setHasExternalFares(boolean hasExternalFares)
	{
		m_hasExternalFares = hasExternalFares;
	}


	public RequestFiller getNonInfantFiller(boolean hasExternalFares)
	{
		RequestFiller nonInfantFiller;

		if (hasExternalFares)
		{
			nonInfantFiller = NonInfantExternalFaresPriceRequestFiller.getInstanceOf();
		}
		else
		{
			nonInfantFiller = NonInfantPriceRequestFiller.getInstanceOf();
		}

		return nonInfantFiller;
	}

	@Override
	public RequestFiller getPnrTicketsFiller(boolean useNewTicketAssociation)
	{

		RequestFiller pnrTicketsFiller = null;

		// New ticket association is checked first: with both it and m_hasExternalFares true, the
		// rebooking filler is still returned and the external-fares one is never reached.
		if (useNewTicketAssociation)
		{
			pnrTicketsFiller = PnrTicketsRebookingPricingRequestFiller.getInstanceOf();
		}
		else if (m_hasExternalFares)
		{
			pnrTicketsFiller = PnrTicketsExternalFaresPriceRequestFiller.getInstanceOf();
		}
		else
		{
			pnrTicketsFiller = PnrTicketsPriceRequestFiller.getInstanceOf();
		}

		return pnrTicketsFiller;
	}

	@Override
	public RequestFiller getTicketFiller()
	{	
		return TicketPriceRequestFiller.getInstanceOf();
	}

	@Override
	public RequestFiller getRebookTicketFillerWithBalance()
	{
		return new RebookBalancedTicketPricingRequestFiller();
	}
	
	/*
	 * (non-Javadoc)
	 * 
	 * @see com.dalrotia.ocg.standard.business.farecommon.factory.FillerFactoryInterface#getTravellerInfoFiller()
	 */
	@Override
	public RequestFiller getTravellerInfoFiller()
	{
		return new RebookTravellerInfoRequestFiller();
	}



}
