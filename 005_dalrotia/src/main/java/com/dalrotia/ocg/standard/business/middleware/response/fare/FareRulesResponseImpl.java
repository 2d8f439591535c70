/*
 * Fare rules response that stores a FareNotesOutput with its error list in the base class and
 * casts the stored output back on read.
 */
package com.dalrotia.ocg.standard.business.middleware.response.fare;

import com.dalrotia.ocg.objectmodel.middleware.service.fare.farenotes.FareNotesOutput;
import com.dalrotia.ocg.standard.business.middleware.error.ErrorList;
import com.dalrotia.ocg.standard.business.middleware.response.AbstractServiceResponseImpl;

/**
 * FareRulesResponse
 */
public class FareRulesResponseImpl extends AbstractServiceResponseImpl implements FareRulesResponse {
	
	private static final long serialVersionUID = 5479317284052197845L;

	/**
	 * Constructor with all field as parameters
	 */
	public FareRulesResponseImpl(FareNotesOutput fareNotesOutput, ErrorList errorList) {
		super(fareNotesOutput, errorList);
	}
	
	/*
	 * (non-Javadoc)
	 * @see com.dalrotia.ocg.standard.business.middleware.response.fare.FareRulesResponse#getFareNotesOutput()
	 */
	@Override
	public FareNotesOutput getFareNotesOutput() {
		// Another stored type throws ClassCastException; a null output comes back as null.
		return (FareNotesOutput)super.getOutput();
	}
}
