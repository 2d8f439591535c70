/*
 * Adds one rule to the tax-exemption check for FEDERAL_GOV_BODY_NAME. The rule sets a lower length
 * of 1 and an upper length of 24, as its paired messages state, plus an alphanumeric content rule,
 * each with its own message code.
 */
package com.dalrotia.ocg.standard.business.fare.datacheck;

import com.dalrotia.ocg.standard.business.fare.FareMessages;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.util.List;

public class FederalDataCheck extends DataCheckTaxExemptionAbstract {

	/* (non-Javadoc)
	 * @see com.dalrotia.ocg.standard.business.fare.datacheck.DataCheckTaxExemptionAbstract#createData(java.util.List, com.dalrotia.ocg.util.dictionary.DataMap)
	 */
	@Override
	public void createData(List d, DataMap dataToTest) {

		// check the Federal Gov Body Name
		add(d, dataToTest.getString("FEDERAL_GOV_BODY_NAME"),
						1, FareMessages.BODY_NAME_IS_EMPTY,
						"Federal gov body name is too small",
						24, FareMessages.BODY_NAME_IS_TOO_LONG,
						"Federal gov body name is too long",
						3, FareMessages.GOV_BODY_NAME_IS_ALPHA_NUM,
						"Federal gov body name must be alphanumeric");

	}

}
