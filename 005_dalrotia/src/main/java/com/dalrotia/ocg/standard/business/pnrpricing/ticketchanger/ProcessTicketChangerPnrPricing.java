/*
 * Specializes the PNR pricing process by overriding three hooks of its parent: how the trip list
 * is initialized, which context builder is created, and how pricing is run. The parent decides
 * when these hooks are called; this class supplies the ticket changer implementations and the
 * choice of pricing strategy. The fare context held by the parent is used both to build the
 * pricing object and to reach the site parameters.
 */
package com.dalrotia.ocg.standard.business.pnrpricing.ticketchanger;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.fare.command.price.Pricing;
import com.dalrotia.ocg.standard.business.fare.command.price.PricingFactory;
import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.business.farecommon.businessresponse.FlowSignature;
import com.dalrotia.ocg.standard.business.farecommon.context.ContextBuilderInterface;
import com.dalrotia.ocg.standard.business.farecommon.entity.TripList;
import com.dalrotia.ocg.standard.business.farecommon.init.InitInterface;
import com.dalrotia.ocg.standard.business.farecommon.util.FareDatabaseHandler;
import com.dalrotia.ocg.standard.business.pnrpricing.ProcessPnrPricing;
import com.dalrotia.ocg.standard.business.pnrpricing.ticketchanger.context.TicketChangerPnrPricingContextBuilder;
import com.dalrotia.ocg.standard.business.pnrpricing.ticketchanger.init.TripListTicketChangerPnrPricingInitImpl;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.log.Log;

/**
 * <ul>
 *  <li>
 *    <b> Functional overview</b>
 *    <br>
 *    <br>
 *    Handles the ticket changer PNR pricing
 *  </li>
 * </ul>
 */
public class ProcessTicketChangerPnrPricing extends ProcessPnrPricing {

	/**
	 * Price the current configuration, per passenger or globally depending on
	 * the SITE_UPG_SPLIT_PRICIN_PAX site parameter.
	 * 
	 * @param  tripList trip list.
	 * @param  request  pricing request.
	 * @throws FareBaseException if the pricing fails
	 */
	@Override
	protected void price( final DataMap request, final TripList tripList ) throws FareBaseException {
		Log.info(this, "price(DataMap request, TripList tripList)");

		// A pricing instance is requested from the factory on every call, tied to the current fare
		// context and the given trip list.
		final Pricing pricingImpl = PricingFactory.getNewPricingInstance( getFareContext(), tripList );

		// Read on each call through the current site context, so the choice follows whichever site
		// the fare context belongs to.
		final boolean split = FareDatabaseHandler.getBooleanParameter(getFareContext().getSiteContext(), "SITE_UPG_SPLIT_PRICIN_PAX");

		if( split ) {
			// Both branches get the same request and trip list; only the strategy differs.
			pricingImpl.splitPricingPerPassenger( request, tripList );
		}
		else {
			pricingImpl.globalPricing( request, tripList );
		}
	}

	@Override
	protected ContextBuilderInterface createContextBuilder(SiteContext siteContext, int creationMode, FlowSignature flowSignature) {	
		// The site context, creation mode and flow signature are passed to the ticket changer
		// builder unchanged.
		return new TicketChangerPnrPricingContextBuilder( siteContext, creationMode, flowSignature );
	}

	@Override
	protected InitInterface getTripListInitImpl(DataMap pricingRequest) {
		// Each call returns a new initializer built from the given pricing request.
		return new TripListTicketChangerPnrPricingInitImpl(pricingRequest);
	}

}
