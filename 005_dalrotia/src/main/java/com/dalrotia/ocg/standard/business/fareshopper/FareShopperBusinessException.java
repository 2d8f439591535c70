package com.dalrotia.ocg.standard.business.fareshopper;

import com.dalrotia.ocg.objectmodel.common.request.Input;

/** This exception is thrown when an unexpected business error was detected during the processing. */
public class FareShopperBusinessException extends FareShopperException {

	private static final long serialVersionUID = -4520732404603599106L;

	public FareShopperBusinessException(String p_message, Input p_processedInput) {
		super(p_message);
		// The input may be null; FareShopperAbstractDelegate passes null when the EJB cannot be
		// reached or fails.
		this.m_processedInput = p_processedInput;
	}

	public FareShopperBusinessException(String p_message, Throwable p_cause, Input p_processedInput) {
		super(p_message, p_cause);
		this.m_processedInput = p_processedInput;
	}

	public FareShopperBusinessException(Throwable p_cause, Input p_processedInput) {
		super(p_cause);
		this.m_processedInput = p_processedInput;
	}

	/** The input being processed when the exception has been discovered (so that it may be added to a BusinessCaseCall if necessary) */
	private Input m_processedInput = null;

	/**
	 * Returns the Input that was being processed when the exception occured.
	 * This Input can be used as a parent when constructing a new BusinessCaseCall.
	 */
	public Input getProcessedInput() {
		// May return null, so check it before using it as a parent.
		return m_processedInput;
	}

}
