package com.dalrotia.ocg.standard.business.fare.services;

import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.fare.FareMessages;
import com.dalrotia.ocg.standard.business.farecommon.util.ListMessageHandler;

import java.util.ArrayList;

public class PromotionCodesHandler {
	/**
	 * Registers a warning for each promotion code which was not eligible for the trip.
	 * 
	 * @param context contains the ErrorList on which to register user messages
	 * @param inputPromotionCodes, the list of promotion codes sent to wimp.
	 * @param unusedPromotionCodes, the list of promotion codes which were not eligible to the trip received from wimp.
	 */
	public static void verifyPromotionCodes(FareContext context, String[] inputPromotionCodes, String[] unusedPromotionCodes){		
		// Adds one message per unused code, allowing duplicates so that repeated codes each get a
		// message. An empty array adds nothing.
		for (int i = 0; i < unusedPromotionCodes.length; i++) {
			ArrayList promoCode = new ArrayList();
			// The message parameter is the code with "%s" in front, e.g. "ABC" gives "%sABC".
			promoCode.add("%s" + unusedPromotionCodes[i]);
			
			ListMessageHandler.addUserMessageAllowDuplicate(
					FareMessages.WARNING_UNUSED_PROMOTION_CODE,
					"The requested promotion code " + unusedPromotionCodes[i] + " is not eligible for the requested trip",
					context.getErrorList(),
					promoCode);			
		}
	}
}
