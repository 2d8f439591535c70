/*
 * Replaces the promotion-fares HTTP GET command with an override that never calls the parent and
 * ignores the verb handler. Each call builds a new response that carries only the request's promo
 * code.
 */
package com.dalrotia.ocg.standard.util.api;

import com.dalrotia.ocg.standard.access.CommandException;
import com.dalrotia.ocg.standard.access.connectors.fullhttp.HttpVerbHandler;
import com.dalrotia.ocg.standard.access.webservices.oneaxml.http.PromotionFaresHttpGetCommand;
import com.dalrotia.ocg.standard.access.webservices.oneaxml.http.PromotionFaresHttpRequest;
import com.dalrotia.ocg.standard.access.webservices.oneaxml.http.PromotionFaresHttpResponse;

public class MockPromotionFaresHttpGetCommand extends PromotionFaresHttpGetCommand {
	public PromotionFaresHttpResponse executeCommand(PromotionFaresHttpRequest onerrequest, HttpVerbHandler httpVerbHandler) throws CommandException {
		PromotionFaresHttpResponse onerresponse = new PromotionFaresHttpResponse();
		
		// The promo code is the only value copied from request to response. Every other response
		// field keeps whatever the no-argument constructor gives it.
		onerresponse.setPromoCode(onerrequest.getPromoCode());
		
		return onerresponse;
	}
}
