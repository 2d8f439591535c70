/*
 * Wraps a MiniRulesOutput and its ErrorList in the shared service response base and exposes the
 * output with its mini rules type.
 */
package com.dalrotia.ocg.standard.business.minirules.util;

import com.dalrotia.ocg.objectmodel.middleware.service.fare.minirules.MiniRulesOutput;
import com.dalrotia.ocg.standard.business.middleware.error.ErrorList;
import com.dalrotia.ocg.standard.business.middleware.response.AbstractServiceResponseImpl;

/**
 * Mini rules service response implementation 
 *
 */
public class MiniRulesResponseImpl extends AbstractServiceResponseImpl
		implements MiniRulesServiceResponse {

	private static final long serialVersionUID = -852096610567588143L;

	/**
	 * Constructor
	 * @param output
	 * @param errorList
	 */
	public MiniRulesResponseImpl(
			MiniRulesOutput output,
			ErrorList errorList) {
		super(output, errorList);
	}

	/* (non-Javadoc)
	 * @see com.dalrotia.ocg.standard.business.minirules.util.MiniRulesServiceResponse#getMiniRulesOutput()
	 */
	@Override
	public MiniRulesOutput getMiniRulesOutput() {
		// The cast relies on the output passed to the constructor, which is typed MiniRulesOutput.
		return (MiniRulesOutput)super.getOutput();
	}

}
