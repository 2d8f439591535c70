/*
 * Supplies the request fillers for informative repricing through one shared instance typed as the
 * rebooking filler factory, handing out the traveller-info and ticket fillers from their own
 * singleton accessors.
 */
package com.dalrotia.ocg.standard.business.fare.ticketchanger.factory;

import com.dalrotia.ocg.standard.business.fare.rebooking.factory.RebookFillerFactory;
import com.dalrotia.ocg.standard.business.fare.request.RequestFiller;
import com.dalrotia.ocg.standard.business.fare.ticketchanger.filler.TicketInformativeRepriceRequestFiller;
import com.dalrotia.ocg.standard.business.farecommon.ticketchanger.filler.TravellerInfoInformativeRepricingRequestFiller;

public class RepriceFillerFactory extends RebookFillerFactory {

	/**
	 * Created eagerly when the class loads; the private constructor keeps it the only instance.
	 */
	private static RepriceFillerFactory m_instance = new RepriceFillerFactory();

	private RepriceFillerFactory() {
		super();
	}

	public static RebookFillerFactory getInstanceOf() {
		return m_instance;
	}

	public RequestFiller getTravellerInfoFiller() {
		return TravellerInfoInformativeRepricingRequestFiller.getInstance();
	}

	public RequestFiller getTicketFiller() {
		return TicketInformativeRepriceRequestFiller.getInstanceOf();
	}

	/**
	 * Returns the same ticket filler as getTicketFiller, so the balance variant behaves
	 * identically here.
	 */
	public RequestFiller getRebookTicketFillerWithBalance() {
		return TicketInformativeRepriceRequestFiller.getInstanceOf();
	}

}
