package com.dalrotia.ocg.standard.business.farecommon.factory;

import com.dalrotia.ocg.standard.business.fare.FareMessages;
import com.dalrotia.ocg.standard.business.farecommon.EventLogItem;
import com.dalrotia.ocg.standard.business.farecommon.FareFunctionalException;

/**
 * FareFunctionalException that occurs when the pricing strategy and the form of payment fee condition are incompatible
 * 
 */
public class IncompatiblePricingStrategyException extends FareFunctionalException {


	/** The default message. */
	private static final String DEFAULT_MESSAGE = "pricing strategy incompatible with the form of payment fee condition ";

	/**
	 * IncompatiblePricingStrategyException's constructor.
	 * 
	 * @param eventLogItem eventLogItem
	 */
	public IncompatiblePricingStrategyException(final EventLogItem eventLogItem) {
		// Uses DEFAULT_MESSAGE and no cause.
		this(DEFAULT_MESSAGE, eventLogItem);
	}

	/**
	 * IncompatiblePricingStrategyException's constructor.
	 * 
	 * @param throwable
	 *            throwable
	 * @param eventLogItem eventLogItem
	 */
	public IncompatiblePricingStrategyException(final Throwable throwable, final EventLogItem eventLogItem) {
		// Uses DEFAULT_MESSAGE and keeps the given cause.
		this(DEFAULT_MESSAGE, throwable, eventLogItem);
	}

	/**
	 * IncompatiblePricingStrategyException's constructor.
	 * 
	 * @param message
	 *            message
	 * @param eventLogItem eventLogItem
	 */
	public IncompatiblePricingStrategyException(final String message, final EventLogItem eventLogItem) {
		// Every constructor except the errorId one ends here or at the next one, which fixes the
		// error id to ERROR_INCOMPATIBLE_PRICING_STRATEGY.
		super(FareMessages.ERROR_INCOMPATIBLE_PRICING_STRATEGY, message, eventLogItem);
	}

	/**
	 * IncompatiblePricingStrategyException's constructor.
	 * 
	 * @param message
	 *            message
	 * @param throwable
	 *            throwable
	 * @param eventLogItem eventLogItem
	 */
	public IncompatiblePricingStrategyException(final String message, final Throwable throwable, final EventLogItem eventLogItem) {
		super(FareMessages.ERROR_INCOMPATIBLE_PRICING_STRATEGY, message, throwable, eventLogItem);
	}

	/**
	 * IncompatiblePricingStrategyException's constructor.
	 * 
	 * @param errorId
	 *            errorId
	 * @param message
	 *            message
	 * @param throwable
	 *            throwable
	 * @param eventLogItem eventLogItem
	 */
	public IncompatiblePricingStrategyException(final Integer errorId, final String message, final Throwable throwable, final EventLogItem eventLogItem) {
		// Only this constructor lets the caller choose the error id, so the id can differ from the
		// one the exception type suggests.
		super(errorId, message, throwable, eventLogItem);
	}
}
