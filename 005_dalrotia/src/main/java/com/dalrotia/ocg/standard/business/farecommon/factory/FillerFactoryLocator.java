package com.dalrotia.ocg.standard.business.farecommon.factory;

import com.dalrotia.ocg.standard.business.fare.factory.FaringFillerFactory;
import com.dalrotia.ocg.standard.business.fare.rebooking.factory.RebookFillerFactory;
import com.dalrotia.ocg.standard.business.fare.ticketchanger.factory.RepriceFillerFactory;
import com.dalrotia.ocg.standard.business.pnrpricing.ticketchanger.factory.PnrRepricingFillerFactory;
import com.dalrotia.ocg.standard.business.valuepricer.factory.FillerFactory;

/**
 * Locator class returning the appropriate FillerFactory.
 * 
 */
public class FillerFactoryLocator {

	/**
	 * Private constructor.
	 */
	private FillerFactoryLocator() {
		super();
	}

	/**
	 * Return Filler Factory corresponding to client's requested faring process.
	 * 
	 * @param flowType the faring process for which a filler is needed
	 * @return a filler factory corresponding to given faring process, or null if the process is unknown.
	 */
	public static FillerFactoryInterface lookUp(final int flowType) {

		final FillerFactoryInterface res;
		// Supported flow types are 0, 1, 2, 5, 12, 13, 14 and 15.
		switch (flowType) {

		case 0:
			res = FaringFillerFactory.getInstanceOf();
			break;
		case 1:
			res = FillerFactory.getInstanceOf();
			break;
		case 2:
			// Several classes share the name FillerFactory, so these are written with full package
			// names.
			res = com.dalrotia.ocg.standard.business.pnrpricing.factory.FillerFactory.getInstanceOf();
			break;
		case 5:
			res = com.dalrotia.ocg.standard.business.familypricer.factory.FillerFactory.getInstanceOf();
			break;
		case 12:
			res = RebookFillerFactory.getInstanceOf();
			break;
		case 13:
			res = RepriceFillerFactory.getInstanceOf();
			break;
		case 14:
			res = PnrRepricingFillerFactory.getInstanceOf();
			break;
		case 15:
			res = com.dalrotia.ocg.standard.business.fare.unusedticket.factory.FillerFactory.getInstanceOf();
			break;
		default:
			// Any other flow type gives null, so callers must check before use.
			res = null;
		}

		return res;
	}

}
