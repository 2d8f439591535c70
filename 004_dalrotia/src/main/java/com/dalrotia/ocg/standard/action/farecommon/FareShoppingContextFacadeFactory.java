/*
 * Rebuilds the fare shopping facade for a request from the product code that
 * FareShoppingContextFacade.saveInContext stores under FARE_SHOPPING_PRODUCT, returning the
 * getInstance result of the matching product's facade class.
 */
package com.dalrotia.ocg.standard.action.farecommon;

import com.dalrotia.ocg.framework.context.Context;
import com.dalrotia.ocg.standard.action.fare.awardquotation.AwardPricingContextFacade;
import com.dalrotia.ocg.standard.action.fare.bookeditinerarypricing.BookedItineraryPricingContextFacade;
import com.dalrotia.ocg.standard.action.fareshopper.faredisplay.FareDisplayContextFacade;
import com.dalrotia.ocg.standard.action.fareshopper.itineraryinformativequotation.ItineraryInformativeQuotationContextFacade;
import com.dalrotia.ocg.util.exceptions.InconsistentSessionException;

public abstract class FareShoppingContextFacadeFactory {
	
	public static FareShoppingContextFacade create(Context context) throws InconsistentSessionException {
		
		// The cast holds because saveInContext stores the int from getFareShoppingProduct boxed as
		// an Integer; an InconsistentSessionException from the lookup propagates to the caller.
		Integer fareShoppingProduct = (Integer)context.retrievePreviousResult(FareShoppingContextFacade.ContextKey.FARE_SHOPPING_PRODUCT);
		// No product has been saved yet in this context.
		if (fareShoppingProduct == null) {
			return null;
		}
		
		switch (fareShoppingProduct.intValue()) {
			case FareShoppingContextFacade.FareShoppingProduct.FARE_DISPLAY: {
				return FareDisplayContextFacade.getInstance();
			}
			case FareShoppingContextFacade.FareShoppingProduct.ITINERARY_INFORMATIVE_QUOTATION: {
				return ItineraryInformativeQuotationContextFacade.getInstance();
			}
			case FareShoppingContextFacade.FareShoppingProduct.BOOKED_ITINERARY_PRICING: {
				return BookedItineraryPricingContextFacade.getInstance();
			}
			case FareShoppingContextFacade.FareShoppingProduct.AWARD_QUOTATION: {
				return AwardPricingContextFacade.getInstance();
			}
			// Any code outside 0 to 3 also yields null, so callers must check for null.
			default: {
				return null;
			}
		}
	}
	
}
