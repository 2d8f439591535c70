/*
 * Prepares the transaction context for airfare service work. It resets a fresh TxStats object and
 * makes sure a SensitiveContentContext is stored under its class-name key. It also sets the
 * response-check flag to true. Any exception is swallowed, so callers never see a failure and
 * later steps may be skipped silently.
 */
package com.dalrotia.cdp.services.ejb.airfare;

public class TransactionContextHelper {

	public static void initTransaction() {
		try {
			// Reinitialize tx stats and set sensitive content util
			com.dalrotia.ocg.framework.statistics.TxStats m_txStats =
				new com.dalrotia.ocg.framework.statistics.TxStats();
			m_txStats.reset();

			com.dalrotia.ocg.util.sensitivecontent.SensitiveContentContext ctx =
				((com
					.dalrotia
					.ocg
					.util
					.sensitivecontent
					.SensitiveContentContext) com
						.dalrotia
						.ocg
						.util
						.transactioncontext
						.TransactionContext
						.getProperty(
					"com.dalrotia.ocg.util.sensitivecontent.SensitiveContentContext"));

			// A context already stored for this transaction is reused; only a missing one is
			// replaced with a new, empty context.
			if (ctx == null) {
				ctx =
					new com
						.dalrotia
						.ocg
						.util
						.sensitivecontent
						.SensitiveContentContext();
			}

			com
				.dalrotia
				.ocg
				.util
				.transactioncontext
				.TransactionContext
				.setProperty(
				"com.dalrotia.ocg.util.sensitivecontent.VerbHandlerChecker.CHECK_RESPONSE",
				new Boolean(true));

			if (ctx != null)
				com
					.dalrotia
					.ocg
					.util
					.transactioncontext
					.TransactionContext
					.setProperty(
					"com.dalrotia.ocg.util.sensitivecontent.SensitiveContentContext",
					ctx);

		} catch (Exception ignore) {
		}
	}

}
