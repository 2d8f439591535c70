package com.dalrotia.ocg.standard.business.fare.filler;

import com.dalrotia.ocg.standard.business.farecommon.filler.TicketPricingRequestFiller;

/**
 * This class is responsible to fill the request using ticket information. The
 * filled request make the "Price" OCG request.
 */
public class TicketPriceRequestFiller extends TicketPricingRequestFiller {

	/** Instance of this class */
	private static final TicketPriceRequestFiller s_instance = new TicketPriceRequestFiller(
			false);

	/**
	 * Constructor protected since the getInstanceOf method has to be
	 * used by the user.
	 * 
	 * @param useNewTicketAssociation
	 *            boolean
	 */
	protected TicketPriceRequestFiller(boolean useNewTicketAssociation) {
		// The flag is passed to the base filler unchanged; the shared instance is built with
		// false.
		super(useNewTicketAssociation);
	}

	/**
	 * Returns the instance of this class.
	 * 
	 * @return TicketPriceRequestFiller the instance of this class
	 */
	public static TicketPriceRequestFiller getInstanceOf() {
		return s_instance;
	}

	/**
	 * {@inheritDoc}
	 */
	protected boolean mustCheckCabin(boolean isMultipleFareEnabled) {
		// Cabin checking is skipped when multiple fares are enabled and required when they are
		// not.
		if (isMultipleFareEnabled) {
			return false;
		} else {
			return true;
		}
	}

}
