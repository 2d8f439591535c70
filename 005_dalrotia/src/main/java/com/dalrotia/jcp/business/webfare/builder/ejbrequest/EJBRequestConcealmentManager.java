/*
 * Finds the payment card of a booking map and, when there is one, registers its card number and
 * security code with the transaction's SensitiveContentContext, each with its own mask. The
 * context is kept in TransactionContext under the class name of SensitiveContentContext and is
 * created and stored on first use, so every call within one transaction adds to the same context.
 */
package com.dalrotia.jcp.business.webfare.builder.ejbrequest;

import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.sensitivecontent.SensitiveContentContext;
import com.dalrotia.ocg.util.sensitivecontent.mask.CVCMask;
import com.dalrotia.ocg.util.sensitivecontent.mask.DefaultCreditCardMask;
import com.dalrotia.ocg.util.transactioncontext.TransactionContext;

/**
 * Registers the card number and security code of the booking's PAYMENT_DETAILS/PAYMENT_CARD in
 * the transaction's sensitive content context, which conceals them with their masks.
 */
public class EJBRequestConcealmentManager implements IEJBRequestConcealmentManager {

	private static final String CONTEXT_KEY = SensitiveContentContext.class.getName();

	/**
	 * @see IEJBRequestConcealmentManager#performConcealmentOnBookingRequest(DataMap)
	 */
	public void performConcealmentOnBookingRequest(DataMap dmBooking) {
		DataMap dmPayment = dmBooking.getDataMap("PAYMENT_DETAILS");
		DataMap dmCard = dmPayment == null ? null : dmPayment.getDataMap("PAYMENT_CARD");
		// A booking without PAYMENT_DETAILS or without PAYMENT_CARD has nothing to conceal, so the
		// method returns before touching the transaction context.
		if (dmCard == null) {
			return;
		}
		SensitiveContentContext ctx = (SensitiveContentContext) TransactionContext.getProperty(CONTEXT_KEY);
		if (ctx == null) {
			ctx = new SensitiveContentContext();
			TransactionContext.setProperty(CONTEXT_KEY, ctx);
		}
		ctx.addContent(dmCard.getString("CC_NUMBER"), new DefaultCreditCardMask());
		ctx.addContent(dmCard.getString("CC_CVV"), new CVCMask());
	}
}
